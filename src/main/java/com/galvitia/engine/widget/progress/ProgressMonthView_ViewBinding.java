// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.progress;

import android.view.View;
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
 * Connects a ProgressMonthView's icon, month label, month row and content container to its fields
 * and routes taps on the month row to onViewClicked; unbind releases them once.
 */
public class ProgressMonthView_ViewBinding implements Unbinder {
  private ProgressMonthView target;

  /**
   * Stored apart from llMonth because unbind nulls the target fields and still needs the row to
   * clear its listener.
   */
  private View view2131296780;

  @UiThread
  public ProgressMonthView_ViewBinding(ProgressMonthView target) {
    // The view itself is the root searched for every id below.
    this(target, target);
  }

  @UiThread
  public ProgressMonthView_ViewBinding(final ProgressMonthView target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // One lookup backs both llMonth and the click binding; castView then checks it is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reached through the debouncing listener, so quick repeat taps collapse into a single
        // call.
        target.onViewClicked();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressMonthView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMonth = null;
    target.llMonth = null;
    target.llContent = null;

    // Detaching the listener ends the view's hold on target through the anonymous class.
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
