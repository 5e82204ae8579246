/*
 * Loads the progress entries of a sub-project by its id, either all of them or only approved ones,
 * and always answers through the view's listProjectBanch. Both methods use the same observer
 * shape. A checked result delivers its data. A rejected result or a request error delivers a new
 * empty ArrayList, so the view receives a list even when nothing usable came back and can clear
 * old rows. Request errors are also reported through httpError before the empty list is sent.
 */
package com.galvitia.engine.presenter.project;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.view.project.ProjectBanchView;

import java.util.ArrayList;

public class ProjectBanchPresenter extends BasePresenter<ProjectBanchView> {
    ProjectItemData detail;


    public ProjectBanchPresenter(BaseActivity activity, ProjectBanchView contractView) {
        super(activity, contractView);

    }

    public ProjectBanchPresenter(BaseActivity activity) {
        super(activity);
    }


    public void listProjectChildBanch(String subId) {
        apiService.listProjectChildBanch(subId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectChildProgressEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // httpError reports the message first. The empty list that follows lets
                        // the view reset its display instead of waiting for data that will not
                        // arrive.
                        httpError(errorMsg);
                        mView.listProjectBanch(new ArrayList<>());

                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectChildProgressEntity> result) {
                        hideLoading();
                        // If checkResult rejects the response, the else branch still hands the
                        // view an empty list, so every response path ends in a listProjectBanch
                        // call.
                        if (checkResult(result)) {
                            mView.listProjectBanch(result.getData());
                        }else {
                            mView.listProjectBanch(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }


    /**
     * Same flow as listProjectChildBanch but asks the approved-only endpoint. Results go to the
     * same view method, so the view cannot tell which of the two queries produced a list.
     */
    public void listProjectChildBanchApprovaled(String subId) {
        apiService.listProjectChildBanchApprovaled(subId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectChildProgressEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // As with the unfiltered list, a failure is reported and then answered
                        // with an empty list so the view is never left without data.
                        httpError(errorMsg);
                        mView.listProjectBanch(new ArrayList<>());

                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectChildProgressEntity> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listProjectBanch(result.getData());
                        }else {
                            mView.listProjectBanch(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }



}
