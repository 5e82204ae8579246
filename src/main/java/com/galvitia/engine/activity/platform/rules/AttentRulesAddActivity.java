package com.galvitia.engine.activity.platform.rules;

import android.content.Intent;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.requst.AttentRulesAddReq;
import com.galvitia.engine.presenter.AttentRulesPresenter;

/**
 * 新建考勤组：AttentRulesEditActivity's form, starting empty instead of from a loaded group. Saving
 * sends it as a new company attendance group, whose company and creator are the signed-in user's;
 * the screen closes once it is created.
 */
public class AttentRulesAddActivity extends AttentRulesEditActivity {

    @Override
    protected AttentRulesPresenter createPresenter() {
        return new AttentRulesPresenter(this, this) {
            @Override
            public void updateGroup(AttentRulesAddReq addReq) {
                addReq.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                addReq.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                addGroup(addReq);
            }
        };
    }

    @Override
    protected void initData(Intent intent) {
        setTitle("新建考勤组");
        detail = new StaffGroupData();
        rdoYes.setChecked(true);
        itemList = DataHelper.getInstance().listStaffCheckType2();
        userTypeList = DataHelper.getInstance().listStaffCheckUserType2();
        clockTypeList = DataHelper.getInstance().listStaffClockType2();
        weekList = DataHelper.getInstance().listWeek();
        changeView();
        initRecyclerView();
        initRecyclerViewUser();
    }
}
