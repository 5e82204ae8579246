/*
 * Connects a GoodsApplyActivity to its layout. It looks up required views under a root view and
 * stores them in the activity's fields. Clicks on the time text, the bottom button, the
 * equipment-add view and the file-add view all go to the activity's onViewClicked. The constructor
 * does every lookup, and unbind may be called once afterwards to clear the activity's fields and
 * the four click listeners.
 */
package com.galvitia.engine.activity.manage.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class GoodsApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GoodsApplyActivity target;

  /**
   * These view references exist only so unbind can detach their click listeners.
   */
  private View tvTimeView;

  private View btnBottomView;

  private View tvEquipmentAddView;

  private View tvFileAddView;

  public GoodsApplyActivity_ViewBinding(GoodsApplyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsApplyActivity_ViewBinding(final GoodsApplyActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    View view;
    // findRequiredView throws if the id is absent, with the field and method names in the message,
    // so a layout missing any of these views fails during binding rather than later.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.rlFuJianDivider = Utils.findRequiredViewAsType(source, R.id.rl_fu_jian_divider, "field 'rlFuJianDivider'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the file-add view are only click sources; the activity gets no field
    // referencing either of them.
    view = Utils.findRequiredView(source, R.id.tv_equipment_add, "method 'onViewClicked'");
    tvEquipmentAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file_add, "method 'onViewClicked'");
    tvFileAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsApplyActivity target = this.target;
    // A second unbind throws here because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.applyLeader = null;
    target.etRemark = null;
    target.tvTime = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.rlFuJianDivider = null;
    target.btnBottom = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through these views.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    tvEquipmentAddView.setOnClickListener(null);
    tvEquipmentAddView = null;
    tvFileAddView.setOnClickListener(null);
    tvFileAddView = null;
  }
}
