// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

public class WarnSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so that a repeated unbind is detected and throws.
   */
  private WarnSetActivity target;

  /**
   * Holds the notify row, which has no field in the activity, so that unbind can still reach it to
   * remove its listener.
   */
  private View view2131296792;

  @UiThread
  public WarnSetActivity_ViewBinding(WarnSetActivity target) {
    // Looks views up from the decor view, so this only works once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnSetActivity_ViewBinding(final WarnSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_notify_state is missing or is not a TextView.
    target.tvNotifyState = Utils.findRequiredViewAsType(source, R.id.tv_notify_state, "field 'tvNotifyState'", TextView.class);
    // Only the click method is bound here, and the row is not stored on the activity; a missing
    // ll_notify throws.
    view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
    view2131296792 = view;
    // Debounced, so a quick second tap on the row is dropped and does not start the settings page
    // twice.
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
    WarnSetActivity target = this.target;
    // Guards against a double unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifyState = null;

    // Detaching the listener releases the reference that the anonymous listener holds on the
    // activity.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
