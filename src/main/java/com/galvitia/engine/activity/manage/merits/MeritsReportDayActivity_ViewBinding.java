/*
 * Wires MeritsReportDayActivity's annotated fields to views found by id under a root view. It also
 * sends clicks on the date text, the attachment text and the bottom button to the activity's
 * onClick. The three clickable views are kept in fields so unbind can detach their listeners and
 * clear every reference.
 */
package com.galvitia.engine.activity.manage.merits;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

/**
 * Holds the activity until unbind; a null target means the bindings were already cleared.
 */
public class MeritsReportDayActivity_ViewBinding implements Unbinder {
    private MeritsReportDayActivity target;

    private View view7f0906dc;
    private View view7f0905cd;
    private View view7f09006f;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public MeritsReportDayActivity_ViewBinding(MeritsReportDayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeritsReportDayActivity_ViewBinding(final MeritsReportDayActivity target, View source) {
        this.target = target;

        target.tvReportPrejectname = Utils.findRequiredViewAsType(source, R.id.tv_report_prejectname, "field 'tvReportPrejectname'", TextView.class);
        target.etReportNum = Utils.findRequiredViewAsType(source, R.id.et_report_num, "field 'etReportNum'", EditText.class);
        // Fails with an exception naming the field and method when the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.tv_report_createdTime, "field 'tvReportCreatedTime' and method 'onClick'");
        target.tvReportCreatedTime = Utils.castView(view, R.id.tv_report_createdTime, "field 'tvReportCreatedTime'", TextView.class);
        view7f0906dc = view;
        // The debouncing listener ignores clicks that arrive in quick succession before passing
        // one on to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etReportWeather = Utils.findRequiredViewAsType(source, R.id.et_report_weather, "field 'etReportWeather'", EditText.class);
        target.etReportTemperature = Utils.findRequiredViewAsType(source, R.id.et_report_temperature, "field 'etReportTemperature'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", EditText.class);
        target.etWorklogRemrak = Utils.findRequiredViewAsType(source, R.id.et_worklog_remrak, "field 'etWorklogRemrak'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'tvEnclosure' and method 'onClick'");
        target.tvEnclosure = Utils.castView(view, R.id.tv_enclosure, "field 'tvEnclosure'", TextView.class);
        view7f0905cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
        target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
        target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeritsReportDayActivity target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReportPrejectname = null;
        target.etReportNum = null;
        target.tvReportCreatedTime = null;
        target.etReportWeather = null;
        target.etReportTemperature = null;
        target.etContent = null;
        target.etProblem = null;
        target.etWorklogRemrak = null;
        target.tvEnclosure = null;
        target.llEnclosure = null;
        target.rlEnclosureDivider = null;
        target.recyclerViewUser = null;
        target.btnBottom = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous click handlers.
        view7f0906dc.setOnClickListener(null);
        view7f0906dc = null;
        view7f0905cd.setOnClickListener(null);
        view7f0905cd = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
    }
}
