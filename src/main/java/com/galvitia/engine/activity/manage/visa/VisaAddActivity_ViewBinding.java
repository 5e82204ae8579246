/*
 * Wires VisaAddActivity's annotated fields and its click handler to the views under a given root.
 * The constructor looks up each required view by id, casts it and stores it in the activity. For
 * the four clickable ids, it also attaches a DebouncingOnClickListener that forwards to the
 * activity's onClick. unbind reverses all of this and may be called only once.
 */
package com.galvitia.engine.activity.manage.visa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class VisaAddActivity_ViewBinding implements Unbinder {
    private VisaAddActivity target;

    /**
     * Clickable views are kept here so that unbind can detach their listeners after the activity
     * fields are cleared.
     */
    private View tvContractView;
    private View btnBottomView;
    private View tvSignTypeView;
    private View btnEnclosureView;

    @UiThread
    public VisaAddActivity_ViewBinding(VisaAddActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisaAddActivity_ViewBinding(final VisaAddActivity target, View source) {
        this.target = target;

        View view;
        // tv_contract is both a field and a click target, so it is found once, cast, stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        tvContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etBuildUnit = Utils.findRequiredViewAsType(source, R.id.et_build_unit, "field 'etBuildUnit'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        target.etSg = Utils.findRequiredViewAsType(source, R.id.et_sg, "field 'etSg'", ClearEditText.class);
        target.etJl = Utils.findRequiredViewAsType(source, R.id.et_jl, "field 'etJl'", ClearEditText.class);
        target.etXmgl = Utils.findRequiredViewAsType(source, R.id.et_xmgl, "field 'etXmgl'", ClearEditText.class);
        target.llFujianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fujian_web, "field 'llFujianWeb'", LinearLayout.class);
        target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
        target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_sign_type and btn_enclosure have no field in the activity; they are kept here only so
        // their listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_sign_type, "method 'onClick'");
        tvSignTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onClick'");
        btnEnclosureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisaAddActivity target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContract = null;
        target.etBuildUnit = null;
        target.etMoney = null;
        target.etSg = null;
        target.etJl = null;
        target.etXmgl = null;
        target.llFujianWeb = null;
        target.llEnclosure = null;
        target.rlEnclosureDivider = null;
        target.llType = null;
        target.btnBottom = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        tvContractView.setOnClickListener(null);
        tvContractView = null;
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        tvSignTypeView.setOnClickListener(null);
        tvSignTypeView = null;
        btnEnclosureView.setOnClickListener(null);
        btnEnclosureView = null;
    }
}
