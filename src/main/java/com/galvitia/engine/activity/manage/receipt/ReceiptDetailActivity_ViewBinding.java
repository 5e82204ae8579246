/*
 * Connects ReceiptDetailActivity's annotated fields to the views in its layout and routes clicks
 * on the bottom button to onViewClicked. The constructor looks up each view id under the source
 * view and assigns it to the matching field. unbind reverses this by nulling the fields and
 * removing the click listener. It works only once per binding, because a second call throws.
 */
package com.galvitia.engine.activity.manage.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ReceiptDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener it attached.
     */
    private View bottomButtonView;

    public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has the wrong view type, and the
        // quoted field name appears in that error.
        target.tvOpenUnit = Utils.findRequiredViewAsType(source, R.id.tv_open_unit, "field 'tvOpenUnit'", TextView.class);
        target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
        target.tvGtvUint = Utils.findRequiredViewAsType(source, R.id.tv_gtv_uint, "field 'tvGtvUint'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
        target.tvOpenMoney = Utils.findRequiredViewAsType(source, R.id.tv_open_money, "field 'tvOpenMoney'", TextView.class);
        target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tvTaxRate'", TextView.class);
        target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tv_receipt_content, "field 'tvReceiptContent'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        View view;
        // The button is looked up once and used both as the btnBottom field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        bottomButtonView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not open two
        // void dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReceiptDetailActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenUnit = null;
        target.tvOpenTime = null;
        target.tvGtvUint = null;
        target.tvNum = null;
        target.tvReceiptType = null;
        target.tvOpenMoney = null;
        target.llPayMoney = null;
        target.tvPayMoney = null;
        target.tvTaxRate = null;
        target.tvReceiptContent = null;
        target.tvRemark = null;
        target.llFuJian = null;
        target.btnBottom = null;
        target.llBottomButton = null;

        // Detaching the listener stops it from holding a reference back to the activity after
        // unbind.
        bottomButtonView.setOnClickListener(null);
        bottomButtonView = null;
    }
}
