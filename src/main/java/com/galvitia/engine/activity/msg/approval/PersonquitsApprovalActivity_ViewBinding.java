/*
 * Connects each view field of PersonquitsApprovalActivity to its view in the layout and clears
 * them again later. The constructor looks up sixteen ids under a root view and assigns the
 * matching fields, and unbind sets the same sixteen fields to null once. The list here has to
 * match the activity's @BindView fields; a field added there without a line here is never
 * assigned.
 */
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PersonquitsApprovalActivity_ViewBinding implements Unbinder {
    private PersonquitsApprovalActivity target;

    /**
     * Uses the window's decor view as the root, so the whole activity content is searched. The
     * content view must already be set when this runs.
     */
    public PersonquitsApprovalActivity_ViewBinding(PersonquitsApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonquitsApprovalActivity_ViewBinding(PersonquitsApprovalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception if the id is missing or the view is not of
        // the given class, and the quoted field name appears in the message. Every one of these
        // sixteen ids must therefore exist in the layout.
        target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
        target.tvPersonquitsTime = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_time, "field 'tvPersonquitsTime'", TextView.class);
        target.tvPersonquitsName = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_name, "field 'tvPersonquitsName'", TextView.class);
        target.tvPersonquitsReson = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_reson, "field 'tvPersonquitsReson'", TextView.class);
        target.tvReasonRemark = Utils.findRequiredViewAsType(source,  R.id.tv_reason_remark, "field 'tvReasonRemark'", TextView.class);
        target.tvPersonquitsBusUserId = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_busUserId, "field 'tvPersonquitsBusUserId'", TextView.class);
        target.tvPersonquitsBusContent = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_busContent, "field 'tvPersonquitsBusContent'", TextView.class);
        target.tvPersonquitsAssetsUserId = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_assetsUserId, "field 'tvPersonquitsAssetsUserId'", TextView.class);
        target.tvPersonquitsAssetsContent = Utils.findRequiredViewAsType(source,  R.id.tv_personquits_assetsContent, "field 'tvPersonquitsAssetsContent'", TextView.class);
        target.llEnclosure = Utils.findRequiredViewAsType(source,  R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
        target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        PersonquitsApprovalActivity target = this.target;
        // target is cleared just below, so a second call to unbind throws instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views. After this, any use of these fields in the
        // activity throws a NullPointerException.
        target.approvalLeader = null;
        target.tvCreateTime = null;
        target.viewBottom = null;
        target.tvPersonquitsTime =null;
        target.tvPersonquitsName =null;
        target.tvPersonquitsReson =null;
        target.tvReasonRemark =null;
        target.tvPersonquitsBusUserId =null;
        target.tvPersonquitsBusContent =null;
        target.tvPersonquitsAssetsUserId =null;
        target.tvPersonquitsAssetsContent =null;
        target.llEnclosure =null;
        target.tvUserNameShort = null;
        target.tvState = null;
        target.sv_roll = null;
        target.fab = null;

    }
}
