/*
 * Binds `VisaTypeDetailActivity`'s fields to views found by id and routes clicks on `tv_shebei` to
 * its `onClick`. The constructor does all lookups at once. `unbind` clears the target's view
 * fields and the click listener, and it can run only once.
 */
package com.galvitia.engine.activity.manage.visatype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class VisaTypeDetailActivity_ViewBinding implements Unbinder {
  private VisaTypeDetailActivity target;

  /**
   * Kept so that `unbind` can remove the click listener it set.
   */
  private View shebeiView;

  public VisaTypeDetailActivity_ViewBinding(VisaTypeDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VisaTypeDetailActivity_ViewBinding(final VisaTypeDetailActivity target, View source) {
    this.target = target;

    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvBuildUnit = Utils.findRequiredViewAsType(source, R.id.tv_build_unit, "field 'tvBuildUnit'", TextView.class);
    target.tvSg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tvSg'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.tvXmgl = Utils.findRequiredViewAsType(source, R.id.tv_xmgl, "field 'tvXmgl'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The click-only view is looked up as a plain `View` because no field receives it.
    View view = Utils.findRequiredView(source, R.id.tv_shebei, "method 'onClick'");
    shebeiView = view;
    // A debouncing listener is used so that rapid repeated taps on the equipment link do not each
    // call `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VisaTypeDetailActivity target = this.target;
    // A second `unbind` finds `target` already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContract = null;
    target.tvBuildUnit = null;
    target.tvSg = null;
    target.tvMoney = null;
    target.tvJl = null;
    target.tvXmgl = null;
    target.llFuJian = null;
    target.tvType = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the cleared activity.
    shebeiView.setOnClickListener(null);
    shebeiView = null;
  }
}
