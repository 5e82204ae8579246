/*
 * Lists, creates, edits, loads and deletes the user's receipt records and reports to ReceiptView.
 * Reads and most writes go through apiService with RxSchedulerHelper.io_main() and a BaseObserver.
 * Creation instead uploads files with OkGoProxy.uploadFile and an OkGoCallback, so its callbacks
 * close the loading indicator themselves. Successful writes show a toast and finish the activity,
 * while loaded data is passed to the view.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.receipt.ReceiptData;
import com.galvitia.engine.model.data.receipt.ReceiptDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.view.ReceiptView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiptPresenter extends BasePresenter<ReceiptView> {

    public ReceiptPresenter(BaseActivity baseActivity, ReceiptView receiptView) {
        super(baseActivity, receiptView);
    }

    public ReceiptPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * 列表查询
     * */
    public void listReceipt(String projectId,String content,int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The list is filtered by the logged-in user's id and paged 20 records at a time. No
        // loading indicator is shown. Errors are reported through httpError and end the page as an
        // empty one, so the list's spinner and paging stop.
        apiService.listReceipt(projectId,content,userId,page, 20).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ReceiptData>>() {
            @Override
            public void doOnNext(BaseDataBean<ReceiptData> result) {
                // If checkResult rejects the reply or its data is null, mView.listReceipt is not
                // called at all. Only the error path always gives the view a callback.
                if (checkResult(result) && result.getData() != null) {
                    mView.listReceipt(result.getData().getRecords());
                }
            }

            @Override
            public void doOnError(String message, int code) {
                httpError(message);
                mView.listReceipt(new ArrayList<>());
            }

            @Override
            public void doOnCompleted() {
            }
        });
    }

    /**
     * 单据新增
     * */
    public void addReceipt(ReceiptDetailData req, List<FileEntity> list) {
        showLoading();
        // Each FileEntity's getEnclosureUrl() is wrapped in a File as a local path. An empty list
        // uploads req with no files. The list itself must not be null, because the for-each loop
        // dereferences it.
        List<File> files = new ArrayList<>();
        for (FileEntity fileEntity : list) {
            File file = new File(fileEntity.getEnclosureUrl());
            files.add(file);
        }
        // req and every built File go in one upload to a fixed URL through OkGoProxy rather than
        // apiService. No BaseObserver or scheduler helper is involved here.
        OkGoProxy.uploadFile("http://api.example/engine/invoices", req, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult t) {
                // hideLoading is called first in both callbacks because this path has no
                // doOnCompleted to close the indicator.
                hideLoading();
                if (checkResult(t)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }
            @Override
            public void netError(String errorMsg) {
                hideLoading();
                // The raw error text is passed through getErrorMes before it appears in the error
                // toast. The screen stays open so the user can retry.
                activity.toastError(getErrorMes(errorMsg));
            }
        });
    }

    /**
     * 单据编辑
     * */
    public void editReceipt(ReceiptDetailData req) {
        showLoading();
        apiService.editReceipt(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    // Here toastSuccess is called with the argument 2, unlike the no-argument form
                    // the other writes use. After that the screen finishes.
                    activity.toastSuccess(2);
                    activity.finish();
                }
            }

            @Override
            public void doOnError(String message, int code) {
                httpError(message);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    /**
     * 单据详情
     * */
    public void receiptDetail(String id) {
        showLoading();
        // The data reaches mView.receiptDetail without a null check once checkResult accepts the
        // reply.
        apiService.receiptDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ReceiptDetailData>>() {
            @Override
            public void doOnNext(BaseDataBean<ReceiptDetailData> result) {
                if (checkResult(result)) {
                    mView.receiptDetail(result.getData());
                }
            }

            @Override
            public void doOnError(String message, int code) {
                httpError(message);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }
    /**
     * 删除
     * */
    public void deleteDetail(String id) {
        showLoading();
        // The record is deleted by id. On success a toast is shown and the screen finishes. On
        // failure httpError reports the message, and the screen stays open.
        apiService.deleteDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }

            @Override
            public void doOnError(String message, int code) {
                httpError(message);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }
}
