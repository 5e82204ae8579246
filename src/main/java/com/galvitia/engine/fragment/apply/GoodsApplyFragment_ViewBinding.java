/*
 * Connects GoodsApplyFragment to its layout. The constructor finds each required view by id,
 * throwing if one is missing or of the wrong type, assigns it to the fragment's field, and routes
 * four clickable views to onViewClicked. unbind reverses this by nulling the fields and detaching
 * the listeners, and it must run at most once.
 */
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class GoodsApplyFragment_ViewBinding implements Unbinder {
    private GoodsApplyFragment target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners even after the
     * fragment's fields are nulled.
     */
    private View view7f090746;
    private View view7f09006f;
    private View view7f0905d4;
    private View view7f0905da;

    @UiThread
    public GoodsApplyFragment_ViewBinding(final GoodsApplyFragment target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
        // The time view is both a field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7f090746 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.rlFuJianDivider = Utils.findRequiredViewAsType(source, R.id.rl_fu_jian_divider, "field 'rlFuJianDivider'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The add-equipment view has no field in the fragment and is looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.tv_equipment_add, "method 'onViewClicked'");
        view7f0905d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_file_add, "method 'onViewClicked'");
        view7f0905da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsApplyFragment target = this.target;
        // A second call finds target already null and throws, so bindings are cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled is what makes a repeat call fail at the
        // check above.
        this.target = null;

        target.llContent = null;
        target.applyLeader = null;
        target.etRemark = null;
        target.tvTime = null;
        target.llFuJianWeb = null;
        target.llFuJian = null;
        target.rlFuJianDivider = null;
        target.btnBottom = null;

        // Detaching listeners stops views that outlive the binding from calling back into the
        // fragment.
        view7f090746.setOnClickListener(null);
        view7f090746 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f0905d4.setOnClickListener(null);
        view7f0905d4 = null;
        view7f0905da.setOnClickListener(null);
        view7f0905da = null;
    }
}
