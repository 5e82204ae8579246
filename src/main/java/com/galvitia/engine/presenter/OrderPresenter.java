/*
 * Loads order lists for the logged-in user and reports them to an OrderView. Each public method
 * shows the loading indicator, sends a request keyed by the login id from MyApplication, and
 * subscribes with a BaseObserver composed through RxSchedulerHelper.io_main(); errors are logged
 * and the indicator is hidden in the error or completion callback. recordToBePaid sends records to
 * recordDetail and sendListbyuserid sends them to recordDetail2, while recordSettled writes the
 * returned list to the log instead of passing it to the view. All three read the login info, so a
 * user must be logged in.
 */
package com.galvitia.engine.presenter;

import android.util.Log;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.KaipiaoDataBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.OrderDataBean;
import com.galvitia.engine.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * Hands both objects to BasePresenter; the callbacks below reach the view through mView.
     */
    public OrderPresenter(BaseActivity activity, OrderView view) {
        super(activity, view);
    }

    /**
     * 待回款日志
     */
    public void recordToBePaid(String type, int page) {

        // Shown before the request and hidden in doOnError or doOnCompleted, whichever ends the
        // stream.
        showLoading();

        // Pages are fixed at 20 rows. type and page pass through unchanged, and the user
        // id comes from the current login info.
        apiService.sendToBePaid(type, MyApplication.getApplication().getLoginInfo().getId(), page, 20).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<OrderDataBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An Rx stream that errors does not complete, so the indicator has to be
                        // hidden here as well.
                        hideLoading();
                        Log.e("TAG", errorMsg.toString());


                    }

                    @Override
                    public void doOnNext(BaseDataBean<OrderDataBean> dataBeanBaseDataBean) {
                        // The view is called only when checkResult accepts the response; a
                        // rejected one gets no view call.
                        if (checkResult(dataBeanBaseDataBean)) {

                            // Starting from an empty list means null data still hands the view a
                            // list instead of null.
                            List<OrderDataBean.Records> mdata = new ArrayList<>();
                            if (dataBeanBaseDataBean.getData() != null) {
                                mdata = dataBeanBaseDataBean.getData().getRecords();
                            }
                            mView.recordDetail(mdata);

                        }

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    /**
     * 已结清日志
     */
    public void recordSettled() {

        // The login id is read before showing the indicator and is the only request argument.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        showLoading();

        apiService.senduserselectlist(id).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<OrderBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        Log.e("TAG", errorMsg.toString());


                    }

                    @Override
                    public void doOnNext(List<OrderBean> orderBeans) {

                        // The list is only logged; no view method is called.
                        Log.e("TAG", orderBeans.toString());
                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });

    }

    /**
     * 开票列表
     */
    public void sendListbyuserid(String type, int page) {

        String id = MyApplication.getApplication().getLoginInfo().getId();
        showLoading();

        // Same paging as recordToBePaid: type and page pass through, 20 rows, user id from the
        // login info.
        apiService.sendListbyuserid(type, MyApplication.getApplication().getLoginInfo().getId(), page, 20).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<KaipiaoDataBean>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        Log.e("TAG", errorMsg.toString());


                    }

                    @Override
                    public void doOnNext(BaseDataBean<KaipiaoDataBean> dataBeanBaseDataBean) {
                        if (checkResult(dataBeanBaseDataBean)) {

                            // getData() is dereferenced without a null check, so data must be
                            // present whenever checkResult passes.
                            mView.recordDetail2(dataBeanBaseDataBean.getData().getRecords());
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                        hideLoading();
                    }
                });

    }


}
