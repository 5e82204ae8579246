/*
 * Holds one account entry's id, number, name, deposit and creator as a BaseResult subtype with
 * Lombok accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseResult;

import lombok.Data;

@Data
public class PublicAccountsData extends BaseResult {
    private int id;
    private String deposit;
    private String createdBy;
    private String accountNumber;
    private String accountName;

    public PublicAccountsData() {
    }
}
