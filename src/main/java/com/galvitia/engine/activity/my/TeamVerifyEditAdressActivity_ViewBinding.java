/*
 * Binds TeamVerifyEditAdressActivity to its layout. tv_choose_adress is stored in tvChooseAdress
 * and given a debouncing listener that calls onClick, and et_adress is looked up as a
 * ClearEditText. unbind clears both fields and the listener, and throws if it runs a second time.
 */
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class TeamVerifyEditAdressActivity_ViewBinding implements Unbinder {
  private TeamVerifyEditAdressActivity target;

  private View viewChooseAdress;

  public TeamVerifyEditAdressActivity_ViewBinding(TeamVerifyEditAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamVerifyEditAdressActivity_ViewBinding(final TeamVerifyEditAdressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_adress, "field 'tvChooseAdress' and method 'onClick'");
    // One lookup serves both the field and the click binding, so castView checks that the found
    // view is a TextView.
    target.tvChooseAdress = Utils.castView(view, R.id.tv_choose_adress, "field 'tvChooseAdress'", TextView.class);
    viewChooseAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    TeamVerifyEditAdressActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseAdress = null;
    target.etAdress = null;

    viewChooseAdress.setOnClickListener(null);
    viewChooseAdress = null;
  }
}
