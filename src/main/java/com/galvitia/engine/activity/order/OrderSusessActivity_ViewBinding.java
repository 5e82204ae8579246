// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

public class OrderSusessActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the toolbar and button3 fields and the onClick calls; nulled by unbind,
   * and a repeated unbind then throws.
   */
  private OrderSusessActivity target;

  /**
   * Keeps the two clickable views so their listeners can be removed in unbind.
   */
  private View view2131296410;
  private View view2131296407;

  @UiThread
  public OrderSusessActivity_ViewBinding(OrderSusessActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSusessActivity_ViewBinding(final OrderSusessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // button3 is both a field and a click source; a missing id or a non-Button view throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id button is bound for clicks only, with no field on the activity; both clicks
    // go to the same onClick, which gets the view.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSusessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws because the first one cleared target.
    this.target = null;

    target.toolbar = null;
    target.button3 = null;

    // Detaches both listeners, including the one on the field-less button, which only this class
    // still references.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
