/*
 * Wires BillingInformationActivity's annotated fields and its click handler to views in a layout,
 * following Butter Knife's binding pattern. The constructor looks up each view by id under the
 * given root and assigns it to the target. It also attaches debouncing listeners that route
 * btn_bottom, iv_mpre and et_more to onViewClicked. unbind reverses this once, nulling the fields
 * and detaching the listeners, and throws on a second call.
 */
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class BillingInformationActivity_ViewBinding implements Unbinder {
    private BillingInformationActivity target;

    /**
     * The three click sources are kept so unbind can remove their listeners.
     */
    private View btnBottomView;
    private View ivMpreView;
    private View etMoreView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when binding runs.
     */
    public BillingInformationActivity_ViewBinding(BillingInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillingInformationActivity_ViewBinding(final BillingInformationActivity target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field, when the id is absent from the layout. The
        // AsType variants also check the view's class, so a layout mismatch shows up here rather
        // than later as a null or cast error.
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.llKaipiaoTaxnumber = Utils.findRequiredViewAsType(source, R.id.ll_kaipiao_taxnumber, "field 'llKaipiaoTaxnumber'", LinearLayout.class);
        target.viewSpilt1 = Utils.findRequiredView(source, R.id.view_spilt1, "field 'viewSpilt1'");
        target.viewSpilt2 = Utils.findRequiredView(source, R.id.view_spilt2, "field 'viewSpilt2'");
        target.llKaipiaoMore = Utils.findRequiredViewAsType(source, R.id.ll_kaipiao_more, "field 'llKaipiaoMore'", LinearLayout.class);
        target.et_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'et_invoice_title'", EditText.class);
        target.et_tax_number = Utils.findRequiredViewAsType(source, R.id.et_tax_number, "field 'et_tax_number'", EditText.class);
        target.tv_taxnumber_title = Utils.findRequiredViewAsType(source, R.id.tv_taxnumber_title, "field 'tv_taxnumber_title'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // quick double tap on submit builds one summary dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_email_address = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'et_email_address'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_mpre, "method 'onViewClicked'");
        ivMpreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_more, "method 'onViewClicked'");
        etMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillingInformationActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the @BindView fields are nulled. The dialog views the activity looks up itself are
        // not touched here.
        target.rgType = null;
        target.llKaipiaoTaxnumber = null;
        target.viewSpilt1 = null;
        target.viewSpilt2 = null;
        target.llKaipiaoMore = null;
        target.et_invoice_title = null;
        target.et_tax_number = null;
        target.tv_taxnumber_title = null;
        target.et_money = null;
        target.btnBottom = null;
        target.et_email_address = null;

        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        ivMpreView.setOnClickListener(null);
        ivMpreView = null;
        etMoreView.setOnClickListener(null);
        etMoreView = null;
    }
}
