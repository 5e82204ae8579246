// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds a StatisticsMouthFragment's RecyclerView and date TextView and forwards date clicks to
 * onViewClicked. unbind clears both fields and the listener.
 */
public class StatisticsMouthFragment_ViewBinding implements Unbinder {
  private StatisticsMouthFragment target;

  /**
   * Kept for unbind, which needs the clickable view after the fragment's tvDate is nulled.
   */
  private View view2131296841;

  @UiThread
  public StatisticsMouthFragment_ViewBinding(final StatisticsMouthFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131296841 = view;
    // The listener holds the final target, so clicks reach the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsMouthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDate = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous
    // listener would otherwise keep.
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
