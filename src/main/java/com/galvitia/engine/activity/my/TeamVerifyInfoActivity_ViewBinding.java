/*
 * Connects TeamVerifyInfoActivity's annotated fields to views in its layout, and routes clicks
 * from the logo and the six edit links to the activity's onClick. The constructor looks up each
 * view under a root view and stores it in the target's field. For clickable views it also keeps
 * the view here and installs a debouncing listener. unbind reverses all of this and may run only
 * once per binding.
 */
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class TeamVerifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which also marks the binding as
   * already released.
   */
  private TeamVerifyInfoActivity target;

  /**
   * Clickable views are kept here rather than read back from the target, because unbind nulls the
   * target's fields before it removes these listeners.
   */
  private View tvNameClickView;
  private View tvInvolvedClickView;
  private View tvChargerClickView;
  private View tvPhoneClickView;
  private View ivLogoView;
  private View tvLogoClickView;
  private View tvAdressClickView;

  public TeamVerifyInfoActivity_ViewBinding(TeamVerifyInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public TeamVerifyInfoActivity_ViewBinding(final TeamVerifyInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvolved = Utils.findRequiredViewAsType(source, R.id.tv_involved, "field 'tvInvolved'", TextView.class);
    target.tvCharger = Utils.findRequiredViewAsType(source, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // Clickable views are found first and cast in a separate step, so the error text can name both
    // the field and the onClick method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_name_click, "field 'tvNameClick' and method 'onClick'");
    target.tvNameClick = Utils.castView(view, R.id.tv_name_click, "field 'tvNameClick'", TextView.class);
    tvNameClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not open two screens. Each listener simply forwards the
    // view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_involved_click, "field 'tvInvolvedClick' and method 'onClick'");
    target.tvInvolvedClick = Utils.castView(view, R.id.tv_involved_click, "field 'tvInvolvedClick'", TextView.class);
    tvInvolvedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charger_click, "field 'tvChargerClick' and method 'onClick'");
    target.tvChargerClick = Utils.castView(view, R.id.tv_charger_click, "field 'tvChargerClick'", TextView.class);
    tvChargerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_click, "field 'tvPhoneClick' and method 'onClick'");
    target.tvPhoneClick = Utils.castView(view, R.id.tv_phone_click, "field 'tvPhoneClick'", TextView.class);
    tvPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logo_click, "field 'tvLogoClick' and method 'onClick'");
    target.tvLogoClick = Utils.castView(view, R.id.tv_logo_click, "field 'tvLogoClick'", TextView.class);
    tvLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address text is not clickable, so it gets the plain typed lookup with no listener.
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_adress_click, "field 'tvAdressClick' and method 'onClick'");
    target.tvAdressClick = Utils.castView(view, R.id.tv_adress_click, "field 'tvAdressClick'", TextView.class);
    tvAdressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamVerifyInfoActivity target = this.target;
    // A second call to unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding drops its reference to the activity as soon as
    // unbinding begins.
    this.target = null;

    target.tvName = null;
    target.tvInvolved = null;
    target.tvCharger = null;
    target.tvPhone = null;
    target.tvNameClick = null;
    target.tvInvolvedClick = null;
    target.tvChargerClick = null;
    target.tvPhoneClick = null;
    target.ivLogo = null;
    target.tvLogoClick = null;
    target.tvAdress = null;
    target.tvAdressClick = null;

    // Removing the listeners detaches the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvInvolvedClickView.setOnClickListener(null);
    tvInvolvedClickView = null;
    tvChargerClickView.setOnClickListener(null);
    tvChargerClickView = null;
    tvPhoneClickView.setOnClickListener(null);
    tvPhoneClickView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvLogoClickView.setOnClickListener(null);
    tvLogoClickView = null;
    tvAdressClickView.setOnClickListener(null);
    tvAdressClickView = null;
  }
}
