/*
 * Carries the details of one purchase as a result object, since it extends BaseResult. Lombok's
 * @Data generates accessors, equals, hashCode and toString for the fields declared here. By
 * Lombok's default, equals and hashCode ignore any state inherited from BaseResult.
 */
package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class PurchaseDetailData extends BaseResult {
    private String id;
    private String type;
    private String subType;
    private String matter;
    private String userId;
    private String deliveryTime;
    private String projectName;
    private String backPass;
    private String backPassName;
    private String procurementContract;
    private String procurementContractUrl;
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
    private String checkUser;
    private String checkUserName;
    private String purchaser;
    private String applicant;
    private String userName;
    private String state;
    private String offListAmount;
    private String inListAmount;
    private String headAmount;
    /**
     * Being a primitive boolean, it defaults to false, and Lombok names its getter isEditPrice.
     */
    private boolean editPrice;
    private String contractId;
    private String contractName;
    /**
     * A primitive double reads 0.0 when never set, while the string amounts above stay null.
     */
    private double totalAmount;
    private String totalBudget;
    /**
     * No list is created here, so this and procurementContracts are null until set.
     */
    private List<PurchaseEntity> itemList;
    private List<FileEntity> procurementContracts;
}
