/*
 * Request carrying a sub-project's name, start, end, initial progress, remark and related ids,
 * with its approving users and child progress entries; @Data generates the accessors.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ProjectChildAddReq extends BaseProjectReq {
    private String initProgress;
    private String name;
    private String end;
    private String id;
    private String remark;
    private String subProgressId;
    private String start;
    private String subProjectId;
    private String subProjectProgressId;
    /**
     * Both lists start empty, so a getter called before any setter returns an empty list, not
     * null.
     */
    private List<ApproveEntity> subUserList = new ArrayList<>();
    private List<ProjectChildProgressEntity> childrenList = new ArrayList<>();

}
