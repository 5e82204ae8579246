/*
 * Binds the activity's annotated fields to views in its layout and sends clicks on the date,
 * project, submit and attachment views to onViewClicked. unbind undoes this by clearing the fields
 * and removing the click listeners.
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

/**
 * Holds the target and the four clickable views so that unbind can remove their listeners later.
 */
public class ComCashApplyActivity_ViewBinding implements Unbinder {
    private ComCashApplyActivity target;

    private View tvBeginTimeView;
    private View tvProjectView;
    private View btnBottomView;
    private View btnEnclosureView;

    /**
     * For the activity itself, views are looked up from the window's decor view.
     */
    public ComCashApplyActivity_ViewBinding(ComCashApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComCashApplyActivity_ViewBinding(final ComCashApplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // names the field in the message.
        target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
        target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        tvBeginTimeView = view;
        // The debouncing listener drops a further click that comes in before its queued reset has
        // run, so a quick double tap on submit does not run checkData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
        target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
        tvProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onViewClicked'");
        target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", LinearLayout.class);
        btnEnclosureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ComCashApplyActivity target = this.target;
        // A second unbind fails fast because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps views from being reached through the activity after unbinding.
        target.etMatter = null;
        target.etMoney = null;
        target.tvBeginTime = null;
        target.applyLeader = null;
        target.tvProject = null;
        target.btnBottom = null;
        target.llFuJianWeb = null;
        target.llFuJian = null;
        target.btnEnclosure = null;

        // Listeners are removed from the views kept earlier, since they hold a reference to the
        // target.
        tvBeginTimeView.setOnClickListener(null);
        tvBeginTimeView = null;
        tvProjectView.setOnClickListener(null);
        tvProjectView = null;
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        btnEnclosureView.setOnClickListener(null);
        btnEnclosureView = null;
    }
}
