/*
 * Connects ProgressApplyFragment's view fields and click handling: the constructor looks up each
 * required view by id in the source tree, assigns it to the matching fragment field, and points
 * tv_time, tv_enclosure, btn_bottom and tv_add_shebei at the fragment's onClick through debouncing
 * listeners. unbind undoes this by clearing the fields and removing the listeners, and it may run
 * only once.
 */
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class ProgressApplyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared.
   */
  private ProgressApplyFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners; tv_add_shebei has no
   * fragment field and is held only here.
   */
  private View viewTvTime;
  private View viewTvEnclosure;
  private View viewBtnBottom;
  private View viewTvAddShebei;

  public ProgressApplyFragment_ViewBinding(final ProgressApplyFragment target, View source) {
    this.target = target;

    View view;
    // When the id is missing from the layout the lookup fails with an error naming the field and
    // method given in this text.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // Clicks that come in quick succession are dropped, so a double tap does not run onClick
    // twice, for example submitting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlShebeiDivider = Utils.findRequiredViewAsType(source, R.id.rl_shebei_divider, "field 'rlShebeiDivider'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'tvEnclosure' and method 'onClick'");
    target.tvEnclosure = Utils.castView(view, R.id.tv_enclosure, "field 'tvEnclosure'", TextView.class);
    viewTvEnclosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for this view; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_add_shebei, "method 'onClick'");
    viewTvAddShebei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProgressApplyFragment target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.llContent = null;
    target.rlShebeiDivider = null;
    target.etContent = null;
    target.tvEnclosure = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.rlEnclosureDivider = null;
    target.applyLeader = null;
    target.btnBottom = null;

    // The listeners are removed so the views no longer hold references to the fragment.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvEnclosure.setOnClickListener(null);
    viewTvEnclosure = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewTvAddShebei.setOnClickListener(null);
    viewTvAddShebei = null;
  }
}
