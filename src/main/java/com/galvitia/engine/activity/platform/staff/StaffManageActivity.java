/*
 * Shows the logged-in company's top-level departments and its staff who belong to no department,
 * with a head count in the title. initView registers for EventBus events, sets the title and sends
 * search taps to StaffQueryActivity. initData asks the presenter for departments and for
 * department-less staff. The answers arrive in listDept and listStaff, which both add to countUser
 * and redraw the title. For that reason countUser is reset to zero before each pair of requests,
 * both on first load and on the "更新人员列表" event. The EventBus registration made in initView is
 * removed in onDestroy.
 */
package com.galvitia.engine.activity.platform.staff;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.DeptStaffPresenter;
import com.galvitia.engine.view.DeptStaffView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.dept.DeptView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业(公司)人员部门管理
 */
public class StaffManageActivity extends BaseNoTopBarActivity<DeptStaffPresenter> implements DeptStaffView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.top_view)
    View topView;
    String companyName;
    /**
     * Running head count shared by listDept and listStaff. Each callback adds to it and neither
     * resets it, so every caller that starts a reload must zero it first or totals grow on each
     * refresh.
     */
    int countUser = 0;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        //初始化并透明化状态栏
        initTop();
        companyName = MyApplication.getApplication().getLoginInfo().getCompanyName();
        tvTitle.setText(companyName);
        PermissionHelper.getInstance().isPermission("workbench:users:create", tvRight);
        viewSearch.setHint("请输入人员姓名搜索")
                .onClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance().goActivity(activity, StaffQueryActivity.class);
                    }
                });
    }

    /**
     * 初始化并透明化状态栏
     */
    private void initTop() {
        //修改状态栏颜色
        ImmersionBar.with(this)
                .statusBarView(topView)
                .fullScreen(true)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Zeroed before both requests because either callback may arrive first, and both add to
        // the same total.
        countUser = 0;
        mPresenter.listDept();//获取所有部门
        mPresenter.listNoDeptStaff();//获取公司级别人员
    }

    /**
     * Runs on the main thread because the reload ends in view updates. Any String posted to the
     * default bus reaches this method, but only this exact text starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpList(String event) {
        if (event.equals("更新人员列表")) {
            countUser = 0;
            mPresenter.listDept();//获取所有部门
            mPresenter.listNoDeptStaff();//获取公司级别人员
        }
    }

    @Override
    protected DeptStaffPresenter createPresenter() {
        return new DeptStaffPresenter(this, this);
    }

    /**
     * 初始化部门
     */
    @Override
    public void listDept(List<DeptData> deptList) {
        // Cleared first so repeated refreshes rebuild the list instead of stacking duplicate
        // department views.
        llContent.removeAllViews();
        if (deptList != null && deptList.size() > 0) {
            for (DeptData dept : deptList) {
                //从第一级开始显示
                if (TextUtils.isEmpty(dept.getParentId())) {
                    countUser += dept.getMemberCount();
                    DeptView deptView = new DeptView(this);
                    deptView.setData(activity, dept, deptList);
                    llContent.addView(deptView);
                }
            }
        }
        // Called even when the list is null or empty, so the title still shows the count gathered
        // so far.
        showTitle();
    }

    private void showTitle() {
        // The name is truncated in place and stays truncated for later calls. A 12-character name
        // becomes its first 10 characters plus "...", and the title then reads, for example, that
        // text followed by "(8)".
        if (companyName.length() > 10) {
            companyName = companyName.substring(0, 10) + "...";
        }
        tvTitle.setText(String.format("%s(%d)", companyName, countUser));
    }

    /**
     * 初始化无部门人员
     */
    @Override
    public void listStaff(List<StaffData> staffList) {
        llStaff.removeAllViews();
        // A null or empty list hides the block. showTitle is only called in the other branch, so
        // in this case the title keeps whatever listDept last set.
        if (staffList == null || staffList.size() == 0) {
            llStaff.setVisibility(View.GONE);
        } else {
            llStaff.setVisibility(View.VISIBLE);
            for (int i = 0; i < staffList.size(); i++) {
                countUser++;
                // Final so the click listener below can capture this row's data.
                final StaffData staffData = staffList.get(i);
                LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.recycler_item_nodept_staff, null);
                TextView tv_positon = view.findViewById(R.id.tv_positon);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_positon.setText("职位：" + StringUtil.textString(staffData.getCompanyPosition()));
                tv_name.setText("姓名：" + StringUtil.textString(staffData.getName()));
                // The divider is hidden only on the last row. With 3 staff, rows 0 and 1 show it
                // and row 2 does not.
                view.findViewById(R.id.line).setVisibility((i + 1) == staffList.size() ? View.GONE : View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance().putSerializable(staffData).goActivity(activity, StaffDetailActivity.class);
                    }
                });
                llStaff.addView(view);
            }
            showTitle();
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // A null or empty companyId shows an error toast instead of opening the add-staff screen.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        if (companyId == null || companyId.equals("")) {
            toastError("您没有邀请权限！");
        } else {
            IntentUtil.getInstance().goActivity(this, StaffAddMethodActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_manage;
    }
}
