/*
 * Loads product lists for a ContractProductView. listGoodsStock asks for stock by project id and
 * name as a first page of 20 rows and passes the records to listContract2; listGoodsUnBack asks by
 * login id and name and passes the array to listContract. In both, errors go to httpError, a null
 * data payload or failed check skips the view call, and hideLoading runs on completion. Only
 * listGoodsUnBack shows the loading indicator before its request.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.stock.StockData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.view.ContractProductView;

public class ProductPresenter extends BasePresenter<ContractProductView> {
    public ProductPresenter(BaseActivity activity, ContractProductView view) {
        super(activity, view);
    }

    /**
     * This constructor supplies no view, while both list methods report through mView.
     */
    public ProductPresenter(BaseActivity activity) {
        super(activity);
    }


    public void listGoodsStock(String name,String projectId) {


        // Always the first page of 20 rows; the first argument is sent as an empty string.
        apiService.listAppStock("", projectId, name, 1, 20).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StockData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // Errors go to httpError instead of being logged.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StockData> result) {

                        if (checkResult(result)) {
                            // Null data skips the view call, so the list stays as it was.
                            if (result.getData() != null) {

                                mView.listContract2(result.getData().getRecords());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });
    }

    public void listGoodsUnBack(String name) {
        // Shown before the request and hidden in doOnCompleted.
        showLoading();

        // Keyed by the login user id; name filters the list.
        apiService.listGoodsUnBack(MyApplication.getApplication().getLoginInfo().getId(), name).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PurchaseEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PurchaseEntity> purchaseEntityBaseArrayBean) {
                        if (checkResult(purchaseEntityBaseArrayBean)) {
                            // Only non-null data reaches the view; a failed check or null data
                            // leaves the view untouched.
                            if (purchaseEntityBaseArrayBean.getData() != null) {
                                mView.listContract(purchaseEntityBaseArrayBean.getData());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });
    }
}
