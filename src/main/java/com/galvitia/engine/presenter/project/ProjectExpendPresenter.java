/*
 * Loads and edits a project's expense, budget, pay-type and chart data through apiService, and
 * hands each result to a ProjectExpendView. Most methods follow one pattern: show the loading
 * indicator, run the request through RxSchedulerHelper.io_main(), and in a BaseObserver hide the
 * indicator and forward the data only when checkResult accepts it. Several methods chain a second
 * request from inside doOnNext. projectExpend triggers projectExpendOther, payTypeAdd reloads
 * through payTypeExpend, projectbudgetExpendsAdd reloads through projectbudgetExpends, and
 * payTypeExpendBudgets passes its type list into projectbudgets2. Write calls report success over
 * EventBus and close an activity, either the presenter's own or a named one through
 * ActivityManager. Company and user ids are read from MyApplication's login info, so these calls
 * assume a logged-in session.
 */
package com.galvitia.engine.presenter.project;

import android.util.Log;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.manage.project.AddProjectbudgetsActivity;
import com.galvitia.engine.activity.platform.project.AddPayActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.project.EditPayTypeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mView, activity, apiService and the showLoading, hideLoading, httpError and checkResult helpers
 * are inherited from BasePresenter. Every success path that updates the screen goes through mView.
 */
public class ProjectExpendPresenter extends BasePresenter<ProjectExpendView> {

    /**
     * Use this constructor for any screen that calls the read methods, because their callbacks
     * deliver results through mView.
     */
    public ProjectExpendPresenter(BaseActivity activity, ProjectExpendView mView) {
        super(activity, mView);
    }


