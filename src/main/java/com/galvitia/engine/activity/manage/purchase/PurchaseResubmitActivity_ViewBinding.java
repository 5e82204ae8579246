/*
 * Links PurchaseResubmitActivity to its layout through ButterKnife. The constructor finds each
 * view by id in the source view and assigns it to the activity's fields. Clickable views also get
 * a debounced listener that forwards to onViewClicked, and their references are kept in the view…
 * fields. unbind reverses this: it clears the activity's fields, detaches each listener and can
 * run only once.
 */
package com.galvitia.engine.activity.manage.purchase;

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
import com.galvitia.engine.widget.leader.ApplyLeader;

public class PurchaseResubmitActivity_ViewBinding implements Unbinder {
    private PurchaseResubmitActivity target;

    private View view7f0906ba;
    private View view7f090746;
    private View view7f090505;
    private View view7f09058d;
    private View view7f09055f;
    private View view7f09006f;
    private View view7f0905d4;

    /**
     * Uses the activity's window decor view as the root for every lookup.
     */
    public PurchaseResubmitActivity_ViewBinding(PurchaseResubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseResubmitActivity_ViewBinding(final PurchaseResubmitActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error naming the field if the layout lacks the id, so a
        // missing view surfaces when binding rather than later.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_purchaser, "field 'tvPurchaser' and method 'onViewClicked'");
        target.tvPurchaser = Utils.castView(view, R.id.tv_purchaser, "field 'tvPurchaser'", TextView.class);
        view7f0906ba = view;
        // Every click listener here forwards to the same onViewClicked, which switches on the view
        // id. The debouncing listener ignores a click that arrives while an earlier one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7f090746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.rlContentDivider = Utils.findRequiredViewAsType(source, R.id.rl_content_divider, "field 'rlContentDivider'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view7f090505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        view7f09058d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.tv_check_user, "field 'tvCheckUser' and method 'onViewClicked'");
        target.tvCheckUser = Utils.castView(view, R.id.tv_check_user, "field 'tvCheckUser'", TextView.class);
        view7f09055f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCheckUser = Utils.findRequiredViewAsType(source, R.id.ll_check_user, "field 'llCheckUser'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAddDetail = Utils.findRequiredViewAsType(source, R.id.rl_add_detail, "field 'rlAddDetail'", RelativeLayout.class);
        // tv_equipment_add is bound only for its click, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_equipment_add, "method 'onViewClicked'");
        view7f0905d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws, because target is cleared on the first.
     */
    @Override
    public void unbind() {
        PurchaseResubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReason = null;
        target.tvPurchaser = null;
        target.tvTime = null;
        target.llContent = null;
        target.rlContentDivider = null;
        target.tvAdd = null;
        target.tvContract = null;
        target.applyLeader = null;
        target.tvCheckUser = null;
        target.llCheckUser = null;
        target.btnBottom = null;
        target.rlAddDetail = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        view7f0906ba.setOnClickListener(null);
        view7f0906ba = null;
        view7f090746.setOnClickListener(null);
        view7f090746 = null;
        view7f090505.setOnClickListener(null);
        view7f090505 = null;
        view7f09058d.setOnClickListener(null);
        view7f09058d = null;
        view7f09055f.setOnClickListener(null);
        view7f09055f = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f0905d4.setOnClickListener(null);
        view7f0905d4 = null;
    }
}
