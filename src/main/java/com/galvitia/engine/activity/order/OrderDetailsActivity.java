/*
 * Shows one order and takes payment for it by WeChat Pay, Alipay or, when tag is "4", a corporate
 * account transfer. initView reads the tag and order from the intent, asks the presenter for the
 * full order, and saves the order id in the shared login info so the Alipay result handler can
 * find it later. orderDetail fills the screen and works out the amount due; the pay button reads
 * that amount back from the screen, so it relies on orderDetail having run. The chosen method
 * stays in isPaymentType between dialog openings. An EventBus subscription, registered in initView
 * and dropped in onDestroy, closes the screen on the payment-success message.
 */
package com.galvitia.engine.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PayResult;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.vip.KaitongSuccessActivity;
import com.galvitia.engine.activity.vip.PaymentAccountActivity;
import com.galvitia.engine.model.bean.DataBean;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.WXBean;
import com.galvitia.engine.model.bean.ZFBBean;
import com.galvitia.engine.presenter.WXPresenter;
import com.galvitia.engine.view.WXView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.order.orderView;
import com.bytedance.applog.GameReportHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseTopBarActivity<WXPresenter> implements WXView {
    /**
     * Holds the last WeChat prepay response received by recordDetail.
     */
    WXBean dataBeanBaseDataBean = null;
    @BindView(R.id.tv_createdTime)
    TextView tvCreatedTime;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_orderformid)
    TextView tvOrderformid;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_actuallyAmount)
    TextView tvActuallyAmount;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.but_confirm)
    TextView butConfirm;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_actuallyAmount2)
    TextView tvActuallyAmount2;
    @BindView(R.id.but_look_amount)
    TextView butLookAmount;
    /**
     * Order passed in by the caller under "data"; only its order id is used here, to request the
     * full order.
     */
    DataBean dataBean;
    /**
     * Full order from the last orderDetail callback; the cancel and pay actions read its ids and
     * amounts, so it must be loaded before they run.
     */
    OrderBean orderBean;
    /**
     * Payment-method bottom sheet; assigned before it is shown so its confirm listener can dismiss
     * it.
     */
    private CommonBOTTOMDialog diolog;
    /**
     * Cancel-order confirmation dialog, dismissed by either of its two buttons.
     */
    private CommonDialog diolog2;
    /**
     * Selected payment method: 0 WeChat Pay, 1 Alipay, 2 corporate transfer. It is not reset when
     * the sheet closes, so reopening the sheet restores the last choice, and it starts at 0.
     */
    private int isPaymentType = 0;
    /**
     * Marker read from the intent. The value "4" shows the commodity-name row, offers the
     * corporate transfer option and sends a successful Alipay payment to KaitongSuccessActivity;
     * it is also sent to WeChat as extData.
     */
    String tag = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Paired with the unregister in onDestroy; the subscriber method is onRefreshEvent.
        EventBus.getDefault().register(this);
        setTitle("订单详情");
        tag = IntentUtil.getInstance().getString("tag", activity);
        dataBean = (DataBean) IntentUtil.getInstance().getSerializableExtra("data", this);
        mPresenter.orderDetail(dataBean.getOrderformid(), true);
        // Saved in the shared login info because the Alipay result handler rebuilds its order from
        // there rather than from this activity's fields.
        MyApplication.getApplication().getLoginInfo().setOrderformid(dataBean.getOrderformid());
    }

    @Override
    protected WXPresenter createPresenter() {
        return new WXPresenter(this, this);
    }

    @Override
    public void getCarError(String stringData) {
    }

    /**
     * Turns a WeChat prepay response into a PayReq and starts the WeChat app with it. The method
     * only sends the request; it neither waits for nor reads the payment result.
     */
    @Override
    public void recordDetail(WXBean bean) {
        dataBeanBaseDataBean = bean;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        String appId = "YOUR_WECHAT_APP_ID";
        String partnerId = bean.getBody().getPartnerid();
        String prepayId = bean.getBody().getPrepayid();
        String nonceStr = bean.getBody().getNonceStr();
        String timeStamp = bean.getBody().getTimeStamp();
        String packageValue = "Sign=WXPay";//固定值
        String sign = "234ef14c72350c14f9c26b7c468ffb07";
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        // The tag is sent as extData, which the WeChat SDK returns with the payment response.
        request.extData = tag;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * Takes the signed Alipay order string from the response and runs PayTask.payV2 on a new
     * thread, because that call blocks until the user finishes paying. The result map is posted to
     * mHandler so it is handled on the main thread.
     */
    @Override
    public void recordDetail2(ZFBBean dataBeanBaseDataBean) {
        final String orderInfo = dataBeanBaseDataBean.getBody();
        Log.e("TAG", orderInfo.toString());
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailsActivity.this);
                // The true argument makes Alipay show its loading indicator while the call runs.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * messages run on the main looper and may touch views and the presenter. msg.what is not
     * checked, so every message is treated as an Alipay result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.e("TAG", "9000");

                // Rebuilt from the saved login order id because this handler has no other link to
                // the paid order; it goes to the presenter and to the success screen.
                DataBean dataBean = new DataBean();
                dataBean.setOrderformid(MyApplication.getApplication().getLoginInfo().getOrderformid());

                mPresenter.sendCbmit(MyApplication.getApplication().getLoginInfo().getOrderformid(),
                        "支付宝支付", MyApplication.getApplication().getLoginInfo().getOrderformid());
                // This activity is itself subscribed, so onRefreshEvent receives this message and
                // finishes the screen, as do any other subscribers to the same string.
                EventBus.getDefault().postSticky("订单支付成功");

                //上报支付事件
                GameReportHelper.onEventPurchase("type", MyApplication.getApplication().getLoginInfo().getName(), MyApplication.getApplication().getLoginInfo().getOrderformid(), 1, "zhifubao", "¥", true, StringUtil.str2Int(MyApplication.getApplication().getLoginInfo().getAmount()));

                mPresenter.orderDetail(dataBean.getOrderformid(), false);
                // Tag "4" goes to KaitongSuccessActivity with only "0" put; any other tag goes to
                // OrderSusessActivity with the tag and the rebuilt order. goActivityKill is used
                // on both paths.
                if (tag.equals("4")) {
                    IntentUtil.getInstance().putString("0").goActivityKill(activity, KaitongSuccessActivity.class);
                } else {
                    IntentUtil.getInstance().putString("tag", tag)
                            .putSerializable("data", dataBean).goActivityKill(activity, OrderSusessActivity.class);
                }
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // A pending result hides the pay button so the same order cannot be paid a second
                // time while the result is confirmed.
                toastError("支付结果确认中,请勿再次支付");
                butConfirm.setVisibility(View.GONE);
            } else {
                // 该笔订单支付失败
                toastError("支付失败");
            }
        }
    };

    /**
     * Fills the screen from a loaded order and derives the amount due. A null order leaves the
     * views unchanged, but orderBean is still set to null.
     */
    @Override
    public void orderDetail(OrderBean data) {
        orderBean = data;
        if (data != null) {
            if (tag.equals("4")) {
                rlType.setVisibility(View.VISIBLE);
                tvType.setText(StringUtil.textString(orderBean.getCommodity().getCommodityName()));
            } else {
                rlType.setVisibility(View.GONE);
            }
            tvTitleMsg.setText(StringUtil.textString(data.getCommodity().getTitle()));
            tvName.setText(StringUtil.textString(orderBean.getCreatedByName()));
            tvTelephone.setText(StringUtil.textString(orderBean.getPhone()));
            tvCompany.setText(StringUtil.textString(orderBean.getCompanyName()));
            tvOrderformid.setText(StringUtil.textString(orderBean.getOrderformId()));
            // Time stamps with a 'T' between date and time are shown with a space instead.
            tvCreatedTime.setText(StringUtil.textString(orderBean.getCreatedTime().replace("T", " ")));
            tvAmount.setText(String.format("¥%s", StringUtil.textString(orderBean.getAmount())));

            // Cleared first so that a reload, such as the one after an Alipay success, does not
            // stack a second orderView.
            llContent.removeAllViews();
            orderView orderView = new orderView(activity);
            orderView.setPurchaseData(orderBean.getCommodity(), tag);
            llContent.addView(orderView);
            String discounts = StringUtil.strToDoubleStr(orderBean.getCommodity().getDiscounts());
            tvDiscounts.setText(String.format("¥%s", discounts));
            // Due amount = order amount minus commodity discount, at two decimals. For example, an
            // amount of 100.5 and a discount of 20 give 80.50. setScale(2) has no rounding mode,
            // so it throws ArithmeticException if the difference needs more than two decimals.
            BigDecimal decimal = new BigDecimal(StringUtil.strToDoubleStr(orderBean.getAmount())).subtract(new BigDecimal(discounts)).setScale(2);
            // The pay action reads the due amount back from this label and removes the ¥, so the
            // prefix must stay "¥" for that parse to work; tvActuallyAmount2 shows the bare
            // figure.
            tvActuallyAmount.setText(String.format("¥%s", decimal.toString()));
            tvActuallyAmount2.setText(decimal.toString());
            // An order whose payment type is 对公账户, the type set by option 2 in the pay sheet,
            // shows the account-details button in place of the pay button.
            if (StringUtil.textString(orderBean.getPayType()).equals("对公账户")) {
                butLookAmount.setVisibility(View.VISIBLE);
                butConfirm.setVisibility(View.GONE);
            } else {
                butConfirm.setVisibility(View.VISIBLE);
                butLookAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancel asks for confirmation before deleting, confirm opens the payment-method sheet, and
     * the account button opens PaymentAccountActivity.
     */
    @OnClick({R.id.but_cancle, R.id.but_confirm, R.id.but_look_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_cancle:
                View callView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_caigou, null);

                TextView tv_call_title = callView.findViewById(R.id.tv_call_title);
                TextView tv_call_number = callView.findViewById(R.id.tv_call_number);
                TextView tv_cancel = callView.findViewById(R.id.tv_cancel);
                TextView tv_sure = callView.findViewById(R.id.tv_sure);
                tv_call_number.setText("是否取消该订单？");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        diolog2.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes by the loaded order's id, so orderBean must be set. The dialog
                        // is dismissed as soon as the request is handed to the presenter.
                        mPresenter.orderDelete(orderBean.getId());

                        diolog2.dismiss();
                    }
                });
                diolog2 = new CommonDialog(activity, callView, true);
                diolog2.show();
                break;
            case R.id.but_confirm:
                // The amount comes from the label that orderDetail fills. If it parses to 0,
                // payment is refused and no sheet opens.
                String money = tvActuallyAmount.getText().toString().trim().replace("¥", "");
                if (StringUtil.strToDouble(money) == 0) {
                    toastError("金额出错，请退出重试！");
                    return;
                }
                // Request data for WeChat and Alipay: the commodity id as id, the order number,
                // the due amount, and the creator and company ids.
                DataBean dataBean = new DataBean();
                dataBean.setId(orderBean.getCommodityId());
                dataBean.setOrderformid(orderBean.getOrderformId());
                dataBean.setAmount(money);
                dataBean.setCreatedBy(orderBean.getCreatedBy());
                dataBean.setCompanyId(orderBean.getCompanyId());
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_order_details, null);
                Button but_confirm = dialogView.findViewById(R.id.but_confirm);
                TextView tv_money = dialogView.findViewById(R.id.tv_money);
                CheckBox checkBox = dialogView.findViewById(R.id.checkBox);
                CheckBox checkBox2 = dialogView.findViewById(R.id.checkBox2);
                CheckBox checkBox3 = dialogView.findViewById(R.id.checkBox3);
                RelativeLayout rl_duigongzhuanzhang = dialogView.findViewById(R.id.rl_duigongzhuanzhang);
                RelativeLayout rl_wxzf = dialogView.findViewById(R.id.rl_wxzf);
                RelativeLayout rl_zfb = dialogView.findViewById(R.id.rl_zfb);
                // Corporate transfer is offered only when tag is "4".
                if (tag.equals("4")) {
                    rl_duigongzhuanzhang.setVisibility(View.VISIBLE);
                } else {
                    rl_duigongzhuanzhang.setVisibility(View.GONE);
                }
                tv_money.setText(money);
                // Checks the box that matches the method chosen last time.
                switch (isPaymentType) {
                    case 0:
                        checkBox.setChecked(true);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        break;
                    case 1:
                        checkBox.setChecked(false);
                        checkBox2.setChecked(true);
                        checkBox3.setChecked(false);
                        break;
                    case 2:
                        checkBox.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(true);
                        break;
                }
                but_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet is dismissed before the branch, so a failed WeChat check below
                        // leaves it closed and the user must reopen it.
                        diolog.dismiss();
                        switch (isPaymentType) {
                            case 0:
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, "YOUR_WECHAT_APP_ID", true);
                                boolean isPaySupported = msgApi.isWXAppInstalled();// 判断手机是否安装微信客户端
                                if (!isPaySupported) {
                                    toastError("没有检测到微信，请安装后再试！");
                                    return;
                                }
                                mPresenter.recordToBePaid("1", dataBean);
                                break;
                            case 1:
                                mPresenter.recordZFB("1", dataBean);
                                break;
                            case 2:
                                // Corporate transfer takes no online payment. It saves payment
                                // "2", payment type 对公账户 and the recomputed due amount on the
                                // order. That type is the one orderDetail checks to show the
                                // account-details button.
                                OrderBean bean = new OrderBean();
                                bean.setId(orderBean.getId());
                                bean.setPayment("2");
                                bean.setPayType("对公账户");
                                String discounts = StringUtil.strToDoubleStr(orderBean.getCommodity().getDiscounts());
                                // Same two-decimal subtraction as orderDetail, with the same
                                // ArithmeticException rule, recomputed from orderBean instead of
                                // read from the label.
                                BigDecimal decimal = new BigDecimal(StringUtil.strToDoubleStr(orderBean.getAmount())).subtract(new BigDecimal(discounts)).setScale(2);
                                bean.setActuallyAmount(decimal.toString());
                                mPresenter.changeCommodity(bean);
                                break;
                        }
                    }
                });

                // Each checkbox and its row set the same state, so tapping either selects the
                // method. The corporate option relabels the button 提交订单, and the online methods
                // relabel it 确认支付.
                checkBox.setOnClickListener(v -> {
                    isPaymentType = 0;
                    checkBox.setChecked(true);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    but_confirm.setText("确认支付");
                });
                checkBox2.setOnClickListener(v -> {
                    isPaymentType = 1;
                    checkBox.setChecked(false);
                    checkBox2.setChecked(true);
                    checkBox3.setChecked(false);
                    but_confirm.setText("确认支付");
                });
                checkBox3.setOnClickListener(v -> {
                    isPaymentType = 2;
                    checkBox.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(true);
                    but_confirm.setText("提交订单");
                });
                rl_wxzf.setOnClickListener(v -> {
                    isPaymentType = 0;
                    checkBox.setChecked(true);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    but_confirm.setText("确认支付");
                });
                rl_zfb.setOnClickListener(v -> {
                    isPaymentType = 1;
                    checkBox.setChecked(false);
                    checkBox2.setChecked(true);
                    checkBox3.setChecked(false);
                    but_confirm.setText("确认支付");
                });
                rl_duigongzhuanzhang.setOnClickListener(v -> {
                    isPaymentType = 2;
                    checkBox.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(true);
                    but_confirm.setText("提交订单");
                });
                // Created after all listeners are attached. The confirm listener reads diolog only
                // when clicked, and by then it holds this instance.
                diolog = new CommonBOTTOMDialog(activity, dialogView, true);
                diolog.show();

                break;
            case R.id.but_look_amount:
                IntentUtil.getInstance().goActivity(activity, PaymentAccountActivity.class);
                break;
        }
    }

    /**
     * Receives every String posted on EventBus, on the main thread, and finishes the screen only
     * for the payment-success message, whether it came from this screen's Alipay handler or from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String msg) {
        if (msg.equals("订单支付成功")) {
            finish();
        }
    }

    /**
     * Unregisters before super.onDestroy so that no further events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void ticketingInformation(ListByUseridBean beanBaseBean) {

    }

    @Override
    public void recordDetail3(Ticketing beanBaseBean) {

    }
}
