/*
 * Fills BackMoneyView's six bound view fields by id from a source view; a missing view or a view
 * of the wrong type throws. unbind() nulls the same six fields.
 */
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class BackMoneyView_ViewBinding implements Unbinder {
  private BackMoneyView target;

  /**
   * Uses the target as its own source, which matches how BackMoneyView inflates its children into
   * itself.
   */
  public BackMoneyView_ViewBinding(BackMoneyView target) {
    this(target, target);
  }

  public BackMoneyView_ViewBinding(BackMoneyView target, View source) {
    this.target = target;

    target.tvBackType = Utils.findRequiredViewAsType(source, R.id.tv_back_type, "field 'tvBackType'", TextView.class);
    target.tvBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_back_amount, "field 'tvBackAmount'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    target.llBackFile = Utils.findRequiredViewAsType(source, R.id.ll_back_file, "field 'llBackFile'", LinearLayout.class);
    target.tvBackReason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'tvBackReason'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_title_number, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BackMoneyView target = this.target;
    // Bindings can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackType = null;
    target.tvBackAmount = null;
    target.tvBackTime = null;
    target.llBackFile = null;
    target.tvBackReason = null;
    target.tvNum = null;
  }
}
