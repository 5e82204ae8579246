/*
 * Holds one menu, button or permission entry of the app configuration, tied to its parent by
 * parentId; Lombok @Data generates accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.HomeItemEntity;

import java.util.List;

import lombok.Data;

@Data
public class AppconfigsMenu extends BaseResult {
	/**
	 * 菜单名称，按钮名称，或者权限名称
	 */
	private String name;
	private String permissionId;
	// 父菜单ID
	private String parentId;
	private String description;
	/**
	 * Lombok drops the is prefix on these booleans, giving isSelect() and setSelect().
	 */
	private boolean isSelect;
	private boolean isProject;
	// 安卓端显示的icon地址
	private String androidIcon;
	// 标识
	private String mark;
	// 安卓菜单启动类名
	private String androidClassName;
	// 网页菜单的url
	private String urlAddr;
	private String title;
	private String type;
	
	private boolean isDeleted = false;
	private boolean isUpdated;
	private List<HomeItemEntity> permissions;
}
