// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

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
 * Connects TeamVerifyEditChargeActivity's name and phone labels and the llName row to views under
 * a root; a tap on that row calls onClick with no argument.
 */
public class TeamVerifyEditChargeActivity_ViewBinding implements Unbinder {
  private TeamVerifyEditChargeActivity target;

  private View view2131296787;

  @UiThread
  public TeamVerifyEditChargeActivity_ViewBinding(TeamVerifyEditChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVerifyEditChargeActivity_ViewBinding(final TeamVerifyEditChargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One lookup returns the row view, which is then cast to LinearLayout for the field and also
    // given the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view2131296787 = view;
    // Debouncing drops a tap that lands before the previous one has been handled, so a very fast
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamVerifyEditChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.llName = null;

    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
