/*
 * Binds PurchaseComFragment's annotated fields to views in its layout and sends clicks from seven
 * views to onViewClicked. The constructor looks up each view by id and writes it into the
 * fragment's field. It also keeps a reference to each clickable view so that unbind can detach its
 * listener. unbind clears the fragment's fields and these references, and may be called only once.
 */
package com.galvitia.engine.fragment;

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

public class PurchaseComFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here means the bindings were
     * already cleared.
     */
    private PurchaseComFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners and drop the references.
     */
    private View purchaserView;
    private View timeView;
    private View addView;
    private View contractView;
    private View checkUserView;
    private View bottomView;
    private View equipmentAddView;

    public PurchaseComFragment_ViewBinding(final PurchaseComFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not
        // the expected type. The quoted text names the field in that error.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
        View view;
        // Looked up once and used twice: it is cast into the field and also given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_purchaser, "field 'tvPurchaser' and method 'onViewClicked'");
        target.tvPurchaser = Utils.castView(view, R.id.tv_purchaser, "field 'tvPurchaser'", TextView.class);
        purchaserView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another. All seven
        // listeners pass the clicked view to onViewClicked, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        timeView = view;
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
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        contractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_user, "field 'tvCheckUser' and method 'onViewClicked'");
        target.tvCheckUser = Utils.castView(view, R.id.tv_check_user, "field 'tvCheckUser'", TextView.class);
        checkUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAddDetail = Utils.findRequiredViewAsType(source, R.id.rl_add_detail, "field 'rlAddDetail'", RelativeLayout.class);
        // tv_equipment_add has no field in the fragment, so this view is only looked up to attach
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_equipment_add, "method 'onViewClicked'");
        equipmentAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseComFragment target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReason = null;
        target.tvPurchaser = null;
        target.tvTime = null;
        target.llContent = null;
        target.rlContentDivider = null;
        target.tvAdd = null;
        target.applyLeader = null;
        target.tvContract = null;
        target.tvCheckUser = null;
        target.btnBottom = null;
        target.rlAddDetail = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call into the fragment.
        purchaserView.setOnClickListener(null);
        purchaserView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        addView.setOnClickListener(null);
        addView = null;
        contractView.setOnClickListener(null);
        contractView = null;
        checkUserView.setOnClickListener(null);
        checkUserView = null;
        bottomView.setOnClickListener(null);
        bottomView = null;
        equipmentAddView.setOnClickListener(null);
        equipmentAddView = null;
    }
}
