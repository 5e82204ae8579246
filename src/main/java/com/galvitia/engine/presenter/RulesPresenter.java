/*
 * Fetches the role list for the logged-in user's company and passes it to the RolesView, which
 * receives a list on success, an empty list on a failed check and null on a request error.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.roles.RolesData;
import com.galvitia.engine.view.RolesView;

import java.util.ArrayList;

public class RulesPresenter extends BasePresenter<RolesView> {

    public RulesPresenter(BaseActivity activity, RolesView mView) {
        super(activity, mView);
    }

    public RulesPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 角色列表
     */
    public void ruleList() {
        // The company id comes from stored login info, so a user must be logged in.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.rolesList(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<RolesData>>() {
                    @Override
                    public void doOnCompleted() {
                        // hideLoading runs on completion, though ruleList does not call
                        // showLoading itself.
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A request error passes null and shows no httpError message, while a
                        // failed check passes an empty list, so getRoleList must accept both.
                        mView.getRoleList(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<RolesData> roles) {
                        // checkResult gets false as its second argument, just as userPermissions
                        // passes it.
                        if (checkResult(roles, false))
                            mView.getRoleList(roles.getData());
                        else
                            mView.getRoleList(new ArrayList<RolesData>());
                    }
                });
    }


}
