/*
 * Groups four board sections, each a nested bean of string-valued figures, into one object. Lombok
 * generates the accessors, and equality compares only the fields declared in each class. The
 * Payment lists sit one level deeper, under PaymentDetails.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false keeps BaseBean's state out of equals and hashCode, so two boards with equal
 * sections compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CompanyBoardData extends BaseBean {

    /**
     * 工程项目-合同总览
     */
    private ContractCollect contractCollect;

    /**
     * 备用金详情
     */
    private ImprestInfo imprestInfo;

    /**
     * 付款明细
     */
    private PaymentDetails paymentDetails;

    /**
     * 报销汇总
     */
    private ExpensesCollect expensesCollect;

    /**
     * Declared without static, so each instance belongs to an enclosing CompanyBoardData and must
     * be created through one, as in board.new ContractCollect().
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public class ContractCollect extends BaseBean {

        /**
         * 回款总额
         */
        private String backToArticleSum;
        /**
         * 甲方合同总额
         */
        private String partyA;
        /**
         * 支出总额
         */
        private String expendSum;
        /**
         * 准备金
         */
        private String reserveFundSum;

        private String visaSum;
        /**
         * 劳务合同
         */
        private String labourContract;
        /**
         * 其它合同
         */
        private String otherContract;
        /**
         * 乙方合同总额
         */
        private String partyB;
        /**
         * 材采合同
         */
        private String purchaseContract;
        /**
         * 未付款
         */
        private String notPaySum;

        private String notReturnMoney;

    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public class ImprestInfo extends BaseBean {

        private String deduction;
        /**
         * 已预支
         */
        private String disburse;
        /**
         * 已退还
         */
        private String revert;
        /**
         * 可预支
         */
        private String surplus;

    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public class PaymentDetails extends BaseBean {

        /**
         * Both lists reuse the Payment shape of amount plus item type, and under the generated
         * equals a null list does not equal an empty one.
         */
        private List<Payment> payment;

        private List<Payment> reimbursements;

        /**
         * Nested two levels deep, so a Payment can only be created through an existing
         * PaymentDetails instance.
         */
        @Data
        @EqualsAndHashCode(callSuper = false)
        public class Payment extends BaseBean {

            private String amount;

            private String itemType;

        }
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public class ExpensesCollect extends BaseBean {

        /**
         * Paid and unpaid figures are kept as text, so any totals over them need parsing first.
         */
        private String paidExpenses;

        private String paidPayment;

        private String unpaidExpenses;

        private String unpaidPayment;

    }
}
