/*
 * Shows a project picker with two tabs, each a ProjectSelectFragment built from a PickerItem with
 * value "0" or "1", and a search box whose text is pushed into both fragments on every change. The
 * presenter's userProjectChooseList is called with the logged-in user's id at start and on each
 * tab switch, and its result reaches listProject, which offers to open ProjectAddActivity when the
 * list is empty. EventBus events of type 22 and 23 rewrite the tab titles with a count, so the
 * activity registers in initView and unregisters in onDestroy.
 */
package com.galvitia.engine.activity.manage.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.ProjectSelectFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.PagerSlidingTabStrip;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectChooseActivity extends BaseNoTopBarActivity<ProjectPresenter> implements ProjectView {

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    int page = 1;
    int tag = 0;
    int size1 =0;
    int size2 =0;
    private boolean isFirst = true;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)    ViewPager viewPager;
    private MyProjectPageAdapter pageAdapter;
    /**
     * Holds the two tab entries in a fixed order: index 0 is the first tab, index 1 the second.
     * onCloseEvent relies on these positions when it rewrites titles.
     */
    private List<TabViewItem> viewItems;
    /**
     * Kept as fields so fragmentRefresh can reach both pages directly. Both stay null until
     * intView creates them, which is why fragmentRefresh checks for null.
     */
    private ProjectSelectFragment fragment;
    private ProjectSelectFragment fragment1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers first so onCloseEvent can receive count updates. The text listener is attached
        // before intView creates the fragments, and fragmentRefresh skips fragments that are still
        // null.
        EventBus.getDefault().register(this);
        initTop();
        addTextChangedListener();
        intView();

    }

    private void intView() {

        viewItems = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setText("进行中");
        item.setValue("0");
        item.setType("进行中");
        fragment = ProjectSelectFragment.newInstance(item);
        TabViewItem tabViewItem = new TabViewItem();
        tabViewItem.setTitle(item.getText());
        tabViewItem.setFragment(fragment);
        viewItems.add(tabViewItem);

        PickerItem item1 = new PickerItem();
        item1.setText("已完成");
        item1.setValue("1");
        item1.setType("已完成");
        fragment1 = ProjectSelectFragment.newInstance(item1);
        TabViewItem tabViewItem1 = new TabViewItem();
        tabViewItem1.setTitle(item1.getText());
        tabViewItem1.setFragment(fragment1);
        viewItems.add(tabViewItem1);
        pageAdapter = new MyProjectPageAdapter( getSupportFragmentManager());
        pageAdapter.setData(viewItems);
        viewPager.setAdapter(pageAdapter);
        tabs.setUnderlineHeight(0);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each tab switch re-requests the user's project list with an empty second
                // argument and page 1. The result reaches listProject, so the empty-list dialog
                // can appear again on any switch.
                mPresenter.userProjectChooseList(MyApplication.getApplication().getLoginInfo().getId(),"",1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTop() {

        // Sets the status bar color with dark icons, and sets fitsSystemWindows so the layout
        // starts below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.colorView).fitsSystemWindows(true).navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    /**
     * Holds the current search text. It is null until the first text change, then "" for an empty
     * box or the typed text, and fragmentRefresh hands it to both fragments.
     */
    String whereStr;

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refreshes both tabs with the same filter. Clearing the box sends
                // "" rather than null.
                if (s.length() <= 0) {
                    whereStr = "";
                } else {
                    whereStr = s.toString();
                }
                fragmentRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_choose;
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {
        // Only the empty case is handled; a non-empty list causes nothing here.
        if (projectList.size() == 0) {
            showChooseProjectDialog();
        }
    }

    private void showChooseProjectDialog() {
        // The positive button opens ProjectAddActivity. The negative callback is empty, so that
        // button only closes the dialog through MaterialDialog's default auto-dismiss.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您还未创建任何项目，请到工作台-项目管理界面右上角的'+'按钮添加项目")
                .positiveText("立即添加")
                .positiveColor(getResources().getColor(R.color.red))
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        IntentUtil.getInstance().goActivity(activity, ProjectAddActivity.class);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * The remaining ProjectView callbacks are not used on this screen and are left empty.
     */
    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int total) {

    }

    @Override
    public void getProjectAllData(ProjectItemData detail) {

    }

    @Override
    public void listProjectWithDate(ProjectListData projectListData) {

    }

    @Override
    public void getBoardData(CompanyBoardData output) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Loads the project list once at start, then pushes the current filter into both
        // fragments. That filter is still null if nothing has been typed.
        mPresenter.userProjectChooseList(MyApplication.getApplication().getLoginInfo().getId(),"",1);
        fragmentRefresh();

    }

    /**
     * Both fragments get the same string, so the two tabs share one search filter. A null fragment
     * is skipped.
     */
    private void fragmentRefresh() {
        if (fragment != null) {
            fragment.refresh(whereStr);
        }
        if (fragment1 != null) {
            fragment1.refresh(whereStr);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(EventBusEntityNew event) {
        // Type 22 carries the count for the first tab and type 23 the count for the second; any
        // other type is ignored. For example, type 22 with total 5 turns the first title into
        // 进行中（5）.
        if (event.getType() == 22) {
            viewItems.get(0).setTitle(String.format("进行中（%s）", event.getTotal())); //修改数据
            pageAdapter.replaceData(viewItems); //将修改后的数据应用到adapter中
            // Setting the adapter again makes the ViewPager reload its pages and titles.
            // ViewPager.setAdapter also returns to the first page, so the current index is read
            // before and restored afterwards without animation.
            int current = viewPager.getCurrentItem();
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(current, false);
            tabs.notifyDataSetChangedNoScroll();
        } else if (event.getType() == 23) {
            viewItems.get(1).setTitle(String.format("已完成（%s）", event.getTotal())); //修改数据
            pageAdapter.replaceData(viewItems); //将修改后的数据应用到adapter中
            int current = viewPager.getCurrentItem();
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(current, false);
            tabs.notifyDataSetChangedNoScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView. Without it, EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
