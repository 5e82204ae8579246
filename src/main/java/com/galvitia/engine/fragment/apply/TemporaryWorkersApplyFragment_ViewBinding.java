// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

/**
 * Binds a TemporaryWorkersApplyFragment's views and sends clicks on four of them to its single
 * onViewClicked: the bottom button, the attachment row, the area text and the yonggong-type
 * button. unbind nulls eleven fields and removes the four listeners.
 */
public class TemporaryWorkersApplyFragment_ViewBinding implements Unbinder {
  private TemporaryWorkersApplyFragment target;

  /**
   * Clickable views held for unbind, in the order they are bound.
   */
  private View view2131296364;
  private View view2131296372;
  private View view2131297066;
  private View view2131296369;

  @UiThread
  public TemporaryWorkersApplyFragment_ViewBinding(final TemporaryWorkersApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // missing. Binding then stops at the first absent view, and later fields stay unset.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onViewClicked'");
    // btnEnclosure is cast to LinearLayout rather than Button, so btn_enclosure must be a
    // LinearLayout or a subclass of it.
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", LinearLayout.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    // This view gets a click listener but no fragment field. The fragment can reach it only
    // through onViewClicked's argument, and its description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_choose_yonggong_type, "method 'onViewClicked'");
    view2131296369 = view;
    // The same debounced handler as the others; onViewClicked tells this view apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemporaryWorkersApplyFragment target = this.target;
    // Guards against a second unbind. target is nulled before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The choose button has no field, so only eleven fields are cleared here even though four
    // listeners are removed below.
    target.btnBottom = null;
    target.tvStaffName = null;
    target.etMatter = null;
    target.llContent = null;
    target.etRemark = null;
    target.btnEnclosure = null;
    target.llFuJian = null;
    target.llFuJianWeb = null;
    target.tvArea = null;
    target.llBottomButton = null;
    target.applyLeader = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    // Its listener is still removed through the held view, because the fragment has no field for
    // it.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
