/*
 * Sends the project's progress, progress-task and progress-forecast requests through apiService
 * and passes each reply to a ProgressView callback or, for submissions, closes the current screen.
 * Every method builds its request, often from the project id and login info held by MyApplication,
 * applies RxSchedulerHelper.io_main() and subscribes a BaseObserver whose doOnNext acts only when
 * checkResult accepts the reply. Most methods pair showLoading before the request with hideLoading
 * in doOnCompleted and send failures to httpError. Several list queries drop errors without any
 * message. Submissions post an EventBusEntityNew on the default EventBus before finishing, so
 * other screens can react.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.model.BaseMapBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.apply.ApplyListData;
import com.galvitia.engine.model.data.progress.ListRecordsData;
import com.galvitia.engine.model.data.progress.ListRecordsProgressData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.ProgressRecordReq;
import com.galvitia.engine.view.ProgressView;

import org.greenrobot.eventbus.EventBus;

public class ProgressPresenter  extends BasePresenter<ProgressView>  {

    public ProgressPresenter(BaseActivity baseActivity, ProgressView progressView) {
        super(baseActivity, progressView);
    }

    /**
     * The one-argument constructor hands BasePresenter no ProgressView, so the methods here that
     * call mView depend on a presenter built with the two-argument form.
     */
    public ProgressPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 进度列表
     */
    public void listProgress(String userId,String userName) {
            showLoading();
            // The current project id from MyApplication is sent along with the caller's user id
            // and name. The reply is a single map-wrapped ProgressListData, and it reaches
            // mView.listProgress only when checkResult accepts it and its data is non-null, so an
            // empty payload leaves the view unchanged.
            apiService.listProgress(MyApplication.getApplication().getProjectId(),userId,userName).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseMapBean<ProgressListData>>() {
                @Override
                public void doOnNext(BaseMapBean<ProgressListData> result) {
                    if (checkResult(result) && result.getData() != null) {
                        mView.listProgress(result.getData());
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
     * 进度列表
     */
    public void listProgress2(String content,int page) {
        // The list is filtered by the logged-in user's id and the current project. The two leading
        // arguments go as empty strings, and the page size is fixed at 20, so page 2 asks for
        // records 21 to 40.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String  pro = MyApplication.getApplication().getProjectId();
        apiService.listProgress2("","",pro,userId,content,page,20).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
            @Override
            public void doOnNext(BaseDataBean<ApplyListData> result) {
                if (checkResult(result) && result.getData() != null) {
                    // Only getRecords() of the ApplyListData reaches the view, through
                    // listApproval. The other fields of the reply are not passed on.
                    mView.listApproval(result.getData().getRecords());
                }
            }

            // Failures are ignored here: no message is shown, and this method opened no loading
            // indicator that would need closing.
            @Override
            public void doOnError(String message, int code) {
            }

            @Override
            public void doOnCompleted() {
            }
        });
    }
    /**
     * 进度详情
     */
    public void progressDetail(String id) {
        showLoading();
        // Unlike the list queries, there is no null check on getData(). Once checkResult passes,
        // mView.progressDetail gets whatever data came back, which may be null.
        apiService.progressDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ProgressUpData>>() {
            @Override
            public void doOnNext(BaseDataBean<ProgressUpData> result) {
                if (checkResult(result)) {
                    mView.progressDetail(result.getData());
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
     * 材料列表
     */
    public void listGoodsProgress(String subId) {
        String  pro = MyApplication.getApplication().getProjectId();
        // The current project id is sent with the given subId. A non-null array of
        // ConstructionProgressDetailEntity goes to mView.listProduct. This method does not call
        // showLoading before the request.
        apiService.listGoodsProgress(pro,subId).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseArrayBean<ConstructionProgressDetailEntity>>() {
            @Override
            public void doOnNext(BaseArrayBean<ConstructionProgressDetailEntity> result) {
                if (checkResult(result) && result.getData() != null) {
                    mView.listProduct(result.getData());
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
     * 进度上报
     */
    public void progressApply(ProgressRecordReq req) {
        showLoading();
        // The same ProgressRecordReq type is used by progressApplyEdit and progressForecastApply.
        // Each sends it to its own endpoint and reacts differently on success.
        apiService.progressApply(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    // Before the success toast and this screen's own finish,
                    // ActivityManager.finishActivity is given OfficialsealsApprovalActivity.class.
                    // The edit variant below leaves out this step.
                    ActivityManager.getInstance().finishActivity(OfficialsealsApprovalActivity.class);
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

    /**
     * 进度上报--编辑
     */
    public void progressApplyEdit(ProgressRecordReq req) {
        showLoading();
        // The request has the same shape as progressApply but goes to the edit endpoint. On
        // success only this screen is finished, with no ActivityManager call.
        apiService.progressApplyEdit(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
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

    /**
     * 列表查询
     * */
    public void listProgressBarChart(String subId) {
        // This endpoint returns an array of ProgressListData, while listProgress receives one
        // map-wrapped ProgressListData. A non-null array goes to mView.listProgressBarChart.
        apiService.listProgressBarChart(MyApplication.getApplication().getProjectId(),subId).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseArrayBean<ProgressListData>>() {
            @Override
            public void doOnNext(BaseArrayBean<ProgressListData> result) {
                if (checkResult(result) && result.getData() != null) {
                    mView.listProgressBarChart(result.getData());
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
     * 进度上报-撤回
     * */
    public void progressCancel(String subId) {
        showLoading();
        // The record's subId is sent. Once checkResult accepts the reply, the screen shows the
        // success toast and closes. On failure it stays open through httpError.
        apiService.progressCancel(subId).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result) ) {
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

    /**
     * 催办
     * */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        // The CuibanReq is posted as given. On success the screen shows a toast and finishes, the
        // same as the other submissions here.
        apiService.expensessCuiBan(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }

            // On failure the loading indicator is closed and the error message is shown. The
            // screen stays open.
            @Override
            public void doOnError(String message, int code) {
                hideLoading();
                httpError(message);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }


//新进度

    /**
     * 进度上报任务列表
     * */
    public void listProgressTask(String projectId,int page) {
        // Only the project id and the paging values are sent, with 20 records per page. No user id
        // goes with this request. Errors are dropped silently.
        apiService.listProgressTask(projectId,page,20).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ListRecordsData>>() {
            @Override
            public void doOnNext(BaseDataBean<ListRecordsData> result) {
                if (checkResult(result) && result.getData() != null) {
                    // Each page's records go to mView.listTask. listChooseTask feeds the same
                    // callback with its unpaged array, so that view method receives both kinds of
                    // list.
                    mView.listTask(result.getData().getRecords());
                }
            }

            @Override
            public void doOnError(String message, int code) {
            }

            @Override
            public void doOnCompleted() {
            }
        });
    }

    /**
     * 进度上报任务列表--甘特图
     * */
    public void listProgressTaskGant(String projectId) {
        // All tasks of the project are requested in one array for the Gantt view, with an empty
        // string as the second argument. There is no paging and no showLoading call here.
        apiService.listProgressTaskGant(projectId,"").compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseArrayBean<ProgressTaskListData>>() {
            @Override
            public void doOnNext(BaseArrayBean<ProgressTaskListData> result) {
                if (checkResult(result) && result.getData() != null) {
                    mView.listTaskGant(result.getData());
                }
            }

            // Errors are ignored, so a failed load leaves the view as it was and shows nothing to
            // the user.
            @Override
            public void doOnError(String message, int code) {
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    /**
     * 进度上报任务申请
     * */
    public void progressTaskApply(ProgressTaskListData req) {
        showLoading();
        apiService.progressTaskApply(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    // The event is built with the number 14 and posted before finish(), while this
                    // activity still exists. progressForecastApply posts the same event type with
                    // 15, so subscribers tell the two submissions apart by that number.
                    EventBusEntityNew eben =new EventBusEntityNew(14);
                    EventBus.getDefault().post(eben);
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

    /**
     * 进度任务--详情
     */
    public void progressTaskDetail(String id) {
        showLoading();
        // As in progressDetail, the data goes to mView.progressTaskDetail without a null check
        // once checkResult accepts the reply.
        apiService.progressTaskDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ProgressTaskListData>>() {
            @Override
            public void doOnNext(BaseDataBean<ProgressTaskListData> result) {
                if (checkResult(result)) {
                    mView.progressTaskDetail(result.getData());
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
     * 选择任务--列表
     */
    public void listChooseTask(String projectId,String content) {
        // The project's tasks are searched by the content text. The whole array goes to
        // mView.listTask without paging. Failures are ignored, and no loading indicator is opened.
        apiService.listChooseTask(projectId,content).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseArrayBean<ProgressTaskListData>>() {
            @Override
            public void doOnNext(BaseArrayBean<ProgressTaskListData> result) {
                if (checkResult(result) && result.getData() != null) {
                    mView.listTask(result.getData());
                }
            }

            @Override
            public void doOnError(String message, int code) {
            }

            @Override
            public void doOnCompleted() {
            }
        });
    }

    /**
     * 进度预测申请
     * */
    public void progressForecastApply(ProgressRecordReq req) {
        showLoading();
        apiService.progressForecastApply(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    // The number 15 marks a forecast submission for EventBus subscribers, as
                    // opposed to the 14 posted by progressTaskApply.
                    EventBusEntityNew eben =new EventBusEntityNew(15);
                    EventBus.getDefault().post(eben);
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

    /**进度预测--详情*/
    public void progressforecastDetail(String id) {
        showLoading();
        // This uses the forecast endpoint but reports through the same mView.progressDetail
        // callback as progressDetail. The view therefore cannot tell which request a reply came
        // from by its callback.
        apiService.progressforecastDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ProgressUpData>>() {
            @Override
            public void doOnNext(BaseDataBean<ProgressUpData> result) {
                if (checkResult(result)) {
                    mView.progressDetail(result.getData());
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

    /**进度预测-列表*/
    public void listForecastProgress(String projectId,String userId,String userName,int page) {
        showLoading();
        // Records are paged 20 at a time. The user id and name filters come from the caller rather
        // than from the login info. Records go to listApproval, the callback listProgress2 also
        // uses.
        apiService.listForecastProgress(projectId,userId,userName,page, 20).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ListRecordsProgressData>>() {
            @Override
            public void doOnNext(BaseDataBean<ListRecordsProgressData> result) {
                if (checkResult(result) && result.getData() != null) {
                    mView.listApproval(result.getData().getRecords());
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
     * 进度预测-撤回
     */
    public void pregressForecastCancel(String id) {
        showLoading();
        // The record id is sent to the forecast cancel endpoint. On success the screen shows a
        // toast and closes, as progressCancel does.
        apiService.pregressForecastCancel(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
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

    /**
     * 进度——月汇总
     * */
    public void listTaskProgress(String subId) {
        showLoading();
        // ProgressMonthData entries for one subId are loaded with the loading indicator open. A
        // non-null array goes to mView.listProgressMonth.
        apiService.listTaskProgress(subId).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseArrayBean<ProgressMonthData>>() {
            @Override
            public void doOnNext(BaseArrayBean<ProgressMonthData> result) {
                if (checkResult(result) && result.getData() != null) {
                    mView.listProgressMonth(result.getData());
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
