/*
 * Sends payment, order and invoicing requests through apiService and routes each reply either to a
 * WXView callback or to a navigation step. The request methods build their arguments from a
 * DataBean, Ticketing, OrderBean, ListByUseridBean or a code string, compose the call with
 * RxSchedulerHelper.io_main() and subscribe a BaseObserver. Its doOnNext handles the reply, while
 * the error and completion callbacks mostly just call hideLoading. Several requests take user and
 * company ids from MyApplication's login info rather than from the passed object. Successful order
 * deletion and invoicing are also broadcast as plain String events on EventBus.
 */
package com.galvitia.engine.presenter;

import android.util.Log;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.order.InvoiceIssuedSuccessfullyActivity;
import com.galvitia.engine.activity.vip.KaitongSuccessActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.DataBean;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.WXBean;
import com.galvitia.engine.model.bean.ZFBBean;
import com.galvitia.engine.view.WXView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * apiService, mView and activity are used here without being declared, so they come from
 * BasePresenter, which receives the activity and view through the constructor.
 */
public class WXPresenter extends BasePresenter<WXView> {

	public WXPresenter(BaseActivity activity, WXView mView) {
		super(activity, mView);
	}

	public void recordToBePaid(String codes, DataBean commodityuser) {
		// Sends the DataBean's creator as user id, a fixed "0", the bean's id, order form id and
		// amount, and a fixed payment-method label; the WXBean reply goes to mView.recordDetail.
		// No loading indicator is shown here, although both end callbacks hide it.
		apiService.sendWX(commodityuser.getCreatedBy(),"0", commodityuser.getId(),commodityuser.getOrderformid(),commodityuser.getAmount(), "微信支付").compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<WXBean>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
						Log.e("TAG",errorMsg.toString());
					}

