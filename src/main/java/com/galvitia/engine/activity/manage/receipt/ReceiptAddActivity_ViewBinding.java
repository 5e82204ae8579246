/*
 * Connects ReceiptAddActivity's annotated fields to views found under a root view, and sends
 * clicks on the open-time text, the type text, the bottom button and the attachment button to
 * onViewClicked. Each lookup is required, so a missing id or a wrong view type fails at bind time
 * with a message naming the field. The four clickable views are kept so that unbind can detach
 * their listeners before clearing every field, and a second unbind throws.
 */
package com.galvitia.engine.activity.manage.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class ReceiptAddActivity_ViewBinding implements Unbinder {
    private ReceiptAddActivity target;
    private View view7f09006f;
    private View view7f09007b;
    private View view7f0906d1;
    private View view7f090668;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public ReceiptAddActivity_ViewBinding(ReceiptAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The order of lookups does not matter, since each field is assigned independently from the
     * same source view.
     */
    public ReceiptAddActivity_ViewBinding(final ReceiptAddActivity target, View source) {
        this.target = target;
        target.etOpenUnit = Utils.findRequiredViewAsType(source, R.id.et_open_unit, "field 'etOpenUnit'", ClearEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime' and method 'onViewClicked'");
        target.tvOpenTime = Utils.castView(view, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
        this.view7f090668 = view;
        // DebouncingOnClickListener ignores clicks that come too close together, so a quick double
        // tap does not open two pickers or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etGetUint = Utils.findRequiredViewAsType(source, R.id.et_get_uint, "field 'etGetUint'", ClearEditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_receipt_type, "field 'tvReceiptType' and method 'onViewClicked'");
        target.tvReceiptType = Utils.castView(view2, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
        this.view7f0906d1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOpenMoney = Utils.findRequiredViewAsType(source, R.id.et_open_money, "field 'etOpenMoney'", ClearEditText.class);
        target.etTaxRate = Utils.findRequiredViewAsType(source, R.id.et_tax_rate, "field 'etTaxRate'", ClearEditText.class);
        target.etReceiptContent = Utils.findRequiredViewAsType(source, R.id.et_receipt_content, "field 'etReceiptContent'", ClearEditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
        target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
        target.llEnclosureWeb = Utils.findRequiredViewAsType(source, R.id.ll_enclosure_web, "field 'llEnclosureWeb'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view3, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        this.view7f09006f = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The attachment button has no field; it is looked up only to receive the click handler.
        View view4 = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onViewClicked'");
        this.view7f09007b = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and then clearing target first makes a repeated unbind fail at once instead of
        // nulling the fields twice.
        ReceiptAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etOpenUnit = null;
        target.tvOpenTime = null;
        target.etGetUint = null;
        target.etNum = null;
        target.tvReceiptType = null;
        target.etOpenMoney = null;
        target.etTaxRate = null;
        target.etReceiptContent = null;
        target.etRemark = null;
        target.llEnclosure = null;
        target.llEnclosureWeb = null;
        target.btnBottom = null;
        // Detaching each listener stops these views from holding the activity through the click
        // handler.
        this.view7f090668.setOnClickListener(null);
        this.view7f090668 = null;
        this.view7f0906d1.setOnClickListener(null);
        this.view7f0906d1 = null;
        this.view7f09006f.setOnClickListener(null);
        this.view7f09006f = null;
        this.view7f09007b.setOnClickListener(null);
        this.view7f09007b = null;
    }
}
