// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Wires nineteen views of CompanyStockTransferActivity into its fields and sends clicks on five of
 * them to one handler, onViewClicked(View), which has to tell them apart by the clicked view's id.
 */
public class CompanyStockTransferActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and relies on that to reject a repeat call.
   */
  private CompanyStockTransferActivity target;

  /**
   * One field per clickable view, each set as its listener is installed and read back only by
   * unbind to detach that listener.
   */
  private View view2131296988;
  private View view2131296364;
  private View view2131296989;
  private View view2131297144;
  private View view2131296372;

  @UiThread
  public CompanyStockTransferActivity_ViewBinding(CompanyStockTransferActivity target) {
    // Uses the decor view of the activity's window as the lookup root, so this form is meant for
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyStockTransferActivity_ViewBinding(final CompanyStockTransferActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result long enough to cast it into
    // the typed field, keep it for unbind and attach the listener.
    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The message names both the field and the click method, so a missing id reports which
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.sp_chuku_type, "field 'spChukuType' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws IllegalStateException
    // otherwise.
    target.spChukuType = Utils.castView(view, R.id.sp_chuku_type, "field 'spChukuType'", TextView.class);
    view2131296988 = view;
    // All five listeners are debounced, so a click on one of these views is dropped while an
    // earlier click on any of them has not yet been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_store, "field 'spStore' and method 'onViewClicked'");
    target.spStore = Utils.castView(view, R.id.sp_store, "field 'spStore'", TextView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onViewClicked'");
    // The attachment trigger is bound as a LinearLayout, so the layout must declare this id on a
    // LinearLayout or a subclass; otherwise binding throws here.
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", LinearLayout.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only fill fields; these views get no listener and need no separate
    // reference for unbind.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
    target.llChooseFujian = Utils.findRequiredViewAsType(source, R.id.ll_choose_fujian, "field 'llChooseFujian'", LinearLayout.class);
    target.llJieshoucangku = Utils.findRequiredViewAsType(source, R.id.ll_jieshoucangku, "field 'llJieshoucangku'", LinearLayout.class);
    target.tvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_checkUser, "field 'tvCheckUser'", TextView.class);
    target.llCheckUser = Utils.findRequiredViewAsType(source, R.id.ll_checkUser, "field 'llCheckUser'", LinearLayout.class);
    target.tvChukuren = Utils.findRequiredViewAsType(source, R.id.tv_chukuren, "field 'tvChukuren'", TextView.class);
    target.llChukuren = Utils.findRequiredViewAsType(source, R.id.ll_chukuren, "field 'llChukuren'", LinearLayout.class);
    target.tvClockInTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_title, "field 'tvClockInTitle'", TextView.class);
    target.tvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tvDesTitle'", TextView.class);
    target.tvCheckUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkUser_title, "field 'tvCheckUserTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyStockTransferActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding the views; they must not be used after
    // unbind.
    target.llContent = null;
    target.spChukuType = null;
    target.etDes = null;
    target.btnBottom = null;
    target.spStore = null;
    target.tvClockIn = null;
    target.btnEnclosure = null;
    target.llBottomButton = null;
    target.llFuJianWeb = null;
    target.llEnclosure = null;
    target.llChooseFujian = null;
    target.llJieshoucangku = null;
    target.tvCheckUser = null;
    target.llCheckUser = null;
    target.tvChukuren = null;
    target.llChukuren = null;
    target.tvClockInTitle = null;
    target.tvDesTitle = null;
    target.tvCheckUserTitle = null;

    // Each stored view has its listener removed before its reference is dropped. None of these
    // references can be null here, because the constructor would have thrown before returning.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
