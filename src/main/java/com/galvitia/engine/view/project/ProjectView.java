/*
 * Callback contract for project results: project lists, one project's full data, board data,
 * project staff, monthly figures keyed by string, and a list with a size.
 */
package com.galvitia.engine.view.project;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.HashMap;
import java.util.List;

public interface ProjectView extends BaseView {
    void listProject(List<ProjectItemData> result);

    void listProjectWithDate(ProjectListData projectListData);

    void getProjectAllData(ProjectItemData result);

    void getBoardData(CompanyBoardData result);

    void getProjectStaff(List<StaffData> result);

    /**
     * Receives a HashMap keyed by String, each value a MonthShouZhiData.
     */
    void getMonthShouZHiData(HashMap<String, MonthShouZhiData> result);

    void listProjectWithSize(List<ProjectItemData> result,int size);
}
