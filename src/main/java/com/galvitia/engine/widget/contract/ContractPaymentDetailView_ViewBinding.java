/*
 * Looks up the child views of a ContractPaymentDetailView inside a source view, stores each one in
 * the target's fields and attaches click handlers, and unbind later reverses all of it. The
 * constructor resolves each id in turn. For the five clickable views it also keeps a private
 * reference, because unbind clears the target's fields before it detaches the listeners. Every
 * handler calls the same target.onViewClicked, which has to tell the views apart by the View it
 * receives. unbind may run only once per binding.
 */
package com.galvitia.engine.widget.contract;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ContractPaymentDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and checks it to detect a second call.
   */
  private ContractPaymentDetailView target;

  /**
   * These are separate copies of the clickable views, so the listeners can still be removed after
   * the matching target fields have been set to null.
   */
  private View tvDeleteView;
  private View tvEditView;
  private View tvBackView;
  private View btnFileShowView;
  private View btnFileHideView;

  /**
   * Uses the target as its own source, so every id must exist inside the target's own view
   * hierarchy.
   */
  public ContractPaymentDetailView_ViewBinding(ContractPaymentDetailView target) {
    this(target, target);
  }

  public ContractPaymentDetailView_ViewBinding(final ContractPaymentDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted description is used only in that error message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    // Finding the view and casting it are two separate steps, because the uncast View is also
    // needed for the listener and for the private reference.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been reset, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdvanceTime = Utils.findRequiredViewAsType(source, R.id.tv_advance_time, "field 'tvAdvanceTime'", TextView.class);
    target.tvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'tvAdvanceMoney'", TextView.class);
    target.tvActualTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_time, "field 'tvActualTime'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvActualUser = Utils.findRequiredViewAsType(source, R.id.tv_actual_user, "field 'tvActualUser'", TextView.class);
    target.llActual = Utils.findRequiredViewAsType(source, R.id.ll_actual, "field 'llActual'", LinearLayout.class);
    target.rlDivider = Utils.findRequiredViewAsType(source, R.id.rl_divider, "field 'rlDivider'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFileParent = Utils.findRequiredViewAsType(source, R.id.ll_file_parent, "field 'llFileParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_file_show, "field 'btnFileShow' and method 'onViewClicked'");
    target.btnFileShow = Utils.castView(view, R.id.btn_file_show, "field 'btnFileShow'", Button.class);
    btnFileShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_file_hide, "field 'btnFileHide' and method 'onViewClicked'");
    target.btnFileHide = Utils.castView(view, R.id.btn_file_hide, "field 'btnFileHide'", Button.class);
    btnFileHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractPaymentDetailView target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvDelete = null;
    target.tvName = null;
    target.tvAdvanceTime = null;
    target.tvAdvanceMoney = null;
    target.tvActualTime = null;
    target.tvActualMoney = null;
    target.tvActualUser = null;
    target.llActual = null;
    target.rlDivider = null;
    target.tvEdit = null;
    target.tvBack = null;
    target.llFileParent = null;
    target.btnFileShow = null;
    target.btnFileHide = null;

    // Removing the listeners drops the anonymous handlers, and with them the captured target, from
    // views that may outlive this binding.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnFileShowView.setOnClickListener(null);
    btnFileShowView = null;
    btnFileHideView.setOnClickListener(null);
    btnFileHideView = null;
  }
}
