/*
 * Binds the fourteen views of the progress-update apply screen into the target fragment's fields
 * and routes clicks on five of them to its onClick. The constructor looks up each view by id in
 * source and casts it to the field's type. It keeps the five clickable views so unbind can detach
 * their listeners later. unbind clears every field on the target and may run only once per
 * binding, after the constructor.
 */
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class ProgressForecastApplyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind sets it to null, and a later unbind uses that null to
     * detect a repeat call.
     */
    private ProgressForecastApplyFragment target;

    /**
     * The five ...ClickView fields keep only the views that received click listeners, so unbind
     * can reach them after the target's fields are cleared.
     */
    private View btnBottomClickView;

    private View tvChooseTaskClickView;

    private View tvTaskTimeClickView;

    private View tvUpTimeClickView;

    private View tvEnclosureClickView;

    public ProgressForecastApplyFragment_ViewBinding(final ProgressForecastApplyFragment target, View source) {
        this.target = target;


        // findRequiredView fails with an exception naming the field and method if the layout lacks
        // this id, so a missing view stops binding at once rather than leaving a null field.
        View view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        // castView checks the found view against Button and fails with the same field description
        // if the layout holds a different widget type.
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomClickView = view;
        // ButterKnife's DebouncingOnClickListener drops taps that arrive while an earlier click is
        // still being handled. All five listeners forward to the single target.onClick, which must
        // tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.tv_choose_task, "field 'tvChooseTask' and method 'onClick'");
        target.tvChooseTask = Utils.castView(view1, R.id.tv_choose_task, "field 'tvChooseTask'", TextView.class);
        tvChooseTaskClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_task_time, "field 'tvTaskTime' and method 'onClick'");
        target.tvTaskTime = Utils.castView(view2, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
        tvTaskTimeClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_up_time, "field 'tvUpTime' and method 'onClick'");
        target.tvUpTime = Utils.castView(view3, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
        tvUpTimeClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These fields need only lookup and type check, with no listener, so
        // findRequiredViewAsType does both in one call.
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.etUpProgress = Utils.findRequiredViewAsType(source, R.id.et_up_progress, "field 'etUpProgress'", ClearEditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);

        // The enclosure view is bound after the attachment containers above, but it still gets its
        // own listener like the first four clickable views.
        View view4 = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'tvEnclosure' and method 'onClick'");
        target.tvEnclosure = Utils.castView(view4, R.id.tv_enclosure, "field 'tvEnclosure'", TextView.class);
        tvEnclosureClickView = view4;

        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.llTaskTime = Utils.findRequiredViewAsType(source, R.id.ll_taskTime, "field 'llTaskTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProgressForecastApplyFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must pair each binding
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so even a failure later in this method leaves
        // the binding marked as released.
        this.target = null;

        target.btnBottom = null;
        target.tvChooseTask = null;
        target.tvTaskTime = null;
        target.tvUpTime = null;
        target.tvProgress = null;
        target.etUpProgress = null;
        target.etContent = null;
        target.llFuJianWeb = null;
        target.llFuJian = null;
        target.rlEnclosureDivider = null;
        target.tvEnclosure = null;
        target.applyLeader = null;
        target.llBottomButton = null;
        target.llTaskTime = null;

        // Removing each listener drops the anonymous listener's reference to the fragment; the
        // stored view is then nulled so this binding holds no views either.
        btnBottomClickView.setOnClickListener(null);
        btnBottomClickView = null;
        tvChooseTaskClickView.setOnClickListener(null);
        tvChooseTaskClickView = null;
        tvTaskTimeClickView.setOnClickListener(null);
        tvTaskTimeClickView = null;
        tvUpTimeClickView.setOnClickListener(null);
        tvUpTimeClickView = null;
        tvEnclosureClickView.setOnClickListener(null);
        tvEnclosureClickView = null;
    }
}
