/*
 * Loads one project child detail by id and passes it to the `MeritsDetailView` given at
 * construction. The loading indicator is hidden as soon as a response arrives and again on
 * completion, and nothing is sent to the view when the result check fails.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.view.merits.MeritsDetailView;

public class MeritsDetailPresenter extends BasePresenter<MeritsDetailView> {
    /**
     * Only this constructor takes a view, and `projectChildDetail` reports its result to `mView`.
     */
    public MeritsDetailPresenter(BaseActivity activity, MeritsDetailView view) {
        super(activity, view);
    }

    public MeritsDetailPresenter(BaseActivity activity) {
        super(activity);
    }

    public void projectChildDetail(String id) {
        showLoading();
        apiService.projectChildDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectChildDetailData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ProjectChildDetailData> result) {
                        hideLoading();
                        // On a failed check the view receives nothing, so the screen keeps
                        // whatever it showed before.
                        if (checkResult(result)) {
                            mView.getChildDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
