/*
 * Connects VisaAddTypeActivity's view fields to views found under a root view and routes clicks on
 * four views to its onClick. Each lookup throws if the view is missing, so a layout without one of
 * these ids fails at bind time. The clickable views are kept in fields so unbind can detach their
 * listeners and clear every bound field.
 */
package com.galvitia.engine.activity.manage.visatype;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class VisaAddTypeActivity_ViewBinding implements Unbinder {
    private VisaAddTypeActivity target;

    /**
     * Kept only so unbind can remove the click listeners from the same views.
     */
    private View view7f09058d;
    private View view7f09070b;
    private View view7f09006f;
    private View view7f09007b;

    public VisaAddTypeActivity_ViewBinding(VisaAddTypeActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VisaAddTypeActivity_ViewBinding(final VisaAddTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not under source; castView
        // throws when the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        view7f09058d = view;
        // The debouncing listener drops a click that arrives before the previous one has finished,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_type, "field 'tvSignType' and method 'onClick'");
        target.tvSignType = Utils.castView(view, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
        view7f09070b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.etBuildUnit = Utils.findRequiredViewAsType(source, R.id.et_build_unit, "field 'etBuildUnit'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        target.etSg = Utils.findRequiredViewAsType(source, R.id.et_sg, "field 'etSg'", ClearEditText.class);
        target.etJl = Utils.findRequiredViewAsType(source, R.id.et_jl, "field 'etJl'", ClearEditText.class);
        target.etXmgl = Utils.findRequiredViewAsType(source, R.id.et_xmgl, "field 'etXmgl'", ClearEditText.class);
        target.llFujianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fujian_web, "field 'llFujianWeb'", LinearLayout.class);
        target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
        target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The attachment button has no field; only its view is kept, for detaching the listener on
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onClick'");
        view7f09007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisaAddTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContract = null;
        target.tvSignType = null;
        target.etBuildUnit = null;
        target.etMoney = null;
        target.etSg = null;
        target.etJl = null;
        target.etXmgl = null;
        target.llFujianWeb = null;
        target.llEnclosure = null;
        target.rlEnclosureDivider = null;
        target.btnBottom = null;

        view7f09058d.setOnClickListener(null);
        view7f09058d = null;
        view7f09070b.setOnClickListener(null);
        view7f09070b = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f09007b.setOnClickListener(null);
        view7f09007b = null;
    }
}
