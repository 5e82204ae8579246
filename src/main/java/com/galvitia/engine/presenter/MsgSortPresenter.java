/*
 * Runs paged searches over many categories of approval and notification messages for the logged-in
 * user, and hands each page of records to MsgSortView.listData. Each search method reads the user
 * id from MyApplication's login info and calls one apiService endpoint with a page number and a
 * fixed size of 20; most also send the caller's search text and last-date cursor. The call
 * composes RxSchedulerHelper.io_main and subscribes a BaseObserver. A response that passes
 * checkResult with non-null data delivers its records; a rejected response, null data or an error
 * delivers a new empty list instead. Two helpers test comment text and format a start–end time
 * range.
 */
package com.galvitia.engine.presenter;

import android.text.TextUtils;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.DateUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.approval.ApprovalData;
import com.galvitia.engine.view.MsgSortView;

import java.util.ArrayList;

/**
 * apiService, mView, checkResult, showLoading and hideLoading are not declared here, so they all
 * come from BasePresenter; the view type parameter is what lets mView.listData be called without a
 * cast.
 */
public class MsgSortPresenter extends BasePresenter<MsgSortView> {

    /**
     * This is the only form that passes the view in directly; every observer below calls
     * mView.listData, so mView must be non-null by the time any response or error arrives.
     */
    public MsgSortPresenter(BaseActivity activity, MsgSortView mView) {
        super(activity, mView);
    }

    /**
     * Passes only the activity up; how mView is filled for this form is left to the base class,
     * and the search callbacks depend on it.
     */
    public MsgSortPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Calls the implicit super() with nothing. isComment and getFromToTime use only static
     * helpers, so they work on an instance built this way, while the search methods still need
     * apiService and mView.
     */
    public MsgSortPresenter() {
    }


    /**
     * 打卡记录提醒
     */
    public void listSortRecardrecords(String content, int current, String lastDate) {
        // Login info is read on every call rather than cached, so a change of user takes effect on
        // the next request; if getLoginInfo() returns null, this line throws before any request is
        // made.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Argument order for this endpoint is user id, search text, last-date cursor, page number,
        // page size. content and lastDate are passed as given, with no trimming or null check
        // here.
        apiService.listSortRecardrecords(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    // Receives the whole BaseDataBean wrapper; the records are unwrapped only
                    // after the two checks below.
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // checkResult runs first and short-circuits, so getData() is only tested
                        // on responses it accepts, and getRecords() is never reached on null data.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            // The records list goes to the view exactly as ApprovalData returns
                            // it, with no copy, filter or sort in this presenter.
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            // A rejected response or null data becomes a new empty ArrayList, so
                            // the view gets a list here just as for a page with no matches and
                            // cannot tell the two apart from the argument.
                            mView.listData(new ArrayList<>());
                        }
                    }

                    // Completion does nothing here because both results and failures are already
                    // handled in doOnNext and doOnError.
                    @Override
                    public void doOnCompleted() {

                    }

