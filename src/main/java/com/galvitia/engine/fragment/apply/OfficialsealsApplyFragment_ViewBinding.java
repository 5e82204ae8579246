/*
 * Connects the views of an inflated layout to the fields of an OfficialsealsApplyFragment and
 * sends clicks on five of those views to its onViewClicked method, then undoes all of it in
 * unbind. The constructor must run once for each inflated view tree before the fragment touches
 * those fields. unbind must be called once when that view goes away, after which the fields are
 * null again.
 */
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

/**
 * Keeps the fragment and the five clickable views so that unbind can later detach exactly the
 * listeners the constructor attached.
 */
public class OfficialsealsApplyFragment_ViewBinding implements Unbinder {
    private OfficialsealsApplyFragment target;

    /**
     * Kept only so unbind can clear their click listeners; tvFuJianView is the one among them with
     * no matching fragment field.
     */
    private View tvTimeView;
    private View tvFileTypeView;
    private View tvUseTypeView;
    private View btnBottomView;
    private View tvFuJianView;

    public OfficialsealsApplyFragment_ViewBinding(final OfficialsealsApplyFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, quoting the description string, if the id is
        // missing from source. A layout that lacks any of these views therefore fails here, at
        // bind time, rather than later through a null field.
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.viewFuJianDivider = Utils.findRequiredView(source, R.id.view_fu_jian_divider, "field 'viewFuJianDivider'");
        target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
        target.rdgType = Utils.findRequiredViewAsType(source, R.id.rdg_type, "field 'rdgType'", RadioGroup.class);
        target.etScope = Utils.findRequiredViewAsType(source, R.id.et_scope, "field 'etScope'", ClearEditText.class);
        // The view is looked up once and used both for the typed field and for the listener;
        // castView throws if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        // Butter Knife's debouncing listener ignores a second click that arrives within its short
        // guard window, so a double tap calls onViewClicked once. All five listeners pass the
        // clicked view, so onViewClicked has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_file_type, "field 'tvFileType' and method 'onViewClicked'");
        target.tvFileType = Utils.castView(view, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
        tvFileTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_type, "field 'tvUseType' and method 'onViewClicked'");
        target.tvUseType = Utils.castView(view, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
        tvUseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        target.rdo2 = Utils.findRequiredViewAsType(source, R.id.rdo_2, "field 'rdo2'", RadioButton.class);
        target.rdo4 = Utils.findRequiredViewAsType(source, R.id.rdo_4, "field 'rdo4'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_fu_jian, "method 'onViewClicked'");
        tvFuJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfficialsealsApplyFragment target = this.target;
        // Reading and then nulling target first makes a second unbind throw at once instead of
        // working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFuJianWeb = null;
        target.llFuJian = null;
        target.viewFuJianDivider = null;
        target.etMatter = null;
        target.rdgType = null;
        target.etScope = null;
        target.tvTime = null;
        target.etName = null;
        target.etCount = null;
        target.tvFileType = null;
        target.tvUseType = null;
        target.etRemark = null;
        target.applyLeader = null;
        target.rdo2 = null;
        target.rdo4 = null;
        target.btnBottom = null;

        // Removing the listeners drops the anonymous classes that capture target, so a view that
        // outlives the fragment no longer holds it or calls into it.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvFileTypeView.setOnClickListener(null);
        tvFileTypeView = null;
        tvUseTypeView.setOnClickListener(null);
        tvUseTypeView = null;
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        tvFuJianView.setOnClickListener(null);
        tvFuJianView = null;
    }
}
