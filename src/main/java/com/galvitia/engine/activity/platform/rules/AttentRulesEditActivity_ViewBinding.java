/*
 * Looks up the views of AttentRulesEditActivity's layout inside a source view, stores them in the
 * activity's fields, and wires seven of them to forward clicks to target.onViewClicked. The
 * constructor does every lookup and wiring, and unbind reverses it. The seven clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners even for the
 * staff-add view, which has no field on the activity. A required id that is missing or of the
 * wrong type makes construction fail, and the quoted string names the field in that error.
 */
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class AttentRulesEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private AttentRulesEditActivity target;

  /**
   * These refer to the same view objects as the activity's fields and are kept only so unbind can
   * remove their click listeners.
   */
  private View tvAddAddressView;
  private View tvCheckTypeView;
  private View spCheckUserTypeView;
  private View tvChargerView;
  private View tvClockTypeView;
  private View tvSetTimeView;
  private View tvRulesStaffAddView;

  public AttentRulesEditActivity_ViewBinding(AttentRulesEditActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AttentRulesEditActivity_ViewBinding(final AttentRulesEditActivity target, View source) {
    this.target = target;

    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", ClearEditText.class);
    View view;
    // Each clickable view is fetched once as a plain View and then cast, so the field, the
    // listener and the local reference all point at one object.
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_addAddress, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, so onViewClicked must tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_type, "field 'tvCheckType' and method 'onViewClicked'");
    target.tvCheckType = Utils.castView(view, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    tvCheckTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and typed in a single call.
    target.etMouthCount = Utils.findRequiredViewAsType(source, R.id.et_mouth_count, "field 'etMouthCount'", ClearEditText.class);
    target.llMouthCount = Utils.findRequiredViewAsType(source, R.id.ll_mouth_count, "field 'llMouthCount'", LinearLayout.class);
    target.etMouthWeek = Utils.findRequiredViewAsType(source, R.id.et_mouth_week, "field 'etMouthWeek'", ClearEditText.class);
    target.llMouthWeek = Utils.findRequiredViewAsType(source, R.id.ll_mouth_week, "field 'llMouthWeek'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sp_check_user_type, "field 'spCheckUserType' and method 'onViewClicked'");
    // Although named like a spinner, this view is cast to TextView, so the layout element must be
    // a TextView or a subclass of it.
    target.spCheckUserType = Utils.castView(view, R.id.sp_check_user_type, "field 'spCheckUserType'", TextView.class);
    spCheckUserTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charger, "field 'tvCharger' and method 'onViewClicked'");
    target.tvCharger = Utils.castView(view, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    tvChargerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_type, "field 'tvClockType' and method 'onViewClicked'");
    target.tvClockType = Utils.castView(view, R.id.tv_clock_type, "field 'tvClockType'", TextView.class);
    tvClockTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setTime, "field 'tvSetTime' and method 'onViewClicked'");
    target.tvSetTime = Utils.castView(view, R.id.tv_setTime, "field 'tvSetTime'", TextView.class);
    tvSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    target.rdoYes = Utils.findRequiredViewAsType(source, R.id.rdo_yes, "field 'rdoYes'", RadioButton.class);
    target.rdoNo = Utils.findRequiredViewAsType(source, R.id.rdo_no, "field 'rdoNo'", RadioButton.class);
    target.rdgCanClock = Utils.findRequiredViewAsType(source, R.id.rdg_download, "field 'rdgCanClock'", RadioGroup.class);
    // This view only gets a listener and no activity field, so its only reference lives in
    // tvRulesStaffAddView.
    view = Utils.findRequiredView(source, R.id.tv_rules_staff_add, "method 'onViewClicked'");
    tvRulesStaffAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttentRulesEditActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // After unbind these activity fields read null, so the activity must not use them again.
    target.etGroupName = null;
    target.tvAddAddress = null;
    target.tvCheckType = null;
    target.etMouthCount = null;
    target.llMouthCount = null;
    target.etMouthWeek = null;
    target.llMouthWeek = null;
    target.recyclerView = null;
    target.llWeek = null;
    target.spCheckUserType = null;
    target.tvCharger = null;
    target.tvClockType = null;
    target.tvSetTime = null;
    target.recyclerViewUser = null;
    target.rdoYes = null;
    target.rdoNo = null;
    target.rdgCanClock = null;

    // Each listener holds target, so it is removed before the reference is dropped; otherwise the
    // view would keep the activity reachable.
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    tvCheckTypeView.setOnClickListener(null);
    tvCheckTypeView = null;
    spCheckUserTypeView.setOnClickListener(null);
    spCheckUserTypeView = null;
    tvChargerView.setOnClickListener(null);
    tvChargerView = null;
    tvClockTypeView.setOnClickListener(null);
    tvClockTypeView = null;
    tvSetTimeView.setOnClickListener(null);
    tvSetTimeView = null;
    tvRulesStaffAddView.setOnClickListener(null);
    tvRulesStaffAddView = null;
  }
}
