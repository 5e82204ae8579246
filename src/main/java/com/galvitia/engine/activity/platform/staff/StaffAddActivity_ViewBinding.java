/*
 * Connects StaffAddActivity to its layout. The constructor finds each view by id in the source
 * view, assigns it to the activity field, and wires five of the views to onViewClicked; unbind
 * undoes all of it. The clickable views are kept in fields of this class so unbind can remove
 * their listeners after the activity fields are nulled. unbind may be called only once; a second
 * call throws.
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

public class StaffAddActivity_ViewBinding implements Unbinder {
  private StaffAddActivity target;

  private View tvInTimeView;
  private View tvGroupView;
  private View tvStaffAddDepartmentView;
  private View tvStaffAddRoleView;
  private View btnBottomView;

  /**
   * Uses the window's decor view, so views are searched in the whole activity layout.
   */
  public StaffAddActivity_ViewBinding(StaffAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffAddActivity_ViewBinding(final StaffAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup throw, with the quoted field
    // name in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPositon = Utils.findRequiredViewAsType(source, R.id.et_positon, "field 'etPositon'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_in_time, "field 'tvInTime' and method 'onViewClicked'");
    target.tvInTime = Utils.castView(view, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    tvInTimeView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etScope is bound to its field but gets no click listener, so unbind only nulls it.
    target.etScope = Utils.findRequiredViewAsType(source, R.id.et_scope, "field 'etScope'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_staffAdd_department, "field 'tvStaffAddDepartment' and method 'onViewClicked'");
    target.tvStaffAddDepartment = Utils.castView(view, R.id.tv_staffAdd_department, "field 'tvStaffAddDepartment'", TextView.class);
    tvStaffAddDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staffAdd_role, "field 'tvStaffAddRole' and method 'onViewClicked'");
    target.tvStaffAddRole = Utils.castView(view, R.id.tv_staffAdd_role, "field 'tvStaffAddRole'", TextView.class);
    tvStaffAddRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first so that any later call hits the check above and throws.
    StaffAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etPositon = null;
    target.tvInTime = null;
    target.tvGroup = null;
    target.etScope = null;
    target.tvStaffAddDepartment = null;
    target.tvStaffAddRole = null;
    target.btnBottom = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    tvInTimeView.setOnClickListener(null);
    tvInTimeView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvStaffAddDepartmentView.setOnClickListener(null);
    tvStaffAddDepartmentView = null;
    tvStaffAddRoleView.setOnClickListener(null);
    tvStaffAddRoleView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
