/*
 * Carries one payment-back record as Lombok-generated accessors over plain string fields, plus one
 * derived getter for its creation time.
 */
package com.galvitia.engine.model.data.payment;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class PaymentBackData extends BaseBean {
    /**
     * 回款id
     */
    private String id;

    /**
     * 退回日期
     */
    private String backDate;

    /**
     * 回款金额
     */
    private String money;

    /**
     * 退款类型
     */
    private String type;

    /**
     * 凭证名称
     */
    private String voucherName;

    /**
     * 凭证url
     */
    private String voucherUrl;

    /**
     * 回款原因
     */
    private String reason;

    /**
     * 退款客户id
     */
    private String payerId;

    /**
     * 退款时间
     */
    private String createdTime;

    /**
     * Returns createdTime with every "T" replaced by a space, so "yyyy-MM-ddTHH:mm:ss" becomes
     * "yyyy-MM-dd HH:mm:ss". It throws NullPointerException when createdTime is unset.
     */
    public String getCompareTime(){
        return createdTime.replace("T"," ");
    }


}
