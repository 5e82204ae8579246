// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds a ProjectChildAddActivity's form: two ClearEditText inputs, an EditText for progress, four
 * clickable TextViews and a content container, all stored in the activity's eight fields. Six
 * views get click handlers, and every handler forwards the tapped view to the activity's single
 * onViewClicked. The btn_add and tv_add_child views are bound only for clicks, so this object
 * keeps all six clickable views in its own fields. unbind nulls the activity fields, then detaches
 * the six listeners through those references, and may run only once.
 */
public class ProjectChildAddActivity_ViewBinding implements Unbinder {
  private ProjectChildAddActivity target;

  /**
   * Six clickable views are kept here, each set in the constructor and used only by unbind to
   * remove its listener.
   */
  private View view2131297076;
  private View view2131297610;
  private View view2131297613;
  private View view2131297065;
  private View view2131296357;
  private View view2131297042;

  @UiThread
  public ProjectChildAddActivity_ViewBinding(ProjectChildAddActivity target) {
    // The decor view is the lookup root, so binding only works once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChildAddActivity_ViewBinding(final ProjectChildAddActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // The view is found once, then cast into tvBeginTime and stored for unbind. A missing id or a
    // non-TextView view throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view2131297076 = view;
    // DebouncingOnClickListener ignores taps until the main thread runs its re-enable step, so a
    // double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 is what lets the single handler tell the six clickable views apart.
        target.onViewClicked(p0);
      }
    });
    // tv_wish_time follows the same pattern as tv_begin_time: a typed field, a stored reference
    // and a listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_wish_time, "field 'tvWishTime' and method 'onViewClicked'");
    target.tvWishTime = Utils.castView(view, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    view2131297610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    // The worker view is also clickable and routes to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_worker, "field 'tvWorker' and method 'onViewClicked'");
    target.tvWorker = Utils.castView(view, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProgress = Utils.findRequiredViewAsType(source, R.id.et_progress, "field 'etProgress'", EditText.class);
    // tv_approver is the fourth clickable TextView, and it shares the common handler.
    view = Utils.findRequiredView(source, R.id.tv_approver, "field 'tvApprover' and method 'onViewClicked'");
    target.tvApprover = Utils.castView(view, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // btn_add has no activity field; the result of this lookup is kept only in view2131296357 for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add_child is also bound for its click only, so its reference exists only in this object.
    view = Utils.findRequiredView(source, R.id.tv_add_child, "method 'onViewClicked'");
    view2131297042 = view;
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
    ProjectChildAddActivity target = this.target;
    // Clearing target first turns any second call into an IllegalStateException at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvBeginTime = null;
    target.tvWishTime = null;
    target.etContent = null;
    target.tvWorker = null;
    target.etProgress = null;
    target.tvApprover = null;
    target.llContent = null;

    // All six listeners are removed through this object's own references, including the two views
    // the activity never held.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
