/*
 * Holds a goods request with a delivery time over BaseProjectReq, and Lombok's @Data supplies its
 * accessors. The approval, copy and item lists are each passed as one string.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;

@Data
public class GoodsReq extends BaseProjectReq  {

	private String deliveryTime;

	private String contractId;

	private String matter;

	private String id;

	private String checkUser;

	/**
	 * 审批列表
	 */
	private String approveList;

	/**
	 * 抄送列表
	 */
	private String ccList;

	/**
	 * 采购物品列表
	 */
	private String itemList;

}
