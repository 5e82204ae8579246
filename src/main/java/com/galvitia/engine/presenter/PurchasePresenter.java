/*
 * Runs the purchasing screens: each request method calls the inherited apiService (or OkGoProxy
 * for file uploads) and turns the reply into a view callback, a toast, or a finished activity. The
 * Rx calls go through RxSchedulerHelper.io_main() and answer through BaseObserver's doOnError,
 * doOnNext and doOnCompleted. Several submit methods (purchasePrice, purchaseOrderNoPart/All,
 * purchaseVerifyPart/All) chain into contractFiles or upFiles when attachments are present, and
 * the loading indicator is then left for the upload callback to hide. The non-network helpers turn
 * a record's type, stage and result codes into button labels, status labels with colours, a read
 * type, joined rejection reasons and an order total.
 */
package com.galvitia.engine.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.GoodsReq;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.view.PurchaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 采购模块
 */

public class PurchasePresenter extends BasePresenter<PurchaseView> {

    /**
     * Builds the presenter with a PurchaseView, which the list, search, detail, refresh and
     * depotitemsCheck callbacks below report to through mView.
     */
    public PurchasePresenter(BaseActivity activity, PurchaseView mView) {
        super(activity, mView);
    }

    /**
     * Builds the presenter without a view. Of this class's methods, the ones whose callbacks reach
     * mView are listPurchase, listPaymentPurchase, productsSearch, the three detail loaders,
     * upFiles and depotitemsCheck.
     */
    public PurchasePresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Loads one page of purchase records for the current project and logged-in user, filtered by
     * flag. The page size is fixed at 20 and pageNum is passed through unchanged.
     */
    public void listPurchase(String flag, int pageNum) {
        String projectId = MyApplication.getApplication().getProjectId();
        String id = MyApplication.getApplication().getLoginInfo().getId();
        // Arguments are sent in the order project id, user id, flag, page number, page size. Both
        // ids are read from MyApplication at call time, so a project switch affects the next call.
        apiService.listPurchase(projectId, id, flag, pageNum, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseData>>() {
                    // A network error is swallowed here: the view gets no listPurchase call at
                    // all, unlike the rejected and empty cases below, which both send null.
                    @Override
                    public void doOnError(String errorMsg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseData> result) {
                        // Three outcomes reach the view: an accepted result with data gives its
                        // records, an accepted result with no data gives null, and a result
                        // checkResult rejects also gives null. The view must therefore treat null
                        // as "no records".
                        if (checkResult(result)) {
                            if (result.getData() != null) {
                                mView.listPurchase(result.getData().getRecords());
                            } else {
                                mView.listPurchase(null);
                            }
                        } else {
                            mView.listPurchase(null);
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }


    /**
     * 采购删除
     */
    public void purchaseDelete(PurchaseDetailData data) {
        // Deletes one purchase by its id. Success is not sent to the view; it is broadcast
        // instead, so any screen holding the list can reload.
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.purchaseDelete(data.getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // The indicator is hidden before the result is checked, so it disappears
                        // whether or not checkResult accepts the reply. doOnCompleted hides it
                        // again.
                        hideLoading();
                        if (checkResult(result)) {
                            // The event is a plain String on the default EventBus, so only
                            // subscribers that take String and compare against this exact text
                            // will react.
                            EventBus.getDefault().post("采购列表刷新");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Same paging and null handling as listPurchase, but it uses a caller-supplied project id and
     * the user's company id instead of the user id. Results go to the same mView.listPurchase
     * callback, so the view cannot tell which request filled it.
     */
    public void listPaymentPurchase(String projectId, int pageNum) {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listPaymentPurchase(projectId, companyId, pageNum, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseData> result) {
                        if (checkResult(result)) {
                            if (result.getData() != null) {
                                mView.listPurchase(result.getData().getRecords());
                            } else {
                                mView.listPurchase(null);
                            }
                        } else {
                            mView.listPurchase(null);
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 货物信息
     */
    public void productsSearch(String search) {
        // Searches products in the current project by free text. Unlike the list loaders, a
        // network error here still calls the view with null, so every outcome gets exactly one
        // listProduct call.
        String projectId = MyApplication.getApplication().getProjectId();
        apiService.productsSearch(projectId, search)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProductData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listProduct(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProductData> result) {
                        if (checkResult(result)) {
                            if (result.getData() != null) {
                                mView.listProduct(result.getData());
                            } else {
                                mView.listProduct(null);
                            }
                        } else {
                            mView.listProduct(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Submits a new local purchase. On an accepted reply it closes any open
     * PurchaseApprovalActivity, shows a success toast and finishes the current screen. On a
     * rejected reply it only hides the indicator, leaving the user on the form.
     */
    public void depotheadsLocal(PurchaseReq req) {
        showLoading();
        apiService.depotheadsLocal(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Closing the approval screen first means that finishing this screen
                            // does not return the user to that approval page.
                            ActivityManager.getInstance().finishActivity(PurchaseApprovalActivity.class);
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
     * Company-purchase counterpart of depotheadsLocal: same request shape and same success
     * sequence, only the endpoint differs.
     */
    public void depotheadsCom(PurchaseReq req) {
        showLoading();
        apiService.depotheadsCom(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            ActivityManager.getInstance().finishActivity(PurchaseApprovalActivity.class);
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
     * 重新提交
     */
    public void updateDepotheadsCom(PurchaseReq req) {
        // Resubmits an edited purchase. Unlike the two create calls it does not close
        // PurchaseApprovalActivity; it only toasts and finishes the current screen.
        showLoading();
        apiService.updateDepotheadsCom(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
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
     * 新建-物料归还
     */
    public void depotheadsMaterial(GoodsReq req, List<FileEntity> list) {
        // Creates a material-return record. The request fields and the attachments go together in
        // one multipart POST through OkGoProxy rather than apiService.
        showLoading();
        showLoading();
        //添加多个文件
        List<File> files = new ArrayList<>();
        // Each FileEntity's enclosureUrl is used as a file path for a java.io.File. An empty list
        // sends the request with no files.
        for (FileEntity fileEntity : list) {
            files.add(new File(fileEntity.getEnclosureUrl()));
        }
        OkGoProxy.uploadFile("https://server.example/engine/depotheads/material2",
                req, files, new OkGoCallback<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        hideLoading();
                        // checkResultWithDialog is used here instead of checkResult. On acceptance
                        // any GoodsApprovalActivity is closed before this screen finishes,
                        // mirroring the purchase create flow.
                        if (checkResultWithDialog(result)) {
                            ActivityManager.getInstance().finishActivity(GoodsApprovalActivity.class);
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    // Transport failures are shown as an error toast, with the text passed through
                    // getErrorMes first.
                    @Override
                    public void netError(String errorMsg) {
                        hideLoading();
                        activity.toastError(getErrorMes(errorMsg));
                    }
                });
    }

    /**
     * 重新提交-物料归还
     */
    public void updateDepotheadsMaterial(GoodsReq req, List<FileEntity> list) {
        // Resubmits a material return to the same URL as depotheadsMaterial but through
        // uploadFilePut, i.e. an HTTP PUT. On success it does not close GoodsApprovalActivity.
        showLoading();
        showLoading();
        //添加多个文件
        List<File> files = new ArrayList<>();
        for (FileEntity fileEntity : list) {
            files.add(new File(fileEntity.getEnclosureUrl()));
        }
        OkGoProxy.uploadFilePut("https://server.example/engine/depotheads/material2",
                req, files, new OkGoCallback<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        hideLoading();
                        if (checkResultWithDialog(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void netError(String errorMsg) {
                        hideLoading();
                        activity.toastError(getErrorMes(errorMsg));
                    }
                });
    }

    /**
     * 采购详情接口-调拨审批/当地采购/补采购
     */
    public void purchaseDetail(String id) {
        // Loads one purchase's detail and hands it to mView.purchaseDetail. A rejected result
        // gives the view no callback, and errors go to httpError. doOnCompleted hides the
        // indicator.
        showLoading();
        apiService.purchaseDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseDetailData> result) {
                        if (checkResult(result)) {
                            mView.purchaseDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 采购详情接口-物料归还
     */
    public void goodsDetail(String id) {
        // Material-return detail. It uses its own endpoint and data type and reports through
        // mView.goodsDetail instead of purchaseDetail.
        showLoading();
        apiService.goodsDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<GoodsDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<GoodsDetailData> result) {
                        if (checkResult(result)) {
                            mView.goodsDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 采购详情接口-物料归还-新
     */
    public void goodsBackDetail(String id) {
        // Despite its name this calls the same purchaseDetail endpoint and the same view callback
        // as purchaseDetail, so both methods currently behave the same for a given id.
        showLoading();
        apiService.purchaseDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseDetailData> result) {
                        if (checkResult(result)) {
                            mView.purchaseDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 审批：当地采购物料审核通过上传回传单
     */
    public void purchaseBackPass(String url, String id) {
        // Approves a local purchase by uploading the return slip. url is treated as a local file
        // path, and the multipart body carries the record id and the file under the form field
        // "file".
        File file = new File(url);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The body is assembled by hand because apiService.purchaseBackPass takes a complete
        // MultipartBody. The id part must be included here, because nothing else sends it.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("file", file.getName(), requestFile)
                .build();

        showLoading();
        apiService.purchaseBackPass(body)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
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
     * 填写报价
     */
    public void purchasePrice(List<PurchaseEntity> purchaseEntityList, List<FileEntity> fileList, String id) {
        // Submits the quote lines, then uploads contract attachments if any were picked. With
        // attachments, the loading indicator stays up through both requests and contractFiles'
        // callbacks hide it and finish the screen.
        showLoading();
        apiService.purchasePrice(purchaseEntityList)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // Errors go to httpError rather than a bare hideLoading, so the user gets
                        // the error handling from BasePresenter.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // The upload is chained only after the quote is accepted, so a
                            // rejected quote never sends files. With fileList null or empty, this
                            // method finishes the screen itself.
                            if (fileList != null && fileList.size() > 0) {
                                contractFiles(fileList, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }

                        } else {
                            // doOnCompleted is empty for this call, so every branch that does not
                            // chain into contractFiles must hide the indicator itself.
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 上传数据的附件
     */
    public void upFiles(List<FileEntity> fileList, String id) {
        // Uploads attachments tied to a record through the serviceId query parameter. The id is
        // appended without encoding, so it must already be URL-safe.
        String url = "https://server.example/engine/depotitems/filesupload?serviceId=" + id;
        showLoading();

        List<File> files = new ArrayList<>();
        for (FileEntity fileEntity : fileList) {
            files.add(new File(fileEntity.getEnclosureUrl()));
        }
        // No form fields are sent, only the files, because the record is identified by the URL.
        OkGoProxy.uploadFile(url, null, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess();
                    // On success the screen is refreshed with "3" instead of finished, so callers
                    // that chain here (purchaseVerifyPart/All) leave the user on the current
                    // screen.
                    mView.refresh("3");
                }
            }

            @Override
            public void netError(String errorMsg) {
                hideLoading();
                activity.toastError(getErrorMes(errorMsg));
            }
        });
    }

    /**
     * 上传合同附件
     */
    public void contractFiles(List<FileEntity> fileList, String id) {
        // Uploads contract attachments for a purchase header, identified by the headId query
        // parameter. Callers chain here after their main submit succeeds.
        String url = "https://server.example/engine/depotheads/upload/contract?headId=" + id;
        showLoading();

        List<File> files = new ArrayList<>();
        for (FileEntity fileEntity : fileList) {
            files.add(new File(fileEntity.getEnclosureUrl()));
        }
        OkGoProxy.uploadFile(url, null, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess();
                    // On success this finishes the activity, which completes the chained flows
                    // from purchasePrice and the purchaseOrderNo methods.
                    activity.finish();
                }
            }

            @Override
            public void netError(String errorMsg) {
                hideLoading();
                activity.toastError(getErrorMes(errorMsg));
            }
        });
    }


    /**
     * 现场核对-部分核对
     */
    public void purchaseOrderNoPart(List<PurchaseEntity> purchaseEntityList, List<FileEntity> fileList, String id) {
        // Partial on-site check. The flow matches purchasePrice: the item list is submitted first
        // and contractFiles follows only after acceptance. Here a network error just hides the
        // indicator, with no httpError message.
        showLoading();
        apiService.purchaseOrderNoPart(purchaseEntityList)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // With attachments, the indicator is left showing and contractFiles hides
                        // it. Without them, it is hidden here before the toast and finish.
                        if (checkResult(result)) {
                            if (fileList != null && fileList.size() > 0) {
                                contractFiles(fileList, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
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
     * 现场核对-全部核对
     */
    public void purchaseOrderNoAll(List<PurchaseEntity> purchaseEntityList, List<FileEntity> fileList, String id) {
        // Full on-site check. It is identical to purchaseOrderNoPart apart from the endpoint,
        // including the contractFiles chaining and the manual hideLoading on each branch.
        showLoading();
        apiService.purchaseOrderNoAll(purchaseEntityList)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (fileList != null && fileList.size() > 0) {
                                contractFiles(fileList, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }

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
     * 补采购-现场核对-部分入库
     */
    public void purchaseVerifyPart(List<PurchaseEntity> purchaseEntityList, List<FileEntity> fileList, String id) {
        // Partial warehouse entry for a supplementary purchase. Attachments chain into upFiles,
        // not contractFiles, so with files the screen ends refreshed with "3" instead of finished.
        showLoading();
        apiService.purchaseVerifyPart(purchaseEntityList)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (fileList != null && fileList.size() > 0) {
                                // The same id is passed on as upFiles' serviceId, linking the
                                // files to the submitted record.
                                upFiles(fileList, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        } else {
                            // A rejected result shows the server's message as a toast. The order
                            // and verify methods above do not do this.
                            activity.toastError(result.getMsg());
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 补采购-现场核对-全部入库
     */
    public void purchaseVerifyAll(List<PurchaseEntity> purchaseEntityList, List<FileEntity> fileList, String id) {
        // Full warehouse entry for a supplementary purchase. It mirrors purchaseVerifyPart:
        // upFiles on attachments, and a server-message toast on rejection.
        showLoading();
        apiService.purchaseVerifyAll(purchaseEntityList)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Same branching as the partial variant: the indicator is only hidden
                            // here when no upload follows.
                            if (fileList != null && fileList.size() > 0) {
                                upFiles(fileList, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        } else {
                            activity.toastError(result.getMsg());
                            hideLoading();
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 取消
     */
    public void cancelDepothead(String id) {
        // Cancels a purchase by id. On acceptance it toasts and finishes; doOnCompleted hides the
        // indicator either way.
        showLoading();
        apiService.cancelDepothead(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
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
     * 作废
     */
    public void zuofeiDepothead(String id, String reason) {
        // Voids a purchase with a reason. It uses the toastSuccess(2) overload instead of the
        // plain success toast.
        showLoading();
        apiService.zuofeiDepothead(id, reason)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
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
     * 现场核对-审核通过
     */
    public void passOnVerify(String id, String remark) {
        // Approves an on-site check with a remark. A rejected reply shows the server message, and
        // the indicator is hidden both here and in doOnCompleted.
        showLoading();
        apiService.passOnVerify(id, remark)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        } else {
                            // The message comes from the rejected result itself, so result is
                            // non-null on this path.
                            activity.toastError(result.getMsg());
                            hideLoading();
                        }


                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 获取操作按钮状态
     */
    public String getStateControl(PurchaseDetailData item) {
        // Returns the label of the action button for a record, or an empty string when no button
        // applies. The result field is checked before the stage. Result "3" gives "重新提交" only when
        // the logged-in user created the record. Result "4" always hides the button. Any other
        // result falls through to the stage switch, so a result "3" record created by someone else
        // gets its stage button. Example: type "公司采购", stage "3", result "1" gives "上传货单号".
        //撤回且由当前用户发起时，可重新提交
        if ("3".equals(item.getResult())
                && MyApplication.getApplication().getLoginInfo().getId().equals(item.getCreatedBy())) {
            return "重新提交";
        } else if ("4".equals(item.getResult())) {//作废不显示上面的按钮
            return "";
        }

        String resultStr = "";
        // Type and stage pick the label only after the result checks above. Any stage with no
        // matching case leaves the empty string. Because getStage() feeds a String switch, a null
        // stage throws NullPointerException here.
        if ("公司采购".equals(item.getType())) {
            switch (item.getStage()) {
                case "1":
                    resultStr = "报价";
                    break;
                case "3":
                    resultStr = "上传货单号";
                    break;
                case "4":
                    resultStr = "现场核对";
                    break;
            }
        } else if ("当地采购".equals(item.getType())) {
            switch (item.getStage()) {
                // Stage "0" of a local purchase is listed explicitly but yields the same empty
                // label as an unmatched stage: no button before approval.
                case "0":
                    resultStr = "";
                    break;
                case "1":
                    resultStr = "回传";
                    break;
            }
        } else {
            switch (item.getStage()) {
                case "0":
                    resultStr = "调拨";
                    break;
                case "1":
                    resultStr = "核实入库";
                    break;
            }
        }

        return resultStr;
    }

    /**
     * 获取某条记录采购的状态
     */
    public String getState(PurchaseDetailData item, TextView tvState) {

        // Returns the status label and, as a side effect, restyles tvState's background and text
        // colour to match it. A stage with no case returns "" and leaves tvState's previous style
        // untouched, which matters when the view is recycled in a list.
        String resultStr = "";
        if ("3".equals(item.getResult())) {//撤回和作废的优先级最高
            tvState.setBackgroundResource(R.drawable.bg_caigou_type_cx);
            tvState.setTextColor(activity.getResources().getColor(R.color.gray_9EA));
            return "撤回";
        } else if ("4".equals(item.getResult())) {
            tvState.setBackgroundResource(R.drawable.bg_caigou_type_cx);
            tvState.setTextColor(activity.getResources().getColor(R.color.gray_9EA));
            return "已作废";
        }

        //公司采购
        if ("公司采购".equals(item.getType())) {
            switch (item.getStage()) {
                //采购审批中
                case "0":
                    // In stage "0", result "2" turns the label into "拒绝" with the red style, and
                    // any other result gives "待审批" in blue. Example: company purchase, stage "0",
                    // result "2" gives "拒绝".
                    resultStr = "2".equals(item.getResult()) ? "拒绝" : "待审批";
                    if (resultStr.equals("拒绝")) {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                        tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));
                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                        tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    }
                    break;
                //待上报价
                case "1":
                    // Stage "1" uses the same rule as stage "0", but the non-rejected label is
                    // "待报价".
                    resultStr = "2".equals(item.getResult()) ? "拒绝" : "待报价";
                    if (resultStr.equals("拒绝")) {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                        tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));
                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                        tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    }
                    break;
                //报价待审批
                case "2":
                    resultStr = "报价待审批";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                    tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    break;
                //待上货单号
                case "3":
                    // From stage "2" onward the company-purchase label depends only on the stage.
                    // Result "2" no longer produces "拒绝" here.
                    resultStr = "上传货单号";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_schdh);
                    tvState.setTextColor(activity.getResources().getColor(R.color.orange663));
                    break;
                //现场核对
                case "4":
                    resultStr = "现场核对";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));

                    break;
                //已入库
                case "5":
                    resultStr = "已入库";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    break;
            }
        } else if ("当地采购".equals(item.getType())) {//当地采购
            switch (item.getStage()) {
                //采购审批中
                case "0":
                    resultStr = "2".equals(item.getResult()) ? "拒绝" : "待审批";
                    if (resultStr.equals("拒绝")) {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                        tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));
                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                        tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    }
                    break;
                //待回传
                case "1":
                    resultStr = "待回传";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                    tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));

                    break;
                //已入库
                case "2":
                    resultStr = "已入库";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    break;
            }
        } else {//补采购
            // The fallback type uses the same green style for all three of its stages.
            switch (item.getStage()) {
                case "0":
                    resultStr = "调拨申请";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    break;
                //已完成
                case "1":
                    resultStr = "审批完成";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    break;
                //已入库
                case "2":
                    resultStr = "已入库";
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    break;
            }
        }
        return resultStr;
    }

    /**
     * 获取驳回的几条原因
     */
    public String getApprovalRemark(List<ApproveEntity> approveList) {

        // A null or empty approval list gives an empty string, so the caller can display the
        // result directly.
        if (approveList == null || approveList.size() == 0) {
            return "";
        }

        // Non-empty reasons are joined with newlines. The separator test compares the index with
        // the full list size, not with the reasons kept, so a skipped empty reason at the end can
        // leave a trailing newline. Example: reasons "a" and "" give "a\n".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < approveList.size(); i++) {
            String reason = approveList.get(i).getReason();
            if (!TextUtils.isEmpty(reason)) {
                sb.append(reason);
                if (i + 1 < approveList.size()) {
                    sb.append("\n");
                }
            }

        }
        return sb.toString();
    }


    /**
     * 获取采购的总价（订单金额）
     */
    public double getBillMoney(PurchaseDetailData purData) {
        // Sums price times operNumber over all item lines, with both parsed by
        // StringUtil.strToDouble. Example: lines (price "2.5", number "4") and (price "3", number
        // "1") give 10.0 + 3.0 = 13.0. A null or empty item list returns 0.
        double orderMoney = 0;
        List<PurchaseEntity> itemList = purData.getItemList();
        if (itemList == null || purData.getItemList().size() == 0) {
            return orderMoney;
        }
        for (int i = 0; i < purData.getItemList().size(); i++) {
            PurchaseEntity purchaseEntity = purData.getItemList().get(i);
            // The multiplication is done in double, so totals can carry binary rounding; format
            // before display.
            double price = StringUtil.strToDouble(purchaseEntity.getPrice()) * StringUtil.strToDouble(purchaseEntity.getOperNumber());
            orderMoney = orderMoney + price;
        }
        return orderMoney;

    }

    /**
     * 根据采购类型和环节获取阅读类型
     */
    public String getPurchaseReadType(String purchaseType, String stage) {
        // Local purchases always map to "caigou" regardless of stage. For other types, stage "3"
        // gives "huodanhao", stage "4" gives "xianchanghedui", and any other stage gives "caigou".
        // A null stage for a non-local type throws NullPointerException in the switch.
        if ("当地采购".equals(purchaseType)) {
            return "caigou";
        }
        switch (stage) {
            case "3":
                return "huodanhao";
            case "4":
                return "xianchanghedui";
        }

        return "caigou";
    }

    /**
     * 催办
     */
    public void expensessCuiBan(CuibanReq req) {
        // Sends a reminder request. On acceptance it toasts and finishes the screen; errors go to
        // httpError and doOnCompleted hides the indicator.
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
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
     * Checks one item line. On acceptance it refreshes the view with an empty tag and posts
     * EventBusEntityNew(19) on the default bus, so other subscribers to that entity can update as
     * well.
     */
    public void depotitemsCheck(PurchaseEntity req) {
        showLoading();
        apiService.depotitemsCheck(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseEntity> result) {
                        // The indicator is hidden before the check, so it goes away on both
                        // accepted and rejected replies, because this observer's doOnCompleted
                        // does nothing.
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            mView.refresh("");
                            EventBusEntityNew eben = new EventBusEntityNew(19);
                            EventBus.getDefault().post(eben);
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }
}
