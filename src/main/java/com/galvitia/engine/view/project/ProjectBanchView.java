/*
 * Callback contract whose single method delivers a list of ProjectChildProgressEntity objects.
 */
package com.galvitia.engine.view.project;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

import java.util.List;

public interface ProjectBanchView extends BaseView {

    void listProjectBanch(List<ProjectChildProgressEntity> result);
}
