/*
 * Connects a PayBankView2 to the views of its layout: the constructor finds each required view by
 * id under the source view, casts it and stores it in the matching field of the target. Three text
 * views, the copy, payment-plan and look-back-money views, also get click listeners that all
 * forward to the target's single onClick. Those three views are kept in this class so that unbind
 * can detach their listeners. unbind nulls every bound field, and a second call throws because the
 * target reference has already been cleared.
 */
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class PayBankView2_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind sets it to null and uses that null to
     * detect a repeated call.
     */
    private PayBankView2 target;

    /**
     * The three click-wired views are kept here so that unbind can still reach them and remove
     * their listeners after the target's fields have been nulled.
     */
    private View tvCopyView;
    private View tvPaymentPlanView;
    private View tvLookBackMoneyView;

    /**
     * Passes the target as its own search root, so PayBankView2 must already hold its inflated
     * layout when this constructor runs.
     */
    public PayBankView2_ViewBinding(PayBankView2 target) {
        this(target, target);
    }

    /**
     * Each lookup throws, with the quoted description in its message, if the id is missing under
     * source or the view has another type, so the layout must provide every listed id.
     */
    public PayBankView2_ViewBinding(final PayBankView2 target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.etPayTo = Utils.findRequiredViewAsType(source, R.id.et_pay_to, "field 'etPayTo'", ClearEditText.class);
        target.etOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'etOpenBank'", ClearEditText.class);
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", ClearEditText.class);
        target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", TextView.class);
        // Found first as a plain View so that one instance can be cast into the field, saved for
        // unbinding and given a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap reaches
        // target.onClick once; all three wired views call the same onClick, which receives the
        // clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_star_1 = Utils.findRequiredViewAsType(source, R.id.tv_star_1, "field 'tv_star_1'", TextView.class);
        target.tv_star_2 = Utils.findRequiredViewAsType(source, R.id.tv_star_2, "field 'tv_star_2'", TextView.class);
        target.tv_star_3 = Utils.findRequiredViewAsType(source, R.id.tv_star_3, "field 'tv_star_3'", TextView.class);
        target.tv_star_4 = Utils.findRequiredViewAsType(source, R.id.tv_star_4, "field 'tv_star_4'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.etPayDeposit = Utils.findRequiredViewAsType(source, R.id.et_pay_deposit, "field 'etPayDeposit'", TextView.class);
        target.etPayBankAccount = Utils.findRequiredViewAsType(source, R.id.et_pay_bankAccount, "field 'etPayBankAccount'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_payment_plan, "field 'tvPaymentPlan' and method 'onClick'");
        target.tvPaymentPlan = Utils.castView(view2, R.id.tv_payment_plan, "field 'tvPaymentPlan'", TextView.class);
        tvPaymentPlanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPaymentPlan = Utils.findRequiredViewAsType(source, R.id.ll_payment_plan, "field 'llPaymentPlan'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_look_back_money, "field 'tvLookBackMoney' and method 'onClick'");
        target.tvLookBackMoney = Utils.castView(view3, R.id.tv_look_back_money, "field 'tvLookBackMoney'", TextView.class);
        tvLookBackMoneyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etBackPayMoney = Utils.findRequiredViewAsType(source, R.id.et_back_pay_money, "field 'etBackPayMoney'", TextView.class);
        target.llBackMoney = Utils.findRequiredViewAsType(source, R.id.ll_back_money, "field 'llBackMoney'", LinearLayout.class);
        target.llPayfiles = Utils.findRequiredViewAsType(source, R.id.ll_fujian_payfiles, "field 'llPayfiles'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local first lets the field be cleared before the work below, so any later
        // call finds null and throws.
        PayBankView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.ivJian = null;
        target.llTop = null;
        target.etPayTo = null;
        target.etOpenBank = null;
        target.etCardNo = null;
        target.etPayMoney = null;
        target.tvCopy = null;
        target.tv_star_1 = null;
        target.tv_star_2 = null;
        target.tv_star_3 = null;
        target.tv_star_4 = null;
        target.tv_account = null;
        target.etPayDeposit = null;
        target.etPayBankAccount = null;
        target.tvPaymentPlan = null;
        target.llPaymentPlan = null;
        target.tvLookBackMoney = null;
        target.etBackPayMoney = null;
        target.llBackMoney = null;
        target.llPayfiles = null;

        // Detaching the listeners removes the clicking views' references to the anonymous
        // listeners, which hold the target.
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        tvPaymentPlanView.setOnClickListener(null);
        tvPaymentPlanView = null;
        tvLookBackMoneyView.setOnClickListener(null);
        tvLookBackMoneyView = null;
    }
}
