/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and routes the four clickable
 * views to the fragment's single onClick through debouncing listeners; unbind reverses this by
 * clearing the fields and detaching the listeners.
 */
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class ComExpensesApplyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private ComExpensesApplyFragment target;

  /**
   * Kept only so unbind can detach their listeners; add_type and btn_enclosure have no field in
   * the fragment.
   */
  private View tvProjectClickView;
  private View btnBottomClickView;
  private View addTypeClickView;
  private View btnEnclosureClickView;

  public ComExpensesApplyFragment_ViewBinding(final ComExpensesApplyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    tvProjectClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run the
    // fragment's onClick twice, for example submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llCashContent = Utils.findRequiredViewAsType(source, R.id.ll_cash_content, "field 'llCashContent'", LinearLayout.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_type, "method 'onClick'");
    addTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onClick'");
    btnEnclosureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComExpensesApplyFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.llContent = null;
    target.llCashContent = null;
    target.llCash = null;
    target.etContent = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.applyLeader = null;
    target.btnBottom = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvProjectClickView.setOnClickListener(null);
    tvProjectClickView = null;
    btnBottomClickView.setOnClickListener(null);
    btnBottomClickView = null;
    addTypeClickView.setOnClickListener(null);
    addTypeClickView = null;
    btnEnclosureClickView.setOnClickListener(null);
    btnEnclosureClickView = null;
  }
}
