/*
 * Connects the expense apply activity to its layout. Each required view is looked up by id under a
 * source root and cast wherever the activity keeps a field. Four of these views also get a click
 * listener that forwards to the activity's single onClick. The views that carry listeners are held
 * here so unbind can detach them; unbind clears every bound field and listener and may run only
 * once.
 */
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class ComExpensesApplyActivity_ViewBinding implements Unbinder {
    private ComExpensesApplyActivity target;

    /**
     * Held only so unbind can remove the click listeners; add_type and btn_enclosure have no
     * activity field, so these are their only references.
     */
    private View tvProjectView;
    private View btnBottomView;
    private View addTypeView;
    private View btnEnclosureView;

    public ComExpensesApplyActivity_ViewBinding(ComExpensesApplyActivity target) {
        // The window's decor view is the search root, so the activity's content must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ComExpensesApplyActivity_ViewBinding(final ComExpensesApplyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onClick'");
        target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
        tvProjectView = view;
        // The listener is debounced, so rapid repeat taps are dropped. The clicked view is passed
        // through, and onClick tells the four sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each of these field bindings throws if the id is missing or the view is not of the named
        // type, and the quoted text names the field in the message.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llCashContent = Utils.findRequiredViewAsType(source, R.id.ll_cash_content, "field 'llCashContent'", LinearLayout.class);
        target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for clicks only; the activity does not store this view.
        view = Utils.findRequiredView(source, R.id.add_type, "method 'onClick'");
        addTypeView = view;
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
    public void unbind() {
        ComExpensesApplyActivity target = this.target;
        // Guards against a second unbind: target is nulled right after, so a repeat call fails
        // here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProject = null;
        target.llContent = null;
        target.llCashContent = null;
        target.llCash = null;
        target.etContent = null;
        target.llFuJianWeb = null;
        target.llFuJian = null;
        target.applyLeader = null;
        target.btnBottom = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        tvProjectView.setOnClickListener(null);
        tvProjectView = null;
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        addTypeView.setOnClickListener(null);
        addTypeView = null;
        btnEnclosureView.setOnClickListener(null);
        btnEnclosureView = null;
    }
}
