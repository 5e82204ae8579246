/*
 * Bundles three StaffData lists, childDepts, parent and userList, with Lombok-generated accessors.
 */
package com.galvitia.engine.model.data.staff;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class StaffManageNewData extends BaseBean {

    private List<StaffData> childDepts;

    private List<StaffData> parent;

    private List<StaffData> userList;
}
