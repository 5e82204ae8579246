/*
 * Lets the user replace the team's contact person. The team record arrives through the intent, and
 * its contact name and phone are shown. Tapping the name row opens a staff picker seeded with the
 * current contact. The picker's choice comes back as an EventBus StaffData event tagged
 * "checkContact", which rewrites the record's creator id, contact name and number and refreshes
 * both labels. Saving sends the whole edited record to the presenter's companyEdit, and EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.galvitia.engine.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑负责人
 */
public class TeamVerifyEditChargeActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Team record received from the previous screen; onStaffEvent edits it in place and save sends
     * it as it stands.
     */
    TeamEntity detail;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit_charge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        // Registered before the picker can be opened, so a selection posted by the picker reaches
        // onStaffEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(activity);
        tvName.setText(StringUtil.textString(detail.getContacts()));
        tvPhone.setText(StringUtil.textString(detail.getContactNumber()));
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name label is checked, so a contact with an empty phone can still be
                // saved.
                if (TextUtils.isEmpty(tvName.getText().toString())){
                    toastError("请选择新的负责人");
                    return;
                }
                mPresenter.companyEdit(detail);
            }
        });
    }

    /**
     * Focuses the field, then after a 200 ms delay on the Timer's own thread asks the input method
     * to show the soft keyboard for it.
     */
    public void showInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this,this);
    }

    @OnClick(R.id.ll_name)
    public void onClick() {
        // The current contact is rebuilt from the record's creator id and contact name and passed
        // as a one-element list, together with false and the tag that the picker's reply must
        // carry.
        List<StaffData> list=new ArrayList<>();
        StaffData staffData=new StaffData();
        staffData.setId(detail.getCreatedBy());
        staffData.setName(detail.getContacts());
        list.add(staffData);
        IntentUtil.getInstance()
                .putSerializable((Serializable) list)
                .putBoolean(false)
                .putString("eventbusTag","checkContact")
                .goActivity(activity, StaffChooseWithDeptActivity.class);
    }

    /**
     * Runs on the main thread because it updates views; events with any other type are ignored, so
     * StaffData posted for other screens leaves the record untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData member){
        if ("checkContact".equals(member.getEventType())){
            // The creator id is overwritten with the chosen staff id, so on save that field
            // carries the new contact's id rather than the login user's.
            detail.setCreatedBy(member.getId());
            detail.setContacts(member.getName());
            detail.setContactNumber(member.getPhone());
            tvName.setText(StringUtil.textString(detail.getContacts()));
            tvPhone.setText(StringUtil.textString(detail.getContactNumber()));
        }
    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {

    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }

    @Override
    public void getArea(List<AreaData> bean) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
