/*
 * Holds the detail of a project's spending as plain data: top-level totals and attachment fields,
 * plus three lists of entries of one shared nested item type. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, so the class has no hand-written logic. Every
 * amount, date and id is kept as a String, so any sum or comparison needs conversion by the
 * caller.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CashOffsetEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok builds accessor names from field names, so renaming a field renames its getter and setter
 * too.
 */
@Data
public class ProjectExpendDetailData extends BaseBean {

    /**
     * 已缴纳的备用金
     */
    private String actualPay;
    /**
     * 预算总金额
     */
    private String budgetTotal;
    private String enclosure;
    private String enclosureUrl;
    private String totalIncome;
    /**
     * All three lists hold the same ItemBean type, so each entry carries every field below; any
     * field that is never set stays null.
     */
    private List<ItemBean> expendList;
    private List<ItemBean> expensesList;
    private List<ItemBean> paymentList;

    /**
     * Being static, ItemBean can be created without an instance of the outer class.
     */
    @Data
    public static class ItemBean extends BaseBean {
        /**
         * 总金额
         */
        private String actualAmount;
        private String actualApproval;
        /**
         * 银行帐号
         */
        private String bankAccount;
        private String companyId;
        private String createdBy;
        private String createdByName;
        private String createdTime;
        private String currentApproveUser;
        /**
         * 押金
         */
        private String deposit;
        /**
         * headAmount:支付信息-金额（元）
         * headId:支付信息-报销单号
         * headName:支付信息-项目名称
         */
        private String headAmount;
        /**
         * Documented together with headAmount just above.
         */
        private String headId;
        private String headName;
        private String id;
        private String mode;
        private String modeName;
        /**
         * 申请金额
         */
        private String amount;
        /**
         * 发放时间
         */
        private String payDate;
        /**
         * 领款人
         */
        private String payTarget;
        /**
         * 项目ID
         */
        private String projectId;
        private String projectName;
        /**
         * 申请人
         */
        private String username;
        private String reason;
        private String type;
        private String typeName;
        /**
         * Approval records come from ApproveEntity, and a null list is distinct from an empty one.
         */
        private List<ApproveEntity> approvalList;
        /**
         * 抄送人列表
         */
        private List<CopyerEntity> ccList;
        /**
         * 支出时间
         */
        private String expendDate;
        /**
         * 项目明细
         */
        private String item;
        /**
         * 用款事由说明
         */
        private String revision;
        private String remark;
        /**
         * 经费科目
         */
        private String category;
        /**
         * 支出内容
         */
        private String content;
        /**
         * 使用明细
         */
        private String detailed;
        /**
         * 抵消总金额
         */
        private String dixiaoMoney;
        /**
         * 剩余缴纳金额
         */
        private String dixiaoShengyu;
        /**
         * 0-待抵消  1-未抵消完  2-已抵消
         */
        private String dixiaoState;
        /**
         * 支出申请单号
         */
        private String expensesApproveId;
        /**
         * Nothing in this class ties the entries of dixiaoList to dixiaoMoney, dixiaoShengyu or
         * dixiaoState, so these values are not checked against each other.
         */
        private List<CashOffsetEntity> dixiaoList;

    }
}
