/*
 * Edit form for one staff member. initView copies the intent's StaffData into local state (deptId,
 * attendanceRuleId, ruleName, ruleIdList) and fills the views. The work group, department and role
 * pickers open other screens whose choices come back as EventBus events on the main thread, and
 * those events overwrite that state and the matching labels. The confirm button builds an
 * AddStaffReq from detail's fixed fields plus the edited state and visible texts and hands it to
 * companyStaffEdit. The EventBus registration in initView is paired with the unregister in
 * onDestroy.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.rules.AttentRulesChooseActivity;
import com.galvitia.engine.model.data.roles.RolesData;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffDetailChangeActivity extends BaseTopBarActivity<StaffPresenter> {
    @BindView(R.id.tv_staffchange_name)
    TextView tvStaffchangeName;
    @BindView(R.id.tv_staffchange_phone)
    TextView tvStaffchangePhone;
    @BindView(R.id.tv_staffchange_workgroup)
    TextView tvStaffchangeWorkgroup;
    @BindView(R.id.et_staffchange_position)
    ClearEditText etStaffchangePosition;
    @BindView(R.id.tv_staffchange_creattime)
    TextView tvStaffchangeCreattime;
    @BindView(R.id.tv_staffchange_department)
    TextView tvStaffchangeDepartment;
    @BindView(R.id.tv_staffchange_role)
    TextView tvStaffchangeRole;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Original record; its id, name and phone are sent back unchanged because this screen never
     * edits them.
     */
    private StaffData detail;
    private String deptId = "";
    /**
     * Holds the selected role ids: taken from detail.getRoleIds and replaced wholesale by
     * onRolesEvent.
     */
    private List<String> ruleIdList;
    /**
     * Work group id and name, seeded from the record and replaced by onGroupEvent; both go into
     * the request.
     */
    private String attendanceRuleId = "";
    private String ruleName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any picker can open, so their result events reach this screen.
        EventBus.getDefault().register(this);
        setTitle("人员信息修改");
        btnBottom.setText("确认修改");
        detail = (StaffData) IntentUtil.getInstance().getSerializableExtra(this);
        deptId = detail.getDeptId();
        attendanceRuleId = detail.getAttendanceRuleId();
        ruleName = detail.getRuleName();
        // Starts as an empty list so the request and the role picker get a non-null list when the
        // record has no role ids.
        ruleIdList = new ArrayList<>();
        if (detail.getRoleIds() != null) {
            ruleIdList = detail.getRoleIds();
        }

        tvStaffchangeName.setText(detail.getName());
        tvStaffchangePhone.setText(detail.getPhone());
        tvStaffchangeWorkgroup.setText(detail.getRuleName());
        etStaffchangePosition.setText(detail.getCompanyPosition());
        tvStaffchangeCreattime.setText(detail.getEntryTime());
        tvStaffchangeDepartment.setText(detail.getDeptName());
        // Role names are joined with "、": ["A","B","C"] becomes "A、B、C"; the separator is added
        // only while i < size-1, so there is none at the end, and null names give an empty label.
        StringBuffer stringBuffer = new StringBuffer();
        if (detail.getRoleNames() != null) {
            for (int i = 0; i < detail.getRoleNames().size(); i++) {
                stringBuffer.append(detail.getRoleNames().get(i));
                if (i < detail.getRoleNames().size() - 1) {
                    stringBuffer.append("、");
                }
            }
        }
        tvStaffchangeRole.setText(stringBuffer.toString());
        // Limits the position field to 20 characters.
        EditTextUtil.setEditTextLengthLimit(etStaffchangePosition,20);
    }

    @Override
    protected StaffPresenter createPresenter() {
        // Single-argument presenter: this screen receives no view callbacks, it only sends the
        // edit.
        return new StaffPresenter(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_detail_change;
    }

    @OnClick({R.id.tv_staffchange_workgroup, R.id.tv_staffchange_creattime, R.id.tv_staffchange_department, R.id.tv_staffchange_role, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // Position, entry time and department name are read from the on-screen texts, so
                // what the user sees is what gets sent; the project id is sent as an empty string.
                AddStaffReq staffReq = new AddStaffReq();
                staffReq.setId(detail.getId());
                staffReq.setName(detail.getName());
                staffReq.setAttendanceRuleId(attendanceRuleId);
                staffReq.setPhone(detail.getPhone());
                staffReq.setRuleName(ruleName);
                staffReq.setCompanyPosition(etStaffchangePosition.getText().toString());
                staffReq.setEntryTime(tvStaffchangeCreattime.getText().toString());
                staffReq.setDeptName(tvStaffchangeDepartment.getText().toString());
                staffReq.setDeptId(deptId);
                staffReq.setRoleIds(ruleIdList);
                staffReq.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                staffReq.setProjectId("");
                mPresenter.companyStaffEdit(staffReq);
                break;
            case R.id.tv_staffchange_workgroup:
                // The chosen group returns through onGroupEvent.
                IntentUtil.getInstance().goActivity(this, AttentRulesChooseActivity.class);
                break;
            // The picker opens at the current entry time, parsed as yyyy-MM-dd.
            case R.id.tv_staffchange_creattime:
                //时间选择
                new CalendarPopupWindow(activity).builder().setTime(tvStaffchangeCreattime.getText().toString(),"yyyy-MM-dd") .setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year,String date, String time) {
                        // date arrives as MM月dd日 and is reformatted to MM-dd, so 03月05日 becomes
                        // 03-05. It is appended to year after a "-".
                        tvStaffchangeCreattime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));

                    }
                }).show();
                break;
            case R.id.tv_staffchange_department:
                // The chosen department returns through onDeptEvent.
                IntentUtil.getInstance().goActivity(this, DepartmentChooseActivity.class);
                break;
            case R.id.tv_staffchange_role:
                // The current role ids and a true flag go to the picker; its choice returns
                // through onRolesEvent.
                IntentUtil.getInstance().putSerializable((Serializable) ruleIdList).putBoolean(true).goActivity(this, RuleChooseActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeptEvent(DeptData deptData) {
        tvStaffchangeDepartment.setText(deptData.getName());
            deptId = deptData.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(StaffGroupData groupData) {
        tvStaffchangeWorkgroup.setText(groupData.getName());
        // Appending "" turns the id into a string, e.g. 12 becomes "12"; the name is normalized
        // with textString before it is stored.
        attendanceRuleId = groupData.getId() + "";
        ruleName = StringUtil.textString(groupData.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRolesEvent(List<RolesData> roles) {

        // Replaces the selection rather than merging it: an empty list clears both the ids and the
        // label.
        ruleIdList = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < roles.size(); i++) {
            ruleIdList.add(roles.get(i).getId());
            stringBuffer.append(roles.get(i).getName());
            if (i < roles.size() - 1) {
                stringBuffer.append("、");
            }
        }
        tvStaffchangeRole.setText(stringBuffer.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
