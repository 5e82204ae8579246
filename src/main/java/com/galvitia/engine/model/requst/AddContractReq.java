/*
 * Carries the data for adding a contract: its parties, dates, amounts, attachments, approvers and
 * linked project, plus a nested Payment type for payment entries. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

import lombok.Data;

/**
 * By Lombok's default, the generated equals and hashCode compare only the fields declared here,
 * not any inherited from BaseBean.
 */
@Data
public class AddContractReq extends BaseBean {

    /**
     * 审批人
     */
    private String approval;
    /**
     * 抄送人
     */
    private String cc;
    /**
     * 创建人所属公司id
     */
    private String companyId;
    /**
     * 合同内容
     */
    private String content;
    /**
     * 合同金额
     */
    private String contractAmount;
    /**
     * 创建人
     */
    private String createdBy;
    /**
     * 附件
     */
    private String enclosure;
    /**
     * 附件地址
     */
    private String enclosureUrl;
    /**
     * 合同结束
     */
    private String end;
    /**
     * Like every field here, amounts and dates included, id is a plain String with no validation
     * annotation, so nothing in this class parses, range-checks or requires it.
     */
    private String id;
    /**
     * 合同名称
     */
    private String name;
    /**
     * 资金来源
     */
    private String type;
    /**
     * 合同编号
     */
    private String num;
    /**
     * 乙方单位
     */
    private String oppositeUnit;
    /**
     * 乙方签约人
     */
    private String oppositeUser;
    /**
     * 负责人
     */
    private String responsibleUser;
    /**
     * 关联项目
     */
    private String projectId;
    /**
     * 终止理由
     */
    private String reason;
    /**
     * 合同类型：0.预算分配 1，劳务劳务 2.保外零挖
     */
    private String result;
    /**
     * 保留金额
     */
    private String retentionMoney;
    /**
     * 合同开始
     */
    private String start;
    /**
     * 质保期
     */
    private String warranty;
    /**
     * 付款信息
     */
    private String paymentList;

    /**
     * Payment is a static nested class, so it can be built without an enclosing request. Its
     * revision is an int, so it reads 0 when never set, while remindName stays null unless a list
     * is assigned.
     */
    @Data
    public static class Payment{

        /**
         * 合同id
         */
        private String contractId;
        /**
         * 创建人
         */
        private String createdBy;
        /**
         * 创建时间
         */
        private String createdTime;
        /**
         * 主键id
         */
        private String id;
        /**
         * 收款人
         */
        private String payee;
        /**
         * 付款日期
         */
        private String paymentDate;
        /**
         * 付款名称
         */
        private String paymentName;
        /**
         * 乐观锁
         */
        private int revision;
        /**
         * 应付总金额
         */
        private String sumPayable;
        /**
         * 最近一次修改人
         */
        private String updatedBy;
        /**
         * 最近一次修改时间
         */
        private String updatedTime;
        /**
         * 原因
         */
        private String reason;
        /**
         * 提醒id
         */
        private String remindId;
        /**
         * 需要提醒到的人
         */
        private List<StaffData> remindName;
    }
}
