// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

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
 * Binds the name label of a ProductBeiyongjinView, which also takes clicks, and the
 * ll_item_biyongjin container; unbind clears both and the listener once.
 */
public class ProductBeiyongjinView_ViewBinding implements Unbinder {
  private ProductBeiyongjinView target;

  /**
   * Holds the name label so unbind can detach its listener after tvName is nulled.
   */
  private View view2131297336;

  @UiThread
  public ProductBeiyongjinView_ViewBinding(ProductBeiyongjinView target) {
    // Uses the target as its own lookup root.
    this(target, target);
  }

  @UiThread
  public ProductBeiyongjinView_ViewBinding(final ProductBeiyongjinView target, View source) {
    this.target = target;

    View view;
    // Here the clickable view is the name label itself, stored both in tvName and in the field
    // above.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Throws if ll_item_biyongjin is missing or is not a LinearLayout.
    target.llItemBiyongjin = Utils.findRequiredViewAsType(source, R.id.ll_item_biyongjin, "field 'llItemBiyongjin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBeiyongjinView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llItemBiyongjin = null;

    // Removing the listener frees the target captured by the click handler.
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
  }
}
