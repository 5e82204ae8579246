/*
 * Pairs a budget and an expend value with a type and a yearMonth key, all kept as strings, with
 * Lombok-generated accessors, equality and toString.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class ProjectBarData extends BaseBean {
	private String budget;
	private String expend;
	private String type;
	private String yearMonth;
}
