/*
 * Lists and saves warehouse records for the logged-in company on behalf of a StoreView. listStore
 * fetches pages of 20 and passes the whole page wrapper to the view. updateStore and updateAdd
 * send a StoreReq and, when the server accepts it, show a success toast and finish the activity.
 */
package com.galvitia.engine.presenter.company;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.stock.StockData;
import com.galvitia.engine.model.requst.StoreReq;
import com.galvitia.engine.view.StoreView;

/**
 * 描述 仓库管理
 */
public class StorePresenter extends BasePresenter<StoreView> {

    public StorePresenter(BaseActivity activity, StoreView baseView) {
        super(activity, baseView);
    }

    /**
     * Without a view this presenter suits updateStore and updateAdd, which report only through
     * activity; listStore calls mView.
     */
    public StorePresenter(BaseActivity activity) {
        super(activity);
    }


    public void listStore(String storeName, int pageNum) {
        // The company id is read from the login info on each call, so a login must be stored
        // before listing.
        apiService.listStore(MyApplication.getApplication().getLoginInfo().getCompanyId(),
                storeName, pageNum, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<StockData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StockData>>() {
                    @Override
                    public void doOnError(String e, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<StockData> data) {
                        // The full StockData wrapper, not just its records, goes to the view, and
                        // only when checkResult passes and the wrapper is non-null. On a transport
                        // error the view gets no callback.
                        if (checkResult(data)) {
                            if (data.getData() != null)
                                mView.listStore(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }


    public void updateStore(StoreReq store) {
        showLoading();
        apiService.updateStore(store)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String e, int code) {
                        // The error message is handed to httpError; the loading indicator is
                        // hidden in doOnCompleted.
                        httpError(e);
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        // An accepted save shows a success toast and finishes the activity; a
                        // rejected one leaves the screen open.
                        if (checkResult(data)) {
                            activity.toastSuccess();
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
     * Same flow as updateStore, sent through the updateAdd endpoint.
     */
    public void updateAdd(StoreReq store) {
        showLoading();
        apiService.updateAdd(store)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String e, int code) {
                        httpError(e);
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        if (checkResult(data)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


}
