/*
 * Adds to BaseView callbacks that take a list of DeptData departments and a list of StaffData
 * staff.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

public interface DeptStaffView extends BaseView {


    void listDept(List<DeptData> data);

    void listStaff(List<StaffData> data);
}
