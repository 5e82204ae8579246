/*
 * Loads stock and store data for a StockView and submits stock transfers. Each is one apiService
 * request with the io_main scheduler transform and a BaseObserver. The read calls pass checked
 * data to one of three view callbacks: listStock, listStore or listStoreInOut. Two requests share
 * listStore and two share listStoreInOut, so the view cannot tell which request a list came from.
 * The two write calls show loading and, on a passing result, toast success and finish the hosting
 * activity. Project and company ids are read from the MyApplication singleton, so login info must
 * be set before the company-level calls run.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.stock.StockData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutData;
import com.galvitia.engine.model.requst.StockReq;
import com.galvitia.engine.view.StockView;

public class StockPresenter extends BasePresenter<StockView> {

    public StockPresenter(BaseActivity activity, StockView view) {
        super(activity, view);
    }

    public StockPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * @description 库存明细列表查询
     */
    public void listStockDetail(String storeId, String content, int current) {
        // Sends storeId, the current project id, the search content, current and a fixed 20; the
        // other paged calls in this file send the same fixed 20.
        apiService.listAppStock(storeId, MyApplication.getApplication().getProjectId(), content,current,20).compose(RxSchedulerHelper.<BaseDataBean<StockData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StockData>>() {


                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StockData> result) {
                        // Loading is hidden in all three callbacks, so the indicator is cleared
                        // whether the call succeeds, fails or completes.
                        hideLoading();
                        // Records reach the view only when the check passes and data is present;
                        // otherwise listStock is not called at all.
                        if (checkResult(result) && result.getData()!=null) {
                            mView.listStock(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * @description 获取库存列表
     */
    public void listStore(String projectId) {
        // Fetches the store list for the given project; unlike the write calls, it neither shows
        // nor hides a loading indicator.
        apiService.listStock(projectId).compose(RxSchedulerHelper.<BaseArrayBean<StoreData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StoreData>>() {


                    @Override
                    public void doOnError(String msg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StoreData> result) {
                        if (checkResult(result)) {
                            // getData() goes to the view without the null check the paged calls
                            // make; companyDepots feeds this same callback.
                            mView.listStore(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * @description 获取出入库记录
     */
    public void listInOutStore(String projectId, String type, int current) {
        // Fetches paged in/out records for one project, filtered by type; the results share
        // listStoreInOut with listComInOutStore.
        apiService.listInOutStore(projectId,type,current,20).compose(RxSchedulerHelper.<BaseDataBean<StoreInOutData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StoreInOutData>>() {


                    @Override
                    public void doOnError(String msg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StoreInOutData> result) {
                        if (checkResult(result) && result.getData()!=null) {
                            mView.listStoreInOut(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * @description 获取公司出入库记录
     */
    public void listComInOutStore(String type, int current) {
        // The company id is read from the stored login info; if getLoginInfo() returns null this
        // throws before any request is sent.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listComInOutStore(companyId,type,current,20).compose(RxSchedulerHelper.<BaseDataBean<StoreInOutData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StoreInOutData>>() {


                    @Override
                    public void doOnError(String msg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StoreInOutData> result) {
                        if (checkResult(result) && result.getData()!=null) {
                            mView.listStoreInOut(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * Lists the company's depots instead of one project's stores, then reports them through the
     * same listStore callback that listStore() uses.
     */
    public void companyDepots() {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.companyDepots(companyId).compose(RxSchedulerHelper.<BaseArrayBean<StoreData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StoreData>>() {


                    @Override
                    public void doOnError(String msg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StoreData> result) {
                        if (checkResult(result)) {
                            mView.listStore(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    public void allocation(StockReq req) {
        // Loading is shown before the request and hidden in every callback.
        showLoading();
        apiService.allocation(req).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // Only a passing result toasts and finishes the activity; a failed check
                        // leaves the activity open.
                        if (checkResultWithDialog(result)) {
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
     * Follows the same flow as allocation, but posts the request to allocationPandian instead.
     */
    public void allocationPandian(StockReq req) {
        showLoading();
        apiService.allocationPandian(req).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResultWithDialog(result)) {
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
