/*
 * Connects ProjectEditActivity's view fields to views found under a source view and routes clicks
 * on seven of them to onViewClicked. The constructor looks up each view by id and fails at once if
 * a required one is absent or of the wrong type. The clickable views are also kept in this class's
 * own fields so unbind can detach their listeners. unbind is meant to run once: it nulls the
 * activity's view fields and listeners, and a second call throws.
 */
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class ProjectEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ProjectEditActivity target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener;
   * nothing else in this class reads them.
   */
  private View view7f09052c;

  private View view7f0905d2;

  private View view7f090566;

  private View view7f090587;

  private View view7f090552;

  private View view7f09006f;

  private View view7f09061f;

  public ProjectEditActivity_ViewBinding(ProjectEditActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditActivity_ViewBinding(final ProjectEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. A layout
    // that drops one of these ids therefore fails here rather than at first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // Clickable views are looked up and then cast, so a failure message names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view7f09052c = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two popups or start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_time, "field 'tvCompletedTime' and method 'onViewClicked'");
    target.tvCompletedTime = Utils.castView(view, R.id.tv_completed_time, "field 'tvCompletedTime'", TextView.class);
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_adress, "field 'tvChooseAdress' and method 'onViewClicked'");
    target.tvChooseAdress = Utils.castView(view, R.id.tv_choose_adress, "field 'tvChooseAdress'", TextView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etScope = Utils.findRequiredViewAsType(source, R.id.et_scope, "field 'etScope'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_charger, "field 'tvCharger' and method 'onViewClicked'");
    target.tvCharger = Utils.castView(view, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields bound without listeners; the activity only reads or writes their contents.
    target.etJianliUnit = Utils.findRequiredViewAsType(source, R.id.et_jianli_unit, "field 'etJianliUnit'", ClearEditText.class);
    target.etJianliStaff = Utils.findRequiredViewAsType(source, R.id.et_jianli_staff, "field 'etJianliStaff'", ClearEditText.class);
    target.etJianliContact = Utils.findRequiredViewAsType(source, R.id.et_jianli_contact, "field 'etJianliContact'", ClearEditText.class);
    target.etChargerA = Utils.findRequiredViewAsType(source, R.id.et_charger_a, "field 'etChargerA'", ClearEditText.class);
    target.etChargerAPhone = Utils.findRequiredViewAsType(source, R.id.et_charger_a_phone, "field 'etChargerAPhone'", ClearEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressMoney = Utils.findRequiredViewAsType(source, R.id.progress_money, "field 'progressMoney'", ProgressBar.class);
    target.tvProgressMoney = Utils.findRequiredViewAsType(source, R.id.tv_progress_money, "field 'tvProgressMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom container is bound but gets no click listener.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectEditActivity target = this.target;
    // target was cleared by the first call, so a second call throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside the activity meets null, so nothing may touch the
    // form once unbind has run.
    target.etName = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvCompletedTime = null;
    target.tvChooseAdress = null;
    target.etLocation = null;
    target.tvLocation = null;
    target.etScope = null;
    target.tvCharger = null;
    target.etJianliUnit = null;
    target.etJianliStaff = null;
    target.etJianliContact = null;
    target.etChargerA = null;
    target.etChargerAPhone = null;
    target.progress = null;
    target.tvProgress = null;
    target.progressMoney = null;
    target.tvProgressMoney = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removing each listener drops the views' references back to the activity through target; each
    // field is then cleared.
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
