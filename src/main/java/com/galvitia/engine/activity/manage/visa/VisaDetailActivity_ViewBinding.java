/*
 * Connects VisaDetailActivity's annotated fields and its click handler to views in the layout, and
 * disconnects them again. The constructor looks up each required view by id, assigns it to the
 * matching field, and wires the equipment link to the activity's onClick. unbind nulls those
 * fields and removes the listener.
 */
package com.galvitia.engine.activity.manage.visa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class VisaDetailActivity_ViewBinding implements Unbinder {
  private VisaDetailActivity target;

  private View tvShebei;

  public VisaDetailActivity_ViewBinding(VisaDetailActivity target) {
    // With no explicit root, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VisaDetailActivity_ViewBinding(final VisaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvBuildUnit = Utils.findRequiredViewAsType(source, R.id.tv_build_unit, "field 'tvBuildUnit'", TextView.class);
    target.tvSg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tvSg'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.tvXmgl = Utils.findRequiredViewAsType(source, R.id.tv_xmgl, "field 'tvXmgl'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llShebei = Utils.findRequiredViewAsType(source, R.id.ll_shebei, "field 'llShebei'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_shebei, "method 'onClick'");
    tvShebei = view;
    // The debouncing listener collapses rapid repeated taps into one, so a double tap opens only
    // one equipment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VisaDetailActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContract = null;
    target.tvBuildUnit = null;
    target.tvSg = null;
    target.tvMoney = null;
    target.tvJl = null;
    target.tvXmgl = null;
    target.llFuJian = null;
    target.llShebei = null;
    target.tvType = null;

    tvShebei.setOnClickListener(null);
    tvShebei = null;
  }
}
