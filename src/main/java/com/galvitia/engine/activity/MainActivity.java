/*
 * Runs the app's main screen, where a five-tab bottom bar swaps fragments into one frame. The
 * middle tab is the exception: it opens a web page or the login screen and then puts the bar back
 * on the previous tab. The tab listener shares state with the rest of the class. CurrentTab tells
 * the network receiver which fragment to refresh, oldPosition lets a blocked selection fall back,
 * and gotoHome lets onActivityResult skip the first tab's project checks once. onResume and
 * onRefrsh refill myProjectList, which the first tab reads, while EventBus string events set badge
 * counts and a delayed task starts the work that needs a logged-in user.
 */
package com.galvitia.engine.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectChooseActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.fragment.HomeFragment;
import com.galvitia.engine.fragment.MessegeFragment;
import com.galvitia.engine.fragment.MyFragment;
import com.galvitia.engine.fragment.PlatformFragment;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.helper.MqttHelper;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.WorkbenchData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.AppconfigsPersenter;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.PermissionPresenter;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.push.huawei.HuaWeiPushToken;
import com.galvitia.engine.services.ScreenService;
import com.galvitia.engine.view.MainView;
import com.galvitia.engine.view.PagerNavigationTab.SpecialTab;
import com.galvitia.engine.view.PagerNavigationTab.SpecialTabRound;
import com.galvitia.engine.view.project.ProjectView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseNoTopBarActivity<MainPresenter> implements MainView {

    /**
     * Built in initView; every setSelect call on it goes back through the selection listener's
     * switch.
     */
    private NavigationController navigationController;
    private FragmentManager fragmentManager;
    /**
     * A new transaction is begun on each tab selection, and gotoHomeFragment expects it to be open
     * already.
     */
    private FragmentTransaction transaction;

    /**
     * Each fragment is created the first time its tab is selected and then reused, so each tab
     * keeps one instance for the life of the activity.
     */
    private HomeFragment homeFragment;
    private PlatformFragment communityFragment;
    private MessegeFragment messegeFragment;
    private MyFragment myFragment;

    /**
     * Index of the fragment on screen, read by netReceiver; it is never set to 2 because the
     * middle tab shows no fragment.
     */
    int CurrentTab =0;
    /**
     * Last index whose selection finished; branches that open another screen select it again.
     */
    int oldPosition;
    /**
     * Set to true only when the create-project or choose-project screen returns, and reset once
     * the home fragment is shown.
     */
    boolean gotoHome = false;

    /**
     * Both come from the launching intent and are used only by the delayed startup task to mark a
     * pushed message as read.
     */
    private String id;
    private String pushType;
    private LinearLayout llNonetView;
    BottomNavigationBar bottomNavigationBar;

    /**
     * Null until a project list callback arrives; the first tab treats null and empty the same, as
     * "no projects".
     */
    private List<ProjectItemData> myProjectList;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册EventBus消息总线
        EventBus.getDefault().register(this);
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        initReceiver();
        //状态栏处理
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();

        // id uses the intent helper's default key, while pushType uses the NOTIF_PUSH_TYPE key.
        id = IntentUtil.getInstance().getString(this);
        pushType  = IntentUtil.getInstance().getString(Config.IntentKey.NOTIF_PUSH_TYPE, this);

        //底部菜单
        PageNavigationView tab = findViewById(R.id.tab);
        llNonetView = findViewById(R.id.ll_nonet_view);
        // The order of addItem sets indices 0 to 4. The listener switch, setMessageNumber and
        // CurrentTab all rely on these indices, and index 2 is the round middle item.
        navigationController = tab.custom()
                .addItem(newItem(R.mipmap.bottom_home_02, R.mipmap.bottom_home_01, "项目管理"))
                .addItem(newItem(R.mipmap.bottom_company_02, R.mipmap.bottom_company_01, "工作台"))
                .addItem(newRoundItem(R.mipmap.icon_fabu, R.mipmap.icon_fabu, "工程信息"))
                .addItem(newItem(R.mipmap.bottom_msg_02, R.mipmap.bottom_msg_01, "消息"))
                .addItem(newItem(R.mipmap.bottom_my_02, R.mipmap.bottom_my_01, "我的"))
                .build();
        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Branches that return early leave this transaction uncommitted, so the frame
                // keeps its current fragment.
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                switch (index) {
                    //首页
                    case 0: {
                        //判断如果没有选择项目就弹出   创建项目....
                        if (!gotoHome) {
                            // The checks apply only to a logged-in user with a company id; anyone
                            // else goes straight to the home fragment. With a company and an empty
                            // list, the user is sent to GuideCreatProject with request 10001. With
                            // projects but no current project id, the user is sent to
                            // ProjectChooseActivity with request 10002.
                            if (MyApplication.getApplication().isLogin() &&
                                    !StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                                //已经加入企业了
                                if (myProjectList == null || myProjectList.size() == 0) {
                                    //创建项目
                                    IntentUtil.getInstance().goActivityResult(activity, GuideCreatProject.class, 10001);
                                    // Selecting the previous tab again keeps the bar from marking
                                    // the first tab active while the other screen opens.
                                    navigationController.setSelect(oldPosition);
                                    return;
                                } else if (MyApplication.getApplication().isLogin() &&
                                        !StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId()) &&
                                        StringUtil.isEmpty(MyApplication.getApplication().getProjectId())) {
                                    IntentUtil.getInstance().goActivityResult(activity, ProjectChooseActivity.class, 10002);
                                    navigationController.setSelect(oldPosition);
                                    return;
                                }
                            }
                        }
                        // gotoHome is cleared after the home fragment is queued, so the next
                        // manual tap runs the checks again.
                        gotoHomeFragment();
                        gotoHome = false;
                        break;
                    }
                    //工作台
                    case 1: {
                        CurrentTab = 1;
                        if (communityFragment == null) {
                            communityFragment = PlatformFragment.newInstance();
                        }
                        transaction.replace(R.id.lay_frame, communityFragment);
                        break;
                    }
                    // This tab never shows a fragment. Every path selects oldPosition again and
                    // returns, so CurrentTab and oldPosition keep the earlier tab.
                    case 2: {
                        if(MyApplication.getApplication().isLogin()){
                            // The URL is the "shigongxinxi" config value, then
                            // Config.Common.URL_Construction, the user id, "&companyId=" and the
                            // company id. If the config has not loaded yet, an error toast shows
                            // and all configs are requested again so a later tap can work.
                            String url = AppconfigsHelper.getInstance().getConfigs("shigongxinxi");
                            if (url != null  && !url.equals("")) {
                                IntentUtil.getInstance()
                                        .putString("WEB_URL",
                                                url + Config.Common.URL_Construction + MyApplication.getApplication().getLoginInfo().getId() + "&companyId=" + MyApplication.getApplication().getLoginInfo().getCompanyId())
                                        .putBoolean(false)
                                        .goActivity(activity, ConstructionActivity.class);
                            } else {
                                toastError("请稍后再试！");
                                new AppconfigsPersenter(activity).appconfigsAll();
                            }
                        } else {
                            // A logged-out user is sent to the code-login screen with the
                            // "isBuriedpoints" flag set.
                            IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
                        }
                        navigationController.setSelect(oldPosition);
                        return;
                    }
                    case 3: {
                        CurrentTab = 3;
                        if (messegeFragment == null) {
                            messegeFragment = MessegeFragment.newInstance();
                        }
                        transaction.replace(R.id.lay_frame, messegeFragment);
                        break;
                    }
                    //我的
                    case 4: {
                        CurrentTab = 4;
                        if (myFragment == null) {
                            myFragment = MyFragment.newInstance();
                        }
                        transaction.replace(R.id.lay_frame, myFragment);
                        break;
                    }
                }
                // Only branches that break get here: the index is recorded and the queued replace
                // is committed.
                oldPosition = index;
                transaction.commit();
            }
        });
        // Startup selects the workbench tab, so the listener shows PlatformFragment and the first
        // tab's project checks are not run at launch.
        navigationController.setSelect(1);

        Intent intent = new Intent(this, ScreenService.class);
        ScreenService.enqueueWork(getApplicationContext(), intent);

        //检测通知
        NotificaitonUtil.getInstance().checkNotify(this);

        // The task runs 2000 ms after initView and does nothing if the user is not logged in at
        // that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(MyApplication.getApplication().isLogin()) {
                    // A message is marked read only when both the push type and the content id are
                    // present.
                    if (!TextUtils.isEmpty(pushType) && !TextUtils.isEmpty(id)) {
                        new MsgPresenter().readMsgByContentId(pushType, id);
                    }
                    mPresenter.verifyInfo();

                    // The "share" preference defaults to false; when it is true, a second
                    // MainPresenter built with only the activity sets up push.
                    Boolean share = (Boolean) SPUtil.getParam("share", false);
                    if (share) {
                        new MainPresenter(activity).initPush();
                    }

                    // These calls run only in this delayed task, after verifyInfo and the optional
                    // push setup above.
                    mPresenter.checkProjectUser();
                    MqttHelper.getInstance().startMQTask(activity);
                    //权限
                    new PermissionPresenter(activity).userPermissions();
                    mPresenter.updateVersion();
                    mPresenter.informationCount();
                }
            }
        }, 2000);
    }

    /**
     * 显示首页
     */
    private void gotoHomeFragment() {
        // Only queues the replace on the transaction the listener began; the listener commits it.
        CurrentTab = 0;
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        transaction.replace(R.id.lay_frame, homeFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(String event) {
        // The part after the prefix must be a plain integer for parseInt; for example "施工数目7" puts
        // 7 on the badge of tab 2.
        if (event.startsWith("施工数目")) {
            //施工信息
            navigationController.setMessageNumber(2, Integer.parseInt(event.replace("施工数目", "")));
        } else if (event.equals("请求施工数目")) {
            if(MyApplication.getApplication().isLogin()) {
                mPresenter.informationCount();
            }
        } else if (event.startsWith("消息角标数目")) {
            //消息
            navigationController.setMessageNumber(3, Integer.parseInt(event.replace("消息角标数目", "")));
        }
    }

    @Override
    public void getWorkbench(WorkbenchData workbenchData) {

    }

    @Override
    public void getWorkbenchBanner(List<BannerData> listData) {

    }

    private void setDefaultFragment() {
        fragmentManager = this.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.lay_frame, HomeFragment.newInstance());
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(MyApplication.getApplication().isLogin()) {
            mPresenter.userInfo();
            if(!StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                new ProjectPresenter(activity, new ProjectView() {
                    @Override
                    public void listProject(List<ProjectItemData> mProjectItemDataList) {
                        // Only this callback stores anything; the other ProjectView callbacks
                        // ignore their data.
                        myProjectList = mProjectItemDataList;
                    }

                    @Override
                    public void getBoardData(CompanyBoardData boardData) {

                    }

                    @Override
                    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> monthShouZhiData) {

                    }

                    @Override
                    public void getProjectAllData(ProjectItemData detailProjectData) {

                    }

                    @Override
                    public void getProjectStaff(List<StaffData> employeeData) {

                    }

                    @Override
                    public void listProjectWithDate(ProjectListData projectListData) {

                    }

                    @Override
                    public void listProjectWithSize(List<ProjectItemData> listData, int total) {

                    }
                }).userProjectChooseList(MyApplication.getApplication().getLoginInfo().getId(), "", 1);
            }
        }
    }

    @Override
    public void verifyInfo() {
        // The workbench fragment exists only after tab 1 has been selected once; before that the
        // logo refresh is skipped.
        if (communityFragment == null) {
            return;
        }
        communityFragment.setCompanyLogo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the application's isTeamShow flag and undoes the EventBus and receiver
        // registrations made in initView.
        MyApplication.getApplication().isTeamShow = false;
        //注销EventBus消息总线
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netReceiver);
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 means the first press always
     * shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within Config.Common.ExitTime milliseconds of the hint closes
            // every activity; a later press shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > Config.Common.ExitTime) {
                toastInfo("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                //退出程序
                HuaWeiPushToken.getInstance().unregisterReceiver();
                ActivityManager.getInstance().finishAllActivity();
            }
            // Returning true consumes the back key, so the default handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermitHelper.PERMISSION_REQUEST_INSTALL_PACKAGES) {
            // On Android O and later, the APK is installed only if the user has allowed package
            // installs; below O nothing happens here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    //安装应用
                    mPresenter.upgradeHelper.installApk();
                }
            }
        } else if (requestCode == 10001) {
            // resultCode is not checked: returning from either screen sets gotoHome, so
            // setSelect(0) shows the home fragment without repeating the project checks.
            gotoHome = true;
            navigationController.setSelect(0);
        } else if (requestCode == 10002) {
            gotoHome = true;
            navigationController.setSelect(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT) {
            // Only the first requested permission is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The download goes through the presenter's upgrade helper, which also installs
                // the APK after the install permission screen returns.
                mPresenter.upgradeHelper.downloadApk();
            } else {
                // If storage access is denied, the app details screen opens with a message asking
                // the user to grant it.
                String action = "下载安装包需要访问 “存储”，请到 “应用信息 -> 权限” 中授予！";
                AppHelper.openAppDetails(action, activity);
            }
        }
    }

    /**
     * Builds a standard tab: gray text when unselected and the 0xff009688 ARGB colour when
     * checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTabItem = new SpecialTab(this);
        mainTabItem.initialize(drawable, checkedDrawable, text);
        mainTabItem.setTextDefaultColor(Color.GRAY);
        mainTabItem.setTextCheckedColor(0xff009688);
        return mainTabItem;
    }

    /**
     * Same colours as newItem, but uses the round tab view; only the middle tab uses it.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTabItem = new SpecialTabRound(this);
        mainTabItem.initialize(drawable, checkedDrawable, text);
        mainTabItem.setTextDefaultColor(Color.GRAY);
        mainTabItem.setTextCheckedColor(0xff009688);
        return mainTabItem;
    }

    /**
     * netReceiver acts only on CONNECTIVITY_ACTION, so the ethernet and Wi-Fi actions are
     * delivered to it but change nothing.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        intentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); //监听wifi的打开与关闭，与wifi的连接无关
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //监听wifi的连接状态即是否连上了一个有效无线路由
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //监听wifi的连接状态即是否连上了一个有效无线路由
        registerReceiver(netReceiver, intentFilter);
    }

    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network, or one that is not available, the no-network bar is
                // shown. Otherwise the menu configs are reloaded, the fragment for CurrentTab
                // refreshes its data, and the bar is hidden.
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    llNonetView.setVisibility(View.VISIBLE);
                } else {
                    new AppconfigsPersenter(activity).appconfigsMenu(false);
                    // No case is needed for 2 because CurrentTab never holds it, and a null
                    // fragment means that tab has not been opened yet.
                    switch (CurrentTab){
                        case 0:{
                            if(homeFragment != null) {
                                homeFragment.requestMsg();
                            }
                            break;
                        }
                        case 1 :{
                            if(communityFragment != null) {
                                communityFragment.requestMsg();
                            }
                            break;
                        }
                        case 3: {
                            if(messegeFragment != null) {
                                messegeFragment.requestMsg();
                            }
                            break;
                        }
                        case 4:{
                            if(myFragment != null) {
                                myFragment.requestMsg();
                            }
                            break;
                        }
                    }
                    llNonetView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onRefrsh(Boolean ref) {
        if(MyApplication.getApplication().isLogin()) {
            mPresenter.userInfo();
            if(!StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
                new ProjectPresenter(activity, new ProjectView() {
                    @Override
                    public void listProject(List<ProjectItemData> mProjectItemDataList) {
                        myProjectList = mProjectItemDataList;
                    }

                    @Override
                    public void getBoardData(CompanyBoardData boardData) {

                    }

                    @Override
                    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> monthShouZhiData) {

                    }

                    @Override
                    public void getProjectAllData(ProjectItemData detailProjectData) {

                    }

                    @Override
                    public void getProjectStaff(List<StaffData> employeeData) {

                    }

                    @Override
                    public void listProjectWithDate(ProjectListData projectListData) {

                    }

                    @Override
                    public void listProjectWithSize(List<ProjectItemData> listData, int total) {

                    }
                }).userProjectChooseList(MyApplication.getApplication().getLoginInfo().getId(), "", 1);
            }
        }
    }
}
