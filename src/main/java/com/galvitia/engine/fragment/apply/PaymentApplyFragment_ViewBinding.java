/*
 * Attaches PaymentApplyFragment's view fields to views found under a root view and sends clicks on
 * eleven of those views to the fragment's single onViewClicked handler. The constructor does all
 * the lookups and listener wiring in one pass. The viewSource fields keep each clickable view so
 * that unbind can later detach its listener. unbind then clears the fragment's 22 view fields.
 */
package com.galvitia.engine.fragment.apply;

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

/**
 * Each instance belongs to a single bind of a single fragment and is good for exactly one unbind.
 */
public class PaymentApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; unbind uses a null value here to
   * detect a second call.
   */
  private PaymentApplyFragment target;

  /**
   * viewSource through viewSource11 are kept only so unbind can remove the click listeners; views
   * that get no listener are not stored here.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  private View viewSource10;

  private View viewSource11;

  /**
   * Every Utils lookup fails with its description string if the id is missing under source, and
   * castView also fails if the view has a different type. A layout change that drops or retypes
   * one of these ids therefore shows up at bind time, not as a null later. target is final because
   * every anonymous listener captures it.
   */
  public PaymentApplyFragment_ViewBinding(final PaymentApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it, cast it into its field, remember it in
    // a viewSource slot, then attach a listener. DebouncingOnClickListener suppresses repeated
    // clicks in quick succession. All listeners call the same onViewClicked with the clicked view,
    // so the fragment must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tv_mode' and method 'onViewClicked'");
    target.tv_mode = Utils.castView(view, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement' and method 'onViewClicked'");
    target.tv_settlement = Utils.castView(view, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBill has no handler, so it is looked up and typed in one call and is not remembered for
    // unbind.
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llPayBank = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'llPayBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSpilt = Utils.findRequiredViewAsType(source, R.id.view_spilt, "field 'viewSpilt'", LinearLayout.class);
    // This field is bound with findRequiredView and no cast, so it receives a plain View whatever
    // the layout declares.
    target.viewSpilt1 = Utils.findRequiredView(source, R.id.view_split1, "field 'viewSpilt1'");
    target.tvBillDetailPurchaseBudget = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_purchaseBudget, "field 'tvBillDetailPurchaseBudget'", TextView.class);
    target.tvBillDetailHeadAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_headAmount, "field 'tvBillDetailHeadAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_detail_up_headAmount, "field 'tvBillDetailUpHeadAmount' and method 'onViewClicked'");
    target.tvBillDetailUpHeadAmount = Utils.castView(view, R.id.tv_bill_detail_up_headAmount, "field 'tvBillDetailUpHeadAmount'", TextView.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_detail_up_caigouhetong, "field 'tvBillDetailUpCaigouhetong' and method 'onViewClicked'");
    target.tvBillDetailUpCaigouhetong = Utils.castView(view, R.id.tv_bill_detail_up_caigouhetong, "field 'tvBillDetailUpCaigouhetong'", TextView.class);
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFuJianWebCaigouhetong = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web_caigouhetong, "field 'llFuJianWebCaigouhetong'", LinearLayout.class);
    target.llFuJianCaigouhetong = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_caigouhetong, "field 'llFuJianCaigouhetong'", LinearLayout.class);
    target.llBillDetail = Utils.findRequiredViewAsType(source, R.id.ll_bill_detail, "field 'llBillDetail'", LinearLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    // tv_file_add and tv_adds get only a click handler and no fragment field, so viewSource10 and
    // viewSource11 are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.tv_file_add, "method 'onViewClicked'");
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adds, "method 'onViewClicked'");
    viewSource11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing is done, so a second call
    // throws IllegalStateException instead of acting on fields that are already cleared.
    PaymentApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read null, so any fragment code that touches them
    // after unbind must handle that.
    target.tvProject = null;
    target.tvBill = null;
    target.tv_type = null;
    target.tv_mode = null;
    target.tv_settlement = null;
    target.llBill = null;
    target.tvTime = null;
    target.etReason = null;
    target.llFuJian = null;
    target.llFuJianWeb = null;
    target.llPayBank = null;
    target.btnBottom = null;
    target.viewSpilt = null;
    target.viewSpilt1 = null;
    target.tvBillDetailPurchaseBudget = null;
    target.tvBillDetailHeadAmount = null;
    target.tvBillDetailUpHeadAmount = null;
    target.tvBillDetailUpCaigouhetong = null;
    target.llFuJianWebCaigouhetong = null;
    target.llFuJianCaigouhetong = null;
    target.llBillDetail = null;
    target.applyLeader = null;

    // Each listener holds the fragment through the captured target, so it is detached before the
    // reference is dropped. These calls assume the constructor finished and filled every slot.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
  }
}
