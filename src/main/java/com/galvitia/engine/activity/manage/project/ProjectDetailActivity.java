/*
 * Shows one project's details and its members. initData takes the project id from the intent, or
 * from the application's current project if that is empty, and asks the presenter for the project.
 * getProjectAllData fills the text fields, the progress bar and the extra-info views and keeps the
 * detail. getProjectStaff shows at most three members, sizes the list to fit them and closes the
 * screen if the logged-in user is not among them. Click handlers do nothing until detail is set,
 * and the edit actions pass detail or the staff list on to other screens.
 */
package com.galvitia.engine.activity.manage.project;

import static com.galvitia.common.util.StringUtil.doubleToStr;
import static com.galvitia.common.util.StringUtil.replaceEmptyLine;
import static com.galvitia.common.util.StringUtil.textString;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.common.util.toasty.Toasty;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.progress.ProgressWebActivity;
import com.galvitia.engine.activity.manage.progress.forecast.ProjectsTaskActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.project.ProjectOtherDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectDetailActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {

    @BindView(R.id.tv_progress_look)
    TextView tvProgressLook;
    @BindView(R.id.tv_jianli_phone)
    TextView tvJianliPhone;
    @BindView(R.id.tv_jianli_staff)
    TextView tvJianliStaff;
    @BindView(R.id.tv_jianli_unit)
    TextView tvJianliUnit;
    @BindView(R.id.tv_all_staff)
    TextView tvAllStaff;
    @BindView(R.id.ll_all_staff)
    LinearLayout llAllStaff;
    /**
     * The id of the project being shown. It starts as "" and is replaced in initData.
     */
    private String id = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目详情");
        // Registered here and unregistered in onDestroy; the only subscriber method is the empty
        // onEvent.
        EventBus.getDefault().register(this);
        initRecyclerView();
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever detail currently holds; that field is set by getProjectAllData.
                IntentUtil.getInstance().putSerializable(detail).goActivity(activity, ProjectEditActivity.class);
            }
        });
        // Gives the right-hand edit button and the staff edit link to PermissionHelper, together
        // with the permission keys for updating the project and updating its users.
        PermissionHelper.getInstance()
                .isPermission("project:project:update", tvRight)
                .isPermission("project:user:update", tvEditStaff);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        id = IntentUtil.getInstance().getString(this);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the project id
        // stored on the application.
        if (TextUtils.isEmpty(id))
            id = MyApplication.getApplication().getProjectId();
        mPresenter.projectDetail(id);
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refreshing is turned off. The list's height is set explicitly by resetRecyleViewHeight.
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
                // Each row shows the member's position and name. The icon slot shows
                // DataHelper.getShortName of the name.
                helper
                        .setText(R.id.tv_positon, replaceEmptyLine(item.getCompanyPosition()))
                        .setText(R.id.tv_name, textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));
            }

            // Row taps do nothing; the full member list opens from ll_all_staff instead.
            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };
    }

    /**
     * The last loaded project. It is null until getProjectAllData runs, and onViewClicked returns
     * early while it is null.
     */
    ProjectItemData detail;

    @Override
    public void getProjectAllData(ProjectItemData detail) {
        this.detail = detail;
        // Dates arrive as yyyy-MM-dd and are shown as yyyy/MM/dd, with " --- " between start and
        // end.
        tvProjectTime.setText(String.format("%s --- %s", DateUtil.formatDate(detail.getStartTime(), "yyyy-MM-dd", "yyyy/MM/dd"), DateUtil.formatDate(detail.getEndTime(), "yyyy-MM-dd", "yyyy/MM/dd")));
        tvCharger.setText(replaceEmptyLine(detail.getChargeName()));
        tvChargerA.setText(replaceEmptyLine(detail.getChargeA()));
        tvChargerAPhone.setText(replaceEmptyLine(detail.getChangePhone()));
        // Province, city, district and address are joined with no separator.
        String localtionStr = textString(detail.getProvinceName()) + textString(detail.getCityName()) + textString(detail.getDistrictName()) + textString(detail.getAddress());
        tvLocation.setText(replaceEmptyLine(localtionStr));
        tvName.setText(replaceEmptyLine(detail.getName()));
        // The bar takes the truncated integer and the label takes the full value. A progress of
        // 45.8 fills 45 on the bar, while the text is doubleToStr(45.8) followed by "%".
        progress.setProgress((int) detail.getProgress());
        tvProgress.setText(doubleToStr(detail.getProgress()) + "%");

        tvJianliUnit.setText(replaceEmptyLine(this.detail.getRegulators()));
        tvJianliStaff.setText(replaceEmptyLine(detail.getSupervisor()));
        tvJianliPhone.setText(replaceEmptyLine(detail.getSupPhone()));
        // Cleared first so that a repeated callback replaces the extra-info views instead of
        // adding a second set. Each ProjectElse entry gets one view, numbered from 1.
        llOtherMsg.removeAllViews();
        if( detail.getProjectElse() != null && detail.getProjectElse().size() > 0){
            for( int i = 0; i < detail.getProjectElse().size(); i++){
                ProjectOtherDetailView detailView = new ProjectOtherDetailView(activity);
                detailView.setProjectOtherData(detail.getProjectElse().get(i),i+1);
                llOtherMsg.addView(detailView);
            }
        }
    }

    /**
     * The full member list, kept for the staff editor; the adapter holds only the first three.
     */
    List<StaffData> staffList;

    @Override
    public void getProjectStaff(List<StaffData> staffList) {
        this.staffList = staffList;
        List<StaffData> list = new ArrayList<>();
        // Copies at most the first three members. With 5 members, the list shows 3 while the
        // header reads 查看全部成员（5）.
        for (int i = 0; i < staffList.size(); i++) {
            if (i < 3) {
                list.add(staffList.get(i));
            }
        }

        mAdapter.replaceData(list);
        tvAllStaff.setText(String.format("查看全部成员（%s）", staffList.size()));
        // The height follows the rows shown, so 3 rows give 3 × 66dp. The membership check runs
        // last because it may finish the activity.
        resetRecyleViewHeight(list.size());
        checkLoginUserInProject(staffList);
    }

    /**
     * A linear search by user id, in which an empty list counts as not found. When the user is
     * absent, the saved project under the account name plus "project" is cleared and needUpdate is
     * set to 1. A toast then names the project and the screen closes.
     */
    private void checkLoginUserInProject(List<StaffData> staffList) {
        boolean hasExit = false;
        for (StaffData data : staffList) {
            if (MyApplication.getApplication().getLoginInfo().getId().equals(data.getId())) {
                hasExit = true;
                break;
            }
        }
        if (hasExit)
            return;
        SPUtil.saveBaseBean(SPUtil.getParam("user_acount", "") + "project", null);
        MyApplication.getApplication().needUpdate = 1;
        Toasty.error(activity, "您已被移除" + detail.getName() + "，请重新选择项目", Toast.LENGTH_SHORT).show();
        ProjectDetailActivity.this.finish();
    }

    /**
     * An empty list still reserves one 66dp row, because a count of 0 becomes 1. Any failure while
     * resizing is only printed.
     */
    public void resetRecyleViewHeight(int count) {
        if (count == 0)
            count = 1;
        try {
            int itemDefultPX = WindowUtil.dip2px(this, 66);
            if (count <= 0)
                count = 1;
            if (count != 0) {
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = itemDefultPX * count;
                recyclerView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_edit_staff, R.id.tv_progress_look, R.id.ll_all_staff})
    public void onViewClicked(View view) {
        // All three targets need the loaded detail, so clicks made before it arrives are ignored.
        if (detail == null)
            return;
        switch (view.getId()) {
            case R.id.tv_edit_staff:
                // Wraps the project's chargeB id and charge name as a StaffData. The chooser then
                // gets the current charger along with the full member list, a true flag, the
                // project id and the projectStaffEdit string.
                StaffData data = new StaffData();
                data.setId(detail.getChargeB());
                data.setName(detail.getChargeName());
                IntentUtil.getInstance()
                        .putSerializable((Serializable) staffList)
                        .putBoolean(true)
                        .putString("projectDetailId",detail.getId())
                        .putSerializable("chargeB",data)
                        .putString("projectStaffEdit")
                        .goActivity(activity, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_progress_look:
                // A progressUpdateType of 1 opens ProjectsTaskActivity. Any other value opens
                // ProgressWebActivity with the string "0".
                if (detail.getProgressUpdateType() == 1) {
                    IntentUtil.getInstance().goActivity(activity, ProjectsTaskActivity.class);
                } else {
                    IntentUtil.getInstance().putString("0").goActivity(activity, ProgressWebActivity.class);
                }

                break;
            case R.id.ll_all_staff:
                IntentUtil.getInstance().putSerializable(detail).goActivity(this, ProjectStaffListActivity.class);
                break;
        }
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_project_time)
    TextView tvProjectTime;
    @BindView(R.id.tv_charger)
    TextView tvCharger;
    @BindView(R.id.tv_charger_a)
    TextView tvChargerA;
    @BindView(R.id.tv_charger_a_phone)
    TextView tvChargerAPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_edit_staff)
    TextView tvEditStaff;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_other_msg)
    LinearLayout llOtherMsg;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * The list, board and monthly callbacks of ProjectView are not used on this screen and stay
     * empty.
     */
    @Override
    public void listProject(List<ProjectItemData> projectList) {
        
    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int total) {
        
    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {
        
    }

    @Override
    public void getBoardData(CompanyBoardData output) {
        
    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {
        
    }
}
