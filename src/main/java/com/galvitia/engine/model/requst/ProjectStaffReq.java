/*
 * Request identifying a company, project and user, plus a list of strings for users to add; Lombok
 * supplies its accessors.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class ProjectStaffReq extends BaseBean {

    private String companyId;
    private String createdBy;
    private String projectId;
    private String userId;

    private List<String> addUserList;
}
