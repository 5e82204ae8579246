/*
 * Connects a PayBankViewNew to its layout: each required view is found by id under the source
 * view, cast and stored in the target's field. Only the choose-plan text view gets a click
 * listener, which forwards to the target's no-argument onClick. unbind clears every bound field
 * and that listener, and it throws if called again.
 */
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class PayBankViewNew_ViewBinding implements Unbinder {
    private PayBankViewNew target;

    /**
     * Kept so that unbind can remove the click listener after the field has been nulled.
     */
    private View tvChoosePayPlanView;

    public PayBankViewNew_ViewBinding(PayBankViewNew target) {
        this(target, target);
    }

    /**
     * Each lookup throws with the quoted description if the id is missing or the view is of
     * another type; ivJian is bound as a TextView, so the layout must use a TextView or a subclass
     * for it.
     */
    public PayBankViewNew_ViewBinding(final PayBankViewNew target, View source) {
        this.target = target;

        target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", ClearEditText.class);
        target.iv_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'iv_star_1'", ImageView.class);
        target.iv_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'iv_star_2'", ImageView.class);
        target.llChoosePlan = Utils.findRequiredViewAsType(source, R.id.ll_choose_plan, "field 'llChoosePlan'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_choose_pay_plan, "field 'tvChoosePayPlan' and method 'onClick'");
        target.tvChoosePayPlan = Utils.castView(view2, R.id.tv_choose_pay_plan, "field 'tvChoosePayPlan'", TextView.class);
        tvChoosePayPlanView = view2;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open
        // the plan chooser twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);

    }

    @Override
    public void unbind() {
        // After the target is cleared, any repeat call fails the null check and throws.
        PayBankViewNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJian = null;
        target.tvTitle = null;
        target.etPayMoney = null;
        target.iv_star_1 = null;
        target.iv_star_2 = null;
        target.llChoosePlan = null;
        target.tvChoosePayPlan = null;
        target.tv_account = null;

        tvChoosePayPlanView.setOnClickListener(null);
        tvChoosePayPlanView = null;
    }
}
