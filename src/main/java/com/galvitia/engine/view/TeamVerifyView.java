/*
 * Callback contract delivering one TeamEntity, a list of AreaData and one UserInfoData, each
 * through its own method.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;

import java.util.List;

public interface TeamVerifyView extends BaseView {

    void getTeamVerifyInfo(TeamEntity data);

    void getArea(List<AreaData> data);

    void getUserInfo(UserInfoData data);

}
