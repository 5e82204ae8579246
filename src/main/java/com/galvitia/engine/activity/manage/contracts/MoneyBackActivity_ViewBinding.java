/*
 * Connects MoneyBackActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it into the matching target field, and routes clicks on the
 * date, payee, attachment and confirm views to onViewClicked through DebouncingOnClickListener.
 * The four clickable views are also kept here so unbind can detach their listeners. unbind clears
 * the fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class MoneyBackActivity_ViewBinding implements Unbinder {
  private MoneyBackActivity target;

  private View viewTvEndTime;
  private View viewTvCharger;
  private View viewBtnBottom;
  private View viewTvFuJian;

  public MoneyBackActivity_ViewBinding(MoneyBackActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyBackActivity_ViewBinding(final MoneyBackActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails, and the quoted description names the field or
    // method in the error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvUnMoney = Utils.findRequiredViewAsType(source, R.id.tv_un_money, "field 'tvUnMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    // Debouncing drops extra taps that arrive right after the first, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRealMoney = Utils.findRequiredViewAsType(source, R.id.et_real_money, "field 'etRealMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_charger, "field 'tvCharger' and method 'onViewClicked'");
    target.tvCharger = Utils.castView(view, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    viewTvCharger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.rlFuJianDivider = Utils.findRequiredViewAsType(source, R.id.rl_fu_jian_divider, "field 'rlFuJianDivider'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The attachment label has no field, only a click handler, so only the view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fu_jian, "method 'onViewClicked'");
    viewTvFuJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyBackActivity target = this.target;
    // The target is cleared first, so any second unbind call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvUnMoney = null;
    target.tvEndTime = null;
    target.etRealMoney = null;
    target.tvCharger = null;
    target.llFuJian = null;
    target.rlFuJianDivider = null;
    target.btnBottom = null;

    // Listeners are removed from the saved views so they no longer call back into the activity.
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvCharger.setOnClickListener(null);
    viewTvCharger = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewTvFuJian.setOnClickListener(null);
    viewTvFuJian = null;
  }
}
