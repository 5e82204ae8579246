/*
 * Holds the home-page and platform menu lists, plus the entries not yet chosen for each, and
 * restores them from local storage when the object is created. setmenuAllList takes a server map
 * keyed "projects", "workbenchs", "otherProjects" and "otherWorkbenchs". It fills the four fields,
 * saves them, then posts EventBus messages so screens refresh. The unselected home entries are
 * wrapped in one parent HomeItemEntity. The unselected platform list is saved inside a parent
 * bean, and both are unwrapped through getPermissions. The getters return an empty list instead of
 * null.
 */
package com.galvitia.engine.helper;

import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页与平台菜单数据
 */
public class MenuHelper {

    /**
     * These tag strings are identical to the same-named constants in AppconfigsHelper.
     */
    public static final String CaiDan = "caidan";
    public static final String GaoZhiQuanTi = "gaozhiquanti";
    public static final String RenYuanYaoQing = "renyuanyaoqing";
    public static final String ShiGongXinXi = "shigongxinxi";
    public static final String XinShouZhiNan = "xinshouzhinan";

    private static MenuHelper instance;

    public static MenuHelper getInstance() {
        if (instance == null) {
            instance = new MenuHelper();
        }
        return instance;
    }

    /**
     * 首页模块
     */
    List<HomeItemEntity> homeMenu;
    //首页未选模块
    HomeItemEntity homeMenuUnSelect;
    /**
     * 平台功能
     */
    List<HomeItemEntity> platformMenu;
    //平台未选模块
    List<HomeItemEntity> platformMenuUnSelect;

    public MenuHelper() {
        initAppconfigs();
    }

    /**
     * 初始化为不为空的数据
     */
    private void initAppconfigs() {
        // The four reads use the keys that setmenuAllList writes. The platform list comes back as
        // a bean whose permissions hold the list.
        String homeMenuString = (String) SPUtil.getParam("homeMenu", "");
        String platformMenuString = (String) SPUtil.getParam("platformMenu", "");
        String homeMenuUnSelectString = (String) SPUtil.getParam("homeMenuUnSelect", "");
        HomeItemEntity platformMenuUnSelectParent = (HomeItemEntity) SPUtil.getBaseBean("platformMenuUnSelect",HomeItemEntity.class);
        // With nothing saved, a field stays null and its getter returns an empty list.
        if (homeMenuString != null && !homeMenuString.equals("")) {
            homeMenu = GsonUtil.toList(homeMenuString, HomeItemEntity.class);
        }
        if (platformMenuString != null && !platformMenuString.equals("")) {
            platformMenu = GsonUtil.toList(platformMenuString, HomeItemEntity.class);
        }
        if (homeMenuUnSelectString != null && !homeMenuUnSelectString.equals("")) {
            homeMenuUnSelect = GsonUtil.fromJson(homeMenuUnSelectString, HomeItemEntity.class);
        }
        if (platformMenuUnSelectParent != null) {
            platformMenuUnSelect = platformMenuUnSelectParent.getPermissions();
        }
    }

