/*
 * Loads app-wide configuration and the home menu into singleton helpers, and saves menu edits.
 * appconfigsAll stores the config list in AppconfigsHelper, then posts an EventBusEntity so
 * subscribers can reread it, and retries on error. appconfigsMenu fetches the menu for the
 * logged-in user, or with an empty user id when nobody is logged in, into MenuHelper. editMenu
 * sends an edit and, on success, calls appconfigsMenu so MenuHelper holds the saved menu. The two
 * loaders pass false to checkResult and show no error message from doOnError.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseMapBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.helper.MenuHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.AppconfigsData;
import com.galvitia.engine.model.data.MenuEditData;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BasePresenter with no view type; results go to helper singletons and EventBus rather
 * than to a view.
 */
public class AppconfigsPersenter extends BasePresenter {
    /**
     * How often appconfigsAll has asked again after an error.
     */
    private int configsRetries;

    public AppconfigsPersenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * 获取全部配置，失败时重试（最多三次）
     */
    public void appconfigsAll() {
        apiService.appconfigsAll()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<AppconfigsData>>() {
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error starts the whole request again, at most three times, so an
                        // offline device does not ask without end.
                        if (configsRetries++ < 3) {
                            // The counter is compared before it is incremented, so values 0, 1 and
                            // 2 pass and a failing request is sent four times in all. It is never
                            // reset, so later calls on the same instance share that budget.
                            appconfigsAll();
                        }
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<AppconfigsData> result) {
                        // The list is stored before the event is posted, so a receiver that reads
                        // AppconfigsHelper on the event already sees the new configs.
                        if (checkResult(result, false)) {
                            AppconfigsHelper.getInstance().setConfigsAllList(result.getData());
                            EventBus.getDefault().post(new EventBusEntity());
                        }
                    }
                });
    }

    /**
     * 获取菜单
     */
    public void appconfigsMenu(boolean isEdit) {
        // An empty user id is sent when no one is logged in; getLoginInfo is only read after
        // isLogin returns true.
        String userId = "";
        if (MyApplication.getApplication().isLogin()) {
            userId = MyApplication.getApplication().getLoginInfo().getId();
        }
        apiService.appconfigsMenu(userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseMapBean<HomeItemEntity>>() {
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseMapBean<HomeItemEntity> result) {
                        if (checkResult(result, false)) {
                            MenuHelper.getInstance().setmenuAllList(result.getData());
                        }
                    }
                });
    }

    /**
     * 编辑菜单
     */
    public void editMenu(MenuEditData menuEditData) {
        showLoading();
        String userId = "";
        if (MyApplication.getApplication().isLogin()) {
            userId = MyApplication.getApplication().getLoginInfo().getId();
        }
        apiService.editMenu(menuEditData)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // On a successful edit the menu is fetched again, and appconfigsMenu
                            // writes the fresh list into MenuHelper.
                            appconfigsMenu(true);
                        }
                    }
                });
    }
}
