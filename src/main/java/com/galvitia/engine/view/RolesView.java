/*
 * Callback contract with one method that receives a list of RolesData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.roles.RolesData;

import java.util.List;

public interface RolesView extends BaseView {
    void getRoleList(List<RolesData> result);
}
