/*
 * Serves the sub-project screens: a paged list, create, update and detail lookups through
 * apiService, plus a local check over progress entries. The list query uses the project id stored
 * in the application and a fixed page size of 20. List and detail results go to the
 * ProjectChildView. Create and update instead show a success toast and finish the activity once
 * checkResult accepts the response. Request errors go to httpError. getState makes no request: it
 * reports whether every entry that has nonzero progress also has a reviewer.
 */
package com.galvitia.engine.presenter.project;

import android.text.TextUtils;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.ProjectChildData;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.requst.ProjectChildAddReq;
import com.galvitia.engine.view.project.ProjectChildView;

import java.util.List;

public class ProjectChildPresenter extends BasePresenter<ProjectChildView> {
    ProjectItemData detail;


    public ProjectChildPresenter(BaseActivity activity, ProjectChildView contractView) {
        super(activity, contractView);

    }

    public ProjectChildPresenter(BaseActivity activity) {
        super(activity);
    }


    public void listProjectChild(String whereStr, int page) {
        // The project id comes from application state, not from a parameter, so a project must
        // already be selected. whereStr is forwarded unchanged as the filter, and 20 is the page
        // size.
        apiService.listProjectChild(MyApplication.getApplication().getProjectId(), whereStr, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectChildData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectChildData> result) {
                        hideLoading();
                        // Only accepted pages reach listChild. A rejected page produces no view
                        // call.
                        if (checkResult(result)) {
                            mView.listChild(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }



    public void addProjectChild(ProjectChildAddReq projectChildAddReq) {
        showLoading();
        apiService.addProjectChild(projectChildAddReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // The activity is finished only after checkResult accepts the save. A
                        // rejected or failed request leaves the form open so the user can correct
                        // it and retry.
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
     * Mirrors addProjectChild with the same request type but the update endpoint. It ends the same
     * way, with a toast and then finishing the activity.
     */
    public void updateProjectChild(ProjectChildAddReq projectChildAddReq) {
        showLoading();
        apiService.updateProjectChild(projectChildAddReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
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



    public void projectChildDetail(String id) {
        showLoading();
        apiService.projectChildDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectChildDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectChildDetailData> result) {
                        hideLoading();
                        // Detail data reaches the view only when checkResult accepts the response.
                        // Otherwise the screen receives nothing.
                        if (checkResult(result)) {
                            mView.getChildDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }



    /**
     * Returns false as soon as it finds an entry whose progress parses to a nonzero value but
     * whose reviewUserId is empty. For example, with entries of progress "0" (no reviewer) and
     * "40" (no reviewer), the first is skipped and the second returns false. An empty list returns
     * true. A null list throws NullPointerException in the for-each loop.
     */
    public boolean getState(List<ProgressData> progressList) {
        for (ProgressData progressData : progressList) {
            if (StringUtil.strToDouble(progressData.getProgress()) != 0) {
                if (TextUtils.isEmpty(progressData.getReviewUserId())) {
                    // progress reported but not yet reviewed
                    return false;
                }
            }
        }
        return true;
    }
}
