// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.vip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.textview.TextViewNotLongClick;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Assigns VipPayActivity's nineteen view fields from one layout and routes the pay button's click
 * to onClick; unbind nulls the same nineteen and detaches the listener.
 */
public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  /**
   * The pay view, stored only so unbind can remove its listener.
   */
  private View view2131296385;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // The window's decor view is the search root, so the ids must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The cast is to TextViewNotLongClick, so text_view in the layout must be that widget or a
    // subclass; a plain TextView fails the cast with IllegalStateException.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextViewNotLongClick.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // Found once and used twice: cast to TextView for btnPay, and given the click listener below.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    view2131296385 = view;
    // Debounced, so a quick second tap on pay lands before clicks are re-enabled and is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Lookups run in this order; a missing id throws at that point, leaving earlier fields
    // assigned and the later ones untouched.
    target.recyclerGride = Utils.findRequiredViewAsType(source, R.id.recycler_gride, "field 'recyclerGride'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // The field name and the id differ, and only the id app_bar decides which view is found.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.llBottomPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottomPrice, "field 'llBottomPrice'", LinearLayout.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvTaocanName = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name, "field 'tvTaocanName'", TextView.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // Unbind works once; target was set to null at the end of the first call, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
    target.cbAgreement = null;
    target.btnPay = null;
    target.recyclerGride = null;
    target.tvName = null;
    target.tvState = null;
    target.tvEndtime = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.collapsingToolbar = null;
    target.mAppBarLayout = null;
    target.llBottomPrice = null;
    target.tvActualMoney = null;
    target.tvTotalMoney = null;
    target.llBottomButton = null;
    target.tvChoose = null;
    target.tvTaocanName = null;
    target.llContent1 = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
