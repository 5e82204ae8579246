/*
 * Collects a new staff member's details and submits them as an AddStaffReq through StaffPresenter.
 * Group, department and roles are picked in separate chooser activities that send their results
 * back over EventBus. For that reason the activity registers in initView and unregisters in
 * onDestroy, and three subscriber methods store the chosen values for checkData. Typing a valid
 * phone number asks the presenter for an existing staff record, and staffDetail copies its name
 * into the name field. Only name and phone are validated; the other fields are sent as they stand.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.rules.AttentRulesChooseActivity;
import com.galvitia.engine.model.data.roles.RolesData;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加人员
 */
public class StaffAddActivity extends BaseTopBarActivity<StaffPresenter> implements StaffView {

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_positon)
    ClearEditText etPositon;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.et_scope)
    ClearEditText etScope;
    @BindView(R.id.tv_staffAdd_department)
    TextView tvStaffAddDepartment;
    @BindView(R.id.tv_staffAdd_role)
    TextView tvStaffAddRole;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Set only by onGroupEvent, so it stays null in the request if no group was chosen.
     */
    String groupId;

    /**
     * Filled by onDeptEvent; it stays empty until a department is picked.
     */
    private String deptId = "";

    /**
     * Role ids from the last RuleChooseActivity result. They are also passed back to that activity
     * so the previous choice appears preselected.
     */
    private ArrayList<String> ruleIdList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("添加人员");

        btnBottom.setText("确认添加");

        ruleIdList = new ArrayList<>();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. The lookup is sent only once the text passes
                // StringUtil.isPhone, so a partial number causes no request.
                String mobile = etPhone.getText().toString();
                checkPhoneRegister(mobile);

            }
        });

        // Caps the position field at 20 characters.
        EditTextUtil.setEditTextLengthLimit(etPositon, 20);
    }

    private void checkPhoneRegister(String mobile) {
        if (StringUtil.isPhone(mobile)) {
            mPresenter.staffDetailByPhone(mobile);
        }
    }


    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_add;
    }

    @Override
    public void getProjectStaff(List<StaffData> dataList) {

    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupDataList) {

    }

    @Override
    public void staffAndDept(StaffManageNewData staffManageData) {

    }

    @Override
    public void staffDetail(StaffData detail) {
        // A null result leaves whatever name was typed untouched.
        if (detail != null) {
            etName.setText(StringUtil.textString(detail.getName()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(StaffGroupData event) {
        tvGroup.setText(event.getName());
        // Concatenating with an empty string turns the id into the String form stored for the
        // request.
        groupId = event.getId() + "";
    }

    @OnClick({R.id.tv_in_time, R.id.tv_group, R.id.btn_bottom, R.id.tv_staffAdd_department, R.id.tv_staffAdd_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_in_time:
                // The current label text is passed with pattern yyyy-MM-dd, so the calendar opens
                // on the date already chosen.
                new CalendarPopupWindow(this).builder().setTime(tvInTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The date from the callback is reformatted from the MM月dd日 pattern to
                        // MM-dd and joined to the year. The result is yyyy-MM-dd, the same pattern
                        // used when the calendar is reopened.
                        tvInTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_group:
                IntentUtil.getInstance().goActivity(this, AttentRulesChooseActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            //部门
            case R.id.tv_staffAdd_department:
                IntentUtil.getInstance().goActivity(this, DepartmentChooseActivity.class);
                break;
            //角色
            case R.id.tv_staffAdd_role:
                // Passes the current ids as the serializable extra and true as the boolean.
                // RuleChooseActivity reads these as multi-select mode with those ids preselected.
                IntentUtil.getInstance().putSerializable(ruleIdList).putBoolean(true).goActivity(this, RuleChooseActivity.class);
                break;
        }
    }

    /**
     * Checks run in order: name present, phone present, phone format. The first failure shows a
     * toast, shakes that field and stops without sending.
     */
    private void checkData() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toastError("请输入姓名");
            etName.setShakeAnimation();
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toastError("请输入手机号");
            etPhone.setShakeAnimation();
            return;
        }
        if (!StringUtil.isPhone(phone)) {
            toastError("手机号码不正确");
            etPhone.setShakeAnimation();
            return;
        }
        String postion = etPositon.getText().toString();
        String time = tvInTime.getText().toString();

        AddStaffReq req = new AddStaffReq();
        req.setAttendanceRuleId(groupId);
        req.setEntryTime(time);
        req.setName(name);
        req.setPhone(phone);
        req.setCompanyPosition(postion);
        // The department name is read back from the label that onDeptEvent set.
        req.setDeptName(tvStaffAddDepartment.getText().toString());
        req.setDeptId(deptId);
        req.setRoleIds(ruleIdList);
        req.setProjectId("");
        mPresenter.companyStaffAdd(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeptEvent(DeptData deptData) {
        tvStaffAddDepartment.setText(deptData.getName());
        deptId = deptData.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRolesEvent(List<RolesData> roles) {

        // A fresh list replaces the old one, so each result overwrites earlier picks instead of
        // adding to them.
        ruleIdList = new ArrayList<>();

        StringBuffer desc = new StringBuffer();
        for (int i = 0; i < roles.size(); i++) {
            ruleIdList.add(roles.get(i).getId());
            desc.append(roles.get(i).getName());
            // The separator goes only between names: roles A, B, C give "A、B、C". An empty list
            // leaves both the label and the id list empty.
            if (i < roles.size() - 1) {
                desc.append("、");
            }
        }
        tvStaffAddRole.setText(desc.toString());

    }

}
