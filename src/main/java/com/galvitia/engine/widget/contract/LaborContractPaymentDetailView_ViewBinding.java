/*
 * Connects LaborContractPaymentDetailView to its layout for ButterKnife.bind. The constructor
 * finds each required view by id inside the source view and assigns it to the matching field of
 * the target. It also attaches debounced click listeners to tv_edit and tv_jian that forward to
 * the target's onViewClicked. unbind reverses this: it clears the fields and listeners and allows
 * only one call.
 */
package com.galvitia.engine.widget.contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class LaborContractPaymentDetailView_ViewBinding implements Unbinder {
    private LaborContractPaymentDetailView target;

    /**
     * The tv_edit view, kept so that unbind can remove its listener.
     */
    private View view7f0905ca;
    /**
     * The tv_jian view, kept for the same reason.
     */
    private View view7f090606;

    public LaborContractPaymentDetailView_ViewBinding(LaborContractPaymentDetailView target) {
        // The target is its own source view, which matches the ButterKnife.bind(view) call in the
        // card's init.
        this(target, target);
    }

    public LaborContractPaymentDetailView_ViewBinding(final LaborContractPaymentDetailView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type, and uses the quoted field description in the error message.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
        target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_amount, "field 'tvContractAmount'", TextView.class);
        target.tvContractTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
        target.tvContractReason = Utils.findRequiredViewAsType(source, R.id.tv_contract_reason, "field 'tvContractReason'", TextView.class);
        target.tvContractState = Utils.findRequiredViewAsType(source, R.id.tv_contract_state, "field 'tvContractState'", TextView.class);
        target.tvContractActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_actual_amount, "field 'tvContractActualAmount'", TextView.class);
        target.tvContractActualTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_actual_time, "field 'tvContractActualTime'", TextView.class);
        target.llActualContent = Utils.findRequiredViewAsType(source, R.id.ll_actual_content, "field 'llActualContent'", LinearLayout.class);
        target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
        target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
        target.llBackContent = Utils.findRequiredViewAsType(source, R.id.ll_back_content, "field 'llBackContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view7f0905ca = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not open two edit screens or two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jian, "method 'onViewClicked'");
        view7f090606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LaborContractPaymentDetailView target = this.target;
        // A second unbind call fails here because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.llButton = null;
        target.tvContractName = null;
        target.tvContractAmount = null;
        target.tvContractTime = null;
        target.tvContractReason = null;
        target.tvContractState = null;
        target.tvContractActualAmount = null;
        target.tvContractActualTime = null;
        target.llActualContent = null;
        target.rvCopyer = null;
        target.tvBackMoney = null;
        target.llBackContent = null;

        // Removing the listeners stops these views from holding anonymous listeners that still
        // reference the card.
        view7f0905ca.setOnClickListener(null);
        view7f0905ca = null;
        view7f090606.setOnClickListener(null);
        view7f090606 = null;
    }
}
