/*
 * Holds four string values through hand-written getters and setters, with no Lombok or BaseBean
 * parent, so equals and hashCode remain Object's identity versions.
 */
package com.galvitia.engine.model.bean;

public class MyJsonBean {
    private String amount;
    private String createdBy;
    private String commodityId;
    private String companyId;

    /**
     * Each setter stores its argument as given, with no null or format check.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }
}
