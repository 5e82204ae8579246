/*
 * Wires ProjectExpendActivity to its layout: it looks up each bound view by id, stores it in the
 * activity's fields, and routes clicks on the date label and the add-pay button to the activity's
 * onClick. unbind reverses this. It clears the fields and detaches the two click listeners, and
 * only one unbind call is allowed per binding.
 */
package com.galvitia.engine.activity.platform.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.project.ProductExpendView;
import com.github.mikephil.charting.charts.PieChart;

public class ProjectExpendActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and cleared in unbind. Its null value marks a binding that has already
     * been released.
     */
    private ProjectExpendActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners. They are not activity
     * fields, so they are cleared separately from target's fields.
     */
    private View tvDateView;
    private View tvAddPayView;

    public ProjectExpendActivity_ViewBinding(ProjectExpendActivity target) {
        // Uses the window's decor view as the root, so every id below must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectExpendActivity_ViewBinding(final ProjectExpendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method if the id is
        // missing, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // The debouncing listener drops repeat clicks arriving in quick succession, so a double
        // tap opens one picker or one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'pieChart'", PieChart.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
        target.viewExpenses = Utils.findRequiredViewAsType(source, R.id.view_expenses, "field 'viewExpenses'", ProductExpendView.class);
        target.viewPurchase = Utils.findRequiredViewAsType(source, R.id.view_purchase, "field 'viewPurchase'", ProductExpendView.class);
        target.viewOtherPay = Utils.findRequiredViewAsType(source, R.id.view_other_pay, "field 'viewOtherPay'", ProductExpendView.class);
        target.viewImprest = Utils.findRequiredViewAsType(source, R.id.view_imprest, "field 'viewImprest'", ProductExpendView.class);
        target.scrollLayoutExpend = Utils.findRequiredViewAsType(source, R.id.scroll_layout_expend, "field 'scrollLayoutExpend'", ScrollView.class);
        target.llContentProjectExpend = Utils.findRequiredViewAsType(source, R.id.ll_content_project_expend, "field 'llContentProjectExpend'", LinearLayout.class);
        // The add-pay button has no field in the activity. It is looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.tv_add_pay, "method 'onClick'");
        tvAddPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectExpendActivity target = this.target;
        // A second unbind fails instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.pieChart = null;
        target.tvProject = null;
        target.tvTotalPay = null;
        target.tvTotalIncome = null;
        target.viewExpenses = null;
        target.viewPurchase = null;
        target.viewOtherPay = null;
        target.viewImprest = null;
        target.scrollLayoutExpend = null;
        target.llContentProjectExpend = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // reach it after unbind.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvAddPayView.setOnClickListener(null);
        tvAddPayView = null;
    }
}
