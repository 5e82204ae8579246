/*
 * Request carrying one sub-project progress entry, with every value held as a string.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;

@Data
public class ProjectChildProgressAddReq extends BaseProjectReq {
    private String progress;
    private String progressTime;
    private String subProjectId;
    private String remark;
    private String userScale;
    /**
     * Here childrenList is a single String, not a list as in ProjectChildAddReq.
     */
    private String childrenList;

}
