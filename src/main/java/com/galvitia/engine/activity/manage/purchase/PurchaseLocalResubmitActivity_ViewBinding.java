/*
 * Wires the resubmit screen's fields to their views by id and gives three of those views
 * debouncing click listeners that forward to onViewClicked. The constructor does all lookups at
 * once, failing if a required view is absent; unbind reverses it and may run only once.
 */
package com.galvitia.engine.activity.manage.purchase;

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

public class PurchaseLocalResubmitActivity_ViewBinding implements Unbinder {
  private PurchaseLocalResubmitActivity target;

  private View chooseFucaiView;
  private View addView;
  private View bottomView;

  public PurchaseLocalResubmitActivity_ViewBinding(
      PurchaseLocalResubmitActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseLocalResubmitActivity_ViewBinding(final PurchaseLocalResubmitActivity target,
      View source) {
    this.target = target;

    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    View view;
    // These views are kept in separate fields because unbind must later detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_choose_fucai, "field 'tvChooseFucai' and method 'onViewClicked'");
    target.tvChooseFucai = Utils.castView(view, R.id.tv_choose_fucai, "field 'tvChooseFucai'", TextView.class);
    chooseFucaiView = view;
    // The debouncing listener passes the clicked view on, and onViewClicked tells the views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlContentDivider = Utils.findRequiredViewAsType(source, R.id.rl_content_divider, "field 'rlContentDivider'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddDetail = Utils.findRequiredViewAsType(source, R.id.rl_add_detail, "field 'rlAddDetail'", RelativeLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseLocalResubmitActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvChooseFucai = null;
    target.llContent = null;
    target.rlContentDivider = null;
    target.tvAdd = null;
    target.rlAddDetail = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removing the listeners stops them from calling onViewClicked on the released activity.
    chooseFucaiView.setOnClickListener(null);
    chooseFucaiView = null;
    addView.setOnClickListener(null);
    addView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
