/*
 * Browses company staff one department level at a time, with a breadcrumb row, a list of child
 * departments, a list of staff and a live search box. Two fields drive every load: deptId, which
 * is empty at the company top level, and content, the search text. requestNet sets which lists are
 * visible from those two fields and calls getUserFromDept on the presenter. The answer arrives in
 * staffAndDept, which refills all three adapters and sizes two RecyclerViews to their row counts.
 * Tapping a breadcrumb or child department changes deptId and reloads, and each keystroke changes
 * content and reloads. Back navigation climbs one breadcrumb level before leaving the screen.
 */
package com.galvitia.engine.activity.platform.staff;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffManageNewActivity extends BaseNoTopBarActivity<StaffPresenter> implements StaffView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.top_view)
    View topView;
    String companyName;
    @BindView(R.id.recycler_view_dept_choose)
    RecyclerView recyclerViewDeptChoose;
    @BindView(R.id.recycler_view_dept)
    RecyclerView recyclerViewDept;
    @BindView(R.id.recycler_view_staff)
    RecyclerView recyclerViewStaff;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    QuickAdapter mAdapterDeptChoose, mAdapterDept, mAdapterStaff;
    RecyclerViewHelper viewHelperDeptChoose, viewHelperDept, viewHelperStaff;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * Current search text; an empty value means department browsing rather than search.
     */
    String content = "";
    /**
     * Id of the department being viewed; an empty value means the company top level.
     */
    String deptId = "";
    List<StaffData> staffDataList = new ArrayList<>();
    /**
     * Child departments of the current level, held as StaffData. showTitle reads each one's own
     * user list.
     */
    List<StaffData> deptDataList = new ArrayList<>();
    /**
     * Breadcrumb path from the last response; its last entry is the level being shown.
     */
    List<StaffData> deptChooseDataList = new ArrayList<>();

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_manage_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        companyName = MyApplication.getApplication().getLoginInfo().getCompanyName();
        tvTitle.setText(companyName);
        PermissionHelper.getInstance().isPermission("workbench:users:create", tvRight);
        //初始化并透明化状态栏
        initTop();
        viewNoData.setText("暂无人员部门信息");
        addTextChangedListener();
        // staffAndDept calls setList on all three adapters, so they are created here, together
        // with the search listener.
        initDeptChooseRecyclerView();
        initStaffRecyclerView();
        initDeptRecyclerView();
        // Pull-to-refresh reloads with the current deptId and content unchanged.
        swipeRefresh.setOnRefreshListener(() -> {
            requestNet();
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        requestNet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpList(String event) {
        if (event.equals("更新人员列表")) {
            requestNet();
        }
    }

    /**
     * 初始化并透明化状态栏
     */
    private void initTop() {
        //修改状态栏颜色
        initStatusBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult2();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }


    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {

    }

    /**
     * Fills the screen from one server answer. A null answer only shows the no-data view and
     * leaves the previous lists in place. Otherwise all three lists are cleared and refilled, and
     * each null part is simply skipped.
     */
    @Override
    public void staffAndDept(StaffManageNewData staffAndDept) {
        // Stops the spinner that requestNet started, whatever the result.
        swipeRefresh.setRefreshing(false);
        if (staffAndDept == null) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
            deptDataList.clear();
            deptChooseDataList.clear();
            staffDataList.clear();
            if (staffAndDept.getParent() != null) {
                deptChooseDataList.addAll(staffAndDept.getParent());
            }
            if (staffAndDept.getChildDepts() != null) {
                deptDataList.addAll(staffAndDept.getChildDepts());
                // Child departments stay hidden when there are none or while search text is
                // present. If getChildDepts is null, the visibility set by requestNet is left as
                // it was.
                if (deptDataList.size() == 0 || !StringUtil.isEmpty(content)) {
                    recyclerViewDept.setVisibility(View.GONE);
                } else {
                    recyclerViewDept.setVisibility(View.VISIBLE);
                }
            }
            if (staffAndDept.getUserList() != null) {
                staffDataList.addAll(staffAndDept.getUserList());
            }
            mAdapterDept.setList(deptDataList);
            mAdapterDeptChoose.setList(deptChooseDataList);
            mAdapterStaff.setList(staffDataList);
            // Fixes each list's height to its row count times a per-row height, 44dp for
            // departments and 66dp for staff. For example, 3 departments give 132dp, converted to
            // pixels.
            resetDeptRecyleViewHeight(recyclerViewDept, deptDataList.size(), 44);
            resetDeptRecyleViewHeight(recyclerViewStaff, staffDataList.size(), 66);
            if (deptChooseDataList.size() > 0) {
                // Scrolls the horizontal breadcrumb to its last entry so the current level is
                // visible.
                recyclerViewDeptChoose.scrollToPosition(deptChooseDataList.size() - 1);
            }
        }
        // The title count is refreshed only at the company top level without search text, not
        // inside a department.
        if (StringUtil.isEmpty(deptId) && StringUtil.isEmpty(content)) {
            showTitle();
        }
    }

    private void showTitle() {
        // Counts direct staff plus the users listed under each child department. For example, 4
        // staff plus departments holding 2 and 3 users gives 9. Each department's getUserList must
        // be non-null here.
        int countPeople = staffDataList.size();
        for (StaffData data : deptDataList) {
            countPeople += data.getUserList().size();
        }
        // As in the other staff screen, the name is truncated in place to 10 characters plus
        // "...", and that stays for later calls.
        if (companyName.length() > 10) {
            companyName = companyName.substring(0, 10) + "...";
        }
        tvTitle.setText(String.format("%s(%d)", companyName, countPeople));
    }

    @Override
    public void staffDetail(StaffData staffData) {

    }

    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }


    @OnClick(R.id.tv_right)
    public void onViewClicked() {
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

    /**
     * Sets visibility before loading. With no search text, the child list is shown; the hint shows
     * at the top level, while the breadcrumb shows only inside a department. With search text, all
     * three are hidden. The spinner is then turned on and the request sent with the current deptId
     * and content.
     */
    private void requestNet() {
        if (StringUtil.isEmpty(content)) {
            recyclerViewDept.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(deptId)) {
                tvTishi.setVisibility(View.VISIBLE);
                recyclerViewDeptChoose.setVisibility(View.GONE);
            } else {
                tvTishi.setVisibility(View.GONE);
                recyclerViewDeptChoose.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerViewDept.setVisibility(View.GONE);
            recyclerViewDeptChoose.setVisibility(View.GONE);
            tvTishi.setVisibility(View.GONE);
        }
        swipeRefresh.setRefreshing(true);
        mPresenter.getUserFromDept(deptId, content, "");
    }

    private void initDeptChooseRecyclerView() {
        mAdapterDeptChoose = getDeptChooseAdapter();
        viewHelperDeptChoose = RecyclerViewHelper.builder()
                .openLoadAnimation()//开启布局加载动画
                .setRecyclerViewHorizontalStyle(this, recyclerViewDeptChoose)
                .setRecyclerViewAdapter(mAdapterDeptChoose);
    }

    /**
     * Builds the breadcrumb row. Names longer than 8 characters become their first 7 plus "...",
     * so a 10-character name shows 7 characters and the dots. The current level is drawn gray and
     * the others blue. The icon is hidden only on the first entry.
     */
    public QuickAdapter getDeptChooseAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_dept_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                String name = StringUtil.textString(item.getName());
                if (name.length() > 8) {
                    name = name.substring(0, 7) + "...";
                }
                helper.setText(R.id.tv_name, name);
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_name = helper.getView(R.id.tv_name);
                if (!StringUtil.textString(item.getId()).equals(deptId)) {
                    tv_name.setTextColor(getResources().getColor(R.color.blue005));
                } else {
                    tv_name.setTextColor(getResources().getColor(R.color.gray_9EA));
                }
                if (postion == 0) {
                    iv_icon.setVisibility(View.GONE);
                } else {
                    iv_icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // Tapping the level already shown does nothing. Tapping any other level switches
                // deptId and reloads, and the server's answer then supplies the new breadcrumb.
                if (!StringUtil.textString(item.getId()).equals(deptId)) {
                    deptId = StringUtil.textString(item.getId());
                    requestNet();
                }
            }
        };
    }

    private void initDeptRecyclerView() {
        mAdapterDept = getDeptAdapter();
        viewHelperDept = RecyclerViewHelper.builder()
                .openLoadAnimation()//开启布局加载动画
                .setRecyclerViewStyle(this, recyclerViewDept)
                .setRecyclerViewAdapter(mAdapterDept);
    }

    public QuickAdapter getDeptAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_dept) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                // Each department is labelled with its name followed by its user count in
                // full-width parentheses.
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()) + "（" + item.getUserList().size() + "）");
                ImageView iv_next = helper.getView(R.id.iv_next);
                iv_next.setImageResource(R.mipmap.icon_gd_choose_dept);
                helper.setVisibility(false, R.id.iv_select);
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // Drilling into a child only changes deptId; the breadcrumb is rebuilt from the
                // next response rather than appended locally.
                deptId = item.getId();
                requestNet();
            }
        };
    }

    private void initStaffRecyclerView() {
        mAdapterStaff = getStaffAdapter();
        viewHelperStaff = RecyclerViewHelper.builder()
                .openLoadAnimation()//开启布局加载动画
                .setRecyclerViewStyle(this, recyclerViewStaff)
                .setRecyclerViewAdapter(mAdapterStaff);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a new request at once, with no delay. Clearing the box
                // sets content back to empty, which returns to browsing at the same deptId.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                requestNet();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public QuickAdapter getStaffAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()))
                        .setText(R.id.tv_state, StringUtil.textString(item.getAttendanceState()));
                helper.setVisibility(false, R.id.iv_select);
                // The status badge is styled only for the three listed states. The leave state is
                // gray, the two away-from-office states are blue, and any other value, including
                // empty, hides the badge.
                switch (StringUtil.textString(item.getAttendanceState())) {
                    case "请假中":
                        helper.setVisibility(true, R.id.tv_state);
                        helper.setTextColor(R.id.tv_state, getResources().getColor(R.color.gray_A1A));
                        helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_state_e8e_ra3);
                        break;
                    case "出差中":
                    case "外出中":
                        helper.setVisibility(true, R.id.tv_state);
                        helper.setTextColor(R.id.tv_state, getResources().getColor(R.color.blue015));
                        helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_state_e4e_ra3);
                        break;
                    default:
                        helper.setVisibility(false, R.id.tv_state);
                        break;
                }
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // Opens the detail screen with the tapped StaffData passed as a Serializable
                // extra.
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, StaffDetailActivity.class);
            }
        };
    }

    /**
     * Height is the per-row dp converted to pixels, multiplied by size; a size of 0 collapses the
     * view. Nested scrolling is switched off so the outer container does the scrolling. Any
     * exception, such as missing layout params, is printed and ignored.
     */
    public void resetDeptRecyleViewHeight(RecyclerView recyclerView, int size, int height) {
        try {
            int h = WindowUtil.dip2px(activity, height);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = h * size;
            recyclerView.setLayoutParams(params);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        onBackResult2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on key-down so onBackResult2 runs once, and the default handling
        // is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackResult2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the breadcrumb holds more than one entry, moves to the second-to-last entry and
     * reloads. For example, a path of Company, Sales and East returns to Sales. With one entry or
     * none, it leaves through onBackResult.
     */
    protected void onBackResult2() {
        if (deptChooseDataList.size() > 1) {
            deptId = StringUtil.textString(StringUtil.textString(deptChooseDataList.get(deptChooseDataList.size() - 2).getId()));
            requestNet();
        } else {
            onBackResult();
        }
    }
}
