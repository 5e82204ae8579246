/*
 * Backs the car screens: listing company cars and use records, applying for, returning, adding and
 * deleting cars, and reading or setting the company's car error range. Each method reads any
 * company, user or project id it needs from MyApplication's login info. It then calls apiService
 * through RxSchedulerHelper.io_main() and either hands the results to CarView or closes the
 * activity. listUserCarRecord and carGiveBack share state through CarLocationUpload: the first
 * saves a matching record under the SPUtil key "car" and starts the upload, and the second stops
 * the upload after a successful return. deleteCar reloads the list by calling listCarCompany
 * itself.
 */
package com.galvitia.engine.presenter;

import android.util.Log;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.CarLocationBean;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonListData;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.car.CarData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.model.requst.CarAddReq;
import com.galvitia.engine.model.requst.CarErrorReq;
import com.galvitia.engine.model.requst.CarGiveBackReq;
import com.galvitia.engine.model.requst.CarReq;
import com.galvitia.engine.services.CarLocationUpload;
import com.galvitia.engine.view.CarView;

import java.util.ArrayList;

public class CarPresenter extends BasePresenter<CarView> {

    public CarPresenter(BaseActivity activity, CarView view) {
        super(activity, view);
    }

    /**
     * Passes no view to BasePresenter. This form suits only methods that never touch mView, such
     * as carUseApply, carGiveBack, companyarAdd and setCompanyCarError. deleteCar does not
     * qualify, because it calls listCarCompany.
     */
    public CarPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Page size is fixed at 20. No showLoading is called here, yet doOnCompleted still calls
     * hideLoading. The first API argument is the company id.
     */
    public void listVehicleRecord(String carId, int page) {
        // page is forwarded unchanged, so the caller advances it for each further page. carId
        // narrows the records to one car within the signed-in user's company.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listVehicleRecord(companyId, carId, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CommonListData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // On error the view gets no listRecordCommon call at all; only httpError
                        // runs.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CommonListData> data) {
                        if (checkResult(data, false)) {
                            // Only the records list of the paged CommonListData reaches the view.
                            mView.listRecordCommon(data.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    public void myVehicleRecord() {
        // The request carries only the signed-in user's id.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        MyApplication.getApplication().getProjectId();
        apiService.myVehicleRecord(
                userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CarUseRecordDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);

                    }

                    @Override
                    public void doOnNext(BaseArrayBean<CarUseRecordDetailData> data) {
                        if (checkResult(data, false)) {
                            // Shares listRecord with listUserVehicleBackRecord, so the view cannot
                            // tell which of the two requests filled it.
                            mView.listRecord(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    public void listUserVehicleBackRecord() {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String pro = MyApplication.getApplication().getProjectId();
        // The project id goes first and the user id second, which is the reverse of
        // listUserCarRecord. Keep each call in line with its own apiService signature when
        // editing.
        apiService.listUserVehicleBackRecord(pro, userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CarUseRecordDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<CarUseRecordDetailData> data) {
                        if (checkResult(data, false)) {
                            mView.listRecord(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the user's car records in the current project and, as a side effect, starts location
     * upload for matching records. Errors skip httpError: the view simply gets an empty list, just
     * as it does when checkResult rejects the response.
     */
    public void listUserCarRecord() {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String pro = MyApplication.getApplication().getProjectId();
        apiService.listUserCarRecord(userId, pro)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CommonData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listRecordCommon(new ArrayList<CommonData>());
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<CommonData> data) {
                        if (checkResult(data, false)) {
                            // Every record whose result equals the string "1" and that has a
                            // content object saves a CarLocationBean under the one key "car" and
                            // calls uploadLoaction again. With two such records, the second save
                            // runs last. The content null check guards the getCarNumber call.
                            for (CommonData record : data.getData()) {
                                // a car in use uploads its location until it is returned (carGiveBack)
                                if ("1".equals(record.getResult()) && record.getContent() != null) {
                                    // The bean holds the car number from the content, the record's
                                    // creator, and the record id as vehicleRecordId.
                                    CarLocationBean car = new CarLocationBean();
                                    car.setCarNumber(record.getContent().getCarNumber());
                                    car.setCreatedBy(record.getCreatedBy());
                                    car.setVehicleRecordId(record.getId());
                                    SPUtil.saveBaseBean("car", car);
                                    // Given the application context rather than the activity.
                                    CarLocationUpload.getInstance().uploadLoaction(activity.getApplicationContext());
                                }
                            }
                            // The whole list goes to the view, including records that started no
                            // upload.
                            mView.listRecordCommon(data.getData());
                        } else {
                            mView.listRecordCommon(new ArrayList<CommonData>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Returns a car. On success it stops the location upload that listUserCarRecord started, then
     * toasts and closes the activity. stopUpload gets the activity itself, not the application
     * context.
     */
    public void carGiveBack(CarGiveBackReq req) {
        showLoading();
        apiService.carGiveBack(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        // The indicator is hidden as soon as a response arrives, before the check,
                        // and doOnCompleted hides it again afterwards.
                        hideLoading();
                        if (checkResult(data)) {
                            CarLocationUpload.getInstance().stopUpload(activity);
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
     * Submits a use request. The flow matches carGiveBack, but the location upload is left
     * untouched.
     */
    public void carUseApply(CarReq req) {
        showLoading();
        apiService.carUseApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();

                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        hideLoading();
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

    /*车辆列表*/
    public void listCarCompany(String status, String carNumber, int page) {
        // Lists company cars filtered by status and carNumber, 20 per page. deleteCar calls it
        // with empty filters and page 1. Both carNumber and the company id must be non-null, since
        // toString is called on each in the log lines below.
        String company = MyApplication.getApplication().getLoginInfo().getCompanyId();
        Log.e("TAG", company.toString());
        Log.e("TAG", carNumber.toString());
        // The argument order is status, company, carNumber, page, size, which is not the order of
        // this method's parameters.
        apiService.listCompanyCar(status, company, carNumber, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CarData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        // Even after httpError the view gets an empty list, so every error or
                        // response ends in exactly one listCar call.
                        mView.listCar(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CarData> data) {
                        // getData() is checked for null as well, because getRecords() is read from
                        // it. Either failure gives the view an empty list.
                        if (checkResult(data) && data.getData() != null) {
                            mView.listCar(data.getData().getRecords());
                        } else {
                            mView.listCar(new ArrayList<>());
                        }
                        Log.e("TAG", data.toString());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Builds the add request from the three fields, with the signed-in user as creator and that
     * user's company. The indicator is shown only after the request is assembled. On success the
     * activity toasts and finishes.
     */
    public void companyarAdd(String brand, String model, String carnumber) {
        CarAddReq carReq = new CarAddReq();
        carReq.setBrand(brand);
        carReq.setModel(model);
        carReq.setCarNumber(carnumber);
        carReq.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        carReq.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        showLoading();
        apiService.addCar(carReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        hideLoading();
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

    /*删除车辆*/
    public void deleteCar(String carId) {
        // Deletes without showing the indicator. On success the activity stays open and the first
        // page is reloaded unfiltered through listCarCompany, which reports to mView.
        apiService.deleteCar(carId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        // The list is reloaded only when checkResult accepts, so a rejected delete
                        // leaves the current list in place.
                        if (checkResult(data)) {
                            activity.toastSuccess();
                            listCarCompany("", "", 1);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Stores message as the company's error range. The company id comes from login info, so the
     * caller supplies only the text.
     */
    public void setCompanyCarError(String message) {
        CarErrorReq req = new CarErrorReq();
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        req.setErrorRange(message);
        showLoading();
        apiService.setCompanyCarError(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        hideLoading();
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
     * Reads the company's error range. The StringData payload reaches getCarError only when
     * checkResult passes; otherwise the view is not called.
     */
    public void companyCarError() {
        showLoading();
        String company = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.companyCarError(company)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(StringData data) {
                        hideLoading();
                        if (checkResult(data)) {
                            mView.getCarError(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

}