    /**
     * This constructor takes no view. Use it only for methods whose callbacks never reach mView,
     * such as payTypeEdit, payTypeEditAll, addPay and budgetsAdd.
     */
    public ProjectExpendPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Asks for the user's projects within the logged-in company, passing the fixed arguments "",
     * "", 20 and 1. Only the first returned record is shown, through oneProject. With three
     * records, the view gets records.get(0) and the other two are dropped.
     */
    public void projectList() {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.userProjectList(userId, companyId, "", "", 20, 1)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectListData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectListData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            // A null or empty record list leaves the view untouched, so the screen
                            // keeps whatever project it already showed.
                            if (result.getData().getRecords() != null && result.getData().getRecords().size() > 0) {
                                mView.oneProject(result.getData().getRecords()
                                        .get(0));
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the expense totals for a project between start and end, which are passed through
     * unchanged. It chains projectExpendOther only after checkResult succeeds, so the view always
     * receives projectExpend before projectExpendOther. A failed first call never requests the
     * other items.
     */
    public void projectExpend(String projectId, String start, String end) {
        showLoading();
        apiService.projectExpend(projectId, start, end)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectExpendData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectExpendData> result) {
                        // The indicator is hidden here and then shown again by projectExpendOther,
                        // which owns the second hide.
                        hideLoading();
                        if (checkResult(result)) {
                            mView.projectExpend(result.getData());
                            // The same projectId is reused, so both requests describe one project.
                            projectExpendOther(projectId);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends its result to oneProject, the same view callback projectList uses. Either source
     * therefore fills the same project display.
     */
    public void projectExpendAllMoney(String projectId){
        showLoading();
        apiService.projectExpendAllMoney(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectItemData> result) {
                        hideLoading();
                        if (checkResult(result)){
                            mView.oneProject(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches the project's list of other expense entries. It is called both directly and from
     * projectExpend after the totals arrive.
     */
    public void projectExpendOther(String projectId) {
        showLoading();
        apiService.projectExpendOther(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectExpendOtherData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectExpendOtherData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.projectExpendOther(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the project's budget list into budgetList. projectbudgets2 calls the same endpoint but
     * pairs the result with a type list for budgetAndType instead.
     */
    public void projectbudgets(String projectId) {
        showLoading();
        apiService.projectbudgets(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectBudgetExpendData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectBudgetExpendData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.budgetList(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Reuses the projectExpend view callback, so cost data renders in the same slot as expense
     * totals. Unlike projectExpend, it does not chain projectExpendOther afterwards.
     */
    public void projectbudgetsCost(String projectId) {
        showLoading();
        apiService.projectbudgetsCost(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectExpendData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectExpendData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.projectExpend(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the logged-in company's pay-type settings. Errors go to httpError rather than
     * hideLoading, and this observer hides the indicator only in doOnCompleted. payTypeAdd relies
     * on that to keep the indicator up across its reload.
     */
    public void payTypeExpend() {
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.payTypeExpend(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<TypeSetData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<TypeSetData> result) {
                        // Uses checkResult with false, as the other list loads do. The null check
                        // keeps typeset from receiving null when the response carries no data.
                        if (checkResult(result, false)) {
                            if (result.getData()!=null){
                                mView.typeset(result.getData());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Creates one pay type. On success it does not hide the indicator; it calls payTypeExpend, so
     * the list reloads and the indicator stays visible until that reload finishes.
     */
    public void payTypeAdd(ProjectItemData typeSetData) {
        showLoading();
        MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.payTypeAdd(typeSetData)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // The failure branch must hide the indicator itself, because doOnCompleted
                        // below does nothing and no reload is started.
                        if (checkResult(result)) {
                            payTypeExpend();
                        } else {
                            hideLoading();
                        }
                    }

                    // Left empty so it does not hide the indicator while the payTypeExpend reload
                    // is still running.
                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Saves one edited pay type. On success it posts a fixed String event so that subscribers to
     * String events can reload their type settings, then closes the presenter's own activity.
     */
    public void payTypeEdit(ProjectItemData typeSetData) {
        showLoading();
        MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.payTypeEdit(typeSetData)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            hideLoading();
                            // payTypeEditAll and payTypeDelete post the same string, so a
                            // subscriber cannot tell which change happened. The event is posted
                            // before finish() so it goes out while this screen still exists.
                            EventBus.getDefault().post("类型配置更新");
                            activity.finish();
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
     * Works like payTypeEdit, but sends the whole list in one request, so one success or failure
     * covers every item. An empty list is sent as is.
     */
    public void payTypeEditAll(List<ProjectItemData> list) {
        showLoading();
        MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.payTypeEditAll(list)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            hideLoading();
                            EventBus.getDefault().post("类型配置更新");
                            activity.finish();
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
     * Deletes the pay type identified by typeSetData.getId(). The row widget is carried through
     * the request so that, on success, deleteTypeset removes exactly that row. Other screens are
     * told through the shared String event before the row disappears.
     */
    public void payTypeDelete(EditPayTypeView editPayTypeView, TypeSetData typeSetData) {
        showLoading();
        MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.payTypeDelete(typeSetData.getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            EventBus.getDefault().post("类型配置更新");
                            mView.deleteTypeset(editPayTypeView);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Submits a batch of expense items. On success it shows a toast, posts Boolean true, and
     * closes AddPayActivity through ActivityManager rather than through the presenter's own
     * activity. On failure the form stays open for another try.
     */
    public void addPay(List<ProjectExpendData.ItemBean> data) {
        showLoading();
        apiService.addPay(data)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)){
                            activity.toastSuccess();
                            // projectbudgetExpendsAdd posts the same Boolean true, so a Boolean
                            // subscriber reacts to both kinds of save.
                            EventBus.getDefault().post(true);
                            ActivityManager.getInstance().finishActivity(AddPayActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Only companyId and isType reach the request; wherestr and type do not. The view always gets
     * exactly one typePaymentList call: null on a network error, an empty list when checkResult
     * rejects the result or the data is null, and otherwise the returned list. typePaymentList
     * must therefore accept null.
     */
    public void listTypePayment(String wherestr, int type, String isType) {

        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listPaymentTypeNo(companyId,isType)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.typePaymentList(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        if (checkResult(result, false) && result.getData() != null) {
                            mView.typePaymentList(result.getData());
                        } else {
                            mView.typePaymentList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Same three-way contract as listTypePayment, delivered to typeExpensesList. It passes null on
     * error and an empty list on rejected or missing data.
     */
    public void listTypeExpenses(String wherestr, int type, String isType) {

        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listExpensestTypeNo(companyId,isType)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.typeExpensesList(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        if (checkResult(result, false) && result.getData() != null) {
                            mView.typeExpensesList(result.getData());
                        } else {
                            mView.typeExpensesList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads one expense record, selected by projectId and id, and shows it through
     * projectExpendOtherDetail.
     */
    public void projectExpendDetail(String projectId, String id) {
        showLoading();
        apiService.projectExpendDetail(projectId, id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectExpendDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectExpendDetailData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.projectExpendOtherDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the budget expense entries for id into budgetExpensesList. A rejected or null result
     * leaves the list unchanged, and errors go to httpError. projectbudgetExpendsAdd also calls
     * this to refresh after a save.
     */
    public void projectbudgetExpends(String id) {
        showLoading();
        apiService.projectbudgetExpends(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectBudgetExpendData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectBudgetExpendData> result) {
                        if (checkResult(result, false) && result.getData() != null) {
                            mView.budgetExpensesList(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads chart rows for id into barList. projectExpendTrend fills the same barList, so
     * whichever request answers last decides what the chart shows.
     */
    public void projectBardata(String id){
        showLoading();
        apiService.projectBardata(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectBarData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectBarData> result) {
                        if (checkResult(result, false) && result.getData() != null) {
                            mView.barList(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * projectId is used only for the refresh after a successful save. On success, Boolean true is
     * posted and projectbudgetExpends reloads the list. That reload's doOnCompleted hides the
     * indicator, which is why this observer's completion does nothing.
     */
    public void projectbudgetExpendsAdd(ProjectBudgetExpendData data, String projectId) {
        showLoading();
        apiService.projectbudgetExpendsAdd(data)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            EventBus.getDefault().post(true);
                            projectbudgetExpends(projectId);
                        } else {
                            // Only the failure path hides the indicator here, because no follow-up
                            // request will do it.
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Saves a list of budgets in one request. On success it shows a toast, posts an
     * EventBusEntityNew built with 8 and marked successful, and closes AddProjectbudgetsActivity
     * through ActivityManager.
     */
    public void budgetsAdd(ArrayList<ProjectBudgetExpendData> purchaseLis) {
        showLoading();
        apiService.budgetsAdd(purchaseLis)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                       hideLoading();
                       if (checkResult(result)){
                           activity.toastSuccess();
                           EventBusEntityNew entityNew=new EventBusEntityNew(8);
                           entityNew.setSucess(true);
                           EventBus.getDefault().post(entityNew);
                           ActivityManager.getInstance().finishActivity(AddProjectbudgetsActivity.class);
                       }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * A two-step load. It first fetches the company's pay types, then passes them with id into
     * projectbudgets2, so the view gets budgets and types together in one budgetAndType call. If
     * the type request fails or is rejected, the budgets are never requested.
     */
    public void payTypeExpendBudgets(String id) {
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.payTypeExpend(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<TypeSetData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<TypeSetData> result) {
                        if (checkResult(result, false)) {
                            // The type list travels as an argument instead of being stored on the
                            // presenter, so two overlapping calls cannot mix each other's lists.
                            projectbudgets2(id, result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                       hideLoading();
                    }
                });
    }

    /**
     * Fetches the same budget list as projectbudgets and delivers it together with the typesetList
     * passed in. It is normally reached from payTypeExpendBudgets.
     */
    public void projectbudgets2(String projectId, List<TypeSetData> typesetList) {
        showLoading();
        apiService.projectbudgets(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectBudgetExpendData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectBudgetExpendData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.budgetAndType(result.getData(), typesetList);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Unlike the other company-scoped calls, this one takes companyId from its caller instead of
     * the login info. Errors are written to the log under the tag "TAG" and never reach the view.
     */
    public void getcost(String companyId) {
        showLoading();
        apiService.getcost(companyId)
                        .compose(RxSchedulerHelper.io_main())
                        .safeSubscribe(new BaseObserver<BaseDataBean<DeilBean>>() {
                            @Override
                            public void doOnError(String errorMsg, int code) {
                                hideLoading();
                                Log.e("TAG",errorMsg.toString());
                            }

                            @Override
                            public void doOnNext(BaseDataBean<DeilBean> result) {
                                if (checkResult(result)){
                                    mView.getCost(result.getData());
                                }
                            }

                            @Override
                            public void doOnCompleted() {
                                hideLoading();
                            }
                        });
    }
    /**
     * Loads profit and loss for the project within the logged-in company. The result goes to the
     * projectExpend view callback shared with projectExpend and projectbudgetsCost, but no
     * follow-up request is chained.
     */
    public void projectProfitLoss(String projectId) {
        final String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        showLoading();
        apiService.projectProfitLoss(companyId,projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectExpendData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectExpendData> result) {
                        hideLoading();
                        if (checkResult(result)){
                            mView.projectExpend(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * type is passed unchanged to the trend request, and the rows go to barList, the same target
     * projectBardata uses.
     */
    public void projectExpendTrend(String projectId,int type) {
        final String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        showLoading();
        apiService.projectExpendTrend(companyId,projectId,type)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectBarData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectBarData> result) {
                        hideLoading();
                        if (checkResult(result)){
                            mView.barList(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
