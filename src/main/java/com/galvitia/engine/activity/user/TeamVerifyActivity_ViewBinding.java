// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds ten TeamVerifyActivity fields, five of which are also click sources sending the tapped
 * view to onViewClicked(View). etName, etCharger, etPhone, etCode and etAdress are fields only.
 */
public class TeamVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is the guard against a repeated call.
   */
  private TeamVerifyActivity target;

  /**
   * These five fields keep tv_get_code, tv_involved, btn_bottom, iv_logo and tv_choose_adress so
   * unbind can detach their listeners after the activity fields are cleared.
   */
  private View view2131297248;
  private View view2131297275;
  private View view2131296364;
  private View view2131296598;
  private View view2131297131;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  @UiThread
  public TeamVerifyActivity_ViewBinding(TeamVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first missing or wrongly typed view throws
   * IllegalStateException with its description, leaving later fields unset.
   */
  @UiThread
  public TeamVerifyActivity_ViewBinding(final TeamVerifyActivity target, View source) {
    this.target = target;

    View view;
    // All five input fields must be ClearEditText instances in the layout, or the typed lookup
    // throws.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etCharger = Utils.findRequiredViewAsType(source, R.id.et_charger, "field 'etCharger'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297248 = view;
    // Each of the five debounced listeners forwards p0 to the same onViewClicked. The clicked View
    // is the only way the handler learns whether it came from the code button, tv_involved, the
    // bottom button, the logo or the address chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_involved, "field 'tvInvolved' and method 'onViewClicked'");
    target.tvInvolved = Utils.castView(view, R.id.tv_involved, "field 'tvInvolved'", TextView.class);
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_logo is cast to ImageView and made clickable through the same handler as the text and
    // button views.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_adress, "field 'tvChooseAdress' and method 'onViewClicked'");
    target.tvChooseAdress = Utils.castView(view, R.id.tv_choose_adress, "field 'tvChooseAdress'", TextView.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etAdress is bound last and has no listener.
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Marks the binding cleared by nulling target before resetting fields.
    TeamVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all ten fields so the activity stops referencing views from the bound layout.
    target.etName = null;
    target.etCharger = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvInvolved = null;
    target.btnBottom = null;
    target.ivLogo = null;
    target.tvChooseAdress = null;
    target.etAdress = null;

    // Detaches every listener, since each anonymous listener holds target.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
  }
}
