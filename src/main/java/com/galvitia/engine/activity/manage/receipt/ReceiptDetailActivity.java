/*
 * Shows one invoice's details and lets the user open it for editing or void it after a
 * confirmation dialog. initView stores the invoice id passed in by the previous screen, and
 * initData hands that id to the presenter. The presenter answers through receiptDetail, which
 * fills the labels, shows or hides the payment row and the edit and void controls, and rebuilds
 * the attachment views. Because receiptId is shared by the fetch, the edit button and the void
 * action, initView must store it before initData requests the detail.
 */
package com.galvitia.engine.activity.manage.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.receipt.ReceiptDetailData;
import com.galvitia.engine.presenter.ReceiptPresenter;
import com.galvitia.engine.view.ReceiptView;
import com.galvitia.engine.widget.FileShowView;

import java.util.List;

public class ReceiptDetailActivity extends BaseTopBarActivity<ReceiptPresenter> implements ReceiptView {


    @BindView(R.id.tv_open_unit)
    TextView tvOpenUnit;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_gtv_uint)
    TextView tvGtvUint;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_open_money)
    TextView tvOpenMoney;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_tax_rate)
    TextView tvTaxRate;
    @BindView(R.id.tv_receipt_content)
    TextView tvReceiptContent;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Set once in initView and reused unchanged by the detail request, the edit button and the
     * void confirmation.
     */
    String receiptId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("发票详情");
        btnBottom.setText("发票作废");
        // Reads the string that the list screen's onItemClick put with putString, which is the
        // selected invoice's id.
        receiptId = IntentUtil.getInstance().getString(this);

        setTopRightButton("修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReceiptAddActivity with the same id that this screen was given.
                IntentUtil.getInstance().putString(receiptId).goActivity(activity, ReceiptAddActivity.class);
            }
        });
    }


    @Override
    protected void initData(Intent intent) {
        // Only starts the request; the fields are filled later when the presenter calls
        // receiptDetail.
        mPresenter.receiptDetail(receiptId);
    }

    @Override
    protected ReceiptPresenter createPresenter() {
        // This activity is passed twice; as the ReceiptView it receives the receiptDetail
        // callback.
        return new ReceiptPresenter(this, this);
    }

    @Override
    public void receiptDetail(ReceiptDetailData data) {
        tvOpenUnit.setText(StringUtil.textString(data.getIssuingOffice()));
        tvOpenTime.setText(StringUtil.textString(data.getBillTime()));
        tvGtvUint.setText(StringUtil.textString(data.getReceivingUnit()));
        tvNum.setText(StringUtil.textString(data.getInvoiceNum()));
        tvReceiptType.setText(StringUtil.textString(data.getType()));
        tvOpenMoney.setText(StringUtil.strToDoubleStr(data.getAmount()) + "元");

        // TextUtils.isEmpty is true for both null and "", so a missing payment amount removes the
        // whole row instead of showing an empty value.
        if (TextUtils.isEmpty(data.getPaymentAmount())) {
            llPayMoney.setVisibility(View.GONE);
        } else {
            llPayMoney.setVisibility(View.VISIBLE);
            tvPayMoney.setText(StringUtil.strToDoubleStr(data.getPaymentAmount()) + "元");
        }
        // The rate is shown with a percent sign appended; for example, a rate of "6" is shown as
        // "6%".
        tvTaxRate.setText(StringUtil.textString(data.getTaxRate()) + "%");
        tvReceiptContent.setText(StringUtil.textString(data.getContent()));
        tvRemark.setText(StringUtil.textString(data.getRemark()));
        // State "1" hides both the void bar and the top-right edit button. It is the same value
        // that shows iv_cancel in the list, and any other state shows both controls.
        // State "1" is a voided invoice; an invoice whose state the server left out counts as valid
        // (comparing from the literal, so a missing state no longer throws and stops the files below).
        if ("1".equals(data.getState())) {
            llBottomButton.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        } else {
            llBottomButton.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
        // Clears old attachment views first, so a second callback for the same screen does not add
        // duplicates.
        llFuJian.removeAllViews();
        // With a null or empty file list, nothing is added and the container stays empty.
        if (data.getFiles() != null && data.getFiles().size() > 0) {
            for (int i = 0; i < data.getFiles().size(); i++) {
                FileShowView showView = new FileShowView(this);
                // Each view gets the whole file list plus its own index, so view i shows entry i.
                showView.setData(data.getFiles(), i,1);
                showView.setViewListener(this);
                llFuJian.addView(showView);
            }
        }
    }

    @Override
    public void listReceipt(List<ReceiptDetailData> data) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_receipt_detail;
    }



    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        // Voiding happens only on the positive button; the negative callback does nothing, so
        // cancelling leaves the invoice as it is.
        new MaterialDialog.Builder(this).title("提示")
                .content("您确定要作废这张发票吗？")
                .positiveText("作废").negativeText("取消")
                .positiveColor(getResources().getColor(R.color.colorLightBlack))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Sends the id that was stored in initView, so it acts on the invoice
                        // currently shown.
                        mPresenter.deleteDetail(receiptId);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .show();
    }
}
