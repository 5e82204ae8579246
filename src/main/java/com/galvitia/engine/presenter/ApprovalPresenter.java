/*
 * Presenter that sends approval, comment and transfer requests to the server for one screen and
 * turns each response into either a view callback or a navigation step. Every request goes through
 * apiService, is composed with RxSchedulerHelper.io_main() and is handled by an anonymous
 * BaseObserver whose doOnNext first passes the response through checkResult. The list methods
 * fetch one page of 20 records and always call mView.listData, passing null when the check fails,
 * so the view has a single place to handle both content and an empty state. The action methods
 * show a loading indicator first, hide it in doOnCompleted and report failures through httpError.
 * getMsgIntent and isComment are synchronous helpers that map a message type or title to a screen
 * or a flag.
 */
package com.galvitia.engine.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.progress.ProgressDetailActivity;
import com.galvitia.engine.activity.manage.safemananger.ProblemDealRecoardActivity;
import com.galvitia.engine.activity.manage.stock.StockSureInActivity;
import com.galvitia.engine.activity.msg.MsgDetailActivity;
import com.galvitia.engine.activity.msg.approval.BusinesstripsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashRevertApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CommonApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsBackApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GooutApprovalActivity;
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PersonquitsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ProgressForecastApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.activity.msg.approval.TemporaryWorkersApprovalActivity;
import com.galvitia.engine.activity.msg.sort.MsgContractActivity;
import com.galvitia.engine.activity.msg.sort.MsgCuibanActivity;
import com.galvitia.engine.activity.msg.sort.MsgLaborContractActivity;
import com.galvitia.engine.activity.msg.sort.MsgReportListActivity;
import com.galvitia.engine.activity.msg.sort.WageMsgListActivity;
import com.galvitia.engine.activity.platform.clockin.ClockInActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.common.ApprovalReq;
import com.galvitia.engine.model.data.approval.ApprovalData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.requst.DepotheadApprovesReq;
import com.galvitia.engine.model.requst.TransferReq;
import com.galvitia.engine.view.ApprovalView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the host activity, the optional ApprovalView and apiService through BasePresenter. List
 * and comment callbacks write to mView, so a presenter built with the one-argument constructor
 * must not be used for those calls. The approval and transfer calls only touch activity.
 */
public class ApprovalPresenter extends BasePresenter<ApprovalView> {
    ApprovalData toduApproval;
    ApprovalData doneApproval;

    /**
     * Use this constructor when the caller needs list, comment or commentSuccess callbacks,
     * because those paths call methods on mView.
     */
    public ApprovalPresenter(BaseActivity activity, ApprovalView mView) {
        super(activity, mView);
    }

