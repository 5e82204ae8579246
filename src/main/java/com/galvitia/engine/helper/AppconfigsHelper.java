/*
 * Keeps the app's list of configuration entries in memory and in local storage, so settings
 * fetched earlier are still there when the app next starts. The constructor loads the list saved
 * under the key "configsList". setConfigsAllList replaces the list and saves it again. The getters
 * scan the list for the first entry whose type equals a given tag, such as one of the constants
 * below. They return its URL, its value or the whole entry.
 */
package com.galvitia.engine.helper;

import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.model.data.AppconfigsData;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统配置信息链接
 */
public class AppconfigsHelper {

    /**
     * Set on the first getInstance call and reused after that; the constructor is public, so any
     * other instance loads its own copy from storage.
     */
    private static AppconfigsHelper instance;

    /**
     * 全部的配置信息链接作为数据使用
     */
    private List<AppconfigsData> configsAllList = new ArrayList<>();

    /* --------------------------定义所有配置标记-------------------------- */
    public static final String CaiDan = "caidan";//左上角菜单点击获取菜单列表
    //新版图标的配置信息
    public static final String GaoZhiQuanTi = "gaozhiquanti";
    public static final String ShiGongXinXi = "shigongxinxi";
    public static final String XinShouZhiNan = "xinshouzhinan";
    public static final String RenYuanYaoQing = "renyuanyaoqing";//人员邀请
    public static final String JinDuGengxin = "jindugengxin";
    public static final String KeFuPhone = "kefu";//客服电话
    public static final String XiTongShiYongShiChang = "trial_time";//系统使用时长
    public static final String QuanYiLingQuJieZhiShiJian = "old_user_free_time";

    /**
     * 单例
     * @return
     */
    public static AppconfigsHelper getInstance() {
        if (instance == null) {
            instance = new AppconfigsHelper();
        }
        return instance;
    }
    
    public AppconfigsHelper() {
        initAppconfigs();
    }

    /**
     * 初始化为不为空的数据
     */
    private void initAppconfigs() {
        // Reads the JSON that setConfigsAllList saved; the string default applies when nothing has
        // been saved yet.
        String appconfigsJson = (String) SPUtil.getParam("configsList", "");
        Logger.e(appconfigsJson);
        List<AppconfigsData> tempList = GsonUtil.toList(appconfigsJson, AppconfigsData.class);
        // A null or empty parse result keeps the field's initial empty ArrayList, so the lookups
        // below have a list after construction.
        if(tempList != null && tempList.size() > 0){
            configsAllList = tempList;
        }
    }

    /* ----------------------------设置数据-------------------------- */

    /**
     * 设置配置列表数据
     */
    public void setConfigsAllList(List<AppconfigsData> configsList) {
        // The in-memory list is replaced even by null or an empty list, but only a non-empty list
        // is saved; the previously saved JSON then still loads on the next start.
        configsAllList = configsList;
        if(configsList == null || configsList.size() == 0) return;
        //保存数据到本地
        SPUtil.saveParam("configsList", GsonUtil.toJson(configsList));
    }

    /* ----------------------------获取功能接口-------------------------- */

    /**
     * 获取配置信息链接地址
     *
     * @param configsName 配置标记
     * @return 链接地址
     */
    public String getConfigs(String configsName) {
        // Linear scan that returns the URL of the first entry whose type equals the tag; with no
        // match, or no list, it returns an empty string rather than null.
        if (configsAllList != null && configsAllList.size() > 0) {
            for (int i = 0; i < configsAllList.size(); i++) {
                if (configsAllList.get(i).getType().equals(configsName)) {
                    return configsAllList.get(i).getUrl();
                }
            }
        }
        return "";
    }

    /**
     * 获取配置信息链接value
     *
     * @param configsName 配置标记
     * @return 配置值
     */
    public String getConfigsValue(String configsName) {
        // Same scan as getConfigs, but it returns the entry's value field.
        if (configsAllList != null && configsAllList.size() > 0) {
            for (int i = 0; i < configsAllList.size(); i++) {
                if (configsAllList.get(i).getType().equals(configsName)) {
                    return configsAllList.get(i).getValue();
                }
            }
        }
        return "";
    }

    /**
     * 获取配置信息
     *
     * @param configsName 配置标记
     * @return 配置信息
     */
    public AppconfigsData getConfigsAppconfigsData(String configsName) {
        // Returns the matching entry itself; any exception thrown during the scan is swallowed and
        // the result is null, the same as for no match.
        try{
            if (configsAllList != null && configsAllList.size() > 0) {
                for (int i = 0; i < configsAllList.size(); i++) {
                    if (configsAllList.get(i).getType().equals(configsName)) {
                        return configsAllList.get(i);
                    }
                }
            }
        }catch (Exception e){

        }

        return null;
    }
}
