/*
 * Binds CommonApplyActivity's fields to views by id. The constructor finds each required view in
 * the source view, casts it to the field's type and assigns it to the activity. The two clickable
 * views, the add-file text and the bottom button, both send clicks to onViewClicked through
 * debouncing listeners. unbind reverses this: it nulls every bound field, detaches both listeners
 * and drops the reference to the activity.
 */
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class CommonApplyActivity_ViewBinding implements Unbinder {
  private CommonApplyActivity target;

  private View tvFileAddView;

  private View btnBottomView;

  /**
   * Binds against the activity window's decor view, so the whole content layout is searched.
   */
  @UiThread
  public CommonApplyActivity_ViewBinding(CommonApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonApplyActivity_ViewBinding(final CommonApplyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw at once, naming the field
    // in the message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.rlFuJianDivider = Utils.findRequiredViewAsType(source, R.id.rl_fu_jian_divider, "field 'rlFuJianDivider'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_file_add, "field 'tvFileAdd' and method 'onViewClicked'");
    target.tvFileAdd = Utils.castView(view, R.id.tv_file_add, "field 'tvFileAdd'", TextView.class);
    // The clickable views are kept here so unbind can later remove their listeners.
    tvFileAddView = view;
    // ButterKnife's debouncing listener drops a click that follows too closely on another, which
    // keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonApplyActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of failing with a null
    // pointer error on the saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etRemark = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.rlFuJianDivider = null;
    target.tvFileAdd = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    tvFileAddView.setOnClickListener(null);
    tvFileAddView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
