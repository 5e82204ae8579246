/*
 * Connects OfficialsealsApplyActivity's view fields to the views in its layout and routes clicks
 * on five of them to its onViewClicked. The constructor looks up each view by id under the given
 * root, casting where the field has a specific type. It keeps each clicked view in one of the view
 * fields so that unbind can later detach its listener. unbind may run only once per instance: it
 * clears the target reference, nulls every bound field on the activity, then removes the stored
 * listeners.
 */
package com.galvitia.engine.activity.platform.apply;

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

public class OfficialsealsApplyActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; it is null after unbind, which is how a second
     * unbind is detected.
     */
    private OfficialsealsApplyActivity target;

    /**
     * Views that carry a click listener, kept only so unbind can remove those listeners; the
     * tv_fu_jian view among them has no matching activity field.
     */
    private View view13d6;
    private View view15d6;
    private View view1631;
    private View view1623;
    private View view147e;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public OfficialsealsApplyActivity_ViewBinding(OfficialsealsApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfficialsealsApplyActivity_ViewBinding(final OfficialsealsApplyActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name when the id is missing under
        // source or the view has another type, so a layout change surfaces here at bind time.
        target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
        target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
        target.viewFuJianDivider = Utils.findRequiredView(source, R.id.view_fu_jian_divider, "field 'viewFuJianDivider'");
        target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
        target.rdgType = Utils.findRequiredViewAsType(source, R.id.rdg_type, "field 'rdgType'", RadioGroup.class);
        target.etScope = Utils.findRequiredViewAsType(source, R.id.et_scope, "field 'etScope'", ClearEditText.class);
        // Lookup and cast are split for clickable views, because the raw view is needed both for
        // the typed field and for the stored listener reference.
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view13d6 = view;
        // The debouncing listener filters out a repeat click that arrives before the main thread
        // has moved past the previous one, so a quick double tap calls onViewClicked once.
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
        view1623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_type, "field 'tvUseType' and method 'onViewClicked'");
        target.tvUseType = Utils.castView(view, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
        view1631 = view;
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
        view147e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_fu_jian only dispatches clicks; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.tv_fu_jian, "method 'onViewClicked'");
        view15d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfficialsealsApplyActivity target = this.target;
        // Checking and clearing target first makes a repeated unbind fail fast instead of nulling
        // the fields a second time.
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

        // Listeners must be removed because they capture the activity directly; without this, a
        // click after unbind would still reach onViewClicked.
        view13d6.setOnClickListener(null);
        view13d6 = null;
        view1623.setOnClickListener(null);
        view1623 = null;
        view1631.setOnClickListener(null);
        view1631 = null;
        view147e.setOnClickListener(null);
        view147e = null;
        view15d6.setOnClickListener(null);
        view15d6 = null;
    }
}
