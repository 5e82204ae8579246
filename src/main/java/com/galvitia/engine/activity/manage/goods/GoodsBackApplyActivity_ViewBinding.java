/*
 * Connects a GoodsBackApplyActivity to its layout. It looks up required views under a root view
 * and assigns them to the activity's bound fields. Clicks on the bottom button, the time text and
 * the equipment-add container go to the activity's onClick, which switches on the view id. unbind,
 * allowed once, clears those fields and detaches the three listeners.
 */
package com.galvitia.engine.activity.manage.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class GoodsBackApplyActivity_ViewBinding implements Unbinder {
  private GoodsBackApplyActivity target;

  private View btnBottomView;

  private View tvTimeView;

  /**
   * Held only so unbind can detach its listener; the activity has no field for this container.
   */
  private View llEquipmentAddView;

  public GoodsBackApplyActivity_ViewBinding(GoodsBackApplyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsBackApplyActivity_ViewBinding(final GoodsBackApplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    // Bound as a plain View with no cast, because the activity's field is a View.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    view = Utils.findRequiredView(source, R.id.ll_equipment_add, "method 'onClick'");
    llEquipmentAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsBackApplyActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.etRemark = null;
    target.tvTime = null;
    target.llContent = null;
    target.applyLeader = null;
    target.viewSplit = null;

    // Detaching the listeners drops the references to the activity that the anonymous listeners
    // hold through these views.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llEquipmentAddView.setOnClickListener(null);
    llEquipmentAddView = null;
  }
}
