/*
 * Region node forming a tree: each AreaData lists its child regions in children and points upward
 * through parentId.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseResult;

import java.util.List;

import lombok.Data;

@Data
public class AreaData extends BaseResult {
	private String adcode;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 父id
	 */
	private String parentId;
	/**
	 * 几何中心
	 */
	private String center;
	/**
	 * 拼音首字母
	 */
	private String firstLetter;
	/**
	 * 子地区
	 */
	private List<AreaData> children;
}
