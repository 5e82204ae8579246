/*
 * Carries one progress record of a sub-project as plain string fields, together with per-user
 * scale entries, attached files and child progress entities; Lombok generates every getter,
 * setter, toString, equals and hashCode.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ProgressData extends BaseBean {
	private String id;
	private String subProjectId;
	private String subProjectName;
	private String progress;
	private String progressTime;
	private String remark;
	private String actualProgress;
	private String review;
	private String reviewUserId;
	private String revision;
	private String createdBy;
	private String createdTime;
	private String updatedBy;
	private String updatedTime;
	private String createdByName;
	private String actualTotal;
	private String currentTotal;
	private String reviewUserName;
	private String userWork;
	/**
	 * userScale and childrenList start as empty lists so callers can add or iterate without a null
	 * check, while files has no initializer and stays null until set.
	 */
	private List<UserScaleData> userScale = new ArrayList<>();
	private List<FileEntity> files;
	private List<ProjectChildProgressEntity> childrenList = new ArrayList<>();
}
