/*
 * Wires ProjectChildEditActivity to its layout: the constructor looks up each bound view, stores
 * it in the matching activity field, and routes clicks on the approver, worker, bottom button and
 * add-child views to onViewClicked through DebouncingOnClickListener, which filters rapid repeat
 * clicks. The clickable views are also kept here so unbind can detach their listeners and clear
 * every field, after which a second unbind throws.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class ProjectChildEditActivity_ViewBinding implements Unbinder {
  private ProjectChildEditActivity target;

  private View viewTvApprover;
  private View viewTvWorker;
  private View viewBtnBottom;
  private View viewTvAddChild;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public ProjectChildEditActivity_ViewBinding(ProjectChildEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectChildEditActivity_ViewBinding(final ProjectChildEditActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view has another type; the
    // string names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    // The raw view is kept in a field of its own so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_approver, "field 'tvApprover' and method 'onViewClicked'");
    target.tvApprover = Utils.castView(view, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    viewTvApprover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_worker, "field 'tvWorker' and method 'onViewClicked'");
    target.tvWorker = Utils.castView(view, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    viewTvWorker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-child view gets a click handler only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add_child, "method 'onViewClicked'");
    viewTvAddChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectChildEditActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvBeginTime = null;
    target.tvWishTime = null;
    target.tvApprover = null;
    target.tvWorker = null;
    target.etContent = null;
    target.llContent = null;
    target.btnBottom = null;

    // Removing the listeners drops the anonymous handlers, which hold references to the activity.
    viewTvApprover.setOnClickListener(null);
    viewTvApprover = null;
    viewTvWorker.setOnClickListener(null);
    viewTvWorker = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewTvAddChild.setOnClickListener(null);
    viewTvAddChild = null;
  }
}
