/*
 * Loads one stock transfer for TransferView and sends the confirmed goods lines back to the
 * server. Both calls show a loading state before the request and hide it in doOnCompleted, pass
 * network errors to httpError, and act only on a reply that passes the result check. The detail
 * goes to the view, and a confirmed receipt shows a success toast and closes the activity.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.purchase.TransferlData;
import com.galvitia.engine.view.TransferView;

import java.util.List;

/**
 * Presenter of a stock transfer (调拨): its detail, and confirming the goods into the store.
 */
public class TransferPresenter extends BasePresenter<TransferView> {

    public TransferPresenter(BaseActivity activity, TransferView view) {
        super(activity, view);
    }

    public TransferPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 调拨详情
     */
    public void allocationDetail(String id) {
        showLoading();
        apiService.transferDetail(id)
                .compose(RxSchedulerHelper.<BaseDataBean<TransferlData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<TransferlData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<TransferlData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            // mView is called without a null check, so this call needs the
                            // constructor that takes a view.
                            mView.transferDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 确认入库：the screen closes once the server accepts the quantities.
     */
    public void sureInStore(List<BillDetailData> list) {
        showLoading();
        // The list is sent as the caller built it, with the quantities entered on the screen.
        apiService.sureInStore(list)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // This call checks with checkResultWithDialog rather than checkResult; a
                        // rejected reply leaves the screen open for another try.
                        if (checkResultWithDialog(result)) {
                            activity.toastSuccess(1);
                            // The activity closes only after the success toast, so nothing more is
                            // confirmed from this screen.
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
