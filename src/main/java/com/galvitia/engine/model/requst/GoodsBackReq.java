/*
 * Holds a goods-return request on top of BaseProjectReq, and Lombok's @Data generates its
 * accessors. Unlike GoodsReq, it keeps the items, copy recipients and approvers as typed entity
 * lists.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class GoodsBackReq extends BaseProjectReq {

	private String returnTime;

	private String contractId;

	private String matter;

	private String id;

	private String checkUser;

	private List<PurchaseEntity> itemList;

	private List<CopyerEntity> ccList;

	private List<ApproveEntity> approvalList;

}
