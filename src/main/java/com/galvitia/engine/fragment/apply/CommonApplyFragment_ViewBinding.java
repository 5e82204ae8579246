// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Binds a CommonApplyFragment's ApplyLeader, content and remark inputs, the tvFileAdd TextView,
 * the LinearLayouts llFuJian, llFuJianWeb and llBottomButton, the RelativeLayout rlFuJianDivider
 * and the bottom Button. Clicks on tvFileAdd and on the button both go to onViewClicked with the
 * clicked view. unbind clears the nine fields and removes both listeners.
 */
public class CommonApplyFragment_ViewBinding implements Unbinder {
  private CommonApplyFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are already null.
   */
  private View view2131297238;
  private View view2131296364;

  @UiThread
  public CommonApplyFragment_ViewBinding(final CommonApplyFragment target, View source) {
    this.target = target;

    View view;
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    // Fetched untyped first, so one lookup serves both the cast into tvFileAdd and the listener.
    view = Utils.findRequiredView(source, R.id.tv_file_add, "field 'tvFileAdd' and method 'onViewClicked'");
    target.tvFileAdd = Utils.castView(view, R.id.tv_file_add, "field 'tvFileAdd'", TextView.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which the fragment can tell apart by id from the button's
        // clicks.
        target.onViewClicked(p0);
      }
    });
    // Layout containers bound by type only, with no click handling; each must exist under its id.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.rlFuJianDivider = Utils.findRequiredViewAsType(source, R.id.rl_fu_jian_divider, "field 'rlFuJianDivider'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // A separate debounced listener that calls the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, after the button listener is set, as a plain LinearLayout field.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyLeader = null;
    target.etContent = null;
    target.etRemark = null;
    target.tvFileAdd = null;
    target.llFuJian = null;
    target.llFuJianWeb = null;
    target.rlFuJianDivider = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Listeners are removed after all nine fields are cleared, through the stored views.
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
