/*
 * Drives attendance-rule group screens. It fetches groups for a project, for a company or as a
 * paged query, fetches one group's detail, creates and updates groups, and sizes a RecyclerView to
 * its grid rows. Each network method sends one request and routes the answer to AttentRulesView
 * through listRuleGroup or ruleGroupDetail. The paged query is the only one that does not show a
 * loading indicator first. Four of the six requests call listRuleGroup with null or an empty list
 * when they fail. Adding and updating a group close the current activity after a success toast.
 */
package com.galvitia.engine.presenter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.clockin.AttentRuleData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.requst.AttentRulesAddReq;
import com.galvitia.engine.view.AttentRulesView;

import java.util.ArrayList;

/**
 * 考勤组
 */
public class AttentRulesPresenter extends BasePresenter<AttentRulesView> {

    public AttentRulesPresenter(BaseActivity activity, AttentRulesView view) {
        super(activity, view);
    }

    public AttentRulesPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * Fetches the rule groups of one project. hideLoading runs both in doOnNext and in
     * doOnCompleted, so the indicator goes away as soon as data arrives.
     */
    public void listRuleGroup(String projectId) {
        showLoading();
        apiService.listRuleGroup(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffGroupData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        // The view receives null on failure, so its listRuleGroup has to accept
                        // null as well as a list.
                        mView.listRuleGroup(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffGroupData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listRuleGroup(result.getData());
                        }
                    }
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * Fetches one group's detail into ruleGroupDetail. A failure is reported through
     * listRuleGroup(null), not through ruleGroupDetail.
     */
    public void getRuleGroupDetail(String groupId) {
        showLoading();
        apiService.getRuleGroupDetail(groupId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StaffGroupData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        mView.listRuleGroup(null);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StaffGroupData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.ruleGroupDetail(result.getData());
                        }
                    }
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * On success this shows the no-argument success toast and closes the activity. A failure only
     * hides the indicator and leaves the screen open.
     */
    public void addGroup(AttentRulesAddReq addReq) {
        showLoading();
        apiService.addGroup(addReq)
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
     * Works like addGroup but calls the update endpoint and passes 2 to toastSuccess instead of
     * using the no-argument form.
     */
    public void updateGroup(AttentRulesAddReq addReq) {
        showLoading();
        apiService.updateGroup(addReq)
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
     * Paged query over the logged-in user's company, filtered by promoter: it requests page pages
     * with a fixed page size of 20. The company id comes from getLoginInfo with no isLogin check.
     */
    public void listRuleGroup(String promoter, int pages) {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listRuleGroup(companyId, promoter, pages, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<AttentRuleData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A failure yields an empty list rather than null, unlike the other list
                        // loaders in this class.
                        mView.listRuleGroup(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<AttentRuleData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            // The records are unwrapped only when the data object is present. A
                            // null data object leaves the view with no callback at all.
                            if (result.getData() != null)
                                mView.listRuleGroup(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 获取公司所有考勤组
     */
    public void listCompanyRuleGroup() {
        // Covers the whole company and answers through the same listRuleGroup callback as the
        // project query, so the view gets the same kind of data from both.
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listCompanyRuleGroup(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffGroupData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        mView.listRuleGroup(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffGroupData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listRuleGroup(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }




    /**
     * 重新设置 适配器高度
     */
    public void resetRecyleViewHeight(RecyclerView rcy, int number, int grid) {
        //设置适配器高度
        if (number == 0)
            number = 1;
        try {
            // Each grid row is a fixed 100dp, converted to pixels for this activity's screen
            // density.
            int itemHeight = WindowUtil.dip2px(activity, 100.0F);
            // The row count is the ceiling of number / grid. For example, 7 items in 3 columns
            // give 2 + 1 = 3 rows, so the view is 300dp tall. A count of 0 was raised to 1 above,
            // which gives one row.
            int line = number / grid + (number % grid > 0 ? 1 : 0);
            // Clamps counts below one. For example, number -5 with grid 3 gives -1 with remainder
            // -2, which is not above 0, so line is -1 and becomes 1.
            if (line <= 0)
                line = 1;
            if (line!=0) {
                ViewGroup.LayoutParams layoutParams = rcy.getLayoutParams();
                // The params are set back on the view so it lays itself out again with the new
                // height.
                layoutParams.height = itemHeight * line;
                rcy.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            // Any exception, such as a grid of 0 dividing by zero or a view with no layout params,
            // is only printed, and the height stays as it was.
            e.printStackTrace();
        }

    }




}
