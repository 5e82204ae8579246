/*
 * Drives the home workbench screen: a header of banners and messages, a two-column grid of app
 * tiles from MenuHelper, and a label for the current project. initView registers with EventBus,
 * wires the project label and pull-to-refresh, then builds the grid. onResume and each
 * pull-to-refresh call requestMsg, which asks MainPresenter for banners and message counts and
 * rebuilds the grid. The presenter answers through the MainView callbacks: getWorkbenchBanner
 * recreates the header, and getWorkbench fills its messages, so the banner callback must run first
 * for there to be a header. Tile clicks and the bound buttons pass the same gates in order: login,
 * company verification and arrears; tiles also need a chosen project.
 */
package com.galvitia.engine.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.EditBenchActivity;
import com.galvitia.engine.activity.manage.project.ProjectChooseActivity;
import com.galvitia.engine.activity.order.CompanyCustomActivity;
import com.galvitia.engine.activity.order.CompanyCustomDetailActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.activity.user.TeamVerifyActivity;
import com.galvitia.engine.helper.MenuHelper;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.WorkbenchData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.view.MainView;
import com.galvitia.engine.widget.HomeHeaderView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MainView for MainPresenter, which calls back into getWorkbench, getWorkbenchBanner,
 * onRefrsh and verifyInfo.
 */
