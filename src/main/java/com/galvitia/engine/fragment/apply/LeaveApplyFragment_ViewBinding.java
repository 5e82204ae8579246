/*
 * Connects LeaveApplyFragment to its layout: each annotated field is looked up in the source view
 * and cast to its type. The type, start-time, end-time and bottom-button views get click listeners
 * that forward to onViewClicked. Those four views are kept so that unbind can detach their
 * listeners after clearing every field on the fragment.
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

public class LeaveApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LeaveApplyFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View view7f090759;

  private View view7f090721;

  private View view7f0905d2;

  private View view7f09006f;

  /**
   * findRequiredView fails with a message naming the field and method when an id is missing from
   * the layout, so the layout must contain every bound view.
   */
  public LeaveApplyFragment_ViewBinding(final LeaveApplyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view7f090759 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap on
    // submit does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view7f090721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not kept in this class.
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", ClearEditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiaoxiuTime = Utils.findRequiredViewAsType(source, R.id.tv_tiaoxiu_time, "field 'tvTiaoxiuTime'", TextView.class);
    target.llTiaoxiuTime = Utils.findRequiredViewAsType(source, R.id.ll_tiaoxiu_time, "field 'llTiaoxiuTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveApplyFragment target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etTime = null;
    target.etReason = null;
    target.tvOverTime = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.tvTiaoxiuTime = null;
    target.llTiaoxiuTime = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    view7f090759.setOnClickListener(null);
    view7f090759 = null;
    view7f090721.setOnClickListener(null);
    view7f090721 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
