// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds TeamVerifyEditPhoneActivity's phone and code inputs and the tvCode label, and sends taps
 * on tvCode and iv_clear to one onClick, which receives the tapped view to tell them apart.
 */
public class TeamVerifyEditPhoneActivity_ViewBinding implements Unbinder {
  private TeamVerifyEditPhoneActivity target;

  private View view2131297152;
  /**
   * Holds the clear icon only so its listener can be detached in unbind.
   */
  private View view2131296557;

  @UiThread
  public TeamVerifyEditPhoneActivity_ViewBinding(TeamVerifyEditPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVerifyEditPhoneActivity_ViewBinding(final TeamVerifyEditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The tvCode view is found once, cast for the field, and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local is reused for the clear icon; the tvCode view stays reachable through its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view2131296557 = view;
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
    TeamVerifyEditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of running again.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    // Both listeners are removed so neither still holds the activity.
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
