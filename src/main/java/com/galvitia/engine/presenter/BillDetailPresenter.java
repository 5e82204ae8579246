/*
 * Loads purchase bill lines and stock-transfer detail for BillDetailView, and confirms goods into
 * store. allocationDetail chains into billDetail. Once the transfer detail passes checkResult, it
 * requests the bill lines with the same id, so the view receives productDetail before listProduct.
 * sureInStore sends the edited line list and, when the result is accepted, toasts and closes the
 * activity. A failure in billDetail or sureInStore only hides the loading indicator.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.view.BillDetailView;

import java.util.List;

public class BillDetailPresenter extends BasePresenter<BillDetailView> {

    public BillDetailPresenter(BaseActivity activity, BillDetailView view) {
        super(activity, view);
    }

    public BillDetailPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * The lines reach listProduct only when the response passes checkResult and carries a non-null
     * list; otherwise the view gets no callback.
     */
    public void billDetail(String id) {
        showLoading();
        apiService.billDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<BillDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<BillDetailData> result) {
                        if (checkResult(result)) {
                            if (result.getData()!=null)
                            mView.listProduct(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 确认入库
     */
    public void sureInStore(List<BillDetailData> list) {
        showLoading();
        apiService.sureInStore(list)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // Checked with checkResultWithDialog rather than checkResult. Only a
                        // result it accepts leads to toastSuccess(1) and closing the activity.
                        if (checkResultWithDialog(result)) {
                            activity.toastSuccess(1);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }




    /**
     * 获取调拨详细
     */
    public void allocationDetail(String id) {
        showLoading();
        apiService.allocationDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StoreInOutDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A failed transfer request goes to httpError and never reaches
                        // billDetail.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StoreInOutDetailData> result) {
                        if (checkResult(result)) {
                            mView.productDetail(result.getData());
                            // The bill lines are requested with the same id, and billDetail shows
                            // its own loading indicator for that second request.
                            billDetail(id);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }




}