                    // errorMsg and code are dropped; the view only sees an empty list, the same as
                    // for a rejected response, and no message is shown from this presenter.
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }


    /**
     * 加班消息搜索
     */
    public void listSortOverTimes(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Same argument order as listSortRecardrecords. The page size is a literal repeated in
        // every search, so changing it means editing each call separately.
        apiService.listSortOverTimes(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The check-then-deliver logic is duplicated in each method, so a change
                        // to how responses are judged must be made in every copy.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // As in every other search without a loading indicator, the error path
                        // only reports an empty list.
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 离职消息搜索
     */
    public void listSortPersonquits(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // No state is kept between calls: the caller owns the page number and cursor and must pass
        // the next values itself for the following page.
        apiService.listSortPersonquits(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // If two searches are in flight at once, both observers call the same
                        // mView.listData, and nothing here records which request a result belongs
                        // to.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 工资单消息搜索
     */
    public void listSalarypersons(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // This endpoint is the only one here that also takes the company id from the same login
        // info, so both ids come from one login snapshot.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // The argument order differs from the others: company id, user id, page number, cursor,
        // then size. content is not sent, so a call with content "x", current 3 and lastDate d
        // sends companyId, userId, 3, d, 20, and "x" has no effect on the result.
        apiService.listSalarypersons(companyId, userId, current, lastDate, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Because content is not part of the request, results here depend only on
                        // the page, cursor and ids, whatever text the caller typed.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 汇报搜索
     */
    public void listReport(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The argument order is page number, cursor, size, then user id last, and content is not
        // sent. Copying another method's call into this one without reordering would send the
        // values to the wrong parameters.
        apiService.listReport(current, lastDate, 20, userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Handled like every other response even though the request shape differs,
                        // so the view cannot tell which endpoint produced the list.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 请假搜索
     */
    public void listSortLeave(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Uses the common argument order; current is forwarded unchanged, so for current 2 the
        // request carries 2 with size 20, and no offset is computed in this presenter.
        apiService.listSortLeave(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // A page with fewer than 20 records is passed on unchanged; nothing here
                        // decides whether more pages exist.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 外出消息列表
     */
    public void listSortOutsides(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Uses the same request shape as listSortLeave, against its own endpoint; only the
        // apiService method differs between these blocks.
        apiService.listSortOutsides(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The view receives records of whatever type ApprovalData.getRecords()
                        // yields, so every category shares one record model through listData.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 出差搜索
     */
    public void listSortBusinessTrip(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Each call builds a new BaseObserver, so observers are never shared between requests.
        apiService.listSortBusinessTrip(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The success path does not inspect errorMsg-style fields; acceptance is
                        // entirely up to checkResult.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 车辆消息搜索
     */
    public void listSortVehiclerecords(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // lastDate is forwarded as given; an empty or null value reaches the endpoint unchanged,
        // and its meaning there is decided by the API.
        apiService.listSortVehiclerecords(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Null data is treated like a rejected response, so a server reply with no
                        // data block still yields an empty list rather than an exception.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 付款消息列表
     */
    public void listSortPayments(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Same shape as the other default-order searches; the user id again comes from the login
        // info at call time.
        apiService.listSortPayments(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Order matters: getData() is called twice, once for the null test and
                        // once for the records, and both calls must return the same object for the
                        // check to hold.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 报销消息列表
     */
    public void listSortExpensess(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The presenter method name matches the apiService method name character for character,
        // which makes the pair easy to find together.
        apiService.listSortExpensess(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Results flow straight to the view; any merging of pages is left to
                        // whatever implements listData.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 借款消息列表
     */
    public void listSortCash(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Forwards search text, cursor and page number in the common order with size 20.
        apiService.listSortCash(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // A successful page with an empty records list and a failure both reach
                        // the view as empty lists, though only the first comes through this
                        // branch.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 还款消息列表
     */
    public void listSortCashBack(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The endpoint name differs from listSortCash by its suffix only, so the two are easy to
        // mix up when editing.
        apiService.listSortCashBack(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Same acceptance rule as every search: checkResult first, then a non-null
                        // data check.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 物品退还消息列表
     */
    public void listSortGoodBack(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The presenter method is named listSortGoodBack while the apiService method it calls is
        // listSortGoodsBack, so a search by one name does not find the other.
        apiService.listSortGoodsBack(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Only getRecords() is used from the response data; any other fields on
                        // ApprovalData are ignored here.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 临时工消息
     */
    public void listSortTemporaryWorkers(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Common argument order; nothing in this block differs from listSortLeave except the
        // endpoint called.
        apiService.listSortTemporaryWorkers(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Delivery happens inside doOnNext, so the view is called once for each
                        // response the observer receives.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 公章消息
     */
    public void listSortOfficialseals(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The search text is passed as the second argument, between user id and cursor, like most
        // searches here.
        apiService.listSortOfficialseals(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Rejected and null-data responses both go to the else branch below, which
                        // supplies the empty list.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * @我的
     */
    public void listSortAtMe(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Same request shape as the other default-order searches; only the endpoint differs.
        apiService.listSortAtMe(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The records are passed on as returned, with no filtering by user on the
                        // client, so what is shown depends only on the endpoint's response.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 物品消息
     */
    public void listSortGoods(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Not to be confused with listSortGoodBack: this one calls listSortGoods, and both feed
        // the same view method.
        apiService.listSortGoods(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Like every search, a result is only delivered after both checks pass.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 采购消息
     */
    public void listSortPurchase(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Uses the default order; listSortCaigouHuichuan below is a separate endpoint with the
        // same shape.
        apiService.listSortPurchase(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // With no loading indicator here, the view gets no signal between the
                        // request and this callback.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 入职消息
     */
    public void listSortJoin(String content, int current, String lastDate) {
        // The only search that shows a loading indicator; it is raised before the login lookup and
        // request, so it is up from the start of the call.
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listSortJoin(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            // On success the indicator is still showing when the data reaches the
                            // view; it is cleared only afterwards, when doOnCompleted runs.
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        // The indicator is hidden from the completion and error callbacks. A change to
                        // the error path should keep showLoading and hideLoading paired.
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // hideLoading runs before listData, so the indicator is already gone when
                        // the view receives the empty list.
                        hideLoading();
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 合同消息
     */
    public void listSortContract(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Back to the plain pattern with no loading indicator; the request shape matches
        // listSortLeave.
        apiService.listSortContract(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The contract search reports through the same listData method as every
                        // other category.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 劳动合同消息
     */
    public void listSortLaborContract(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // A separate endpoint from listSortContract, with the same argument order and page size.
        apiService.listSortLaborContract(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Same two-step check; failing either one yields an empty list.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 进度更新
     */
    public void listSortJindugengxin(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Default argument order with size 20; the method name is taken directly from the endpoint
        // name.
        apiService.listSortJindugengxin(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The response is unwrapped the same way as for every other category, so
                        // the view handles this list no differently.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 调拨消息
     */
    public void listSortDiaobo(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Same request and response handling as listSortJindugengxin, against its own endpoint.
        apiService.listSortDiaobo(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Accepted data is passed straight through to listData.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 模块开通
     */
    public void listSortMOkuaikaitong(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The mixed capitalisation in the name matches the apiService method exactly, so keep both
        // spelled the same if either is renamed.
        apiService.listSortMOkuaikaitong(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // As elsewhere, a response that checkResult rejects is reported to the
                        // view as an empty list.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 安全管理
     */
    public void listSortAnQuanGuanLi(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Default order with size 20, the user id taken from the login info at call time.
        apiService.listSortAnQuanGuanLi(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The same unwrap-or-empty rule as every search in this presenter.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 云文档
     */
    public void listYunWenDang(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Like listReport, this method's name does not start with listSort, but it uses the
        // default argument order, including content.
        apiService.listYunWenDang(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // The result goes to the same view method as the other searches, so the
                        // view must already know which category it asked for.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 采购回传
     */
    public void listSortCaigouHuichuan(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // A separate endpoint from listSortPurchase, with the same argument order.
        apiService.listSortCaigouHuichuan(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Same check-then-deliver step as every other search.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * 催办
     */
    public void listSortCuiban(String content, int current, String lastDate) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The last of the searches; it follows the default argument order with a page size of 20.
        apiService.listSortCuiban(userId, content, lastDate, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ApprovalData> approvalDataBaseDataBean) {
                        // Rejected or empty responses become an empty list, the same as every
                        // other category.
                        if (checkResult(approvalDataBaseDataBean) && approvalDataBaseDataBean.getData() != null) {
                            mView.listData(approvalDataBaseDataBean.getData().getRecords());
                        } else {
                            mView.listData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // No loading indicator to clear here, so the error path only reports the
                        // empty list.
                        mView.listData(new ArrayList<>());
                    }
                });
    }

    /**
     * Works on plain text with no presenter state, so it can be called on an instance built with
     * the no-argument constructor.
     */
    public boolean isComment(String comment) {
        // TextUtils.isEmpty covers both null and empty, which also keeps contains from being
        // called on null; either case returns false.
        if (TextUtils.isEmpty(comment)) return false;
        // True whenever the fixed literal appears anywhere in comment, at any position and any
        // number of times; there is no whole-word or prefix match.
        return comment.contains("评论");
    }

    /**
     * Turns full date-time text in the yyyy-MM-dd HH:mm:ss pattern into MM-dd HH:mm, which drops
     * the year and the seconds, and joins the two ends into one range string.
     */
    public String getFromToTime(String start, String end) {
        // Both are assigned only when start and end are non-empty; the one-sided cases return
        // earlier without using them.
        String formatFromTime;
        String formatEndTime;
        // A missing start shows the end time alone. If both are empty this branch still runs and
        // formats the empty end, so the else-if style order decides which side wins.
        if (TextUtils.isEmpty(start)) {
            return DateUtil.formatDate(end, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        }
        // Reached only with a non-empty start, so a missing end shows just the formatted start,
        // with no separator.
        if (TextUtils.isEmpty(end)) {
            return DateUtil.formatDate(start, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        }


        // Both ends use the same input and output patterns, so they always display in the same
        // format.
        formatFromTime = DateUtil.formatDate(start, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        formatEndTime = DateUtil.formatDate(end, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        // Joined with a single hyphen. The output pattern already has a hyphen between month and
        // day, so the result has the form MM-dd HH:mm-MM-dd HH:mm with digits in place of the
        // pattern letters, three hyphens in all.
        return formatFromTime + "-" + formatEndTime;
    }
}
