/*
 * Wires PersonquitsApplyActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the date field, both handover pickers, the submit button and the attachment
 * button to onViewClicked. Clickable views are kept in fields so unbind can detach their
 * listeners; unbind also nulls the activity's view fields and may run only once.
 */
package com.galvitia.engine.activity.platform.personquits;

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
import com.galvitia.engine.widget.leader.ApplyLeader;

public class PersonquitsApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private PersonquitsApplyActivity target;

    /**
     * The five clickable views are held only so unbind can remove their listeners; the attachment
     * button has no activity field, so its field here is its only reference.
     */
    private View view7f090689;
    private View view7f090686;
    private View view7f090684;
    private View view7f09006f;
    private View view7f09007b;

    /**
     * Uses the window's decor view as root, so every id must exist in the activity's current
     * content.
     */
    public PersonquitsApplyActivity_ViewBinding(PersonquitsApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonquitsApplyActivity_ViewBinding(final PersonquitsApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing and castView checks
        // the type; the text names both a field and onViewClicked because this view serves both.
        view = Utils.findRequiredView(source, R.id.tv_personquits_time, "field 'tvPersonquitsTime' and method 'onViewClicked'");
        target.tvPersonquitsTime = Utils.castView(view, R.id.tv_personquits_time, "field 'tvPersonquitsTime'", TextView.class);
        view7f090689 = view;
        // DebouncingOnClickListener drops a click that follows another bound click before the next
        // frame, so a quick double tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPersonquitsReson = Utils.findRequiredViewAsType(source, R.id.et_personquits_reson, "field 'etPersonquitsReson'", EditText.class);
        target.etReasonRemark = Utils.findRequiredViewAsType(source, R.id.et_reason_remark, "field 'etReasonRemark'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_personquits_busUserId, "field 'tvPersonquitsBusUserId' and method 'onViewClicked'");
        target.tvPersonquitsBusUserId = Utils.castView(view, R.id.tv_personquits_busUserId, "field 'tvPersonquitsBusUserId'", TextView.class);
        view7f090686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPersonquitsBusContent = Utils.findRequiredViewAsType(source, R.id.et_personquits_busContent, "field 'etPersonquitsBusContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_personquits_assetsUserId, "field 'tvPersonquitsAssetsUserId' and method 'onViewClicked'");
        target.tvPersonquitsAssetsUserId = Utils.castView(view, R.id.tv_personquits_assetsUserId, "field 'tvPersonquitsAssetsUserId'", TextView.class);
        view7f090684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPersonquitsAssetsContent = Utils.findRequiredViewAsType(source, R.id.et_personquits_assetsContent, "field 'etPersonquitsAssetsContent'", EditText.class);
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
        // Bound for its click alone; no field of the activity receives this view.
        view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onViewClicked'");
        view7f09007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonquitsApplyActivity target = this.target;
        // A second call throws instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no view references, and any later access to these fields
        // sees null.
        target.tvPersonquitsTime = null;
        target.etPersonquitsReson = null;
        target.etReasonRemark = null;
        target.tvPersonquitsBusUserId = null;
        target.etPersonquitsBusContent = null;
        target.tvPersonquitsAssetsUserId = null;
        target.etPersonquitsAssetsContent = null;
        target.llFuJianWeb = null;
        target.applyLeader = null;
        target.btnBottom = null;
        target.llEnclosure = null;

        // Clearing the listeners stops the views from holding the activity through their click
        // callbacks.
        view7f090689.setOnClickListener(null);
        view7f090689 = null;
        view7f090686.setOnClickListener(null);
        view7f090686 = null;
        view7f090684.setOnClickListener(null);
        view7f090684 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f09007b.setOnClickListener(null);
        view7f09007b = null;
    }
}
