/*
 * Groups one sub-project with its user list, its progress entries and the parent project's owner
 * id for a detail view. Lombok supplies accessors, toString and equals/hashCode, and the parts are
 * not checked against each other.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.user.UserInfoData;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 子项目详情--信息
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ProjectChildDetailData extends BaseBean {

    private ProjectChildData subProject;//项目信息

    private List<UserInfoData> userList;//用户信息

    private List<ProgressData> subProjectProgressList;//子项目进度条

    private String projectChargeId; //项目负责人id

}
