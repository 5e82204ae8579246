/*
 * Request base whose project id defaults to the application's current one at creation time and can
 * be overwritten.
 */
package com.galvitia.engine.model;

import com.galvitia.engine.MyApplication;

public class BaseProjectReq extends BaseReq {

    private String projectId = MyApplication.getApplication().getProjectId();

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
