/*
 * Holds one record's values as mutable properties, with Lombok's @Data generating the getters,
 * setters, equals, hashCode and toString from these fields.
 */
package com.galvitia.engine.model.data.staff;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class DeptData extends BaseBean {

	private String id;

	private String name;

	private String parentId;

	private String userId;

	private String remark;

	private String companyId;

	private String revision;

	private String createdBy;

	private String createdTime;

	private String updatedBy;

	private String updatedTime;

	private String userName;

	private int memberCount;

	private String parentName;

	private String deptUsers;

	/**
	 * For a primitive boolean, Lombok names the getter isLeaf rather than getLeaf.
	 */
	private boolean leaf;
}
