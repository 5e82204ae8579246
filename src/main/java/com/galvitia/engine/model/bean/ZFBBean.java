/*
 * Carries thirteen values: twelve String fields (codes, messages, body, params, order and trade
 * numbers, seller id, amount) and a boolean success flag. Each field has a plain setter and getter
 * with no validation, so null or empty values pass through unchanged. Every String starts as null
 * and success starts as false until set.
 */
package com.galvitia.engine.model.bean;

public class ZFBBean {

    private String code;
    private String msg;
    private String subCode;
    private String subMsg;
    private String body;
    private String params;
    private String merchantOrderNo;
    /**
     * Kept separate from merchantOrderNo and tradeNo; no setter copies one into another or checks
     * that they match.
     */
    private String outTradeNo;
    private String sellerId;
    /**
     * The amount is text, so parsing, scale and rounding are left to whoever reads it.
     */
    private String totalAmount;
    private String tradeNo;
    private String errorCode;
    /**
     * Set only through setSuccess and never derived from code or errorCode, so it can disagree
     * with them.
     */
    private boolean success;

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
    public String getSubCode() {
        return subCode;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }
    public String getSubMsg() {
        return subMsg;
    }

    public void setBody(String body) {
        this.body = body;
    }
    public String getBody() {
        return body;
    }

    public void setParams(String params) {
        this.params = params;
    }
    public String getParams() {
        return params;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }
    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
    public String getSellerId() {
        return sellerId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    public String getTradeNo() {
        return tradeNo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return errorCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
    /**
     * Named get rather than is; the JavaBeans pattern accepts either form for a boolean property.
     */
    public boolean getSuccess() {
        return success;
    }

}
