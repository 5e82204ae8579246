/*
 * Shows a read-only summary of an order. initView takes the order passed under "data" and asks the
 * presenter for its details, and orderDetail then fills the labels with buyer, company, commodity,
 * payment type and amounts. The amount due is the order amount minus the commodity discount at two
 * decimals; it is shown in two places, beside the original amount and the discount. The other view
 * callbacks take no action.
 */
package com.galvitia.engine.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.DataBean;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.WXBean;
import com.galvitia.engine.model.bean.ZFBBean;
import com.galvitia.engine.presenter.WXPresenter;
import com.galvitia.engine.view.WXView;

import java.math.BigDecimal;

public class OrderDetailsDoneActivity extends BaseTopBarActivity<WXPresenter> implements WXView {
    /**
     * Order from the intent; only its order id is used, to request the details.
     */
    DataBean dataBean;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_orderformid)
    TextView tv_orderformid;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_moneys)
    TextView tv_moneys;
    @BindView(R.id.tv_money3)
    TextView tv_money3;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_callback;
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("订单详情");
        dataBean = (DataBean) IntentUtil.getInstance().getSerializableExtra("data",this);
        mPresenter.orderDetail(dataBean.getOrderformid(),true);
    }

    @Override
    protected WXPresenter createPresenter() {
        return new WXPresenter(this, this);
    }

    @Override
    public void getCarError(String stringData) {
    }

    @Override
    public void recordDetail(WXBean bean) {
    }

    @Override
    public void recordDetail2(ZFBBean dataBeanBaseDataBean) {

    }

    /**
     * Reads data, its commodity and its created time with no null checks, so each must be present.
     * A 'T' in the time stamp is shown as a space.
     */
    @Override
    public void orderDetail(OrderBean data) {
        tv_name.setText(StringUtil.textString(data.getCreatedByName()));
        tv_company.setText(StringUtil.textString(data.getCompanyName()));
        tv_telephone.setText(StringUtil.textString(data.getPhone()));
        tv_goods_name.setText(StringUtil.textString(data.getCommodity().getCommodityName()));
        tv_orderformid.setText(StringUtil.textString(data.getOrderformId()));
        tv_create_time.setText(StringUtil.textString(data.getCreatedTime().replace("T"," ")));
        tv_pay_type.setText(StringUtil.textString(data.getPayType()));
        String discounts = StringUtil.strToDoubleStr(data.getCommodity().getDiscounts());
        // Same rule as the payment screen: an amount of 100.5 and a discount of 20 give 80.50, and
        // setScale(2) throws ArithmeticException if the difference needs more than two decimals.
        BigDecimal decimal = new BigDecimal(StringUtil.strToDoubleStr(data.getAmount())).subtract(new BigDecimal(discounts)).setScale(2);
        tv_money2.setText(decimal.toString());
        // The original amount is shown as received, while the discount and due amount come from
        // the strings that strToDoubleStr returns.
        tv_moneys.setText("¥ " + StringUtil.textString(data.getAmount()));
        tv_youhui.setText("¥ "+discounts);
        tv_money3.setText("¥ "+decimal.toString());
    }

    @Override
    public void ticketingInformation(ListByUseridBean beanBaseBean) {

    }

    @Override
    public void recordDetail3(Ticketing beanBaseBean) {

    }
}
