/*
 * Request carrying sub-project progress, review details, per-user scale entries and child progress
 * records, with Lombok-generated accessors.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ProjectChildProgressApproveReq extends BaseProjectReq {

    private String actualProgress;
    private String id;
    private String progress;
    private String progressTime;
    private String subProjectId;
    private String reviewUserId;
    private String review;
    private List<UserScaleData> userScale;
    /**
     * Initialised empty, unlike userScale, so it is non-null until a setter replaces it.
     */
    private List<ProjectChildProgressEntity> childrenList = new ArrayList<>();
}
