/*
 * Shows one project's details, loaded by the id passed in the intent, with its members. The
 * presenter answers through getProjectAllData, which fills the fields and stores detail, and
 * getProjectStaff, which lists up to three members. The click handlers, the delete button's
 * visibility and the membership check all read detail. getProjectStaff's membership check calls
 * detail.getId(), so it relies on the detail result having arrived first. If the logged-in user is
 * missing from the staff of the project the app holds as current, a dialog clears that saved
 * choice and opens the project chooser.
 */
package com.galvitia.engine.activity.platform.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectChooseActivity;
import com.galvitia.engine.activity.manage.project.ProjectEditActivity;
import com.galvitia.engine.activity.manage.project.ProjectStaffListActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectElseData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.project.ProjectOtherDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情
 */
public class ComProjectDetailActivity extends BaseTopBarActivity<com.galvitia.engine.presenter.project.ProjectPresenter>
        implements ProjectView {

    @BindView(R.id.tv_project_time)
    TextView tvProjectTime;
    @BindView(R.id.tv_charger)
    TextView tvCharger;
    @BindView(R.id.tv_charger_a)
    TextView tvChargerA;
    @BindView(R.id.tv_charger_a_phone)
    TextView tvChargerAPhone;
    @BindView(R.id.ll_other_msg)
    LinearLayout llOtherMsg;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_look)
    TextView tvProgressLook;
    @BindView(R.id.tv_jianli_unit)
    TextView tvJianliUnit;
    @BindView(R.id.tv_jianli_staff)
    TextView tvJianliStaff;
    @BindView(R.id.tv_jianli_phone)
    TextView tvJianliPhone;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_staff)
    TextView tvAllStaff;
    @BindView(R.id.ll_all_staff)
    LinearLayout llAllStaff;
    @BindView(R.id.tv_edit_staff)
    TextView tvEditStaff;


    /**
     * Null until getProjectAllData runs; onViewClicked returns early while it is null.
     */
    ProjectItemData detail;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * The full member list, passed whole to the staff editor even though the adapter shows at most
     * three.
     */
    List<StaffData> staffList;
    private String id = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration works because this class declares a @Subscribe method (onEvent); it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("项目详情");
        initRecyclerView();

        tvProgressLook.setVisibility(View.GONE);
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current detail to the edit screen; before the detail has loaded this
                // is still null.
                IntentUtil.getInstance()
                        .putSerializable(detail)
                        .goActivity(activity, ProjectEditActivity.class);
            }
        });
        // Applies the named permission keys to the top-right edit button and to the staff edit
        // link.
        PermissionHelper.getInstance()
                .isPermission("workbench:project:update", tvRight)
                .isPermission("workbench:user:update", tvEditStaff);
    }

    @Override
    protected void initData(Intent Intent) {
        super.initData(Intent);
        id = IntentUtil.getInstance().getString(this);
        // With no id no request is made, and the screen keeps its empty layout.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        mPresenter.projectDetail(id);
    }


    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        viewHelper = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(this, recyclerView, 1)
                .setRecyclerViewAdapter(mAdapter);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_project_staff) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_positon, StringUtil.replaceEmptyLine(item.getCompanyPosition()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon,DataHelper.getShortName(item.getName()));
            }

            @Override
            protected void onItemClick(StaffData item,int postion) {

            }
        };
    }

    @Override
    public void getProjectAllData(ProjectItemData item) {
        detail = item;
        // Both dates are reformatted from yyyy-MM-dd to yyyy/MM/dd and joined with a dashed
        // separator.
        tvProjectTime.setText(String.format("%s --- %s",
                DateUtil.formatDate(item.getStartTime(), "yyyy-MM-dd", "yyyy/MM/dd"),
                DateUtil.formatDate(item.getEndTime(), "yyyy-MM-dd", "yyyy/MM/dd")));
        tvCharger.setText(StringUtil.replaceEmptyLine(item.getChargeName()));
        tvChargerA.setText(StringUtil.replaceEmptyLine(item.getChargeA()));
        tvChargerAPhone.setText(StringUtil.replaceEmptyLine(item.getChangePhone()));
        // Province, city, district and street address are concatenated with no separators into one
        // line.
        String location = StringUtil.textString(item.getProvinceName()) +
                StringUtil.textString(item.getCityName()) +
                StringUtil.textString(item.getDistrictName()) + StringUtil.textString(item.getAddress());
        tvLocation.setText(StringUtil.replaceEmptyLine(location));
        tvName.setText(StringUtil.replaceEmptyLine(item.getName()));
        // The cast truncates, so a progress of 45.8 fills the bar to 45 while the text beside it
        // shows the converted double with a percent sign.
        progress.setProgress((int) item.getProgress());
        tvProgress.setText(StringUtil.doubleToStr(item.getProgress()) + "%");
        tvJianliUnit.setText(StringUtil.replaceEmptyLine(detail.getRegulators()));
        tvJianliStaff.setText(StringUtil.replaceEmptyLine(item.getSupervisor()));
        tvJianliPhone.setText(StringUtil.replaceEmptyLine(item.getSupPhone()));
        // Must follow the assignment of detail, because it reads detail's chargeB.
        isShowRightButton();
        // Cleared first so a repeated detail result does not duplicate the extra entries; each
        // entry is numbered from 1.
        llOtherMsg.removeAllViews();
        if (detail.getProjectElse() != null &&
                detail.getProjectElse().size() > 0) {
            for (int i = 0; i < detail.getProjectElse().size(); i++) {
                ProjectOtherDetailView detailView = new ProjectOtherDetailView(activity);
                ProjectElseData item2 = detail.getProjectElse().get(i);
                detailView.setProjectOtherData(item2, i + 1);
                llOtherMsg.addView(detailView);
            }
        }
    }

    private void isShowRightButton() {
        // The delete button appears only when the logged-in user's id equals the project's
        // chargeB.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(detail.getChargeB())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    private CommonDialog diolog;

    /**
     * Builds a confirm dialog from the item_read layout; confirming asks the presenter to delete
     * this project by id.
     */
    private void showDeleteDialog() {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_read, null);
        TextView tvTitle = view.findViewById(R.id.tv_call_title);
        TextView tvContent = view.findViewById(R.id.tv_call_number);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvTitle.setText("提示");
        tvContent.setText("删除后，该项目所有数据信息会被删除，是否确认删除？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is assigned to the field before show, so this handler can reach it
                // when tapped.
                diolog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteProject(detail.getId());
            }
        });
        diolog = new CommonDialog(activity, view, false);
        diolog.show();
    }

    /**
     * No event is handled; the method exists so that the register call in initView has a
     * subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void listProject(List<ProjectItemData> proj) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int total) {

    }

    /**
     * Only the first three members are shown, but the label counts all of them, e.g. five members
     * give three rows and a count of 5.
     */
    @Override
    public void getProjectStaff(List<StaffData> staff) {
        staffList = staff;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < staff.size(); i++) {
            if (i < 3) {
                list.add(staff.get(i));
            }
        }
        mAdapter.replaceData(list);
        tvAllStaff.setText(String.format("查看全部成员（%s）", staff.size()));
        // Sizes the list to the shown rows, which is at most three.
        resetRecyleViewHeight(list.size());
        checkLoginUserInProject(staff);
    }

    private void checkLoginUserInProject(List<StaffData> staff) {
        // The check applies only when the app has a current project and it is this one.
        if (TextUtils.isEmpty(MyApplication.getApplication().getProjectId())) {
            return;
        }
        if (!detail.getId().equals(MyApplication.getApplication().getProjectId())) {
            return;
        }
        boolean have = false;
        // Compares ids to find the logged-in user among this project's members.
        for (StaffData item : staff) {
            if (MyApplication.getApplication().getLoginInfo().getId().equals(item.getId())) {
                have = true;
                break;
            }
        }
        if (!have) {
            new MaterialDialog.Builder(activity)
                    .title("提示")
                    .content("您已被移除" + detail.getName() + "，请重新选择项目？")
                    .positiveText("立即选择")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Clears the saved current project under a key built from the stored
                            // account name and sets needUpdate, then opens the chooser with a true
                            // flag.
                            SPUtil.saveBaseBean(SPUtil.getParam("user_acount", "") + "project", null);
                            MyApplication.getApplication().needUpdate = 1;
                            IntentUtil.getInstance()
                                    .putBoolean(true)
                                    .goActivity(activity, ProjectChooseActivity.class);
                        }
                    }).show();
        }
    }


    /**
     * Sets the list height to 66dp per row with a minimum of one row, e.g. three rows give 198dp
     * in pixels, and zero rows still give 66dp. Any exception is only printed.
     */
    public void resetRecyleViewHeight(int size) {
        if (size == 0) {
            size = 1;
        }
        try {
            int real = WindowUtil.dip2px(this, 66);
            if (size <= 0) {
                size = 1;
            }
            if (size != 0) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = real * size;
                recyclerView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBoardData(CompanyBoardData item) {

    }

    @Override
    public void listProjectWithDate(ProjectListData proj) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

    }

    @OnClick({R.id.ll_all_staff, R.id.tv_delete, R.id.tv_edit_staff})
    public void onViewClicked(View view) {
        // Every action needs the loaded project, so taps before the detail arrives are ignored.
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_all_staff:
                IntentUtil.getInstance()
                        .putSerializable(detail)
                        .goActivity(this, ProjectStaffListActivity.class);
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_edit_staff:
                // Wraps the person in charge (chargeB id and charge name) as a StaffData for the
                // staff chooser.
                StaffData staffData=new StaffData();
                staffData.setId(detail.getChargeB());
                staffData.setName(detail.getChargeName());
                // Sends the full member list, the project id and the person in charge, plus the
                // projectStaffEdit marker string, to the staff chooser.
                IntentUtil.getInstance()
                        .putSerializable((Serializable) staffList)
                        .putBoolean(true)
                        .putString("projectDetailId", detail.getId())
                        .putSerializable("chargeB",staffData)
                        .putString("projectStaffEdit")
                        .goActivity(activity, StaffChooseWithDeptActivity.class);
                break;
        }
    }


}
