/*
 * Connects ContractDetailEditActivity's annotated fields to the views of its layout and wires its
 * click handler. The one-argument constructor searches the window's decor view; the other searches
 * any given root and fails when a required id is missing or has the wrong type. The end-time,
 * bottom-button and attachment views get debounced listeners that forward to onViewClicked. Those
 * views are kept in fields so that unbind can detach the listeners. unbind clears the activity's
 * fields and listeners, and a second call throws.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class ContractDetailEditActivity_ViewBinding implements Unbinder {
    private ContractDetailEditActivity target;

    /**
     * The three views that get click listeners, held only so unbind can remove those listeners.
     */
    private View view7f0905d2;
    private View view7f09006f;
    private View view7f0905e4;

    public ContractDetailEditActivity_ViewBinding(ContractDetailEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContractDetailEditActivity_ViewBinding(final ContractDetailEditActivity target, View source) {
        this.target = target;

        View view;
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
        target.etAUint = Utils.findRequiredViewAsType(source, R.id.et_a_uint, "field 'etAUint'", ClearEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        target.etRetention = Utils.findRequiredViewAsType(source, R.id.et_retention, "field 'etRetention'", EditText.class);
        // findRequiredView and castView are used as two calls instead of one because the raw view
        // is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view7f0905d2 = view;
        // Debouncing drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etWarranty = Utils.findRequiredViewAsType(source, R.id.et_warranty, "field 'etWarranty'", ClearEditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fu_jian, "field 'tvFuJian' and method 'onViewClicked'");
        target.tvFuJian = Utils.castView(view, R.id.tv_fu_jian, "field 'tvFuJian'", LinearLayout.class);
        view7f0905e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContractDetailEditActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFuJian = null;
        target.etNum = null;
        target.etAUint = null;
        target.etName = null;
        target.etMoney = null;
        target.etRetention = null;
        target.tvEndTime = null;
        target.etWarranty = null;
        target.etContent = null;
        target.llFuJianWeb = null;
        target.btnBottom = null;
        target.tvFuJian = null;
        target.llBottomButton = null;

        // Detaching the listeners means the released views no longer reference the activity.
        view7f0905d2.setOnClickListener(null);
        view7f0905d2 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f0905e4.setOnClickListener(null);
        view7f0905e4 = null;
    }
}
