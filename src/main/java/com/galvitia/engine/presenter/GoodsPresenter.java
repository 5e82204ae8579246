/*
 * Drives the purchase, transfer and goods-return screens: each request method shows a loading
 * indicator where needed, sends one apiService call, moves the result to the main thread with
 * RxSchedulerHelper.io_main, then either hands data to the GoodsView or toasts success and
 * finishes the hosting activity. Submissions that carry attachments add a second step: after the
 * JSON call succeeds they call contractFiles or upFiles, which upload local files through
 * OkGoProxy and only then hide the indicator and close the screen. The rest are helpers that turn
 * a PurchaseDetailData's type, stage and result codes into an action label, a styled status label,
 * an approval remark or a bill total.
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
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.purchase.MaterialReturnDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.GoodsBackReq;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.view.GoodsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class GoodsPresenter extends BasePresenter<GoodsView> {

    /**
     * Use this form when the caller needs results delivered through GoodsView callbacks such as
     * listPurchase, listProduct or goodsBackDetail.
     */
    public GoodsPresenter(BaseActivity activity, GoodsView goodsView) {
        super(activity, goodsView);
    }

    /**
     * Supplies no GoodsView, so it fits callers that only submit requests ending in
     * toast-and-finish, or that only use the label and total helpers lower down.
     */
    public GoodsPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Loads one page of purchase orders for the current project as seen by the logged-in user; the
     * page size is fixed at 20, so the caller moves through pages only by changing pager.
     */
    public void listPurchase(String state, int pager) {  //采购列表
        String id = MyApplication.getApplication().getProjectId();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The project id comes from the application and the user id from the login info, so both
        // must be set before this runs.
        apiService.listPurchase(id, userId, state, pager, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<PurchaseData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseData>>() {

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseData> result) {

                        // A failed check or a missing data object both reach the view as null, so
                        // the view gets one callback per response either way and must handle null
                        // as an empty or failed page.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listPurchase(result.getData().getRecords());
                        } else {
                            mView.listPurchase(null);
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String message, int code) {

                    }
                });
    }

    /**
     * Deletes one purchase order by its id and announces the change instead of updating the view
     * directly.
     */
    public void purchaseDelete(PurchaseDetailData itemData) {  //删除采购单
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Only the item's id is sent; the rest of itemData is not read here.
        apiService.purchaseDelete(itemData.getId())
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {

                        // The indicator is hidden here and again on completion, so it is gone
                        // whether or not the response passes checkResult.
                        hideLoading();
                        if (checkResult(result)) {

                            // Posts a plain string event on the default EventBus; any list screen
                            // subscribed to that exact string reloads, so the text must match the
                            // subscriber's check character for character.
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
     * Payment-request list for a given project, scoped by the login's company id rather than the
     * user id, with the same page size of 20 as listPurchase.
     */
    public void listPaymentPurchase(String projectId, int pager) {  //付款申请   列表数据
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listPaymentPurchase(projectId, companyId, pager, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<PurchaseData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<PurchaseData>>() {

                    @Override
                    public void doOnNext(BaseDataBean<PurchaseData> result) {

                        if (checkResult(result) && result.getData() != null) {
                            // Reuses the view's listPurchase callback, so one list screen can show
                            // either purchase orders or payment requests.
                            mView.listPurchase(result.getData().getRecords());
                        } else {
                            mView.listPurchase(null);
                        }

                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String message, int code) {

                    }
                });
    }

    /**
     * Searches the project's products by the material text and returns the whole match list in one
     * call, with no paging.
     */
    public void productsSearch(String material) {
        String projectId = MyApplication.getApplication().getProjectId();
        apiService.productsSearch(projectId, material)
                .compose(RxSchedulerHelper.<BaseArrayBean<ProductData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProductData>>() {

                    @Override
                    public void doOnNext(BaseArrayBean<ProductData> result) {
                        // Null goes to the view whenever the check fails or the data is absent, so
                        // the view can clear its suggestions.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listProduct(result.getData());
                        } else {
                            mView.listProduct(null);
                        }

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String message, int code) {

                        // Unlike the list loaders, a network or server error here also sends null
                        // to the view, so a failed search clears the list rather than leaving
                        // stale matches.
                        mView.listProduct(null);
                    }
                });
    }

    /**
     * Submits a new transfer order; on success the screen closes without sending anything to the
     * view.
     */
    public void depotheadsLocal(PurchaseReq purchaseReq) {  //创建拨调单
        showLoading();
        apiService.depotheadsLocal(purchaseReq)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Any PurchaseApprovalActivity still on the stack is closed first, so
                            // finishing the current activity does not return the user to that
                            // approval screen.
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
     * Same flow as depotheadsLocal but posts to the company purchase endpoint; both close
     * PurchaseApprovalActivity on success.
     */
    public void depotheadsCom(PurchaseReq purchaseReq) { //创建公司采购
        showLoading();
        apiService.depotheadsCom(purchaseReq)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
     * Saves edits to an existing company purchase; unlike depotheadsCom it closes only the current
     * activity and leaves any PurchaseApprovalActivity open.
     */
    public void updateDepotheadsCom(PurchaseReq purchaseReq) {
        showLoading();
        apiService.updateDepotheadsCom(purchaseReq)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
     * Creates a return request; errors go to httpError, which reports the message, instead of only
     * hiding the indicator.
     */
    public void goodsBackApply(GoodsBackReq purchaseReq) { //退货申请
        showLoading();
        apiService.goodsBackApply(purchaseReq)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
     * Sends the edited return request through the same success and error path as goodsBackApply.
     */
    public void goodsBackApplyEdit(GoodsBackReq purchaseReq) { //编辑退货申请单
        showLoading();
        apiService.goodsBackApplyEdit(purchaseReq)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
     * Fetches one return order by id and passes its detail to the view.
     */
    public void goodsBackDetail(String id) { //退货单详情
        showLoading();
        apiService.goodsBackDetail(id)
                .compose(RxSchedulerHelper.<BaseDataBean<MaterialReturnDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<MaterialReturnDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<MaterialReturnDetailData> result) {

                        // The view is called only when checkResult passes; on failure it receives
                        // nothing, so it keeps whatever it showed before.
                        if (checkResult(result)) {
                            mView.goodsBackDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Submits a headquarters purchase return for review as a multipart form with the order id and
     * one local file; filePath must name a readable file, because the body is built from it before
     * the request starts.
     */
    public void purchaseBackPass(String filePath, String id) {  //公司总部采购 退货  提交审核
        File file = new File(filePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // This Part is not added to the request; the body below adds the same file again directly
        // through addFormDataPart.
        MultipartBody.Part imageBodys = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        // FORM type makes the body multipart/form-data, carrying "id" as a text field and "file"
        // as a file field with the file's own name.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("file", file.getName(), imageBody)
                .build();
        showLoading();
        apiService.purchaseBackPass(requestBody)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
     * Submits headquarters price quotes for the item list; when attachments are given, a
     * contract-file upload for order id runs after the quotes succeed.
     */
    public void purchasePrice(List<PurchaseEntity> itemList, List<FileEntity> list, String id) {  //公司总部采购 报价
        showLoading();
        apiService.purchasePrice(itemList)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // On a quote failure the chain stops here, so no files are uploaded.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // With attachments the indicator stays visible and contractFiles
                            // closes the screen after the upload; with none the screen closes now,
                            // so it is closed exactly once on either path.
                            if (list != null && list.size() > 0) {
                                contractFiles(list, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        }
                    }

                    // The indicator is not hidden on completion, because with attachments it must
                    // stay up while contractFiles runs.
                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Uploads the verification attachments for one order as a single multipart request, with the
     * order id sent as the serviceId query parameter.
     */
    public void upFiles(List<FileEntity> list, String id) {
        String method = "http://api.example/engine/depotitems/filesupload?serviceId=" + id;
        showLoading();
        List<File> fileList = new ArrayList<>();
        for (FileEntity fileEntity : list) {

            // Each entity's enclosure URL is treated as a local file path, so it must name a file
            // on the device rather than a remote address.
            File file = new File(fileEntity.getEnclosureUrl());

            fileList.add(file);
        }
        // No extra parameters are passed; the result arrives in onResult, and transport failures
        // arrive in netError.
        OkGoProxy.uploadFile(method, null, fileList, new OkGoCallback<BaseResult>() {

            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                // The screen closes only after the upload succeeds, and this is the last step of
                // purchaseVerifyPart and purchaseVerifyAll when they have files.
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }

            @Override
            public void netError(String errMsg) {
                hideLoading();
                // The raw error text goes through getErrorMes before it is shown, so the user sees
                // the presenter's error message rather than the raw one.
                activity.toastError(getErrorMes(errMsg));
            }
        });
    }

    /**
     * Uploads contract files for one order, keyed by headId; it is the attachment step of the
     * quote and approval submissions and works the same way as upFiles.
     */
    public void contractFiles(List<FileEntity> list, String id) {
        String method = "http://api.example/engine/depotheads/upload/contract?headId=" + id;
        showLoading();
        List<File> fileList = new ArrayList<>();
        for (FileEntity fileEntity : list) {

            // Like upFiles, each enclosure URL must be a local path for the File to be read.
            File file = new File(fileEntity.getEnclosureUrl());

            fileList.add(file);
        }
        OkGoProxy.uploadFile(method, null, fileList, new OkGoCallback<BaseResult>() {

            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }

            @Override
            public void netError(String errMsg) {
                hideLoading();
                activity.toastError(getErrorMes(errMsg));
            }
        });
    }

    /**
     * Submits a company purchase quote that excludes consultation items, then uploads contract
     * files through contractFiles if any are given.
     */
    public void purchaseOrderNoPart(List<PurchaseEntity> itemList, List<FileEntity> list, String id) {   //公司采购 报价  排除咨询
        showLoading();
        apiService.purchaseOrderNoPart(itemList)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Same branch as purchasePrice: attachments defer the finish to
                            // contractFiles, and with no attachments the screen finishes here.
                            if (list != null && list.size() > 0) {
                                contractFiles(list, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Sends the approval that returns the order to the project manager; attachments, if present,
     * go through contractFiles before the screen closes.
     */
    public void purchaseOrderNoAll(List<PurchaseEntity> itemList, List<FileEntity> list, String id) {   //公司采购 审批  返回项目经理
        showLoading();
        apiService.purchaseOrderNoAll(itemList)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (list != null && list.size() > 0) {
                                contractFiles(list, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Records an on-site check for some items; unlike the quote methods, attachments go to upFiles
     * under the serviceId parameter rather than to the contract endpoint.
     */
    public void purchaseVerifyPart(List<PurchaseEntity> itemList, List<FileEntity> list, String id) {   //现场核对
        showLoading();
        apiService.purchaseVerifyPart(itemList)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (list != null && list.size() > 0) {
                                // The indicator stays visible, and upFiles closes the screen once
                                // the upload answers.
                                upFiles(list, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * On-site check for all items; same branching as purchaseVerifyPart, with attachments sent
     * through upFiles.
     */
    public void purchaseVerifyAll(List<PurchaseEntity> itemList, List<FileEntity> list, String id) {   //现场核对
        showLoading();
        apiService.purchaseVerifyAll(itemList)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (list != null && list.size() > 0) {
                                upFiles(list, id);
                            } else {
                                hideLoading();
                                activity.toastSuccess();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Withdraws a return request by id; on success the screen closes, and on error only the
     * indicator is hidden.
     */
    public void goodsBackCancel(String id) {  //撤销退货
        showLoading();
        apiService.goodsBackCancel(id)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
     * Chooses the action button text for a list item; an empty string means the item offers no
     * action.
     */
    public String getStateControl(PurchaseDetailData itemData) {
        String stateControl = "";
        // A withdrawn item (result "3") created by the current user always offers a resubmit,
        // whatever its type and stage, so this check must stay ahead of the type branches.
        if ("3".equals(itemData.getResult()) &&
                MyApplication.getApplication().getLoginInfo().getId().equals(itemData.getCreatedBy())) {
            stateControl = "重新提交";
            return stateControl;
        }
        // For type "公司采购", only stages "1", "3" and "4" give an action; for example stage "4"
        // yields the on-site check label.
        if ("公司采购".equals(itemData.getType())) {
            // Switching on a String throws NullPointerException when getStage returns null, so
            // every item reaching the type branches needs a stage.
            switch (itemData.getStage()) {
                case "0":

                    break;
                case "1":
                    stateControl = "报价";

                    break;
                case "5":
                    break;
                case "3":
                    stateControl = "上传货单号";
                    break;
                case "4":
                    stateControl = "现场核对";
                    break;
                default:
                    break;
            }
        } else if ("当地采购".equals(itemData.getType())) {

            // For type "当地采购", only stage "1" gives an action.
            switch (itemData.getStage()) {
                case "0":
                    break;
                case "1":
                    stateControl = "回传";
                    break;
                case "2":
                    break;
                default:
                    break;
            }

        } else {
            // Any other type is handled as a transfer, where stage "0" and stage "1" each give an
            // action.
            switch (itemData.getStage()) {
                case "0":
                    stateControl = "调拨";

                    break;
                case "1":
                    stateControl = "核实入库";
                    break;
                case "2":
                    break;
                default:
                    break;
            }
        }
        return stateControl;
    }

    /**
     * Returns the status label and, as a side effect, sets tvState's background and text color to
     * match; callers must pass the TextView that shows this item's status.
     */
    public String getState(PurchaseDetailData itemData, TextView tvState) {
        String stage = itemData.getStage();
        // A withdrawn item (result "3") is shown gray with the withdrawn label before type or
        // stage is read, so its stage may be anything here.
        if ("3".equals(itemData.getResult())) {
            tvState.setBackgroundResource(R.drawable.bg_caigou_type_cx);
            tvState.setTextColor(activity.getResources().getColor(R.color.gray_9EA));
            return "撤回";
        }
        String stageString = "";
        String result;
        if ("公司采购".equals(itemData.getType())) {
            switch (stage) {
                case "0":
                    result = "待审批";
                    // At stages "0" and "1", result "2" replaces the pending label with the
                    // rejection label, and the next check then picks the red styling instead of
                    // blue.
                    if ("2".equals(itemData.getResult())) {
                        result = "拒绝";
                    }
                    if (result.equals("拒绝")) {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                        tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));

                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                        tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    }
                    stageString = result;
                    break;
                case "1":
                    result = "待报价";
                    if ("2".equals(itemData.getResult())) {
                        result = "拒绝";
                    }
                    if (result.equals("拒绝")) {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                        tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));

                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                        tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    }

                    stageString = result;
                    break;
                case "5":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    stageString = "已入库";
                    break;
                case "2":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                    tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    stageString = "报价待审批";
                    break;
                case "3":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_schdh);
                    tvState.setTextColor(activity.getResources().getColor(R.color.orange663));
                    stageString = "上传货单号";
                    break;
                case "4":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    stageString = "现场核对";
                    break;
                // Unmatched stages return an empty label and leave tvState's background and color
                // as they were.
                default:
                    break;
            }

        } else if ("当地采购".equals(itemData.getType())) {
            switch (stage) {
                case "0":
                    result = "待审批";
                    if ("2".equals(itemData.getResult())) {
                        result = "拒绝";
                    }
                    if (result.equals("拒绝")) {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                        tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));

                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_caigou_type_dshp);
                        tvState.setTextColor(activity.getResources().getColor(R.color.blue015));
                    }
                    stageString = result;
                    break;
                case "1":
                    // Stage "1" of a local purchase uses the same red styling as a rejection.
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_hc);
                    tvState.setTextColor(activity.getResources().getColor(R.color.redFF5));

                    stageString = "待回传";
                    break;
                case "2":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    stageString = "已入库";
                    break;
                default:
                    break;
            }
        } else {
            // For transfers, all three known stages share the green styling and differ only in
            // text.
            switch (stage) {
                case "0":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    stageString = "调拨申请";
                    break;
                case "1":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    stageString = "审批完成";
                    break;
                case "2":
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_xchd);
                    tvState.setTextColor(activity.getResources().getColor(R.color.green_2FD));
                    stageString = "已入库";
                    break;
                default:
                    break;
            }
        }
        return stageString;
    }

    /**
     * Joins the non-empty approval reasons in list order, one per line; a null or empty list gives
     * an empty string.
     */
    public String getApprovalRemark(List<ApproveEntity> approveList) {
        if (approveList == null || approveList.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < approveList.size(); i++) {
            String reason = approveList.get(i).getReason();
            // Empty reasons are skipped but still count by index for the separator check below.
            if (!TextUtils.isEmpty(reason)) {
                sb.append(reason);
                // A newline follows a reason whenever it is not the last element, so ["a", "",
                // "b"] gives "a\nb", while ["a", ""] ends in a trailing newline.
                if (i + 1 < approveList.size()) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }


    /**
     * Totals an order as the sum of price times operated quantity over its items, with both read
     * from strings through StringUtil.strToDouble.
     */
    public double getBillMoney(PurchaseDetailData itemData) {
        double totalPrice = 0;
        PurchaseEntity purchaseEntity;
        List<PurchaseEntity> itemList = itemData.getItemList();
        // A missing or empty item list totals 0.0 without reaching the loop.
        if (itemList == null || itemData.getItemList().size() == 0) {
            return totalPrice;
        }
        for (int i = 0; i < itemData.getItemList().size(); i++) {
            purchaseEntity = itemData.getItemList().get(i);
            // Example: items (price "2.5", quantity "4") and (price "10", quantity "3") add 10.0
            // and 30.0 to give 40.0.
            totalPrice += StringUtil.strToDouble(purchaseEntity.getPrice()) * StringUtil.strToDouble(purchaseEntity.getOperNumber());

        }
        return totalPrice;
    }

    /* 当地采购时            caigou
       其他采购  stage 3     huodanhao
                stage 4     xianchanghedui
                其余         caigou
    */
    public String getPurchaseReadType(String _title, String stage) {
        // Checking the title first means a local purchase never reads stage, so stage may be null
        // only in that case.
        if ("当地采购".equals(_title)) {
            return "caigou";
        }
        // Stage must be non-null here, since a String switch on null throws NullPointerException.
        switch (stage) {
            case "3":
                return "huodanhao";
            case "4":
                return "xianchanghedui";
            default:
                return "caigou";
        }
    }

    /**
     * Sends a reminder request built by the caller; on success the screen closes, and errors are
     * reported through httpError.
     */
    public void expensessCuiBan(CuibanReq cuibanReq) {
        showLoading();
        apiService.expensessCuiBan(cuibanReq)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
}
