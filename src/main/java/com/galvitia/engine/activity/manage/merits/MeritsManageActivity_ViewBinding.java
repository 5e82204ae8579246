/*
 * Connects a MeritsManageActivity to the views of its layout. The constructor looks up each view
 * by resource id, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's onViewClicked; unbind later reverses this. The four view fields keep the
 * clickable views so their listeners can still be removed after the activity's own references are
 * cleared. The constructor must run before the activity reads any bound field. Unbind may run only
 * once per binding, because a second call finds target null and throws.
 */
package com.galvitia.engine.activity.manage.merits;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Implements Unbinder so the activity can hold this object and release every binding through one
 * unbind call.
 */
public class MeritsManageActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value here marks the binding as already cleared.
     */
    private MeritsManageActivity target;
    /**
     * Each of these keeps a clickable view apart from the activity fields. btn_add and ll_append
     * have no field on the target, and unbind still needs to detach their listeners.
     */
    private View viewTvRight;
    private View viewLlEorklogAppend;
    private View viewBtnAdd;
    private View viewLlAppend;

    /**
     * Uses the window's decor view as the root, so lookups search the activity's whole view
     * hierarchy; the layout must already be set on the activity for the required lookups to
     * succeed.
     */
    public MeritsManageActivity_ViewBinding(MeritsManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the quoted field or method, when the id is missing from
     * source. Typed lookups also throw when the view is not of the given class, so a layout
     * mismatch surfaces here at bind time rather than later.
     */
    public MeritsManageActivity_ViewBinding(final MeritsManageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        View view;
        // The view is fetched once untyped and then cast for the field, so the same instance
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id. The debouncing base class ignores a click that
        // comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
        target.tvWorkDay = Utils.findRequiredViewAsType(source, R.id.tv_work_day, "field 'tvWorkDay'", TextView.class);
        target.tvLateCount = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'tvLateCount'", TextView.class);
        target.tvLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
        target.tvUnClock = Utils.findRequiredViewAsType(source, R.id.tv_un_clock, "field 'tvUnClock'", TextView.class);
        target.tvOutWork = Utils.findRequiredViewAsType(source, R.id.tv_out_work, "field 'tvOutWork'", TextView.class);
        target.tvAddWork = Utils.findRequiredViewAsType(source, R.id.tv_add_work, "field 'tvAddWork'", TextView.class);
        target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
        target.tvProjectFinish = Utils.findRequiredViewAsType(source, R.id.tv_project_finish, "field 'tvProjectFinish'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.meritsManage = Utils.findRequiredViewAsType(source, R.id.merits_manage, "field 'meritsManage'", RelativeLayout.class);
        target.tvWorklogMonth = Utils.findRequiredViewAsType(source, R.id.tv_worklog_month, "field 'tvWorklogMonth'", TextView.class);
        target.tvWorklogAppend = Utils.findRequiredViewAsType(source, R.id.tv_worklog_append, "field 'tvWorklogAppend'", TextView.class);
        target.tvDayMonth = Utils.findRequiredViewAsType(source, R.id.tv_day_month, "field 'tvDayMonth'", TextView.class);
        target.tvProjectFinishMonth = Utils.findRequiredViewAsType(source, R.id.tv_project_finish_month, "field 'tvProjectFinishMonth'", TextView.class);
        target.ivWorklogAppend = Utils.findRequiredViewAsType(source, R.id.iv_worklog_append, "field 'ivWorklogAppend'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TextView.class);
        target.ivAppend = Utils.findRequiredViewAsType(source, R.id.iv_append, "field 'ivAppend'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_eorklog_append, "field 'llEorklogAppend' and method 'onViewClicked'");
        target.llEorklogAppend = Utils.castView(view, R.id.ll_eorklog_append, "field 'llEorklogAppend'", LinearLayout.class);
        viewLlEorklogAppend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llWorklogAppenedView = Utils.findRequiredViewAsType(source, R.id.ll_worklog_appened_view, "field 'llWorklogAppenedView'", LinearLayout.class);
        // Only a listener is bound here, with no field on the activity, so viewBtnAdd is the sole
        // reference used to clear it.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_append, "method 'onViewClicked'");
        viewLlAppend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first; a repeated unbind then hits the null
        // check and throws instead of clearing twice.
        MeritsManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity drop its references to the view tree.
        target.toolbar = null;
        target.topView = null;
        target.tvRight = null;
        target.mCalendarView = null;
        target.calendarLayout = null;
        target.tvName = null;
        target.tvGroup = null;
        target.llContent = null;
        target.tvWorkCount = null;
        target.tvWorkDay = null;
        target.tvLateCount = null;
        target.tvLeaveEarly = null;
        target.tvUnClock = null;
        target.tvOutWork = null;
        target.tvAddWork = null;
        target.tvLeave = null;
        target.tvProjectFinish = null;
        target.mRecyclerView = null;
        target.tvDay = null;
        target.meritsManage = null;
        target.tvWorklogMonth = null;
        target.tvWorklogAppend = null;
        target.tvDayMonth = null;
        target.tvProjectFinishMonth = null;
        target.ivWorklogAppend = null;
        target.ivIcon = null;
        target.ivAppend = null;
        target.llEorklogAppend = null;
        target.llWorklogAppenedView = null;

        // Listeners are removed because each anonymous listener captures the target; leaving them
        // set would keep the activity reachable from its views.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlEorklogAppend.setOnClickListener(null);
        viewLlEorklogAppend = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
        viewLlAppend.setOnClickListener(null);
        viewLlAppend = null;
    }
}
