/*
 * Holds one sub-project record for passing between layers. Lombok generates getters, setters,
 * toString and equals/hashCode over the fields declared here, leaving out BaseBean's fields
 * because callSuper is not set. Dates and progress values are kept as plain strings and never
 * parsed here.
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
 * 子项目data类
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ProjectChildData extends BaseBean {
    private String id;//子项目id
    private String name;//子项目名
    private String userId;//子项目责任人
    private String start;//开始日期
    private String end;//结束日期
    private String companyId;//公司id
    private String projectId;//项目id
    private String remark;//子项目备注
    private String revision;//版本号
    private String createdBy;//此记录创建人id
    private String createdTime;//此数据创建时间
    private String updatedBy;//此记录修改人id
    private String updatedTime;//此数据修改时间
    /**
     * A single user object for the owner; the lists below hold other users.
     */
    private UserInfoData users;//子项目责任人信息
    private String initProgress;//初始化进度
    private String actualProgress;//实际进度
    private List<UserInfoData> subUserList;//子项目合作人(项目成员)

    //进度列表
    private List<ProgressData> progressList;

    /**
     * Kept apart from subUserList; nothing here keeps the two lists in step.
     */
    private List<UserInfoData> userList;//项目成员

    private List<UserInfoData> subProjectProgressList;
}
