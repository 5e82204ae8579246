/*
 * Pairs a contract amount and the cumulative paid amount, both kept as strings, with the
 * contract's list of payment entries.
 */
package com.galvitia.engine.model.data.contract;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * The generated toString prints these three fields but not BaseBean's, since callSuper defaults to
 * false.
 */
@Data
@ToString
public class ContractPaymentDto extends BaseBean {
    /**
     * 合同金额
     */
    private String contractAmount;

    /**
     * 已付款,累计
     */
    private String sumActualAmount;

    private List<PaymentData> contractPaymentList;


}
