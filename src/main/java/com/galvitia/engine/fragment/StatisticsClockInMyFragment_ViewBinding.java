/*
 * Connects StatisticsClockInMyFragment's annotated view fields and its calendar click handler to a
 * concrete view tree, and later undoes that. The constructor looks up each field by id in source,
 * assigns it to the fragment, and routes taps on the calendar link to onViewClicked. unbind clears
 * those fields and the listener so the fragment no longer references the views. A binding can be
 * unbound only once.
 */
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.MyStatisticsView;

public class StatisticsClockInMyFragment_ViewBinding implements Unbinder {
    private StatisticsClockInMyFragment target;

    /**
     * Kept apart from target.tvOpenCalendar so unbind can still remove its click listener after
     * the fragment's fields are cleared.
     */
    private View tvOpenCalendarView;

    public StatisticsClockInMyFragment_ViewBinding(final StatisticsClockInMyFragment target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of the wrong type fails here with a
        // message naming the field, not later as a null view.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, so its description names both.
        view = Utils.findRequiredView(source, R.id.tv_open_calendar, "field 'tvOpenCalendar' and method 'onViewClicked'");
        target.tvOpenCalendar = Utils.castView(view, R.id.tv_open_calendar, "field 'tvOpenCalendar'", TextView.class);
        tvOpenCalendarView = view;
        // The debouncing listener drops taps that follow in quick succession, so a double tap does
        // not open the calendar twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TextView.class);
        target.viewWorkDay = Utils.findRequiredViewAsType(source, R.id.view_work_day, "field 'viewWorkDay'", MyStatisticsView.class);
        target.viewLateCount = Utils.findRequiredViewAsType(source, R.id.view_late_count, "field 'viewLateCount'", MyStatisticsView.class);
        target.viewLeaveEarly = Utils.findRequiredViewAsType(source, R.id.view_leave_early, "field 'viewLeaveEarly'", MyStatisticsView.class);
        target.viewUnClock = Utils.findRequiredViewAsType(source, R.id.view_un_clock, "field 'viewUnClock'", MyStatisticsView.class);
        target.viewOutWork = Utils.findRequiredViewAsType(source, R.id.view_out_work, "field 'viewOutWork'", MyStatisticsView.class);
        target.viewAddWork = Utils.findRequiredViewAsType(source, R.id.view_add_work, "field 'viewAddWork'", MyStatisticsView.class);
        target.viewLeave = Utils.findRequiredViewAsType(source, R.id.view_leave, "field 'viewLeave'", MyStatisticsView.class);
        target.viewNeglectWork = Utils.findRequiredViewAsType(source, R.id.view_neglect_work, "field 'viewNeglectWork'", MyStatisticsView.class);
        target.viewWaichuWork = Utils.findRequiredViewAsType(source, R.id.view_waichu_work, "field 'viewWaichuWork'", MyStatisticsView.class);
        target.viewChuchaiWork = Utils.findRequiredViewAsType(source, R.id.view_chuchai_work, "field 'viewChuchaiWork'", MyStatisticsView.class);
    }

    @Override
    public void unbind() {
        StatisticsClockInMyFragment target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later call to unbind hits the check above.
        this.target = null;

        target.tvName = null;
        target.tvGroup = null;
        target.tvOpenCalendar = null;
        target.tvWorkCount = null;
        target.ivIcon = null;
        target.viewWorkDay = null;
        target.viewLateCount = null;
        target.viewLeaveEarly = null;
        target.viewUnClock = null;
        target.viewOutWork = null;
        target.viewAddWork = null;
        target.viewLeave = null;
        target.viewNeglectWork = null;
        target.viewWaichuWork = null;
        target.viewChuchaiWork = null;


        // Detaching the listener stops the view from keeping the fragment reachable through the
        // click callback, which captures target.
        tvOpenCalendarView.setOnClickListener(null);
        tvOpenCalendarView = null;

    }
}
