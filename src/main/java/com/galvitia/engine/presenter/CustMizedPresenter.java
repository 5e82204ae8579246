/*
 * Drives the company customized-goods screens: paged product lists, product detail, usage and
 * trial status, trials, renewals, orders, comments and member packages. Each method shows loading,
 * calls apiService with ids taken from the application's login info, and either fills a numbered
 * recordDetail slot on the view, opens an order screen through IntentUtil, or posts a string on
 * the default EventBus. Most error paths only hide loading and log the message. How success is
 * judged differs by method: checkResult, getCode() == 0, or no check at all.
 */
package com.galvitia.engine.presenter;

import android.util.Log;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.order.OrderDetailsActivity;
import com.galvitia.engine.activity.order.OrderSusessActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DataBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.MyJsonBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.model.data.companycustom.CoustomCommentData;
import com.galvitia.engine.model.data.companycustom.OrderData;
import com.galvitia.engine.view.CustMizedView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustMizedPresenter extends BasePresenter<CustMizedView> {


    /**
     * The only constructor requires a view, because most methods cast mView to CustMizedView to
     * reach its numbered callbacks.
     */
    public CustMizedPresenter(BaseActivity activity, CustMizedView view) {
        super(activity, view);
    }

    /**
     * 分页查询企业定制商品信息
     */
    public void recordDetail(int current) {
        showLoading();
        // Asks for page current of the company's products with the page size fixed at 20. doOnNext
        // does not call checkResult, so the data is passed to recordDetail whatever the response
        // code.
        apiService.getpagelist(MyApplication.getApplication().getLoginInfo().getCompanyId(), current, 20).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<CustomizedtBean>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                // errorMsg must be non-null here, since toString() is called on it before logging.
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(BaseDataBean<CustomizedtBean> baseResult) {
                // hideLoading runs here and again in doOnCompleted, so the indicator goes away as
                // soon as data arrives.
                hideLoading();
                ((CustMizedView) mView).recordDetail(baseResult.getData());
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });

    }

    /**
     * 根据当前用户id查询对应的合同
     */
    public void recordSettled() {
        // This request uses the user id from login info, not the company id used by the other
        // calls here.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        showLoading();
        apiService.senduserselectlist(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<OrderBean>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(List<OrderBean> baseResult) {
                Log.e("TAG", baseResult.toString());
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });

    }

    /**
     * 提交商品订单，成功后跳转到订单详情
     */
    public void getCommodity(MyJsonBean myJsonBean, final int code) {
        // The doOnError parameter named code shadows this argument, but doOnNext reads the final
        // method argument, which picks the tag passed to the order screen.
        showLoading();
        apiService.getCommodity(myJsonBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<OrderData>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(BaseDataBean<OrderData> baseResult) {
                if (checkResult(baseResult)) {
                    String s = "3";
                    // code 0 gives tag "3" and code 1 gives "4". Any other value keeps the initial
                    // "3".
                    switch (code) {
                        case 0:
                            s = "3";
                            break;
                        case 1:
                            s = "4";
                            break;
                    }
                    // Only the new order's id is carried over, wrapped in a fresh DataBean and
                    // sent as the serializable extra "data". getData() is not null-checked after
                    // checkResult passes.
                    OrderData data = baseResult.getData();
                    DataBean bean = new DataBean();
                    bean.setOrderformid(data.getId());
                    IntentUtil.getInstance()
                            .putString("tag", s)
                            .putSerializable("data", bean)
                            .goActivity(activity, OrderDetailsActivity.class);
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });

    }

    /**
     * 根据商品id查询该商品详细信息
     */
    public void recordCommodity(String commodityid) {
        MyApplication application = MyApplication.getApplication();
        showLoading();
        // Sends the commodity id together with the company id and the user id from login info, in
        // that order.
        apiService.getDeil(
                commodityid,
                application.getLoginInfo().getCompanyId(),
                application.getLoginInfo().getId()
        ).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<DeilBean>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(BaseDataBean<DeilBean> result) {
                if (checkResult(result)) {
                    ((CustMizedView) mView).recordDetail3(result.getData());
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    public void recordUSE(String commdity) {
        showLoading();
        apiService.getusel(commdity, MyApplication.getApplication().getLoginInfo().getCompanyId()).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<USEBean>() {

            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(USEBean baseResult) {
                hideLoading();
                // Success here is decided by getCode() being 0, not by checkResult. Any other code
                // skips the view and only logs the result.
                if (baseResult.getCode() == 0) {
                    ((CustMizedView) mView).recordDetail4(baseResult);
                }
                Log.e("TAG", baseResult.toString());
                Log.e("TAG", baseResult.toString());
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    public void recordgetRenew(String commodityId, String id) {
        showLoading();
        // Follows the same navigation as getCommodity, but the tag is always "3". id is sent after
        // the company id.
        apiService.getRenew(commodityId, MyApplication.getApplication().getLoginInfo().getCompanyId(), id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<OrderData>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(BaseDataBean<OrderData> result) {
                if (checkResult(result)) {
                    OrderData data = result.getData();
                    DataBean bean = new DataBean();
                    bean.setOrderformid(data.getId());
                    IntentUtil.getInstance()
                            .putString("tag", "3")
                            .putSerializable("data", bean)
                            .goActivity(activity, OrderDetailsActivity.class);
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });

    }

    public void recordtry(String commdity) {
        showLoading();
        // Mirrors recordUSE against the trial request. A code of 0 fills recordDetail6.
        apiService.getrecordtry(commdity, MyApplication.getApplication().getLoginInfo().getCompanyId()).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<USEBean>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(USEBean baseResult) {
                hideLoading();
                if (baseResult.getCode() == 0) {
                    ((CustMizedView) mView).recordDetail6(baseResult);
                }
                Log.e("TAG", baseResult.toString());
                Log.e("TAG", baseResult.toString());
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    public void addtry(String id, int dayis) {
        showLoading();
        // dayis is sent as given, together with the company id and user id from login info.
        apiService.addtry(id, dayis, MyApplication.getApplication().getLoginInfo().getCompanyId(),
                MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                // An error only hides loading. There is no log and no navigation, unlike a
                // received response.
                hideLoading();
            }

            @Override
            public void doOnNext(BaseResult baseResult) {
                hideLoading();
                if (checkResult(baseResult)) {
                    //刷新企业定制数据
                    EventBus.getDefault().post("企业定制数据刷新");
                }
                // This navigation runs for every received response, whether or not the check
                // passed. Only the EventBus post depends on checkResult.
                IntentUtil.getInstance().putString("tag", "1")
                        .goActivity(activity, OrderSusessActivity.class);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    public void comment(CommentBean commentBean) {

        showLoading();
        apiService.getcomment(commentBean).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(BaseResult baseResult) {
                hideLoading();
                // The screen closes only when the check passes. Otherwise the indicator is hidden
                // and the screen stays open.
                if (checkResult(baseResult)) {
                    //刷新企业定制评论
                    EventBus.getDefault().post("企业定制评论刷新");
                    activity.finish();
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }


    public void commentList(String commodityId, int current) {
        showLoading();
        // Comments are paged 20 at a time. There is no checkResult, and getData() is read without
        // a check, so the response must carry data for getRecords() to be reached.
        apiService.commentList(commodityId, current, 20).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<CoustomCommentData>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
                Log.e("TAG", errorMsg.toString());
            }

            @Override
            public void doOnNext(BaseDataBean<CoustomCommentData> baseResult) {
                hideLoading();
                ((CustMizedView) mView).recordDetail7(baseResult.getData().getRecords());
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    public void vipList() {
        showLoading();
        // Loads the member package list as an array of DeilBean.Vo. An error only hides loading,
        // and the view is not told.
        apiService.vipList().compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseArrayBean<DeilBean.Vo>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
            }

            @Override
            public void doOnNext(BaseArrayBean<DeilBean.Vo> baseResult) {
                if (checkResult(baseResult)) {
                    ((CustMizedView) mView).recordDetail8(baseResult.getData());
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    public void currentTaotan() {
        // The company id goes through StringUtil.textString before the request. The result is a
        // single Vo, which reaches recordDetail9 only when the check passes.
        String companyid = StringUtil.textString(MyApplication.getApplication().getLoginInfo().getCompanyId());
        showLoading();
        apiService.currentTaotan(companyid).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<DeilBean.Vo>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                hideLoading();
            }

            @Override
            public void doOnNext(BaseDataBean<DeilBean.Vo> baseResult) {
                if (checkResult(baseResult)) {
                    ((CustMizedView) mView).recordDetail9(baseResult.getData());
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }
}
