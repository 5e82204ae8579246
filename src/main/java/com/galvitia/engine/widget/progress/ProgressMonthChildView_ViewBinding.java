// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.progress;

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
 * Binds the child views of a ProgressMonthChildView to its fields and sends clicks on the
 * ll_progress layout to onViewClicked; unbind reverses both and may run only once.
 */
public class ProgressMonthChildView_ViewBinding implements Unbinder {
  private ProgressMonthChildView target;

  /**
   * Keeps the clickable layout so that unbind can detach its listener after the target fields are
   * nulled.
   */
  private View view2131296807;

  @UiThread
  public ProgressMonthChildView_ViewBinding(ProgressMonthChildView target) {
    // Passes the target as its own lookup root, so every id is searched among this view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public ProgressMonthChildView_ViewBinding(final ProgressMonthChildView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view has the wrong type, so the first failure leaves later fields unset.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // A single lookup serves both the llProgress field and the click binding, so the error message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgress' and method 'onViewClicked'");
    target.llProgress = Utils.castView(view, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    view2131296807 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
    // runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target rather than this.target, so clicks keep working
        // until unbind removes this listener.
        target.onViewClicked();
      }
    });
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressMonthChildView target = this.target;
    // Copying and then nulling target first makes a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.viewSpace = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvState = null;
    target.llProgress = null;
    target.space = null;

    // Removing the listener drops the anonymous class's reference to target, which the view would
    // otherwise keep alive.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