public class HomeFragment extends BaseFragment<MainPresenter> implements MainView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_home_header_name)
    TextView tvProjectName;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Null until the first getWorkbenchBanner call, which replaces it with a fresh header each
     * time.
     */
    HomeHeaderView headerView;
     /**
      * Drives only the swipe-refresh spinner; the grid is set up through a separate builder in
      * initItemRecycler.
      */
     RecyclerViewHelper viewHelper;

    public static HomeFragment  newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The same guard appears in onResume; registering an already registered subscriber makes
        // EventBus throw, so each call checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user without a company id is sent to team verification, one with a
                // company goes to project selection, and a guest goes to the login screen.
                if (MyApplication.getApplication().isLogin()) {
                    if (StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                        activity.toastInfo("请先认证团队/企业");
                        IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
                        return;
                    }
                    IntentUtil.getInstance().goActivity(activity, ProjectChooseActivity.class);
                }else {
                    IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
                }

            }
        });
        // Starts in the refreshing state; loadingComplete in the grid and presenter callbacks ends
        // the spinner.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setOnRefreshListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        requestMsg();
                    }
                });
        setProjectName();

        initItemRecycler();

    }

    /**
     * Refreshes the label, asks the presenter for banners and the message count, then rebuilds the
     * grid; an exception from any step silently skips the steps after it.
     */
    public void requestMsg() {
        try {
            setProjectName();
            mPresenter.workbenchBanner();
            mPresenter.msgCount();
            initItemRecycler();
        }catch (Exception e){

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every return to the screen, so a project picked or an app list edited elsewhere
        // shows up without a manual refresh.
        requestMsg();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(activity, this);
    }

    /**
     * Stops the refresh spinner first, then copies the menu items into a new list so the extra
     * tile added below goes only into this list.
     */
    private void initItemRecycler() {
        viewHelper.loadingComplete();
        List<HomeItemEntity> list = new ArrayList<>();
        list.addAll(MenuHelper.getInstance().getListHomeItems());

        // With no menu items, the project label and grid are hidden and the empty view is shown
        // instead.
        if (list.size() == 0) {
            tvProject.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The add-app tile is appended once, matched by equals; for example 5 menu items give
            // 6 tiles, and 6 is passed on to size the grid's height.
            if(!list.contains(MenuHelper.getInstance().addDefaultItem())){
                list.add(MenuHelper.getInstance().addDefaultItem());
            }
            tvProject.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and a two-column layout are applied on each rebuild, replacing
            // whatever the grid held before.
            QuickAdapter itemAdapter = getItemAdapter();
            RecyclerViewHelper.builder().setRecyclerViewStyle(activity, recyclerView, 2)
                    .setRecyclerViewAdapter(itemAdapter);
            itemAdapter.setList(list);
            mPresenter.resetRecyleViewHeight(recyclerView, list.size());
        }
    }

    /**
     * Builds the tile adapter: binding sets the name, description and icon, and a click checks
     * login and access before opening the app linked to the tile.
     */
    public QuickAdapter getItemAdapter() {
        return new QuickAdapter<HomeItemEntity, QuickHolder>(R.layout.recycler_item_main) {
            @Override
            protected void bindViewHolder(QuickHolder helper, HomeItemEntity item, int position) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_des, item.getDescription());
                ImageView imageView = helper.getView(R.id.iv_icon);
                // The add-app tile is recognised by its display name; its icon is a local mipmap
                // that FileUtil resolves from the androidIcon value, and its description is
                // hidden.
                if(item.getName().equals("添加应用")){
                    imageView.setBackground( activity.getResources().getDrawable( FileUtil.getMipmapImage(item.getAndroidIcon())));
                   helper.setVisibility(false,R.id.tv_des);
                }else {
                    helper.setVisibility(true,R.id.tv_des);
                    // Other tiles load androidIcon as an image address through Glide, showing the
                    // default mipmap when the address is null (fallback) or the load fails
                    // (error).
                    RequestOptions options = new RequestOptions()
                            .fallback(R.mipmap.mk_default)
                            .error(R.mipmap.mk_default);
                    String androidIcon = item.getAndroidIcon();
                    Glide.with(activity).load(androidIcon).apply(options).into(imageView);
                }
            }

            @Override
            protected void onItemClick(HomeItemEntity item, int position) {
                // Gates run in order: login, company id, arrears, chosen project; the first one
                // that fails shows its prompt and ends the click.
                if (MyApplication.getApplication().isLogin()) {
                    if (StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                        activity.toastInfo("请先认证团队/企业");
                        IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
                        return;
                    }
                    //是否欠费
                    if (new MainPresenter(activity).isDueTo()) {
                        new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                        return;
                    }
                    //是否有项目
                    if (StringUtil.isEmpty(MyApplication.getApplication().getProjectId())) {
                        //弹出框提示选择项目
                        showChooseProjectDialog();
                        return;

                    }

                    //若是申请用车，需先判断是否能申请用车
                    if (item.getAndroidClassName().contains("CarApplyActivity")) {
                        mPresenter.carUseList();
                        return;
                    }

                    Intent mIntent = null;
                    // Tiles without a commodity id map their class name to an Intent through the
                    // presenter; purchased tiles first compare the current time with their end
                    // time.
                    if (TextUtils.isEmpty(item.getCommodityId())) {
                        mIntent = mPresenter.getHomeIntent(item.getAndroidClassName());

                    } else {
                        //判断应用是否过期
                        if (DateUtil.timeFormatCompare(DateUtil.getNowTimeFormat("yyyy-MM-dd HH:mm:ss"), item.getEndTime(), "yyyy-MM-dd HH:mm:ss") == 1) {
                            //过期
                            mIntent = new Intent(activity, CompanyCustomDetailActivity.class);
                            mIntent.putExtra("detailId", item.getCommodityId());
                            mIntent.putExtra("boolean", true);
                        } else {
                            mIntent = mPresenter.getHomeIntent(item.getAndroidClassName());
                        }
                    }
                    // A class name the presenter cannot map falls back to ConstructionActivity.
                    if (mIntent == null) {
                        mIntent = new Intent(activity, ConstructionActivity.class);
                    }
                    // Every target gets a WEB_URL built from the tile's address,
                    // Config.Common.URL_Tag, the user id, then companyId and projectId query
                    // parameters, plus the tile name as the title.
                    mIntent.putExtra("WEB_URL", item.getUrlAddr() + Config.Common.URL_Tag + MyApplication.getApplication().getLoginInfo().getId() +
                            "&companyId=" + MyApplication.getApplication().getLoginInfo().getCompanyId() + "&projectId=" + MyApplication.getApplication().getProjectId());
                    mIntent.putExtra("boolean", true);
                    mIntent.putExtra("titleName", item.getName());
                    if (mIntent != null) {
                        activity.startActivity(mIntent);
                    }
                } else {
                    IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
                }
            }
        };
    }

    /**
     * 首页提示用户选择项目
     */
    private void showChooseProjectDialog() {
        // Cancelable prompt whose only button opens project selection; nothing is opened if it is
        // dismissed.
        new MaterialDialog.Builder(activity).title("提示")
                .cancelable(true)
                .content("您还未选择任何项目，请先选择项目")
                .positiveText("立即选择")
                .positiveColor(getResources().getColor(R.color.red))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        IntentUtil.getInstance().goActivity(activity, ProjectChooseActivity.class);
                    }
                })
                .show();
    }

    /**
     * Ends the spinner, refreshes the label and hands the messages to the header; before any
     * header exists the exception is caught and nothing shows.
     */
    @Override
    public void getWorkbench(WorkbenchData bean) {
        try {
            viewHelper.loadingComplete();

            setProjectName();
            headerView.initMsg(bean.getMsg());
        }catch (Exception e){

        }

    }

    /**
     * Removes the old header and adds a new one on every call, so repeated refreshes never stack
     * headers in llContent.
     */
    @Override
    public void getWorkbenchBanner(List<BannerData> lists) {
        try {
            viewHelper.loadingComplete();

            llContent.removeAllViews();
            headerView = new HomeHeaderView(activity);
            // With a null list the header is still added, but without banners or an invitation
            // listener.
            if (lists != null) {
                headerView.setLisenter(new HomeHeaderView.JoinLisenter() {
                    @Override
                    public void joinData(MsgDetailData detail) {
                        initJoin(detail);
                    }
                });
                headerView.initBanner(lists);
            }

            llContent.addView(headerView);
        }catch (Exception e){

        }

    }

    /**
     * isTeamShow is set before any check, so only the first call that finds it false can show a
     * dialog; this class never clears it, and even a null or company-less detail sets it.
     */
    public void initJoin(MsgDetailData detail) {
        if (MyApplication.getApplication().isTeamShow) {
            return;
        }
        MyApplication.getApplication().isTeamShow = true;
        // Only invitations that carry a company id are handled; a user who already has a company
        // gets an information dialog, others get a join prompt.
        if (detail != null && !TextUtils.isEmpty(detail.getCompanyId())) {
            if (!TextUtils.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                String s = detail.getContent();
                // split always returns at least one piece, so the title is the content up to the
                // first full-width comma, or the whole content if it has none; for example "A，B"
                // gives "A".
                if (s.split("，").length > 0) {
                    s = s.split("，")[0];
                }
                new MaterialDialog.Builder(activity).title(s)
                        .content("您已经加入了" + MyApplication.getApplication().getLoginInfo().getCompanyName() + ",请到我的页面中退出该团队后，再加入此团队")
                        .positiveText("知道了")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Confirming marks the invitation message read, so the information
                                // dialog only acknowledges and never joins.
                                new MsgPresenter(activity).readMsg(detail.getId());

                            }
                        })
                        .show();

            } else {
                new MaterialDialog.Builder(activity).title("团队邀请通知")
                        .content(detail.getContent())
                        .positiveText("立即加入")
                        .negativeText("忽略")
                        .positiveColor(getResources().getColor(R.color.red))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Joining goes through the presenter with the message id; ignoring
                                // just closes the dialog.
                                mPresenter.joinTeam(detail.getId());
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Stores the project posted by other screens under the key "project".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData projectItemData) {
        //缓存项目信息
        SPUtil.saveBaseBean("project", projectItemData);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only this exact string triggers a label refresh; any other string event is ignored.
        if (msg.equals("更新首页项目名")) {
            setProjectName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangeEvent(EventBusEntity updateEvent) {
        // Rebuilds the grid when an app list change is posted with isUpdate true; null or
        // non-update events do nothing.
        if (updateEvent != null && updateEvent.isUpdate()) {
            try{
                 initItemRecycler();
            }catch (Exception e){

            }

            //切换应用列表后
            initItemRecycler();
        }
    }

    @Override
    public void onRefrsh(Boolean aBoolean) {

    }

    /**
     * Unregisters to pair with the registration in initView and onResume, so no events reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void verifyInfo() {

    }


    /**
     * Reads the cached project under the saved account name followed by "project"; the label shows
     * its name, a default work title when none is cached, or a not-logged-in text for guests.
     */
    public void setProjectName() {
        if (MyApplication.getApplication().isLogin()) {
            ProjectItemData projectItemData = (ProjectItemData) SPUtil.getBaseBean((String) SPUtil.getParam("user_acount", "") + "project", ProjectItemData.class);
            if (projectItemData != null) {
                tvProjectName.setText(StringUtil.textString(projectItemData.getName()));
            } else {
                tvProjectName.setText("我的工作");
            }
        } else {
            tvProjectName.setText("未登录");
        }
    }


    /**
     * Handles the edit button, two custom-app entries and ll_one; all pass the login, company and
     * arrears gates, but ll_one has no case, so it does nothing after them.
     */
    @OnClick({R.id.tv_edit, R.id.iv_dzrk, R.id.ll_dzrk, R.id.ll_one})
    public void onClick(View view) {

        /******** 登录事件拦截  *********/
        if (!MyApplication.getApplication().isLogin()) {
            IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
            return;
        }
        if (StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
            activity.toastInfo("请先认证团队/企业");
            IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
            return;
        }

        //是否欠费
        if (new MainPresenter(activity).isDueTo()) {
            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
            return;
        }
        /********* 登录事件拦截  *********/
        switch (view.getId()) {
            // Both custom-app views open the company custom app list after a second arrears check.
            case R.id.iv_dzrk:
            case R.id.ll_dzrk:
                //是否欠费

                if (new MainPresenter(activity).isDueTo()) {
                    new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                    return;
                }
                IntentUtil.getInstance().goActivity(activity, CompanyCustomActivity.class);
                break;
            // Opens the editor for the home app list; changes there reach this screen through
            // onItemChangeEvent or onResume.
            case R.id.tv_edit:
                IntentUtil.getInstance().goActivity(activity, EditBenchActivity.class);
                break;
        }


    }

}
