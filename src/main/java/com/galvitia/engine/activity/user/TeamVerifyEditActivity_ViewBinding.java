// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds five TeamVerifyEditActivity fields and wires tv_get_code and btn_verify to
 * onViewClicked(View). btn_verify is click-only.
 */
public class TeamVerifyEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second unbind then throws.
   */
  private TeamVerifyEditActivity target;

  /**
   * Holds tv_get_code and btn_verify so unbind can remove their listeners.
   */
  private View view2131297248;
  private View view2131296396;

  /**
   * Searches the decor view, which contains the layout only after setContentView.
   */
  @UiThread
  public TeamVerifyEditActivity_ViewBinding(TeamVerifyEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids or wrong view classes throw an IllegalStateException with the quoted description,
   * stopping the binding partway.
   */
  @UiThread
  public TeamVerifyEditActivity_ViewBinding(final TeamVerifyEditActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etCharger = Utils.findRequiredViewAsType(source, R.id.et_charger, "field 'etCharger'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297248 = view;
    // The listener hands the tapped view to onViewClicked, which receives clicks from both
    // tv_get_code and btn_verify and can tell them apart only by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_verify has no activity field. Its view is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'onViewClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs once. A repeated call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamVerifyEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five fields and then removes both listeners so target is no longer reachable from
    // the views.
    target.etName = null;
    target.etCharger = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
