/*
 * Connects PurchaseLocalFragment's annotated fields to views in the inflated layout, and routes
 * clicks on three views to its onViewClicked method. Each click goes through a debouncing
 * listener. unbind clears the fields and listeners and can only be called once.
 */
package com.galvitia.engine.fragment;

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

public class PurchaseLocalFragment_ViewBinding implements Unbinder {
  private PurchaseLocalFragment target;

  private View tvChooseFucaiView;

  private View btnBottomView;

  private View tvAddView;

  /**
   * Each findRequired lookup throws if the id is missing from source or has the wrong type, so the
   * layout must contain every bound id.
   */
  public PurchaseLocalFragment_ViewBinding(final PurchaseLocalFragment target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlContentDivider = Utils.findRequiredViewAsType(source, R.id.rl_content_divider, "field 'rlContentDivider'", RelativeLayout.class);
    // This view is both a bound field and a click source, so its reference is kept for removing
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_choose_fucai, "field 'tvChooseFucai' and method 'onViewClicked'");
    target.tvChooseFucai = Utils.castView(view, R.id.tv_choose_fucai, "field 'tvChooseFucai'", TextView.class);
    tvChooseFucaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button follows the same pattern: it is assigned to the field and also routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    target.rlAddDetail = Utils.findRequiredViewAsType(source, R.id.rl_add_detail, "field 'rlAddDetail'", RelativeLayout.class);
    // The add view has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseLocalFragment target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.llContent = null;
    target.rlContentDivider = null;
    target.tvChooseFucai = null;
    target.btnBottom = null;
    target.applyLeader = null;
    target.rlAddDetail = null;

    // Removing the listeners drops the references they hold to the fragment.
    tvChooseFucaiView.setOnClickListener(null);
    tvChooseFucaiView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
