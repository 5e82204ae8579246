/*
 * Lets the user set the actual purchase unit price for each item of a purchase and send the
 * results back. initView reads an item list and a purchase id from the intent and requests that
 * purchase's items. listPaymentPurchase builds one PaymentPurchaseDetailView per returned item,
 * passing each one the item and the intent's list, and records the views in viewList. The confirm
 * button reads each view's data, stops on any negative price, posts the collected items on
 * EventBus and closes the screen.
 */
package com.galvitia.engine.activity.platform.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.company.PaymentPresenter;
import com.galvitia.engine.view.PaymentView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.pament.PaymentPurchaseDetailView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentUpPurchasePriceActivity extends BaseTopBarActivity<PaymentPresenter> implements PaymentView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Holds the detail views in the same order as they appear in llContent; onClick reads prices
     * only from this list.
     */
    List<PaymentPurchaseDetailView> viewList = new ArrayList<>();
    private String purchaseId;
    List<PurchaseEntity> depotList;

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_up_purchase_price;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("上传采购单价");
        btnBottom.setText("确认");
        // This list is handed unchanged to every detail view built in listPaymentPurchase.
        depotList = (List<PurchaseEntity>) IntentUtil.getInstance().getSerializableExtra(activity);
        purchaseId = IntentUtil.getInstance().getString(activity);

        // Without an id no views are built, and confirming then posts an empty list.
        if(!StringUtil.isEmpty(purchaseId)){
            mPresenter.listPaymentPurchase(purchaseId);
        }
    }


    @Override
    public void listDictionayPayMethod(List<DictionaryData> dictionaryData) {
    }

    @Override
    public void listDictionayType(List<DictionaryData> dictionaryData) {
    }

    @Override
    public void listPaymentPurchase(List<PurchaseEntity> purchaseEntityList) {
        // The container and viewList are cleared together, so a repeated response rebuilds them
        // instead of adding duplicates; an empty or null response leaves both empty and shows only
        // the no-data view.
        llContent.removeAllViews();
        viewList.clear();
        if (purchaseEntityList != null && purchaseEntityList.size() > 0) {
            viewNoData.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            return;
        }
        for (PurchaseEntity item : purchaseEntityList) {
            PaymentPurchaseDetailView detailView = new PaymentPurchaseDetailView(this);
            detailView.setData(item,depotList);
            viewList.add(detailView);
            llContent.addView(detailView);
        }

    }

    @Override
    public void paymentDetail(PaymentApplyData dictionaryData) {
        //不实用此
    }

    @Override
    public void paymentBackDetail(List<PaymentBackData> dictionaryData) {
        //不实用此
    }
    @OnClick({R.id.btn_bottom})
    public void onClick() {
        List<PurchaseEntity> depotItemEntityList = new ArrayList<>();
        if(viewList!=null&&viewList.size()>0){
            for(PaymentPurchaseDetailView view :viewList){
                PurchaseEntity item = view.getData();
                // The first item whose price parses below zero shows an error and aborts before
                // anything is posted; for example, -1 stops the send while 0 passes.
                if(StringUtil.strToDouble(item.getPrice())<0){
                    toastError(item.getName()+"的实际采购单价需大于等于0");
                    return;
                }
                depotItemEntityList.add(item);
            }
        }
        // The event carries code 5 together with the validated list, and the screen finishes right
        // after posting it.
        EventBusEntityNew eben = new EventBusEntityNew(5);
        eben.setPurchaseList(depotItemEntityList);
        EventBus.getDefault().post(eben);
        finish();
    }
}