    /**
     * 设置菜单列表数据
     */
    public void setmenuAllList(Map<String, List<HomeItemEntity>> menuList) {
        // A null or empty map changes nothing, in memory or in storage.
        if (menuList == null || menuList.size() == 0) return;
        // A missing key leaves the field null; the getters then return empty lists.
        homeMenu = menuList.get("projects");
        platformMenu = menuList.get("workbenchs");
        // Replaced on every update, so when "otherProjects" is absent the wrapper has no
        // permissions and getListHomeUnSelect returns an empty list.
        homeMenuUnSelect = new HomeItemEntity();
        if (menuList.get("otherProjects") != null) {
            List<HomeItemEntity> otherProject = new ArrayList<>();
            List<HomeItemEntity> tempList = menuList.get("otherProjects");
            for (HomeItemEntity entity : tempList) {
                otherProject.add(entity);
            }
            if (otherProject.size() > 0) {
                // The wrapper takes the parent id of the first other project as its own permission
                // id.
                homeMenuUnSelect.setPermissionId(otherProject.get(0).getParentId());
            }
            homeMenuUnSelect.setName("首页模块");
            homeMenuUnSelect.setPermissions(otherProject);
        }
        if (menuList.get("otherWorkbenchs") != null)
            platformMenuUnSelect = menuList.get("otherWorkbenchs");
        else
            platformMenuUnSelect = new ArrayList<>();//平台模块更新

        //保存数据到本地
        SPUtil.saveParam("homeMenu", GsonUtil.toJson(homeMenu));
        SPUtil.saveParam("platformMenu", GsonUtil.toJson(platformMenu));
        SPUtil.saveParam("homeMenuUnSelect", GsonUtil.toJson(homeMenuUnSelect));
        // The list is wrapped in a bean so saveBaseBean can store it; initAppconfigs reads it back
        // through getPermissions.
        HomeItemEntity homeItemEntity = new HomeItemEntity();
        homeItemEntity.setPermissions(platformMenuUnSelect);
        SPUtil.saveBaseBean("platformMenuUnSelect",homeItemEntity);
        // Sticky, so a subscriber that registers later still gets the latest home-change event;
        // the plain string event goes only to current subscribers.
        EventBus.getDefault().postSticky(new EventBusEntity());//发送首页的修改消息
        EventBus.getDefault().post("关闭菜单编辑页面");

    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this helper's
     * state.
     */
    public List<HomeItemEntity> getListHomeItems() {
        if (homeMenu != null && homeMenu.size() > 0)
            return homeMenu;
        else return new ArrayList<>();
    }

    public List<HomeItemEntity> getListHomeUnSelect() {
        // A deleted wrapper counts as having no entries; both login branches add the entry, so the
        // result is a new copy of every entry either way.
        if (homeMenuUnSelect != null && !homeMenuUnSelect.isDeleted() && homeMenuUnSelect.getPermissions() != null) {
            List<HomeItemEntity> list = new ArrayList<>();
            for (HomeItemEntity entity : homeMenuUnSelect.getPermissions()) {
                if (MyApplication.getApplication().isLogin()) {
                    list.add(entity);
                } else {
                    list.add(entity);
                }
            }
            return list;
        } else return new ArrayList<>();
    }

    /**
     * 添加应用的默认入口
     *
     * @return
     */
    public HomeItemEntity addDefaultItem() {
        // Builds the extra "add app" tile that opens EditBenchActivity; its mark is
        // PermissionHelper.Project_Visa_Read.
        HomeItemEntity homeItemEntity = new HomeItemEntity();
        homeItemEntity.setName("添加应用");
        homeItemEntity.setAndroidClassName("EditBenchActivity");
        homeItemEntity.setAndroidIcon("mk_add_icon");
        homeItemEntity.setMark(PermissionHelper.Project_Visa_Read);
        homeItemEntity.setUrlAddr("");
        homeItemEntity.setDescription("");
        return homeItemEntity;
    }

    public List<HomeItemEntity> getListPlatformItems() {
        if (platformMenu != null && platformMenu.size() > 0)
            return platformMenu;
        else return new ArrayList<>();
    }

    /**
     * Returns a new copy of the unselected platform entries; as above, login state does not change
     * the result.
     */
    public List<HomeItemEntity> getListPlatformUnSelect() {
        if (platformMenuUnSelect != null && platformMenuUnSelect.size() > 0) {
            List<HomeItemEntity> list = new ArrayList<>();
            for (HomeItemEntity entity : platformMenuUnSelect) {
                if (MyApplication.getApplication().isLogin()) {
                    list.add(entity);
                } else {
                    list.add(entity);
                }
            }
            return list;
        } else return new ArrayList<>();
    }
}
