/*
 * A Lombok data holder that extends BaseResult and pairs one record's scalar fields, all kept as
 * strings, with its item, approval and copy-recipient lists.
 */
package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

/**
 * Lombok generates getters, setters, toString, equals and hashCode from these fields; by default
 * equals and hashCode ignore the inherited BaseResult state.
 */
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class TransferlData extends BaseResult {
    private String id;
    private String type;
    private String subType;
    private String matter;
    private String userId   ;
    /**
     * Times are held as plain strings, so no date format is checked here.
     */
    private String deliveryTime;
    private String backPass;
    private String backPassName;
    private String currentApproveUser;
    private String result;
    private String projectId;
    private String companyId;
    private String stage;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String approveId;
    private String ccId;
    private String anotherDepotId;
    private String depotId;
    private String purchaser;
    private String applicant;
    private String userName;
    private String state;
    private String procurementContracts;
    List<PurchaseEntity> itemList;
    /**
     * Setters assign the list they are given as is, and an unset list stays null.
     */
    private List<ApproveEntity> approveList;
    private List<CopyerEntity> ccList;
    private String projectName;
}
