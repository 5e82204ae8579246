/*
 * Connects StaffDetailActivity's annotated fields to views in its layout and sends clicks on four
 * views to the activity's onClick. The constructor looks up each id under a root view, fails with
 * a message naming the field or method when a required view is missing, and casts it to the
 * field's declared type. unbind undoes this: it clears the fields and removes the listeners, and
 * it can run only once.
 */
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class StaffDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private StaffDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are cleared; tv_call_phone, tv_edit_staff and tv_project have no field on
   * the activity at all.
   */
  private View tvExitView;
  private View tvCallPhoneView;
  private View tvEditStaffView;
  private View tvProjectView;

  public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StaffDetailActivity_ViewBinding(final StaffDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPositon = Utils.findRequiredViewAsType(source, R.id.tv_positon, "field 'tvPositon'", TextView.class);
    // tv_exit is both a field and a click source, so it is found once as a View and then cast; the
    // field and the listener therefore refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    // Clicks go through DebouncingOnClickListener, which drops a click that arrives while another
    // is still pending, so a quick double tap does not open the leave dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.llProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_project_content, "field 'llProjectContent'", LinearLayout.class);
    target.llEditStaff = Utils.findRequiredViewAsType(source, R.id.ll_edit_staff, "field 'llEditStaff'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    // The call button is bound only for its click; the activity reads the number from tvPhone, not
    // from this view.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_staff, "method 'onClick'");
    tvEditStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "method 'onClick'");
    tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffDetailActivity target = this.target;
    // A second unbind throws instead of quietly running again on a target that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.tvUserNameShort = null;
    target.tvName = null;
    target.tvPositon = null;
    target.tvExit = null;
    target.tvDept = null;
    target.tvPhone = null;
    target.tvInTime = null;
    target.tvRole = null;
    target.tvGroup = null;
    target.llProjectContent = null;
    target.llEditStaff = null;
    target.llProject = null;
    target.viewBottom = null;

    // Listeners are removed before the saved references are dropped, so the views no longer call
    // back into the activity.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvEditStaffView.setOnClickListener(null);
    tvEditStaffView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
  }
}
