/*
 * Loads the pickers and data of the payment request screens from apiService and hands them to
 * PaymentView, and sends, edits, urges or voids requests. Lists reach the view even on failure, as
 * empty lists, while the detail reaches it only on success. Submitting and editing go through
 * OkGoProxy with two file lists built by toFiles. Every successful write toasts and closes the
 * screen, and all but urging set the application's needUpdate to 1. getTypePostion and
 * getTypePostionAsId map a saved name or id back to a picker position.
 */
package com.galvitia.engine.presenter.company;

import android.text.TextUtils;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.PaymentApplyReq;
import com.galvitia.engine.view.PaymentView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of payment requests (付款申请): the pickers (pay method, payment type), the purchase
 * lines to pay, submitting or editing with attachments and contract files, the detail, urging,
 * voiding, and the money paid back.
 */
public class PaymentPresenter extends BasePresenter<PaymentView> {

    public PaymentPresenter(BaseActivity activity, PaymentView view) {
        super(activity, view);
    }

    public PaymentPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 付款方式字典
     */
    public void listPaymentMethod() {
        apiService.listPaymentMethod()
                .compose(RxSchedulerHelper.<BaseArrayBean<DictionaryData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        // No loading indicator is shown. A failed check or a missing body gives
                        // the view an empty list instead of null.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listDictionayPayMethod(result.getData());
                        } else {
                            mView.listDictionayPayMethod(new ArrayList<DictionaryData>());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.listDictionayPayMethod(new ArrayList<DictionaryData>());
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 机构付款类型
     */
    public void listPaymentType2() {
        // Scoped to the logged-in user's company, so getLoginInfo must be non-null before this is
        // called.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listPaymentType2(companyId)
                .compose(RxSchedulerHelper.<BaseArrayBean<DictionaryData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        // As with pay methods, the view gets an empty list on a failed check, a
                        // null body or an error.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listDictionayType(result.getData());
                        } else {
                            mView.listDictionayType(new ArrayList<DictionaryData>());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.listDictionayType(new ArrayList<DictionaryData>());
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 申购单的付款明细
     */
    public void listPaymentPurchase(String headId) {
        showLoading();
        apiService.listPaymentPurchase(headId)
                .compose(RxSchedulerHelper.<BaseArrayBean<PurchaseEntity>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PurchaseEntity>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<PurchaseEntity> result) {
                        // The indicator is hidden only in doOnCompleted. The view gets the lines,
                        // or an empty list on any failure.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listPaymentPurchase(result.getData());
                        } else {
                            mView.listPaymentPurchase(new ArrayList<PurchaseEntity>());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.listPaymentPurchase(new ArrayList<PurchaseEntity>());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 付款申请详情
     */
    public void applyDetail(String id) {
        showLoading();
        apiService.paymentApplyDetail(id)
                .compose(RxSchedulerHelper.<BaseDataBean<PaymentApplyData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PaymentApplyData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<PaymentApplyData> result) {
                        // On a failed check or an empty body the view is not called, and it keeps
                        // whatever it already shows.
                        if (checkResult(result) && result.getData() != null) {
                            mView.paymentDetail(result.getData());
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
     * 付款的回款信息
     */
    public void refundsPaymentDetail(String paymentId) {
        apiService.refundsPaymentDetail(paymentId)
                .compose(RxSchedulerHelper.<BaseArrayBean<PaymentBackData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PaymentBackData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<PaymentBackData> result) {
                        // Unlike the other lists, the data goes to the view without a null check,
                        // and nothing reaches the view when the check fails or the request errors.
                        if (checkResult(result, false)) {
                            mView.paymentBackDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 提交付款申请：the request's fields, the attachments ("files") and the purchase contract
     * files ("contractFiles").
     */
    public void paymentApply(PaymentApplyReq req, List<FileEntity> files, List<FileEntity> contractFiles) {
        showLoading();
        // Attachments and contract files are converted separately and sent as two lists. A null
        // list becomes an empty one and adds no parts.
        OkGoProxy.uploadFile2("http://api.example/engine/payments", req, toFiles(files), toFiles(contractFiles), new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess(2);
                    // needUpdate is set to 1 before the screen closes. It is left on the
                    // application object for other screens to read.
                    MyApplication.getApplication().needUpdate = 1;
                    activity.finish();
                }
            }

            @Override
            public void netError(String msg) {
                hideLoading();
                // A network failure keeps the form open after toasting the message, and needUpdate
                // is not set.
                activity.toastError(msg);
            }
        });
    }

    /**
     * 编辑付款申请（重新提交）：same parts as paymentApply, sent as PUT.
     */
    public void paymentApplyEdit(PaymentApplyReq req, List<FileEntity> files, List<FileEntity> contractFiles) {
        showLoading();
        // Same address and parts as paymentApply. The two differ only in sending PUT and in the
        // toast call used on success.
        OkGoProxy.uploadFilePut2("http://api.example/engine/payments", req, toFiles(files), toFiles(contractFiles), new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess();
                    MyApplication.getApplication().needUpdate = 1;
                    activity.finish();
                }
            }

            @Override
            public void netError(String msg) {
                hideLoading();
                activity.toastError(msg);
            }
        });
    }

    /**
     * 催办
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Unlike submit, edit and void, a successful urge closes the screen
                        // without setting needUpdate.
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        // The indicator is hidden only on completion, after the toast and finish
                        // in doOnNext.
                        hideLoading();
                    }
                });
    }

    /**
     * 作废付款申请
     */
    public void paymentCancel(String id) {
        showLoading();
        apiService.paymentCancel(id)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            // Voiding sets needUpdate just as submitting does, before the screen
                            // closes.
                            MyApplication.getApplication().needUpdate = 1;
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

    /**
     * Position of the entry with this name, -1 when none has it.
     */
    public int getTypePostion(String name, List<DictionaryData> list) {
        // An empty name or a null list returns -1 at once. Otherwise the first match wins, so with
        // name "B" in [A, B, B] the result is 1.
        if (TextUtils.isEmpty(name) || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of the entry with this id, -1 when none has it.
     */
    public int getTypePostionAsId(String id, List<DictionaryData> list) {
        // Works like getTypePostion but compares ids. For example, id "7" in entries with ids [3,
        // 7] gives 1, and an absent id gives -1.
        if (TextUtils.isEmpty(id) || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each attachment's enclosure URL is its local file path.
     */
    private List<File> toFiles(List<FileEntity> fileList) {
        // A null list gives an empty one. Each entity needs a non-null enclosure URL, because new
        // File throws on a null path.
        List<File> files = new ArrayList<>();
        if (fileList != null) {
            for (FileEntity entity : fileList) {
                files.add(new File(entity.getEnclosureUrl()));
            }
        }
        return files;
    }
}
