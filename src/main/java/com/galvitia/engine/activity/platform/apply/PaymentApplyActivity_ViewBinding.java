/*
 * Binds the views of PaymentApplyActivity. Containers, amount labels, the reason field and the
 * approver widget get plain typed lookups. Each tappable text view and the bottom button also gets
 * a debounced click listener that forwards to the single onViewClicked(View). tv_file_add and
 * tv_adds get listeners but no field on the activity, so the handler sees them only through its
 * View argument and must branch on the id. unbind() may run once: it nulls every activity field,
 * then detaches and releases each stored clickable view.
 */
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class PaymentApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which uses that null to refuse a second call.
     */
    private PaymentApplyActivity target;
    /**
     * One field per clickable view. view2131297496s holds tv_time and view2131297496 holds
     * tv_adds, so keep the two apart when changing the constructor or unbind().
     */
    private View view2131297468;
    private View view2131297513;
    private View view2131297587;
    private View view2131297574;
    private View view2131297585;
    private View view2131298038;
    private View view2131297496;
    private View view2131296374;
    private View view2131297509;
    private View view2131297563;
    private View view2131297496s;

    /**
     * Uses the decor view as the search root, so the content layout must already be set or the
     * lookups throw.
     */
    public PaymentApplyActivity_ViewBinding(PaymentApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentApplyActivity_ViewBinding(final PaymentApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the given description if the id is
        // missing, and castView throws if the view is not a TextView. A broken layout therefore
        // fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
        target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
        view2131297513 = view;
        // The debouncing listener drops a tap that arrives while an earlier tap is still being
        // handled, and then calls the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
        target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
        view2131297587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These three assign to the activity's snake_case fields. The quoted descriptions only
        // feed error messages, so renaming a field means changing the assignment, not the text.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        view2131297574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tv_mode' and method 'onViewClicked'");
        target.tv_mode = Utils.castView(view, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        view2131297585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement' and method 'onViewClicked'");
        target.tv_settlement = Utils.castView(view, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
        view2131298038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llBill gets no listener and so has no view field to release.
        target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        // tv_time is stored under the "s"-suffixed name, which unbind() releases under the same
        // name.
        view2131297496s = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        // llPayBank is looked up by the ll_pay_detail id. A layout edit must keep that id, not one
        // that matches the field name.
        target.llPayBank = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'llPayBank'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // viewSpilt is cast and must be a LinearLayout. viewSpilt1 uses the untyped lookup and
        // accepts any View.
        target.viewSpilt = Utils.findRequiredViewAsType(source, R.id.view_spilt, "field 'viewSpilt'", LinearLayout.class);
        target.viewSpilt1 = Utils.findRequiredView(source, R.id.view_split1, "field 'viewSpilt1'");
        target.tvBillDetailPurchaseBudget = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_purchaseBudget, "field 'tvBillDetailPurchaseBudget'", TextView.class);

        target.tvBillDetailHeadAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_headAmount, "field 'tvBillDetailHeadAmount'", TextView.class);
        // Bound the same way as the other clickables: field assignment, stored view, shared
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_bill_detail_up_headAmount, "field 'tvBillDetailUpHeadAmount' and method 'onViewClicked'");
        target.tvBillDetailUpHeadAmount = Utils.castView(view, R.id.tv_bill_detail_up_headAmount, "field 'tvBillDetailUpHeadAmount'", TextView.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The caigouhetong view and its two containers below form a parallel set to
        // tvBillDetailUpHeadAmount and llFuJian/llFuJianWeb.
        view = Utils.findRequiredView(source, R.id.tv_bill_detail_up_caigouhetong, "field 'tvBillDetailUpCaigouhetong' and method 'onViewClicked'");
        target.tvBillDetailUpCaigouhetong = Utils.castView(view, R.id.tv_bill_detail_up_caigouhetong, "field 'tvBillDetailUpCaigouhetong'", TextView.class);
        view2131297563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFuJianWebCaigouhetong = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web_caigouhetong, "field 'llFuJianWebCaigouhetong'", LinearLayout.class);
        target.llFuJianCaigouhetong = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_caigouhetong, "field 'llFuJianCaigouhetong'", LinearLayout.class);

        target.llBillDetail = Utils.findRequiredViewAsType(source, R.id.ll_bill_detail, "field 'llBillDetail'", LinearLayout.class);
        //审批人通过自定义控件传入
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        // Click-only binding: the activity gets no field, and the view is kept here just so its
        // listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_file_add, "method 'onViewClicked'");
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_adds, "method 'onViewClicked'");
        view2131297496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentApplyActivity target = this.target;
        // Fails on a repeated unbind() because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field the constructor assigned stops the activity from holding views
        // after its layout is gone.
        target.tvProject = null;
        target.tvBill = null;
        target.tv_type = null;
        target.tv_mode = null;
        target.tv_settlement = null;
        target.llBill = null;
        target.tvTime = null;
        target.etReason = null;
        target.llFuJian = null;
        target.llFuJianWeb = null;
        target.llPayBank = null;
        target.btnBottom = null;

        target.viewSpilt = null;
        target.viewSpilt1 = null;
        target.tvBillDetailPurchaseBudget = null;
        target.tvBillDetailHeadAmount = null;
        target.tvBillDetailUpHeadAmount = null;
        target.tvBillDetailUpCaigouhetong = null;
        target.llFuJianWebCaigouhetong = null;
        target.llFuJianCaigouhetong = null;

        target.llBillDetail = null;
        target.applyLeader = null;

        // Each stored view is non-null here, since any failed lookup would have thrown in the
        // constructor. Detaching the listener drops its captured reference to the activity.
        view2131297513.setOnClickListener(null);
        view2131297513 = null;
        view2131297587.setOnClickListener(null);
        view2131297587 = null;
        view2131297574.setOnClickListener(null);
        view2131297574 = null;
        view2131297585.setOnClickListener(null);
        view2131297585 = null;
        view2131298038.setOnClickListener(null);
        view2131298038 = null;
        view2131297496s.setOnClickListener(null);
        view2131297496s = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;

        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297563.setOnClickListener(null);
        view2131297563 = null;

        // The click-only views are released too. Otherwise their listeners would still reference
        // the activity.
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
    }
}
