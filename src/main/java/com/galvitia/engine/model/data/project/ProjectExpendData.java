/*
 * Holds a project's spending summary as a plain data object: top-level totals, four lists of
 * itemised records, and nested objects for petty-cash totals, budget lines, one day's spending
 * against its limit, and device and material cost comparisons. Every amount, date and id is a
 * String, so nothing here parses or adds numbers; code that fills or reads these values must
 * convert them. Lombok's @Data generates all accessors, equals, hashCode and toString, so there is
 * no hand-written logic.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok getters return the stored list references, so a caller that changes a returned list
 * changes this object.
 */
@Data
public class ProjectExpendData extends BaseBean {
    
    /**
     * 超出预算
     */
    private String exceedBudget;
    /**
     * 总支出
     */
    private String totalCost;
    /**
     * 费用
     */
    private String expenses;
    /**
     * 备用金
     */
    private String imprest;
    /**
     * 其他
     */
    private String otherPay;
    /**
     * 采购
     */
    private String purchase;
    /**
     * 总收入
     */
    private String totalIncome;
    /**
     * 费用列表
     */
    private List<ProjectExpendData.ItemBean> expensesList;
    /**
     * 备用金列表
     */
    private List<ProjectExpendData.ItemBean> imprestList;
    /**
     * 其他列表
     */
    private List<ItemBean> otherPayList;
    /**
     * 付款列表
     */
    private List<ProjectExpendData.ItemBean> paymentList;
    /**
     * These three amounts are independent strings; any relation between partB and partBNotPay must
     * be kept by the code that sets them.
     */
    private String partA;
    private String partB;
    private String partBNotPay;
    /**
     * 总预算
     */
    private String totalBudget;
    /**
     * 总付款
     */
    private String totalPay;
    /**
     * 实际收款
     */
    private String totalReceived;
    /**
     * 付款进度
     */
    private String paymentProgress;
    /**
     * 签证金额
     */
    private String visaAmount;
    /**
     * 盈亏
     */
    private String yingkui;
    /**
     * 备用金合计
     */
    private ProjectExpendData.BeiyongjinTotal beiyongjinTotal;
    /**
     * 预算明细列表
     */
    private List<ProjectExpendData.BudgetExpend> budgetExpendList;
    /**
     * 当天汇总
     */
    private ProjectExpendData.DayTotal dayTotal;
    /**
     * 设备支出对比
     */
    private ProjectExpendData.DeviceData deviceExpend;
    /**
     * 物料支出对比
     */
    private ProjectExpendData.DeviceData materialExpend;


    /**
     * One record shape serves the expense, petty-cash, other-payment and payment lists, so fields
     * a given kind does not use may be left null.
     */
    @Data
    public static class ItemBean extends BaseBean {
        private String actualAmount;
        private String bankAccount;
        private String companyId;
        private String createdBy;
        private String createdByName;
        private String createdTime;
        private String currentApproveUser;
        private String deposit;
        private String headAmount;
        private String headId;
        private String headName;
        private String id;
        private String mode;
        private String modeName;
        private String amount;
        private String payDate;
        private String payTarget;
        private String projectId;
        private String projectName;
        private String username;
        private String reason;
        private String type;
        private String typeName;
        /**
         * These are the only non-String fields in the record; the generated equals compares them
         * element by element.
         */
        private List<ApproveEntity> approvalList;
        private List<CopyerEntity> ccList;
        private String expendDate;
        private String item;
        private String revision;
        private String remark;

    }

    /**
     * The same shape is reused for both deviceExpend and materialExpend.
     */
    @Data
    public static class DeviceData extends BaseBean {
        /**
         * 对比成本
         */
        private String contrast;
        /**
         * 预算内成本
         */
        private String withinBudgetPrice;
        /**
         * 计划支出内成本
         */
        private String withinExpendPrice;
        /**
         * 计划支出外成本
         */
        private String withoutExpendPrice;
    }

    /**
     * Both values are strings, so checking spending against the limit needs parsing by the caller.
     */
    @Data
    public static class DayTotal extends BaseBean {
        /**
         * 当天支出
         */
        private String totalExpend;
        /**
         * 限额
         */
        private String totalLimited;
    }

    @Data
    public static class BeiyongjinTotal extends BaseBean {
        /**
         * 抵销
         */
        private String dixiao;
        /**
         * 剩余
         */
        private String shengyu;
        /**
         * 总额
         */
        private String total;
    }

    /**
     * expendProportion is stored as given, not derived from expend and budget here, so it stays
     * consistent only if the setter keeps it so.
     */
    @Data
    public static class BudgetExpend extends BaseBean {
        /**
         * 预算
         */
        private String budget;
        /**
         * 附件
         */
        private String enclosure;
        /**
         * 附件地址
         */
        private String enclosureUrl;
        /**
         * 支出
         */
        private String expend;
        /**
         * 支出占比
         */
        private String expendProportion;
        /**
         * 预算项
         */
        private String item;
        /**
         * Nothing here checks that this matches the project the summary belongs to.
         */
        private String projectId;
    }

}
