/*
 * ButterKnife binding for StockTransferActivity: it finds each annotated view by id and assigns it
 * to the activity field. It also wires the five clickable views to onViewClicked and undoes all of
 * this in unbind. The constructor must run after the layout is inflated, because every lookup is
 * required and fails if the id is absent.
 */
package com.galvitia.engine.activity.manage.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

/**
 * Holds the target and the clickable views only for as long as it takes unbind to release them.
 */
public class StockTransferActivity_ViewBinding implements Unbinder {
  private StockTransferActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the matching target
   * field is nulled.
   */
  private View spStoreView;

  private View tvClockInView;

  private View btnBottomView;

  private View btnEnclosureView;

  private View spChukuTypeView;

  public StockTransferActivity_ViewBinding(StockTransferActivity target) {
    // Without an explicit root, the window's decor view is the search root, so ids anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public StockTransferActivity_ViewBinding(final StockTransferActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing, which points straight to the broken binding.
    view = Utils.findRequiredView(source, R.id.sp_store, "field 'spStore' and method 'onViewClicked'");
    target.spStore = Utils.castView(view, R.id.sp_store, "field 'spStore'", TextView.class);
    spStoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the confirm button
    // does not start two submits through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    tvClockInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_checkUser, "field 'tvCheckUser'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llJieshoucangku = Utils.findRequiredViewAsType(source, R.id.ll_jieshoucangku, "field 'llJieshoucangku'", LinearLayout.class);
    target.tvCheckUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkUser_title, "field 'tvCheckUserTitle'", TextView.class);
    target.tvClockInTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_title, "field 'tvClockInTitle'", TextView.class);
    target.tvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tvDesTitle'", TextView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onViewClicked'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", LinearLayout.class);
    btnEnclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChooseFujian = Utils.findRequiredViewAsType(source, R.id.ll_choose_fujian, "field 'llChooseFujian'", LinearLayout.class);
    target.tvChukuren = Utils.findRequiredViewAsType(source, R.id.tv_chukuren, "field 'tvChukuren'", TextView.class);
    target.llCheckUser = Utils.findRequiredViewAsType(source, R.id.ll_checkUser, "field 'llCheckUser'", LinearLayout.class);
    target.llChukuren = Utils.findRequiredViewAsType(source, R.id.ll_chukuren, "field 'llChukuren'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sp_chuku_type, "field 'spChukuType' and method 'onViewClicked'");
    target.spChukuType = Utils.castView(view, R.id.sp_chuku_type, "field 'spChukuType'", TextView.class);
    spChukuTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockTransferActivity target = this.target;
    // A second call throws rather than nulling the fields again; target is cleared first, so any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after teardown.
    target.spStore = null;
    target.tvClockIn = null;
    target.tvCheckUser = null;
    target.llContent = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.llJieshoucangku = null;
    target.tvCheckUserTitle = null;
    target.tvClockInTitle = null;
    target.tvDesTitle = null;
    target.etDes = null;
    target.llFuJianWeb = null;
    target.llEnclosure = null;
    target.btnEnclosure = null;
    target.llChooseFujian = null;
    target.tvChukuren = null;
    target.llCheckUser = null;
    target.llChukuren = null;
    target.spChukuType = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    spStoreView.setOnClickListener(null);
    spStoreView = null;
    tvClockInView.setOnClickListener(null);
    tvClockInView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    btnEnclosureView.setOnClickListener(null);
    btnEnclosureView = null;
    spChukuTypeView.setOnClickListener(null);
    spChukuTypeView = null;
  }
}
