/*
 * Binds ProjectAddActivity's annotated fields to views found under a root view and wires click
 * listeners that forward to the activity's handlers. Each view that gets a listener is also kept
 * in a field here, so unbind can remove that listener later. Construction must happen after the
 * layout is set, since every lookup is required and fails when a view id is absent. unbind may run
 * once: it clears the target, nulls every bound field and detaches the listeners, and a second
 * call throws.
 */
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * 项目添加
 */
public class ProjectAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private ProjectAddActivity target;

  /**
   * This and the following View fields each keep a view that was given a click listener, so unbind
   * can detach it.
   */
  private View view7f09052c;

  private View view7f0905d2;

  private View view7f090587;

  private View view7f09061f;

  private View view7f090552;

  private View view7f09006f;

  private View view7f090566;

  private View view7f0901b5;

  /**
   * Uses the window's decor view as the search root, which holds the content set from the
   * activity's layout.
   */
  public ProjectAddActivity_ViewBinding(ProjectAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned directly on the target, so they cannot be private in the activity; each
   * lookup passes a description used in the error raised when a view is missing.
   */
  public ProjectAddActivity_ViewBinding(final ProjectAddActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // One lookup serves both the field and the click handler, and castView type-checks the view
    // before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view7f09052c = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and type-checked.
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", ClearEditText.class);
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
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChargerA = Utils.findRequiredViewAsType(source, R.id.et_charger_a, "field 'etChargerA'", ClearEditText.class);
    target.etChargerAPhone = Utils.findRequiredViewAsType(source, R.id.et_charger_a_phone, "field 'etChargerAPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_adress, "field 'tvChooseAdress' and method 'onViewClicked'");
    target.tvChooseAdress = Utils.castView(view, R.id.tv_choose_adress, "field 'tvChooseAdress'", TextView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJianliUnit = Utils.findRequiredViewAsType(source, R.id.et_jianli_unit, "field 'etJianliUnit'", ClearEditText.class);
    target.etJianliStaff = Utils.findRequiredViewAsType(source, R.id.et_jianli_staff, "field 'etJianliStaff'", ClearEditText.class);
    target.etJianliContact = Utils.findRequiredViewAsType(source, R.id.et_jianli_contact, "field 'etJianliContact'", ClearEditText.class);
    // The radio buttons and their group are bound for the activity's own change listener; no click
    // handler is attached here.
    target.rdoCalculation = Utils.findRequiredViewAsType(source, R.id.rdo_calculation, "field 'rdoCalculation'", RadioButton.class);
    target.rdoForecast = Utils.findRequiredViewAsType(source, R.id.rdo_forecast, "field 'rdoForecast'", RadioButton.class);
    target.rdgProgressType = Utils.findRequiredViewAsType(source, R.id.rdg_progress_type, "field 'rdgProgressType'", RadioGroup.class);
    // The help icon gets only a listener, no field, and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.iv_bangzhu, "method 'onClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the target field be cleared before the activity's fields
    // are nulled.
    ProjectAddActivity target = this.target;
    // A second call to unbind ends here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.etName = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvCompletedTime = null;
    target.tvLocation = null;
    target.etLocation = null;
    target.etScope = null;
    target.tvCharger = null;
    target.btnBottom = null;
    target.etChargerA = null;
    target.etChargerAPhone = null;
    target.tvChooseAdress = null;
    target.etJianliUnit = null;
    target.etJianliStaff = null;
    target.etJianliContact = null;
    target.rdoCalculation = null;
    target.rdoForecast = null;
    target.rdgProgressType = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target.
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
