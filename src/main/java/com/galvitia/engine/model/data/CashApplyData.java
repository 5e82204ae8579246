/*
 * Cash application record within a project, holding amounts as text, approval progress, offset
 * figures and lists of approvers, copied users and payment files.
 */
package com.galvitia.engine.model.data;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code use only this class's fields, so inherited project fields never make two
 * instances differ.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class CashApplyData extends BaseProjectReq {
	private String id;
	/**
	 * 金额
     */
	private String amount;
	/**
	 * 结果
     */
	private String result;
	/**
	 * 详情描述
     */
	private String detailed;
	/**
	 * 使用时间
     */
	private String useTime = "";
	/**
	 * 申请人
	 */
	private String username = "";
	/**
	 * 创建时间
	 */
	private String createdTime;
	/**
	 * 项目名称
	 */
	private String projectName = "";
	/**
	 * 实时审批状态
	 */
	private String actualApproval = "";
	/**
	 * 当前审批人员
	 */
	private String currentApproveUser = "";
	/**
	 * 凭证上传状态
	 */
	private String confirm = "";
	/**
	 * 抵消金额
	 */
	private String dixiaoMoney = "";
	/**
	 * 抵消状态
	 */
	private int dixiaoState = 0;
	/**
	 * 抵消剩余
	 */
	private String dixiaoShengyu = "";
	
	/**
	 * Unlike most text fields here, the lists have no default and stay null until set.
	 */
	private List<ApproveEntity> approveList;
	private List<CopyerEntity> ccList;
	private List<FileEntity> payFiles;
}
