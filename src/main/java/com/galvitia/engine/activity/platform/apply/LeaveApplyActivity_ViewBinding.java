/*
 * Connects LeaveApplyActivity to its layout: each annotated field is looked up in a root view and
 * cast to its declared type. The four clickable views get debounced listeners that forward to
 * onViewClicked, which switches on the view id. Their views are kept so unbind can later detach
 * the listeners, clear every field and drop the activity reference.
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

public class LeaveApplyActivity_ViewBinding implements Unbinder {
    private LeaveApplyActivity target;

    private View viewTvEndTime;
    private View viewTvType;
    private View viewTvStartTime;
    private View viewBtnBottom;

    public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target) {
        // Without an explicit root, the window's decor view is searched, so every id must be in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveApplyActivity_ViewBinding(final LeaveApplyActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        viewTvType = view;
        // Clicks in quick succession are debounced before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        viewTvStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        viewTvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views have no click handler, so only the typed lookup is needed.
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", ClearEditText.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
        target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);

        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        viewBtnBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTiaoxiuTime = Utils.findRequiredViewAsType(source, R.id.tv_tiaoxiu_time, "field 'tvTiaoxiuTime'", TextView.class);
        target.llTiaoxiuTime = Utils.findRequiredViewAsType(source, R.id.ll_tiaoxiu_time, "field 'llTiaoxiuTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeaveApplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etTime = null;
        target.etReason = null;
        target.tvOverTime = null;
        target.applyLeader = null;
        target.btnBottom = null;
        target.tvTiaoxiuTime = null;
        target.llTiaoxiuTime = null;

        viewTvType.setOnClickListener(null);
        viewTvType = null;
        viewTvStartTime.setOnClickListener(null);
        viewTvStartTime = null;
        viewTvEndTime.setOnClickListener(null);
        viewTvEndTime = null;
        viewBtnBottom.setOnClickListener(null);
        viewBtnBottom = null;
    }
}
