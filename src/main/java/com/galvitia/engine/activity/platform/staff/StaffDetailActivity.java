/*
 * Shows one staff member's details and lets the user call them, edit them, assign projects or mark
 * them as having left. initView reads the StaffData passed in the intent, keeps its id in staffId
 * and shows or hides action views according to permission strings. onResume then asks the
 * presenter for details each time the screen comes to the front, and staffDetail fills the text
 * views and rebuilds the project rows from the result. The edit and project buttons forward that
 * fetched staffData rather than the intent copy. Dialling goes through a runtime permission check,
 * and onRequestPermissionsResult retries the call once the permission is granted.
 */
package com.galvitia.engine.activity.platform.staff;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class StaffDetailActivity extends BaseTopBarActivity<StaffPresenter> implements StaffView {

    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_positon)
    TextView tvPositon;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_project_content)
    LinearLayout llProjectContent;
    @BindView(R.id.ll_edit_staff)
    LinearLayout llEditStaff;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    /**
     * Record received through the intent; its id is the one refreshed in onResume and the one sent
     * when the leave action is confirmed.
     */
    StaffData detail;
    /**
     * Latest record delivered to staffDetail; this, not detail, is what the edit and project
     * screens receive.
     */
    StaffData staffData;
    String staffId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("人员信息");

        detail = (StaffData) IntentUtil.getInstance().getSerializableExtra(this);
        // This check runs before the null check on detail, so the edit entry's visibility follows
        // the permission even when no record was passed.
        if (PermissionHelper.getInstance().isPermission("workbench:users:update")) {
            llEditStaff.setVisibility(View.VISIBLE);
        }
        // Without a record the rest is skipped and staffId stays unset.
        if (detail == null) {
            return;
        }
        // When the shown id equals comChargerId the leave button is hidden.
        if (detail.getId().equals(MyApplication.getApplication().comChargerId)) {
            tvExit.setVisibility(View.GONE);
        }
        staffId = detail.getId();
        // Each chained call pairs a permission string with the view it governs: project assignment
        // with llProject, leave with tvExit.
        PermissionHelper.getInstance().isPermission("workbench:users:allot", llProject)
                .isPermission("workbench:users:quit", tvExit);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initView means that returning from the edit or project
        // screen reloads the record, so changes made there appear.
        mPresenter.staffDetail(staffId);
    }

    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_detail;
    }

    @Override
    public void staffDetail(StaffData bean) {
        this.staffData = bean;
        tvName.setText(StringUtil.textString(bean.getName()));
        // The short name is derived from the same normalized name shown in tvName, so the two
        // always agree.
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(bean.getName())));
        tvPhone.setText(StringUtil.textString(bean.getPhone()));
        tvPositon.setText(StringUtil.textString(bean.getCompanyPosition()));
        tvInTime.setText(StringUtil.textString(bean.getEntryTime()));
        tvGroup.setText(bean.getRuleName());
        tvDept.setText(StringUtil.textString(bean.getDeptName()));
        tvRole.setText(StringUtil.list2String(bean.getRoleNames(), ","));
        // Old rows are cleared first because this runs on every onResume; without it each refresh
        // would append a duplicate set of projects.
        llProjectContent.removeAllViews();
        if (bean.getProjectList() != null) {
            for (int i = 0; i < bean.getProjectList().size(); i++) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_item_staff_project, null);
                // This local tvName shadows the field and is looked up inside the inflated row, so
                // it is the row's own name view, not the header.
                TextView tvName = linearLayout.findViewById(R.id.tv_name);
                View view = linearLayout.findViewById(R.id.view_split);
                tvName.setText(bean.getProjectList().get(i).getName());
                // Only the last row hides its divider: with 3 projects, rows 0 and 1 show
                // view_split and row 2 hides it.
                if (i ==bean.getProjectList().size()-1){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
                llProjectContent.addView(linearLayout);
            }

        }
    }

    @Override
    public void staffAndDept(StaffManageNewData bean) {

    }

    @Override
    public void getProjectStaff(List<StaffData> data) {

    }

    @Override
    public void listRuleGroup(List<StaffGroupData> staffGroupData) {

    }

    /**
     * The annotation ties this method to the call-permission request code, so EasyPermissions can
     * run it once that permission is granted; it dials whatever number tvPhone currently shows.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        IntentUtil.getInstance().call(this, "是否拨打电话", tvPhone.getText().toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE:
                //检查权限
                boolean has = grantResults.length > 0;
                // The permission counts as granted only when there is at least one result and
                // every result is PERMISSION_GRANTED; an empty array counts as denied.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        has = false;
                        break;
                    }
                }
                if (has) {
                    callPhone();
                } else {
                    // On denial the user gets a message and is sent to the app's details screen to
                    // grant the phone permission by hand.
                    AppHelper.openAppDetails("拨打电话需要访问“电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
        }
    }

    @OnClick({R.id.tv_project, R.id.tv_edit_staff, R.id.tv_call_phone, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call_phone:
                // When the check returns false the call is not made here; it is left to
                // onRequestPermissionsResult under the same request code.
                if (PermitHelper.checkCallPermission(activity)) {
                    callPhone();
                }
                break;
            case R.id.tv_exit:
                // Leaving is confirmed first: only the positive button calls companyStaffExit with
                // the intent record's id, and the negative button does nothing.
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("确定要离职此员工吗?")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.colorLightBlack))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                mPresenter.companyStaffExit(detail.getId());
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })

                        .show();
                break;
            case R.id.tv_edit_staff:
                // The edit screen reads this serializable extra as its own starting record.
                IntentUtil.getInstance().putSerializable(staffData).goActivity(activity, StaffDetailChangeActivity.class);
                break;
            case R.id.tv_project:
                IntentUtil.getInstance().putSerializable(staffData).goActivity(this, StaffProjectActivity.class);
                break;
        }
    }
}
