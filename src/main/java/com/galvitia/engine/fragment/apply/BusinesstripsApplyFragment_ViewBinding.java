/*
 * Connects BusinesstripsApplyFragment's view fields to the views under a source root by id, and
 * routes clicks on the two date views and the bottom button to onViewClicked. The constructor
 * fills the fields and keeps each clickable view so that unbind can later remove its listener.
 * unbind clears every field and works only once per instance.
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

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class BusinesstripsApplyFragment_ViewBinding implements Unbinder {
  private BusinesstripsApplyFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener; the next two fields serve the
   * same purpose.
   */
  private View view7f090179;

  private View view7f090126;

  private View view7f090059;

  public BusinesstripsApplyFragment_ViewBinding(final BusinesstripsApplyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is missing or
    // the view has another type.
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view7f090179 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not open two
    // calendar popups or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
    target.tvTiaoxiuTime = Utils.findRequiredViewAsType(source, R.id.tv_tiaoxiu_time, "field 'tvTiaoxiuTime'", TextView.class);
    target.llTiaoxiuTime = Utils.findRequiredViewAsType(source, R.id.ll_tiaoxiu_time, "field 'llTiaoxiuTime'", LinearLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view7f090059 = view;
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
    BusinesstripsApplyFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.etAdress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etTime = null;
    target.tvTiaoxiuTime = null;
    target.llTiaoxiuTime = null;
    target.etReason = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Listeners are removed so the detached views no longer reference the fragment through the
    // anonymous click handlers.
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
