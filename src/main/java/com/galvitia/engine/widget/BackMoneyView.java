/*
 * A LinearLayout that shows one refund record: type, amount, date, reason, a numbered title and,
 * optionally, a voucher file row. Every constructor creates the record list, inflates the layout
 * into this view and binds the annotated fields. setBackMoneyMsg then fills them for one record
 * and can be called again to replace its contents.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.PaymentApplyActivity;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款View
 */
public class BackMoneyView extends LinearLayout {
     Context context;
     @BindView(R.id.tv_back_type)
     TextView tvBackType;

    @BindView(R.id.tv_back_amount)
    TextView tvBackAmount;

    @BindView(R.id.tv_back_time)
    TextView tvBackTime;

    @BindView(R.id.ll_back_file)
    LinearLayout llBackFile;

    @BindView(R.id.tv_back_reason)
    TextView tvBackReason;
    @BindView(R.id.tv_title_number)
    TextView tvNum;


    private List<PaymentBackData> backMsgList;
    public BackMoneyView(Context context) {
        super(context);
        backMsgList = new ArrayList<>();
        init(context);
    }

    public BackMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backMsgList = new ArrayList<>();
        init(context);
    }

    public BackMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backMsgList = new ArrayList<>();
        init(context);
    }

    public BackMoneyView(Context context, PaymentApplyActivity paymentApplyActivity) {
        super(context);
        backMsgList = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout and returns the root itself.
        // Because of that, bind(layout) fills this view's bound fields from its own children.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_payment_back_money_msg, this);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        ButterKnife.bind(layout); //引入ButterKnife
    }
     OnClickListener listener;
     public void setListener(OnClickListener listener){
         this.listener=listener;
     }

    /**
     * postion is zero-based, and the title shows postion + 1, so record 0 is titled 1.
     */
    public void setBackMoneyMsg(PaymentBackData paymentBackData,int postion) {
        // A type of "0" shows the partial-refund label; any other value, including a missing one,
        // shows the full-refund label.
        tvBackType.setText(StringUtil.textString(paymentBackData.getType()).equals("0")?"部分退款":"全部退款");
        tvBackAmount.setText(StringUtil.textString(paymentBackData.getMoney()));
        tvBackTime.setText(StringUtil.textString(paymentBackData.getBackDate()));
        tvBackReason.setText(StringUtil.textString(paymentBackData.getReason()));
        tvNum.setText(String.format("退款类型（%s）",postion+1 ));
        // Clears the previous voucher so that calling this again does not stack file rows.
        llBackFile.removeAllViews();

        // The voucher row is added only when both the name and the URL are non-null.
        if(paymentBackData.getVoucherName() != null && paymentBackData.getVoucherUrl() != null){
            FileEntity currentOneFile=new FileEntity();
            currentOneFile.setEnclosureUrl(paymentBackData.getVoucherUrl());
            currentOneFile.setName(paymentBackData.getVoucherName());

            FileShowView fsView=new FileShowView(context);
            fsView.setOneData(paymentBackData.getVoucherName(),paymentBackData.getVoucherUrl(),1);
            // The context is cast to BaseActivity, so this view must be built with such an
            // activity; any other context throws ClassCastException here.
            fsView.setViewListener((BaseActivity) context);
            llBackFile.addView(fsView);
        }

    }

}
