/*
 * Callback contract delivering project children either as a list of ProjectChildData or as one
 * ProjectChildDetailData, two distinct types.
 */
package com.galvitia.engine.view.project;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.project.ProjectChildData;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;

import java.util.List;

public interface ProjectChildView extends BaseView {

    void listChild(List<ProjectChildData> result);

    void getChildDetail(ProjectChildDetailData result);

}
