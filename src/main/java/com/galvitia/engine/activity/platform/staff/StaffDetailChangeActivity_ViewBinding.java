/*
 * Connects StaffDetailChangeActivity's annotated fields to the views in its layout and sends
 * clicks on five of them to the activity's onClick. Those five are stored both as activity fields
 * and in local references, so unbind can remove their listeners after clearing the fields. The
 * constructor fails with a message naming the field when a required view is missing or has the
 * wrong type.
 */
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class StaffDetailChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private StaffDetailChangeActivity target;

  /**
   * Local references to the five click sources, kept so unbind can detach their listeners
   * independently of the activity's fields.
   */
  private View tvStaffchangeWorkgroupView;
  private View tvStaffchangeCreattimeView;
  private View tvStaffchangeDepartmentView;
  private View tvStaffchangeRoleView;
  private View btnBottomView;

  public StaffDetailChangeActivity_ViewBinding(StaffDetailChangeActivity target) {
    // Searches from the window's decor view, which requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public StaffDetailChangeActivity_ViewBinding(final StaffDetailChangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStaffchangeName = Utils.findRequiredViewAsType(source, R.id.tv_staffchange_name, "field 'tvStaffchangeName'", TextView.class);
    target.tvStaffchangePhone = Utils.findRequiredViewAsType(source, R.id.tv_staffchange_phone, "field 'tvStaffchangePhone'", TextView.class);
    // The work group label is found once, then cast for the field and given a listener, so one
    // view serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_staffchange_workgroup, "field 'tvStaffchangeWorkgroup' and method 'onClick'");
    target.tvStaffchangeWorkgroup = Utils.castView(view, R.id.tv_staffchange_workgroup, "field 'tvStaffchangeWorkgroup'", TextView.class);
    tvStaffchangeWorkgroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The position field is bound only as a field, with no click; its text is read when the
    // confirm button is pressed.
    target.etStaffchangePosition = Utils.findRequiredViewAsType(source, R.id.et_staffchange_position, "field 'etStaffchangePosition'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_staffchange_creattime, "field 'tvStaffchangeCreattime' and method 'onClick'");
    target.tvStaffchangeCreattime = Utils.castView(view, R.id.tv_staffchange_creattime, "field 'tvStaffchangeCreattime'", TextView.class);
    tvStaffchangeCreattimeView = view;
    // Debounced like the others, so a double tap on the date label does not open two calendar
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staffchange_department, "field 'tvStaffchangeDepartment' and method 'onClick'");
    target.tvStaffchangeDepartment = Utils.castView(view, R.id.tv_staffchange_department, "field 'tvStaffchangeDepartment'", TextView.class);
    tvStaffchangeDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staffchange_role, "field 'tvStaffchangeRole' and method 'onClick'");
    target.tvStaffchangeRole = Utils.castView(view, R.id.tv_staffchange_role, "field 'tvStaffchangeRole'", TextView.class);
    tvStaffchangeRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button sends the edit request, and debouncing drops a second click that arrives
    // while the first is still pending, so a double tap sends one request.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffDetailChangeActivity target = this.target;
    // A second unbind throws instead of running again on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds its views after unbinding.
    target.tvStaffchangeName = null;
    target.tvStaffchangePhone = null;
    target.tvStaffchangeWorkgroup = null;
    target.etStaffchangePosition = null;
    target.tvStaffchangeCreattime = null;
    target.tvStaffchangeDepartment = null;
    target.tvStaffchangeRole = null;
    target.btnBottom = null;

    // Each listener is removed before its reference is dropped, so no click can reach the activity
    // after unbinding.
    tvStaffchangeWorkgroupView.setOnClickListener(null);
    tvStaffchangeWorkgroupView = null;
    tvStaffchangeCreattimeView.setOnClickListener(null);
    tvStaffchangeCreattimeView = null;
    tvStaffchangeDepartmentView.setOnClickListener(null);
    tvStaffchangeDepartmentView = null;
    tvStaffchangeRoleView.setOnClickListener(null);
    tvStaffchangeRoleView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
