/*
 * Loads approval data for a record and passes it to ApproveView. Both requests show loading before
 * sending, route transport errors and rejected results to httpError, and hide loading on
 * completion. Only getApprovalLevel also sends the logged-in user's company and user ids.
 */
package com.galvitia.engine.presenter.approve;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.view.ApproveView;

public class ApprovePresenter extends BasePresenter<ApproveView> {
	public ApprovePresenter(BaseActivity activity, ApproveView mView) {
		super(activity, mView);
	}

	/**
	 * Passes only the activity to BasePresenter; unlike the other constructor, no view is
	 * supplied.
	 */
	public ApprovePresenter(BaseActivity activity) {
		super(activity);
	}

	public void getApprovalLevel(String id, String type) {
		String companyId=MyApplication.getApplication().getLoginInfo().getCompanyId();
		//当前登录人id
		String createdBy=MyApplication.getApplication().getLoginInfo().getId();
		showLoading();
		// Arguments go in the order company id, record id, type, then the current user's id.
		apiService.getApprovalLevel(companyId,id,type,createdBy).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseDataBean<ApprovalData2>>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						httpError(errorMsg);
					}

					@Override
					public void doOnNext(BaseDataBean<ApprovalData2> result) {
						if (checkResult(result)) {
							mView.getApprovalLevel(result.getData());
						} else {
							// Transport errors reach httpError with the observer's message, and
							// replies rejected by checkResult reach it with the server's msg.
							httpError(result.getMsg());
						}
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}

	public void getApprovalList(String id,String type) {
		showLoading();
		// Same flow as getApprovalLevel, but no login ids are sent and the payload is an array of
		// ApprovalData2 handed to mView.getApprovalList.
		apiService.getApprovalList(id,type).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseArrayBean<ApprovalData2>>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						httpError(errorMsg);
					}

					@Override
					public void doOnNext(BaseArrayBean<ApprovalData2> result) {
						if (checkResult(result)) {
							mView.getApprovalList(result.getData());
						} else {
							httpError(result.getMsg());
						}
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}


}
