// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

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
 * Binds four display fields of a ComStockAllView and makes the ll_header row call onViewClicked,
 * without storing that row in any target field.
 */
public class ComStockAllView_ViewBinding implements Unbinder {
  private ComStockAllView target;

  /**
   * Sole reference to the header row, needed because no field on target keeps it for unbind.
   */
  private View view2131297329;

  @UiThread
  public ComStockAllView_ViewBinding(ComStockAllView target) {
    // The view itself is the search root.
    this(target, target);
  }

  @UiThread
  public ComStockAllView_ViewBinding(final ComStockAllView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The message mentions only the method because this view backs no field; a missing ll_header
    // still throws.
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Invoked through the debouncing listener, so rapid repeat taps produce one call.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComStockAllView target = this.target;
    // Reading and nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.ivNext = null;
    target.llContent = null;

    // Only the listener needs removing here, since the header row was never assigned to target.
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
