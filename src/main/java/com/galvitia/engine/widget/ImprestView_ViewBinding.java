// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Wires an ImprestView's info text, check box and remaining-money text, and sends taps on the info
 * text to onViewClicked.
 */
public class ImprestView_ViewBinding implements Unbinder {
  private ImprestView target;

  private View view2131297274;

  @UiThread
  public ImprestView_ViewBinding(ImprestView target) {
    // Searches the ImprestView's own children, so its layout must be inflated before this runs.
    this(target, target);
  }

  @UiThread
  public ImprestView_ViewBinding(final ImprestView target, View source) {
    this.target = target;

    View view;
    // tv_info is found once and used both as the field and as the click source. findRequiredView
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view2131297274 = view;
    // Debouncing drops a repeated tap that comes before the earlier one has been handled, so
    // onViewClicked does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", CheckBox.class);
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImprestView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.ivChoose = null;
    target.tvLeftMoney = null;

    // Removes the listener so the info view stops calling into a target whose fields are now null.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
