// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds a ProjectChildDetailActivity's read-only detail layout: two LinearLayout containers, an
 * arrow ImageView, a button and a set of TextViews for name, dates, approver, content, worker,
 * progress and state. Three views get click handlers, each routed to a different activity method:
 * onChildClicked, onViewClicked or onShowClicked. None of these handlers passes the tapped view
 * on. unbind nulls the thirteen fields and then detaches the three listeners through this object's
 * stored views.
 */
public class ProjectChildDetailActivity_ViewBinding implements Unbinder {
  private ProjectChildDetailActivity target;

  /**
   * These three fields keep the clickable views so unbind can clear their listeners. One of them,
   * tv_next, has no activity field.
   */
  private View view2131297127;
  private View view2131296357;
  private View view2131297345;

  @UiThread
  public ProjectChildDetailActivity_ViewBinding(ProjectChildDetailActivity target) {
    // The lookups start from the decor view, which requires the activity to have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChildDetailActivity_ViewBinding(final ProjectChildDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The field llProgress is bound to the id ll_content_progress; the field name and the id
    // differ.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_content_progress, "field 'llProgress'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // tv_child is found once, stored as tvChild and kept for unbind, and its taps go to
    // onChildClicked.
    view = Utils.findRequiredView(source, R.id.tv_child, "field 'tvChild' and method 'onChildClicked'");
    target.tvChild = Utils.castView(view, R.id.tv_child, "field 'tvChild'", TextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onChildClicked takes no arguments, so the tapped view is not passed along.
        target.onChildClicked();
      }
    });
    // btn_add is cast to Button. A view with this id that is not a Button makes binding throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here onViewClicked takes no argument, unlike the one-argument variants bound in the
        // sibling screens.
        target.onViewClicked();
      }
    });
    target.tvChildState = Utils.findRequiredViewAsType(source, R.id.tv_child_state, "field 'tvChildState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // tv_next is bound only for its click, so this object keeps the sole reference used for
    // cleanup.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onShowClicked'");
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener lets only the first of several rapid taps reach onShowClicked.
        target.onShowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectChildDetailActivity target = this.target;
    // If target is already null, unbind was called before, and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.llProgress = null;
    target.ivNext = null;
    target.tvChild = null;
    target.btnAdd = null;
    target.tvChildState = null;
    target.tvName = null;
    target.tvBeginTime = null;
    target.tvWishTime = null;
    target.tvApprover = null;
    target.tvContent = null;
    target.tvWorker = null;
    target.tvProgress = null;

    // Listeners are cleared through this object's fields, which still hold the views after the
    // activity's fields are nulled above.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
  }
}
