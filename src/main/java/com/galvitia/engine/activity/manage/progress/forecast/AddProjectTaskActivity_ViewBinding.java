/*
 * Connects the annotated fields of AddProjectTaskActivity to the views in its layout and routes
 * clicks on the four clickable views to its onClick method. Construction must come after the
 * activity's content view is set, because every view is looked up by id and a missing one fails
 * the bind. unbind undoes both the field assignments and the click listeners, and may run only
 * once.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class AddProjectTaskActivity_ViewBinding implements Unbinder {
    private AddProjectTaskActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners. In order, they are the
     * actual-time, start, end and submit views.
     */
    private View view2131297645;
    private View view2131297033;
    private View view2131296915;
    private View view2131296367;

    /**
     * Binds against the window's decor view, so the lookups search the whole activity layout.
     */
    public AddProjectTaskActivity_ViewBinding(AddProjectTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddProjectTaskActivity_ViewBinding(final AddProjectTaskActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is absent or the view
        // has another type, so a layout mismatch shows up at bind time rather than at first use.
        target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'onClick'");
        target.tvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        view2131297645 = view;
        // The debouncing listener drops further clicks that come in quick succession, which limits
        // double submissions from the bottom button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_startTime, "field 'llStartTime' and method 'onClick'");
        target.llStartTime = Utils.castView(view, R.id.ll_startTime, "field 'llStartTime'", LinearLayout.class);
        view2131297033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_endTime, "field 'llEndTime' and method 'onClick'");
        target.llEndTime = Utils.castView(view, R.id.ll_endTime, "field 'llEndTime'", LinearLayout.class);
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    }

    /**
     * target is cleared before anything else, so a second call reaches the throw. All bound fields
     * are then set to null and the listeners removed.
     */
    @Override
    public void unbind() {
        AddProjectTaskActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etTaskName = null;
        target.tvChooseTime = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.etDes = null;
        target.btnBottom = null;
        target.llBottomButton = null;

        // Each anonymous listener holds the activity through target, so removing the listeners
        // stops the views from keeping the activity reachable.
        view2131297645.setOnClickListener(null);
        view2131297645 = null;
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
    }
}
