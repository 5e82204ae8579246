/*
 * Request for a purchase tied to a contract and project, holding approver and copy-recipient
 * lists, purchase line items and project expense items; Lombok generates accessors, equals and
 * toString.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseReq;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class PurchaseReq extends BaseReq {

    private String deliveryTime;
    private String contractId;
    private String matter;
    private String id;
    private String type;
    private String checkUser;
    private String projectId;
    private List<ApproveEntity> approveList;
    private List<CopyerEntity> ccList;
    private List<PurchaseEntity> itemList;
    /**
     * Has no initialiser, so it is null when absent.
     */
    private List<ProjectExpendData.ItemBean> list;
}
