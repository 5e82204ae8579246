// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills six view fields of AddPayActivity and wires btn_addpay_add to onClick with the tapped
 * view. The button itself is not stored in a field.
 */
public class AddPayActivity_ViewBinding implements Unbinder {
  private AddPayActivity target;

  /**
   * The only handle to btn_addpay_add, kept so unbind can remove its listener.
   */
  private View view2131296359;

  @UiThread
  public AddPayActivity_ViewBinding(AddPayActivity target) {
    // Uses the decor view, so the activity's content must be set first, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPayActivity_ViewBinding(final AddPayActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // topView is kept as a plain View, so its lookup checks only that the id exists, not its type.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlAddPay = Utils.findRequiredViewAsType(source, R.id.rl_add_pay, "field 'rlAddPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_addpay_add, "method 'onClick'");
    view2131296359 = view;
    // Debounced: a second tap is dropped until the first has been handled on the main thread.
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
    AddPayActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llContent = null;
    target.rlAddPay = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // class.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
