/*
 * Callback contract for staff results: a list of StaffData, one StaffData detail, a list of
 * StaffGroupData and one combined StaffManageNewData object.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;

import java.util.List;

public interface StaffView extends BaseView {

    void getProjectStaff(List<StaffData> result);

    void staffDetail(StaffData data);

    void listRuleGroup(List<StaffGroupData> result);

    void staffAndDept(StaffManageNewData result);
}