					@Override
					public void doOnNext(WXBean bodyBaseArrayBean) {
						Log.e("TAG",bodyBaseArrayBean.toString());
						mView.recordDetail(bodyBaseArrayBean);
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void recordToBePaid2(String codes, Ticketing commodityuser) {
		// Same request as recordToBePaid, but the user id is the logged-in user's from
		// MyApplication, and the id, order form id and amount come from a Ticketing.
		apiService.sendWX(MyApplication.getApplication().getLoginInfo().getId(),"0",commodityuser.getId(),commodityuser.getOrderformId(),commodityuser.getAmount(),"微信支付").compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<WXBean>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
						Log.e("TAG",errorMsg.toString());
					}

					@Override
					public void doOnNext(WXBean bodyBaseArrayBean) {
						Log.e("TAG",bodyBaseArrayBean.toString());
						mView.recordDetail(bodyBaseArrayBean);
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void recordZFB(String codes, DataBean commodityuser) {
		// Differs from recordToBePaid in calling sendZFB, which takes the bean's company id first
		// and a different label, and in delivering a ZFBBean to mView.recordDetail2.
		apiService.sendZFB(commodityuser.getCompanyId(),commodityuser.getCreatedBy(),"0",commodityuser.getId(),commodityuser.getOrderformid(),commodityuser.getAmount(), "支付宝支付").compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<ZFBBean>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
						Log.e("TAG",errorMsg.toString());
					}

					@Override
					public void doOnNext(ZFBBean bodyBaseArrayBean) {
						Log.e("TAG",bodyBaseArrayBean.toString());
						mView.recordDetail2(bodyBaseArrayBean);
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void changeCommodity(OrderBean commodityuser) {
		showLoading();
		// Sends the whole OrderBean. Only a reply that passes checkResult opens
		// KaitongSuccessActivity with the string "1" via goActivityKill; a failed check leaves the
		// screen as it is and only hides the loading indicator.
		apiService.changeCommodity(commodityuser).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseDataBean>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
					}

					@Override
					public void doOnNext(BaseDataBean bodyBaseArrayBean) {
						if (checkResult(bodyBaseArrayBean)) {
							IntentUtil.getInstance()
									.putString("1")
									.goActivityKill(activity, KaitongSuccessActivity.class);
						}
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void recordZFB2(String codes, Ticketing commodityuser) {
		MyApplication.getApplication().getLoginInfo().getId();
		Log.e("TAG",commodityuser.getId().toString());
		Log.e("TAG",commodityuser.getOrderformId());
		Log.e("TAG",commodityuser.getOrderformId());
		// Company id and creator come from the login info, not from the Ticketing, whereas
		// recordZFB reads both from its DataBean.
		apiService.sendZFB(MyApplication.getApplication().getLoginInfo().getCompanyId(),MyApplication.getApplication().getLoginInfo().getCreatedBy(),"0",commodityuser.getId(),commodityuser.getOrderformId(),commodityuser.getAmount(),   "支付宝支付").compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<ZFBBean>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
						Log.e("TAG",errorMsg.toString());
					}

					@Override
					public void doOnNext(ZFBBean bodyBaseArrayBean) {
						Log.e("TAG",bodyBaseArrayBean.toString());
						mView.recordDetail2(bodyBaseArrayBean);
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void recordTicketing(ListByUseridBean billingBean) {
		showLoading();
		MyApplication.getApplication().getLoginInfo().getId();
		apiService.sendTicketing(billingBean).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseDataBean<Boolean>>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
					}

					@Override
					public void doOnNext(BaseDataBean<Boolean> result) {
						if (checkResult(result)) {
							// Navigation needs checkResult to pass and the Boolean payload to be
							// true; a passing result carrying false does nothing beyond hiding the
							// loading indicator.
							if (result.getData()){
								// Any EventBus subscriber for String events receives this text
								// before the screen moves to InvoiceIssuedSuccessfullyActivity.
								EventBus.getDefault().post("订单开票成功");
								IntentUtil.getInstance()
										.goActivityKill(activity,InvoiceIssuedSuccessfullyActivity.class);
							}
						}
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void ticketingInformation(String codes) {
		showLoading();
		apiService.ticketingInformation(codes).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseDataBean<ListByUseridBean>>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
					}

					@Override
					public void doOnNext(BaseDataBean<ListByUseridBean> result) {
						if (checkResult(result)) {
							// The invoicing details reach the view only on a passing result;
							// otherwise mView is not called.
							mView.ticketingInformation(result.getData());
						}
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}


	public void recordSettled() {
		String userId = MyApplication.getApplication().getLoginInfo().getId();
		showLoading();
		// The user id is the logged-in user's. The returned list is only logged.
		apiService.senduserselectlist(userId).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<List<OrderBean>>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
						Log.e("TAG",errorMsg.toString());
					}

					@Override
					public void doOnNext(List<OrderBean> orderBeans) {
						Log.e("TAG",orderBeans.toString());
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}

	public void sendCbmit(String id, String payType, String paymentId) {
	}
	public void sendsubmit(String codes) {
		MyApplication.getApplication().getLoginInfo().getId();
		showLoading();
		apiService.sendsubmit(codes).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<Ticketing>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
						Log.e("TAG",errorMsg.toString());
					}

					@Override
					public void doOnNext(Ticketing orderBeans) {
						Log.e("TAG",orderBeans.toString());
						// The reply type is a bare Ticketing rather than a result wrapper, so it
						// goes to the view with no checkResult step.
						mView.recordDetail3(orderBeans);
					}

					@Override
					public void doOnCompleted() {
						hideLoading();
					}
				});
	}
	public void orderDetail(String codes, boolean isPullDown) {
		// isPullDown controls both showing the indicator and hiding it on completion, so a call
		// with false runs without it; an error still calls hideLoading in either case.
		if (isPullDown) showLoading();
		apiService.orderDetail(codes).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseDataBean<OrderBean>>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
					}

					@Override
					public void doOnNext(BaseDataBean<OrderBean> result) {
						if (checkResult(result)) {
							mView.orderDetail(result.getData());
						}
					}

					@Override
					public void doOnCompleted() {
						if (isPullDown) hideLoading();
					}
				});
	}


	public void orderDelete(String codes) {
		showLoading();
		apiService.orderDelete(codes).compose(RxSchedulerHelper.io_main())
				.safeSubscribe(new BaseObserver<BaseResult>() {
					@Override
					public void doOnError(String errorMsg, int code) {
						hideLoading();
					}

					@Override
					public void doOnNext(BaseResult result) {
						if (checkResult(result)) {
							// postSticky keeps this String as the latest sticky event in EventBus,
							// so a subscriber that registers after this activity finishes still
							// receives it. The activity is closed only when checkResult passes.
							EventBus.getDefault().postSticky("商品订单取消成功");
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
