/*
 * Handles a sub-project's worker list and two ways of sending progress: a multipart upload that
 * adds a progress report with attached files, and an approval request sent through apiService. The
 * worker list is passed to the view's listChild. The upload builds a File for each FileEntity's
 * enclosure URL and posts the files together with the request through OkGoProxy. Both submit paths
 * show a toast and finish the activity on an accepted result. Approval also closes any open
 * ProjectChildProgressDetailActivity first.
 */
package com.galvitia.engine.presenter.project;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.activity.manage.project.child.ProjectChildProgressDetailActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.project.ProjectChildData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.ProjectChildProgressAddReq;
import com.galvitia.engine.model.requst.ProjectChildProgressApproveReq;
import com.galvitia.engine.view.project.ProjectChildView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectChildProgressPresenter extends BasePresenter<ProjectChildView> {
    ProjectItemData detail;


    public ProjectChildProgressPresenter(BaseActivity activity, ProjectChildView contractView) {
        super(activity, contractView);

    }

    public ProjectChildProgressPresenter(BaseActivity activity) {
        super(activity);
    }

    public void listProjectChildWorker(String id) {
        showLoading();
        apiService.listProjectChildWorker(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectChildData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectChildData> result) {
                        hideLoading();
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


    public void subprojectProgresss(List<FileEntity> fileEntityList, ProjectChildProgressAddReq projectChildProgressAddReq) {
        showLoading();
        // A null or empty fileEntityList leaves fileList empty, so the request is still uploaded,
        // just without attachments.
        List<File> fileList = new ArrayList<>();
        if (fileEntityList != null && fileEntityList.size() != 0) {
            for (FileEntity fileEntity : fileEntityList) {
                // getEnclosureUrl is used as a local file path here, so each entity must point at
                // a file on the device, not a remote address.
                fileList.add(new File(fileEntity.getEnclosureUrl()));
            }
        }
        Logger.d(GsonUtil.toJson(projectChildProgressAddReq));
        // This path bypasses apiService and BaseObserver. Failures arrive through netError, not
        // httpError, and are shown with toastError.
        OkGoProxy.uploadFile("http://server.example/engine/subprojectprogresss", projectChildProgressAddReq, fileList, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                // A rejected upload only clears the loading state. The activity stays open so the
                // user can submit again.
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }

            @Override
            public void netError(String msg) {
                hideLoading();
                activity.toastError(getErrorMes(msg));
            }
        });
    }

    /**
     * This overload takes an approval request and goes through apiService like the other calls,
     * not through the multipart upload.
     */
    public void subprojectProgresss(ProjectChildProgressApproveReq projectChildProgressApproveReq) {
        showLoading();
        apiService.subprojectProgresss(projectChildProgressApproveReq)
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
                            // The progress detail screen is closed through ActivityManager before
                            // the current activity finishes, so the user does not return to the
                            // detail page after approving.
                            ActivityManager.getInstance().finishActivity(ProjectChildProgressDetailActivity.class);
                            activity.toastSuccess(3);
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
