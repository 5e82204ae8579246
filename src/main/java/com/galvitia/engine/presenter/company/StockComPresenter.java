/*
 * Drives the company warehouse screens: it lists stock items page by page, lists the company's
 * depots, and submits transfer, stock-count and inbound requests built as StockReq. Queries report
 * through the StockView. The three submissions show a success toast and close the activity when
 * the server accepts them. getComStore is a local helper that picks the company depot out of a
 * depot list. Every call shows and hides the loading indicator except listComStore, which runs
 * without it.
 */
package com.galvitia.engine.presenter.company;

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
import com.galvitia.engine.model.requst.StockReq;
import com.galvitia.engine.view.StockView;

import java.util.List;

/**
 * 描述 公司仓库物品
 */
public class StockComPresenter extends BasePresenter<StockView> {

    public StockComPresenter(BaseActivity activity, StockView baseView) {
        super(activity, baseView);
    }

    /**
     * This constructor takes no view; allocationCom, allocationComPandian and wareHousing report
     * only through activity and never use mView.
     */
    public StockComPresenter(BaseActivity activity) {
        super(activity);
    }

    //查询公司仓库物品
    public void listComStore(String depotId, String product, int pageNum) {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Requests one page of 20 items, filtered by depot and product text, within the company of
        // the current login.
        apiService.listComAppStock(companyId, depotId,product, pageNum, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<StockData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StockData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StockData> data) {
                        // Only the records of the page reach the view; the paging wrapper itself
                        // is not passed on.
                        if (checkResult(data)) {
                            mView.listStock(data.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }


    //查询公司仓库  type 0 非公司仓库 1 公司仓库
    public void companyDepots() {
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.companyDepots(companyId)
                .compose(RxSchedulerHelper.<BaseArrayBean<StoreData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StoreData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StoreData> data) {
                        if (checkResult(data)) {
                            mView.listStore(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //公司仓库相互调拨
    public void allocationCom(StockReq req) {
        showLoading();
        apiService.allocationCom(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        // The indicator is hidden before the result check, and doOnCompleted hides
                        // it again afterwards.
                        hideLoading();
                        // On an accepted result a success toast is shown and the activity
                        // finishes, closing the screen; a rejected result leaves the screen open.
                        if (checkResultWithDialog(data)) {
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

    //公司仓库盘点
    public void allocationComPandian(StockReq req) {
        showLoading();
        apiService.allocationComPandian(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        hideLoading();
                        // Same accept, toast and finish flow as allocationCom, through the
                        // stock-count endpoint.
                        if (checkResultWithDialog(data)) {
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

    //公司仓库入库
    public void wareHousing(StockReq req) {
        showLoading();
        apiService.wareHousing(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        hideLoading();
                        // Unlike the two allocation calls, this checks the result with checkResult
                        // rather than checkResultWithDialog.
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

    //获取公司仓库，没有则取第一个仓库
    public StoreData getComStore(List<StoreData> datas) {
        // Prefers the first depot whose type is "1"; calling "1".equals tolerates a null type.
        // With types "0","1","1" the second depot is returned.
        for (StoreData data : datas) {
            if ("1".equals(data.getType())) {
                return data;
            }
        }
        // When no depot has type "1" the first one is returned, so types "0","0" give the first
        // depot. The list must be non-empty, because an empty list throws
        // IndexOutOfBoundsException here.
        return datas.get(0);
    }

}
