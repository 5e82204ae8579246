package com.galvitia.engine;

import android.app.Application;
import android.text.TextUtils;

import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.push.huawei.HuaWeiPushToken;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the session (token, login info, chosen project) and starts the SDKs
 * once the user has agreed to the privacy policy.
 */
public class MyApplication extends Application {

    private static MyApplication application;

    /**
     * 需要刷新数据的页面数：每个 BaseNoTopBarActivity 在 onResume 时消耗一次
     */
    public int needUpdate = 0;

    /**
     * 当前机构信息（工作台 logo），由 verifyInfo 填入
     */
    public TeamEntity teamInfo;

    /**
     * 机构负责人 id
     */
    public String comChargerId = "";

    /**
     * 团队邀请弹框是否已弹出
     */
    public boolean isTeamShow = false;

    /**
     * 页面间临时保存的数据
     */
    public Map<String, String> temporary = new HashMap<>();

    private String token;

    private UserInfoData loginInfo;

    private boolean configInited = false;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Logging and the upload client need no network and collect nothing, so they start at
        // once; the rest waits for the privacy consent.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGoProxy.initApplication(this);
        if ((Boolean) SPUtil.getParam("agreeyinsi", false)) {
            initAllConfig();
        }
    }

    /**
     * 同意隐私政策后初始化第三方组件：the push token listener starts (when push is on). Called
     * again it does nothing.
     */
    public void initAllConfig() {
        if (configInited) {
            return;
        }
        configInited = true;
        if ((Boolean) SPUtil.getParam("share", true)) {
            HuaWeiPushToken.getInstance().getToken();
        }
    }

    /**
     * 监控初始化：no monitoring SDK is bundled, so only a log line is written.
     */
    public void initJiankong() {
        Logger.d("monitoring not configured");
    }

    /**
     * 推送自动初始化开关（隐私设置）：switched off, the push token receiver stops listening.
     */
    public void setAutoInitEnabled(boolean enabled) {
        if (!enabled) {
            HuaWeiPushToken.getInstance().unregisterReceiver();
        }
    }

    /* ---------------------------- 登录状态 ---------------------------- */

    /**
     * The token already carries Config.Common.HeaderStart. It is kept in SP under "token", where
     * the background car-track services read it.
     */
    public String getToken() {
        if (token == null) {
            token = (String) SPUtil.getParam("token", "");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
        SPUtil.saveParam("token", this.token);
        if (TextUtils.isEmpty(this.token)) {
            setLoginInfo(null);
        }
    }

    /**
     * Never null: without a login an empty UserInfoData is returned, so its getters give null.
     */
    public UserInfoData getLoginInfo() {
        if (loginInfo == null) {
            String json = (String) SPUtil.getParam("loginInfo", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    loginInfo = new Gson().fromJson(json, UserInfoData.class);
                } catch (Exception e) {
                    loginInfo = null;
                }
            }
            if (loginInfo == null) {
                loginInfo = new UserInfoData();
            }
        }
        return loginInfo;
    }

    /**
     * Stores the login info (SP "loginInfo", and its id under "user_id" for the car services);
     * null clears it together with the company data.
     */
    public void setLoginInfo(UserInfoData info) {
        this.loginInfo = info;
        if (info == null) {
            SPUtil.saveParam("loginInfo", "");
            SPUtil.saveParam("user_id", "");
            teamInfo = null;
            comChargerId = "";
            return;
        }
        SPUtil.saveParam("loginInfo", new Gson().toJson(info));
        SPUtil.saveParam("user_id", info.getId() == null ? "" : info.getId());
    }

    /**
     * 是否登录：有 token 且已取到用户信息
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getLoginInfo().getId());
    }

    /* ---------------------------- 当前项目 ---------------------------- */

    /**
     * The chosen project is stored per account, under the account name followed by "project".
     */
    public ProjectItemData getProject() {
        return (ProjectItemData) SPUtil.getBaseBean((String) SPUtil.getParam("user_acount", "") + "project", ProjectItemData.class);
    }

    /**
     * "" when no project is chosen.
     */
    public String getProjectId() {
        ProjectItemData project = getProject();
        if (project == null || project.getId() == null) {
            return "";
        }
        return project.getId();
    }
}
