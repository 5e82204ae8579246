/*
 * Loads a paged list of auxiliary materials for the logged-in company and hands its records to
 * TrabslatetView, sending any error message to the view's getCarError.
 */
package com.galvitia.engine.presenter;

import android.util.Log;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.AuxiliarymaterialsBean;
import com.galvitia.engine.view.TrabslatetView;

public class TrabslatePresenter extends BasePresenter<TrabslatetView> {

    public TrabslatePresenter(BaseActivity activity, TrabslatetView view) {
        super(activity, view);
    }

    public void submitAuxiliarymaterials(String content, final int current) {
        // Sends the company id, content, current and a fixed 20; no loading is shown here,
        // although the callbacks hide it.
        apiService.submitAuxiliarymaterials(MyApplication.getApplication().getLoginInfo().getCompanyId(),content,current,20).compose(RxSchedulerHelper.<AuxiliarymaterialsBean>io_main())
                .safeSubscribe(new BaseObserver<AuxiliarymaterialsBean>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                        // Logs the message under the tag TAG, then passes it to the view.
                        Log.e("TAG", msg.toString() );
                        mView.getCarError(msg);
                    }
                    @Override
                    public void doOnNext(AuxiliarymaterialsBean orderBeans) {

                        // Unlike the other presenters, the response is not checked; records are
                        // read straight from getData() and passed to recordDetail.
                        Log.e("TAG", orderBeans.toString());
                        Log.e("TAG", orderBeans.toString() );
                        mView.recordDetail(orderBeans.getData().getRecords());

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }
}
