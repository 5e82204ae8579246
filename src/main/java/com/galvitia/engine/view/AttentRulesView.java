/*
 * Adds to BaseView callbacks that take a list of StaffGroupData for the rule groups and a single
 * StaffGroupData for one group's detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.staff.StaffGroupData;

import java.util.List;

public interface AttentRulesView extends BaseView {

    void listRuleGroup(List<StaffGroupData> data);

    void ruleGroupDetail(StaffGroupData data);


}
