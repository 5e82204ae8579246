/*
 * Holds one dated amount for a project as strings, with company, attachment name and URL, an item
 * label and created and updated audit fields; field-level Lombok annotations generate each getter
 * and setter.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * equals and hashCode compare only these fields, not BaseBean's, since callSuper is unset; amount
 * and budgetDate stay strings, so nothing here parses or range-checks them.
 */
@EqualsAndHashCode
@ToString
public class ProjectBudgetExpendData extends BaseBean {

	/**
	 * 主键
	 */
	@Getter
	@Setter
	private String id;

	/**
	 * '金额'
	 */
	@Getter
	@Setter
	private String amount;

	/**
	 * '日期'
	 */
	@Getter
	@Setter
	private String budgetDate;

	/**
	 * '公司id'
	 */
	@Getter
	@Setter
	private String companyId;

	/**
	 * '创建人'
	 */
	@Getter
	@Setter
	private String createdBy;

	/**
	 * '创建时间'
	 */
	@Getter
	@Setter
	private String createdTime;

	/**
	 * '更新人'
	 */
	@Getter
	@Setter
	private String updatedBy;

	/**
	 * '更新时间'
	 */
	@Getter
	@Setter
	private String updatedTime;

	/**
	 * '项目ID'
	 */
	@Getter
	@Setter
	private String projectId;


	/**
	 * '附件'
	 */
	@Getter
	@Setter
	private String enclosure;


	/**
	 * '附件链接'
	 */
	@Getter
	@Setter
	private String enclosureUrl;

	@Getter
	@Setter
	private String item;

}
