/*
 * Fetches the logged-in user's permission list, stores it in the PermissionHelper singleton and
 * posts an EventBusEntity so subscribers can react. Every response also starts two
 * AppconfigsPersenter requests, whether or not the permission check passes.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.PermissionData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

public class PermissionPresenter extends BasePresenter {
    /**
     * Only an activity is taken; results go to PermissionHelper and the event bus, not to a view.
     */
    public PermissionPresenter(BaseActivity activity) {
        super(activity);
    }

    public void userPermissions() {
        String id = MyApplication.getApplication().getLoginInfo().getId();

        apiService.userPermissions(id).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PermissionData>>() {

                    @Override
                    public void doOnError(String errorMsg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PermissionData> permissionDataBaseArrayBean) {
                        // These run for every response before the check, each through its own new
                        // AppconfigsPersenter.
                        new AppconfigsPersenter(activity).appconfigsAll();
                        new AppconfigsPersenter(activity).appconfigsMenu(false);
                        // The stored list is replaced and the event posted only when checkResult
                        // passes.
                        if (checkResult(permissionDataBaseArrayBean, false)) {
                            PermissionHelper.getInstance().setPermissionList(permissionDataBaseArrayBean.getData());
                            // Posted after storing, so a subscriber that reads PermissionHelper on
                            // the event sees the new list.
                            EventBus.getDefault().post(new EventBusEntity());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
