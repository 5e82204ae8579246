// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds eighteen views of OfficialsealsApprovalActivity's layout to its fields and clears them on
 * unbind. The activity creates it with its own instance and can call unbind once.
 */
public class OfficialsealsApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind. Its null state marks an already-unbound
   * binding.
   */
  private OfficialsealsApprovalActivity target;

  @UiThread
  public OfficialsealsApprovalActivity_ViewBinding(OfficialsealsApprovalActivity target) {
    // Searches from the window's decor view, so the activity's content must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Usable with any root view that holds these ids.
   */
  @UiThread
  public OfficialsealsApprovalActivity_ViewBinding(OfficialsealsApprovalActivity target, View source) {
    this.target = target;

    // Each call searches source for the id, casts to the named class, and throws
    // IllegalStateException quoting the field text when the id is missing or the view has another
    // class. One bad id stops the constructor with the earlier fields already assigned.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // tvType, tvFileType and tvUseType read three distinct ids, so each must exist separately in
    // the layout.
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // llFuJian is the only LinearLayout bound here. If ll_fu_jian becomes another view type, this
    // cast throws.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // viewBottom takes id view_bottom_approval, whose name does not follow the field's.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the shared reference is nulled next.
    OfficialsealsApprovalActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen fields assigned in the constructor. Any field added there needs its own
    // line here or it stays referenced.
    target.tvUserName = null;
    target.tvUserNameShort = null;
    target.tvMatter = null;
    target.tvType = null;
    target.tvFileType = null;
    target.tvHandler = null;
    target.tvUseType = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvRemark = null;
    target.llFuJian = null;
    target.tvCreateTime = null;
    target.viewBottom = null;
    target.tvState = null;
    target.approvalLeader = null;
    target.fab = null;
    target.sv_roll = null;
  }
}
