// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds nine view fields of TransferApprovalActivity and attaches click handling to two buttons,
 * btn_add and btn_count, both of which call the activity's onViewClicked; unbind clears the fields
 * and detaches both listeners.
 */
public class TransferApprovalActivity_ViewBinding implements Unbinder {
  private TransferApprovalActivity target;

  /**
   * Keeps the btn_add view so unbind can remove its listener; this view is not stored on the
   * activity.
   */
  private View view2131296357;
  /**
   * Keeps the btn_count view for the same reason.
   */
  private View view2131296371;

  @UiThread
  public TransferApprovalActivity_ViewBinding(TransferApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferApprovalActivity_ViewBinding(final TransferApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvInDept = Utils.findRequiredViewAsType(source, R.id.tv_in_dept, "field 'tvInDept'", TextView.class);
    target.tvOutDept = Utils.findRequiredViewAsType(source, R.id.tv_out_dept, "field 'tvOutDept'", TextView.class);
    // findRequiredView only looks the view up, without a cast, since all that is needed is
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296357 = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onViewClicked, which has to tell them apart by the clicked
        // view p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Like btn_add, a missing btn_count view throws, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.btn_count, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvProject = null;
    target.tvCreateTime = null;
    target.tvOutTime = null;
    target.tvRemark = null;
    target.llBottom = null;
    target.llContent = null;
    target.tvInDept = null;
    target.tvOutDept = null;

    // Removing the listeners frees the anonymous classes that hold target; these fields are never
    // null here after a normal construction, because findRequiredView throws instead of returning
    // null.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
