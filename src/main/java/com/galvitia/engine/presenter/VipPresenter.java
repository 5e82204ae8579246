/*
 * Loads the platform's receiving account for the VIP transfer page and claims the free permanent
 * edition for the logged-in user. Claiming chains two requests: getForever, then on success the
 * private userInfo, which stores the refreshed login info and opens MainActivity with
 * goActivityKill. The loading indicator stays up across both requests and is hidden by whichever
 * step ends the chain.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.PublicAccountsData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.view.VipView;

/**
 * Presenter of the VIP pages: the platform's receiving account for bank transfers, and claiming
 * the free permanent edition.
 */
public class VipPresenter extends BasePresenter<VipView> {

    /**
     * The platform's receiving account (对公转账收款账户).
     */
    private static final int PUBLIC_ACCOUNT_ID = 1;

    public VipPresenter(BaseActivity activity, VipView view) {
        super(activity, view);
    }

    public VipPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 收款账户
     */
    public void publicAccounts() {
        showLoading();
        // The view is always called back, with null when the check fails or the request errors, so
        // its waiting state ends in every case.
        apiService.publicAccounts(PUBLIC_ACCOUNT_ID)
                .compose(RxSchedulerHelper.<BaseDataBean<PublicAccountsData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PublicAccountsData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<PublicAccountsData> result) {
                        if (checkResult(result)) {
                            mView.getAccounts(result.getData());
                        } else {
                            mView.getAccounts(null);
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.getAccounts(null);
                    }

                    @Override
                    public void doOnCompleted() {
                        // Here the indicator is hidden only in doOnCompleted, not in doOnNext or
                        // doOnError.
                        hideLoading();
                    }
                });
    }

    /**
     * 领取永久版：the server decides; on success the new plan is loaded and the app opens.
     */
    public void getForever() {
        showLoading();
        // Requires a logged-in user, because the company id and user id are read from the stored
        // login info before the request.
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        apiService.getForever(info.getCompanyId(), info.getId())
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("领取成功");
                            // The indicator is left showing here, and userInfo hides it when its
                            // own request ends.
                            userInfo();
                        } else {
                            // A refused claim ends the chain here, so the indicator is hidden and
                            // the user stays on the page.
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    private void userInfo() {
        apiService.userInfo()
                .compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        // The refreshed info is stored only when it passes the check and carries
                        // data. Otherwise the old login info is kept.
                        if (checkResult(result, false) && result.getData() != null) {
                            MyApplication.getApplication().setLoginInfo(result.getData());
                        }
                        // MainActivity opens whether or not the refreshed info was stored, since
                        // the claim itself has already succeeded.
                        IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error in the refresh still hides the indicator and leads to
                        // MainActivity with the old login info.
                        hideLoading();
                        IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
