/*
 * Searches payer records for the logged-in user's company and submits a payer object, reporting
 * both to a PaymentObjectView. sendPayment pages 20 rows by company id and search content, and its
 * doOnNext always gives recordDetail2 a list, empty when the check fails or data is null.
 * sendCbmit posts a ParmentObjectBean and passes the Ticketing reply to recordDetail, or toasts
 * its message when the check fails. Both show loading first and hide it on error or completion.
 */
package com.galvitia.engine.presenter;

import android.util.Log;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.ParmentObjectBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.entity.PayBankDetailEntity;
import com.galvitia.engine.view.PaymentObjectView;

import java.util.ArrayList;

public class PaymentPresenter2 extends BasePresenter<PaymentObjectView> {

    public PaymentPresenter2(BaseActivity activity, PaymentObjectView view) {
        super(activity, view);
    }

    public void sendPayment(int page, String content) {
        showLoading();

        // Keyed by company id, not user id; content is the search text and each page holds 20
        // rows.
        apiService.submitPament(MyApplication.getApplication().getLoginInfo().getCompanyId(), content, page, 20).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PayBankDetailEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        Log.e("TAG", errorMsg.toString());

                    }

                    @Override
                    public void doOnNext(BaseDataBean<PayBankDetailEntity> orderBeans) {
                        // The && short-circuits, so getData() is read only after checkResult
                        // passes.
                        if (checkResult(orderBeans)&&orderBeans.getData()!=null) {
                            mView.recordDetail2(orderBeans.getData().getRecords());
                        }else {
                            // A failed check or null data still gives the view an empty list
                            // rather than no call.
                            mView.recordDetail2(new ArrayList<>());
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });
    }

    public void sendCbmit(ParmentObjectBean item) {
        showLoading();
        apiService.submitpayers(item).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<Ticketing>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        Log.e("TAG", errorMsg.toString());
                        // Besides logging, the error text is shown to the user as a toast.
                        activity.toastError(errorMsg);

                    }

                    @Override
                    public void doOnNext(Ticketing orderBeans) {
                        // The Ticketing reply is checked as the response itself; on failure its
                        // own message is toasted instead.
                        if (checkResult(orderBeans)) {
                            mView.recordDetail(orderBeans);

                        } else {
                            activity.toastError(orderBeans.getMsg());
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });
    }
}