    /**
     * View-less form. It is only suitable for the approve, reject and transfer methods, which
     * report back through activity rather than mView.
     */
    public ApprovalPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 各模块我发起的审批
     */
    public void listMyCreate(String type, int currentPage, String key) {
        String useid = MyApplication.getApplication().getLoginInfo().getId();
        // Requests one page of approvals the current user started. The page size is fixed at 20,
        // so currentPage is the only paging control. key is passed through as a filter and type
        // selects the module.
        apiService.approveMyCreate(type, key, currentPage, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> data) {
                        // checkResult runs first, so a failed response is never unwrapped. A
                        // response that passes the check but carries no data also falls to the
                        // null branch. Example: a success response with data == null leads to
                        // mView.listData(null).
                        if (checkResult(data) && null != data.getData()) {
                            mView.listData(data.getData().getRecords());
                        } else {
                            mView.listData(null);
                        }

						for(int i = 0; null != data && null != data.getData() && i < data.getData().getRecords().size(); i++) {
							
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String msg, int code) {

                    }
                });
    }

    /**
     * Same page-of-20 contract as listMyCreate, but it lists approvals in which the current user
     * is copied. A failed check or missing data is delivered to the view as null.
     */
    public void listCopyMe(String type, int currentPage, String key) {
        String useid = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listCopyMe(type, key, currentPage, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> data) {
                        if (checkResult(data) && null != data.getData()) {
                            mView.listData(data.getData().getRecords());
                        } else {
                            mView.listData(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String msg, int code) {

                    }
                });
    }

    public void listAllMsg(String type, int currentPage, String key) {
        String useid = MyApplication.getApplication().getLoginInfo().getId();
        // Unlike the other list calls, this passes the constant "app" as its first argument ahead
        // of type, key, page and size. A failed check yields mView.listData(null), and errors are
        // not reported to the user.
        apiService.listAllMsg("app", type, key, currentPage, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> data) {
                        if (checkResult(data) && null != data.getData()) {
                            mView.listData(data.getData().getRecords());
                        } else {
                            mView.listData(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String msg, int code) {

                    }
                });
    }


    /**
     * 出库单审批
     *
     * @param result      1=通过
     */
    public void depotheadApproves(String depotheadId, String remark, String result) {
        // Builds the approval request from the logged-in user's id and name, so getLoginInfo()
        // must be populated before this is called. The caller's depotheadId goes into recordId,
        // remark goes into reason, and result carries the decision string unchanged.
        DepotheadApprovesReq req = new DepotheadApprovesReq();
        req.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        req.setApproveName(MyApplication.getApplication().getLoginInfo().getName());
        req.setRecordId(depotheadId);
        req.setReason(remark);
        req.setResult(result);
        // The loading indicator is shown before subscribing and cleared only in doOnCompleted. An
        // error is routed to httpError instead.
        showLoading();
        apiService.depotheadApproves(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // On success the method picks where to go next. If MainActivity is not in
                        // the ActivityManager stack, for example when this screen was opened
                        // directly from a notification, it navigates to MainActivity through
                        // goActivityKill. Otherwise it shows success toast 2 and finishes,
                        // returning to the existing stack. A failed check does nothing here, so
                        // the screen stays open.
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        // Hides the dialog that showLoading() opened before the request. This is
                        // the only place the success path dismisses it.
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        // Errors are reported through the shared httpError handler with the server
                        // or transport message. The code argument is not used.
                        httpError(msg);
                    }
                });
    }

    /**
     * 物料归还审批
     *
     * @param result      1=通过
     */
    public void goodsBackApproves(String depotheadId, String remark, String result) {
        // Builds the same request shape as depotheadApproves: recordId, reason, result and the
        // approver's id and name. It only differs in the endpoint it calls, goodsBackApproves.
        DepotheadApprovesReq req = new DepotheadApprovesReq();
        req.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        req.setApproveName(MyApplication.getApplication().getLoginInfo().getName());
        req.setRecordId(depotheadId);
        req.setReason(remark);
        req.setResult(result);
        showLoading();
        apiService.goodsBackApproves(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Uses the same success routing as the other approval calls: go to
                        // MainActivity if it is absent from the stack, otherwise toast and finish.
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * 临时用工审批
     *
     * @param result      1=通过
     */
    public void temporaryWorkersApproves(String depotheadId, String remark, String result) {
        // Fills the request exactly like depotheadApproves, with the id placed in recordId, and
        // sends it to temporaryWorkersApproves.
        DepotheadApprovesReq req = new DepotheadApprovesReq();
        req.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        req.setApproveName(MyApplication.getApplication().getLoginInfo().getName());
        req.setRecordId(depotheadId);
        req.setReason(remark);
        req.setResult(result);
        showLoading();
        apiService.temporaryWorkersApproves(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // This endpoint skips the MainActivity stack check. On success it always
                        // toasts and finishes, even when no MainActivity exists below this screen.
                        if (checkResult(result)) {
                            activity.toastSuccess(2);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * 报销审批
     *
     * @param result     1=通过
     */
    public void expensesApproves(String expensesId, String remark, String result) {
        // Uses the same request type, but the id goes into expensesId instead of recordId. Any
        // change to how ids are sent must keep that field for this endpoint.
        DepotheadApprovesReq req = new DepotheadApprovesReq();
        req.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        req.setApproveName(MyApplication.getApplication().getLoginInfo().getName());
        req.setExpensesId(expensesId);
        req.setReason(remark);
        req.setResult(result);
        showLoading();
        apiService.expensesApproves(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Like temporaryWorkersApproves, a successful result always toasts and
                        // finishes without checking the MainActivity stack.
                        if (checkResult(result)) {
                            activity.toastSuccess(2);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * 付款申请审批
     *
     * @param result    1=通过
     */
    public void paymentApproves(String paymentId, String remark, String result) {
        // Fills the approver, reason and result in the same way as the other approval methods. The
        // one payment id is then copied into three fields.
        DepotheadApprovesReq req = new DepotheadApprovesReq();
        req.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        req.setApproveName(MyApplication.getApplication().getLoginInfo().getName());
        // The same paymentId is written to depotheadId, id and recordId, so the request carries it
        // in every id field DepotheadApprovesReq exposes here.
        req.setDepotheadId(paymentId);
        req.setReason(remark);
        req.setId(paymentId);
        req.setRecordId(paymentId);
        req.setResult(result);
        showLoading();
        apiService.paymentApproves(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // On success, navigates to MainActivity when it is not in the stack, and
                        // otherwise toasts and finishes.
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }


    /**
     * Lists approvals by status, type and keyword, 20 per page. No user id is sent, unlike
     * listApproveDone.
     */
    public void listApprove(String status, String type, int currentPage, String key) {
        apiService.listApprove(status, type, key, currentPage, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> data) {
                        // Uses the same null-on-failure contract as the other list calls, so the
                        // view's listData must accept null.
                        if (checkResult(data) && null != data.getData()) {
                            mView.listData(data.getData().getRecords());
                        } else {
                            mView.listData(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String msg, int code) {

                    }
                });
    }

    /**
     * Fetches the current user's completed approvals. It passes the logged-in user's id as the
     * first request argument, so login info must already be loaded.
     */
    public void listApproveDone(String type, int currentPage, String key) {
        String useid = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listApproveDone(useid, type, key, currentPage, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> data) {
                        // Success with data delivers the page's records. Anything else delivers
                        // null, and errors leave the view untouched.
                        if (checkResult(data) && null != data.getData()) {
                            mView.listData(data.getData().getRecords());
                        } else {
                            mView.listData(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String msg, int code) {

                    }
                });
    }


    /**
     * 共用评论接口
     */
    public void commentAdd(String recordId, String content, List<StaffData> receivedUsers, String type) {
        // Builds a comment for one record. type decides both recordType and subType, and
        // receivedUsers supplies the ids of the people to notify.
        CommentEntity entity = new CommentEntity();
        entity.setRecordId(recordId);
        entity.setContent(content);
        // One type is split: "subjindugengxin" is stored under record type "jindugengxin" with its
        // own value kept as the subtype. Every other type uses the same value for both fields.
        // type must not be null, because equals is called on it.
        if (type.equals("subjindugengxin")) {
            entity.setRecordType("jindugengxin");
            entity.setSubType("subjindugengxin");
        } else {
            entity.setRecordType(type);
            entity.setSubType(type);
        }

        // Only the staff ids are sent. A null or empty receivedUsers produces an empty list rather
        // than null, so the request always carries a users field. Example: two StaffData entries
        // give a two-element list of their getId() values.
        List<String> users = new ArrayList<>();
        if (null != receivedUsers && receivedUsers.size() > 0) {
            for (StaffData data : receivedUsers) {
                users.add(data.getId());
            }
        }
        entity.setReceivedUsers(users);
        showLoading();
        apiService.commentAdd(entity)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // commentSuccess is only called when checkResult passes. A rejected
                            // comment leaves the view waiting, with loading cleared on completion.
                            mView.commentSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * Loads the comments for a record id and type, with a loading indicator shown for the request.
     */
    public void commentDetail(String id, String type) {
        showLoading();
        apiService.commentDetail(id, type)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CommentEntity>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<CommentEntity> result) {
                        // The list is only pushed to the view when the check passes and data is
                        // present. Otherwise listComment is not called at all, unlike listData in
                        // the list methods.
                        if (checkResult(result) && null != result.getData()) {
                            mView.listComment(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }


    /**
     * Hands a stock-record approval to another approver. currentApprovalId is the logged-in user,
     * recordId is the record, and willApprovalId is the new approver's id.
     */
    public void transferDepotheadApproves(String recordId, String approvalId) {
        TransferReq req = new TransferReq();
        req.setCurrentApprovalId(MyApplication.getApplication().getLoginInfo().getId());
        req.setRecordId(recordId);
        req.setWillApprovalId(approvalId);
        showLoading();
        apiService.transferDepotheadApproves(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Success handling matches the approval calls: go to MainActivity if it is
                        // not in the stack, otherwise toast and finish.
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * 物料领用 审批人转审批
     */
    public void transferWuliao(String recordId, String approvalId) {
        // Builds the same TransferReq as transferDepotheadApproves and only changes the endpoint
        // to transferWuliao. It also uses the same success routing.
        TransferReq req = new TransferReq();
        req.setCurrentApprovalId(MyApplication.getApplication().getLoginInfo().getId());
        req.setRecordId(recordId);
        req.setWillApprovalId(approvalId);
        showLoading();
        apiService.transferWuliao(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * 物料归还 审批人转审批
     */
    public void transferWuliaoBack(String recordId, String approvalId) {
        // Builds the same transfer request and sends it to transferWuliaoBack, with identical
        // loading and success handling.
        TransferReq req = new TransferReq();
        req.setCurrentApprovalId(MyApplication.getApplication().getLoginInfo().getId());
        req.setRecordId(recordId);
        req.setWillApprovalId(approvalId);
        showLoading();
        apiService.transferWuliaoBack(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }


    /**
     * 付款 转审批接口
     */
    public void transferPayment(String recordId, String approvalId) {
        // Builds the same transfer request and sends it to transferPayment. The caller passes the
        // payment record id as recordId.
        TransferReq req = new TransferReq();
        req.setCurrentApprovalId(MyApplication.getApplication().getLoginInfo().getId());
        req.setRecordId(recordId);
        req.setWillApprovalId(approvalId);
        showLoading();
        apiService.transferPayment(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }

    /**
     * 通用流程 转审批接口
     */
    public void transferCommon(String recordId, String approvalId) {
        // Builds the same transfer request and sends it to transferCommon, with the same
        // stack-dependent exit on success.
        TransferReq req = new TransferReq();
        req.setCurrentApprovalId(MyApplication.getApplication().getLoginInfo().getId());
        req.setRecordId(recordId);
        req.setWillApprovalId(approvalId);
        showLoading();
        apiService.transferCommon(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.toastSuccess(2);
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }


    /**
     * A single entry point for the generic approval flow. result decides agree versus reject, and
     * type selects a special agree endpoint. money is only sent when type is "beiyongjin" and
     * result is "1". Both result and type must be non-null, because equals is called on them.
     */
    public void commonApproves(String recordId, String reason, String result, String money, String type) {
        ApprovalReq req = new ApprovalReq();
        req.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        req.setRecordId(recordId);
        req.setReason(reason);
        // Loading is shown before the branch is chosen, so all three request paths share one
        // indicator and each clears it in its own doOnCompleted.
        showLoading();
        // Only the exact string "1" takes the agree path. Any other value, including "0" or "2",
        // is sent as a reject.
        if (result.equals("1")) {//同意
            //备用金审批需带上实际批准金额
            if (type.equals("beiyongjin")) {
                // Agreeing with type "beiyongjin" adds actualApproval = money to the request and
                // uses a dedicated endpoint. Example: result "1", type "beiyongjin", money "500"
                // sends actualApproval "500" to commonApprovesAgreeBYJ.
                req.setActualApproval(money);
                apiService.commonApprovesAgreeBYJ(req)
                        .compose(RxSchedulerHelper.io_main())
                        .safeSubscribe(new BaseObserver<BaseResult>() {
                            @Override
                            public void doOnNext(BaseResult result) {
                                if (checkResult(result)) {
                                    if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                        IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                                    } else {
                                        activity.toastSuccess(2);
                                        activity.finish();
                                    }

                                }
                            }

                            @Override
                            public void doOnCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void doOnError(String msg, int code) {
                                httpError(msg);
                            }
                        });
            } else {
                // Agree path for every other type. actualApproval is left unset, so a money
                // argument is ignored here.
                apiService.commonApprovesAgree(req)
                        .compose(RxSchedulerHelper.io_main())
                        .safeSubscribe(new BaseObserver<BaseResult>() {
                            @Override
                            public void doOnNext(BaseResult result) {
                                if (checkResult(result)) {
                                    if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                        IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                                    } else {
                                        activity.toastSuccess(2);
                                        activity.finish();
                                    }

                                }
                            }

                            @Override
                            public void doOnCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void doOnError(String msg, int code) {
                                httpError(msg);
                            }
                        });
            }

        } else {//不同意
            // Reject path. It uses the same request with recordId, reason and approver id, and
            // does not check type, so any type is rejected through commonApprovesReject.
            apiService.commonApprovesReject(req)
                    .compose(RxSchedulerHelper.io_main())
                    .safeSubscribe(new BaseObserver<BaseResult>() {
                        @Override
                        public void doOnNext(BaseResult result) {
                            if (checkResult(result)) {
                                if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                    IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                                } else {
                                    activity.toastSuccess(2);
                                    activity.finish();
                                }
                            }
                        }

                        @Override
                        public void doOnCompleted() {
                            hideLoading();
                        }

                        @Override
                        public void doOnError(String msg, int code) {
                            httpError(msg);
                        }
                    });
        }


    }


    /**
     * 消息各种详情的跳转
     */
    public Intent getMsgIntent(String type) {
        // A null or empty type returns null, so callers must null-check before starting an
        // activity.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // This empty Intent is what the method returns for the grouped types that only break out
        // of the switch, because those cases never replace it.
        Intent intent = new Intent();

        switch (type) {
            case "yongzhang":
                intent = new Intent(activity, OfficialsealsApprovalActivity.class);
                break;

            // These types leave intent as the Intent without a target class created above, instead
            // of falling into the default branch.
            case "mokuaikaitong":
            case "yaoqingqueren":
            case "yaoqing":
            case "yaoqingfankui":
            case "jieshou":
            case "yunwendang":

                break;
            // Both types open ConstructionActivity with the extra "boolean" set to true.
            case "gaozhiquanti":
            case "xinshouzhinan":
                intent = new Intent(activity, ConstructionActivity.class);
                intent.putExtra("boolean", true);
                break;
            case "anquanwenti":
                intent = new Intent(activity, ProblemDealRecoardActivity.class);
                break;
            case "gongzitiao":
                intent = new Intent(activity, WageMsgListActivity.class);
                break;
            case "hetongshoukuan":
                intent = new Intent(activity, MsgContractActivity.class);
                break;
            case "laowuhetong"://劳务合同
                intent = new Intent(activity, MsgLaborContractActivity.class);
                break;
            case "chuchai":
                intent = new Intent(activity, BusinesstripsApprovalActivity.class);
                break;
            case "tongyong":
                intent = new Intent(activity, CommonApprovalActivity.class);
                break;

            case "daka":
                intent = new Intent(activity, ClockInActivity.class);
                break;
            case "buka":
                intent = new Intent(activity, ReClockInApprovalActivity.class);
                break;
            case "jiaban":
                intent = new Intent(activity, OverWorkApprovalActivity.class);
                break;
            case "lizhi":
                intent = new Intent(activity, PersonquitsApprovalActivity.class);
                break;
            case "qingjia":
                intent = new Intent(activity, LeaveApprovalActivity.class);
                break;
            case "cheliang":
                intent = new Intent(activity, CarApprovalActivity.class);
                break;
            // Two type strings share one screen: "beiyong" and "beiyongjin" both open
            // CashApprovalActivity.
            case "beiyong":
            case "beiyongjin":
                intent = new Intent(activity, CashApprovalActivity.class);
                break;
            case "beiyongjinguihuan":
                intent = new Intent(activity, CashRevertApprovalActivity.class);
                break;
            case "waichu":
                intent = new Intent(activity, GooutApprovalActivity.class);
                break;
            case "yonggong":
                intent = new Intent(activity, TemporaryWorkersApprovalActivity.class);
                break;
            case "baoxiao":
                intent = new Intent(activity, ExpensesApprovalActivity.class);
                break;
            case "wuliaolingyong":
                intent = new Intent(activity, GoodsApprovalActivity.class);
                break;
            case "wuliaoguihuan":
                intent = new Intent(activity, GoodsBackApprovalActivity.class);
                break;
            case "diaobo":
                intent = new Intent(activity, StockSureInActivity.class);
                break;
            // "baojia" and "caigou" both open PurchaseApprovalActivity.
            case "baojia":
            case "caigou":
                intent = new Intent(activity, PurchaseApprovalActivity.class);
                break;
            case "report":
                intent = new Intent(activity, MsgReportListActivity.class);
                break;
            case "cuiban":
                intent = new Intent(activity, MsgCuibanActivity.class);
                break;
            // The progress types split the same way as in commentAdd: "jindugengxin" opens
            // ProgressDetailActivity, while "subjindugengxin" opens a separate approval screen.
            case "jindugengxin":
                intent = new Intent(activity, ProgressDetailActivity.class);
                break;
            case "subjindugengxin":
                intent = new Intent(activity, ProgressForecastApprovalActivity.class);
                break;
            case "fukuan":
                intent = new Intent(activity, PaymentApprovalActivity.class);
                break;
            // Any unrecognised non-empty type opens MsgDetailActivity, so a new server type still
            // opens a screen without a new case.
            default:
                intent = new Intent(activity, MsgDetailActivity.class);
                break;
        }

        // The returned Intent carries only a target class and, for two types, the "boolean" extra.
        // Callers add record ids or other extras before starting it.
        return intent;
    }

    /**
     * Returns true only when title contains the literal substring "评论" anywhere. A null or empty
     * title returns false, and so does any title without that substring.
     */
    public boolean isComment(String title) {
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        if (title.contains("评论")) {
            return true;
        } else {
            return false;
        }
    }
}
