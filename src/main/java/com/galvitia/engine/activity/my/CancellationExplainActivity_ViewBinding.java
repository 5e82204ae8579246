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

/**
 * Ties CancellationExplainActivity's tvTips field and the btn_cancellation_account click to the
 * views under a given root, and unbind undoes both.
 */
public class CancellationExplainActivity_ViewBinding implements Unbinder {
  private CancellationExplainActivity target;

  private View view2131296366;

  @UiThread
  public CancellationExplainActivity_ViewBinding(CancellationExplainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationExplainActivity_ViewBinding(final CancellationExplainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancellation_account, "method 'onViewClicked'");
    view2131296366 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then hands the clicked view to onViewClicked.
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
    CancellationExplainActivity target = this.target;
    // A second unbind fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
