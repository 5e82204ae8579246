/*
 * Loads, saves, edits and deletes payment and receipt records for ordinary and labor contracts
 * through apiService, pushing results to a ContractDetailView. Every request shows the loading
 * indicator first, runs on an IO thread, and handles the result on the main thread. Most calls
 * hide the indicator in doOnCompleted, but the delete calls instead hand it to the list reload
 * they trigger. The view callbacks differ in how they report failure: some send an empty list,
 * some send null, and one sends nothing.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.view.ContractDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter shared by contract detail screens; listContractPayment on the view receives results
 * from three different requests.
 */
public class ContractDetailPresenter extends BasePresenter<ContractDetailView> {

    public ContractDetailPresenter(BaseActivity activity, ContractDetailView mView) {
        super(activity, mView);
    }

    /**
     * Created without a view; only saveContractPayments works through activity alone, since every
     * other method calls mView.
     */
    public ContractDetailPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 查看合同收款
     */
    public void listContractPaymentmsg(String id) {
        // showLoading is paired with hideLoading in doOnCompleted.
        showLoading();
        apiService.listContractPaymentmsg(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PaymentData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        // On a network error this method makes no view callback; the view keeps
                        // whatever list it already shows.
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PaymentData> result) {
                        // A null payload and a failed check both become an empty list, so the view
                        // never gets null from this method.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContractPayment(result.getData());
                        } else {
                            mView.listContractPayment(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 劳动力合同收款
     */
    public void listLaborContractPaymentmsg(String id) {
        // Labor contract receipts come back as a single PaymentData rather than a list.
        showLoading();
        apiService.listLaborContractPaymentmsg(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PaymentData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<PaymentData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.ContractPayment(result.getData());
                        } else {
                            // Unlike the list methods, failure here is reported as null, so
                            // ContractPayment must handle null.
                            mView.ContractPayment(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 查看合同付款
     */
    public void listContractPayment(String contractId) {
        // Results go to the same view callback as listContractPaymentmsg, so the view cannot tell
        // from the callback which request it answered.
        showLoading();
        apiService.listContractPayment(contractId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PaymentData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PaymentData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContractPayment(result.getData());
                        } else {
                            mView.listContractPayment(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 查看劳务合同付款
     */
    public void listLaborContractPayment(String contractId) {
        showLoading();
        apiService.listLaborContractPayment(contractId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ContractPaymentDto>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ContractPaymentDto> result) {
                        // If the check fails or the data is null, the view gets no callback at all
                        // and only the loading indicator is cleared.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listLaborContractPayment(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 保存收款数据
     */
    public void saveContractPayments(List<PaymentData> list) {
        // The whole list is sent in one request.
        showLoading();
        apiService.saveContractPayments(list)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // Only on success is the code-2 success toast shown and the activity
                        // closed; on failure the screen stays open with the user's input.
                        if (checkResult(result)) {
                            activity.toastSuccess(2);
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
     * 修改收款记录
     */
    public void editContractPayment(PaymentData data) {
        showLoading();
        apiService.editContractPayment(data)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // Unlike save, a successful edit keeps the activity open and tells the
                        // view through changeSuccess so it can refresh.
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            mView.changeSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 删除合同收款信息
     */
    public void deleteContractPayment(String id, String detailId) {
        // id names the record to delete; detailId is the contract id used to reload the payment
        // list afterwards.
        showLoading();
        apiService.deleteContractPayment(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // On success the reload calls showLoading again and hides the indicator in
                        // its own doOnCompleted, so the indicator stays visible until the
                        // refreshed list arrives; on a failed check it is hidden here instead.
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            listContractPayment(detailId);
                        } else {
                            hideLoading();
                        }
                    }

                    // Left empty on purpose: hiding the indicator here could fire before the
                    // reload started in doOnNext finishes.
                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 删除劳务合同收款信息
     */
    public void deleteLoborContractPayment(String id, String detailId) {
        // Sends id through the same apiService.deleteContractPayment call as deleteContractPayment
        // and differs only in reloading the labor contract payments for detailId.
        showLoading();
        apiService.deleteContractPayment(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            listLaborContractPayment(detailId);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 查看劳务合同付款方案
     */
    public void listLaborPaymentPlan(String projectId, String payerId) {
        // The plan is looked up by project and payer rather than by a contract id.
        showLoading();
        apiService.listLaborPaymentPlan(projectId, payerId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PaymentData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        // Here a network error also gives the view null, unlike the other list
                        // methods, so the screen can clear its plan list.
                        mView.listContractPayment(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PaymentData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContractPayment(result.getData());
                        } else {
                            // A failed check or missing data also gives null, not an empty list.
                            mView.listContractPayment(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

}
