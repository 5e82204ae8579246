/*
 * Connects SafeFileAddActivity's annotated fields to views found by id under a root view. It also
 * routes clicks on the attachment button and the bottom button to the activity's onClick through
 * DebouncingOnClickListener. unbind reverses this by nulling each field and click listener. A
 * second unbind call throws IllegalStateException.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class SafeFileAddActivity_ViewBinding implements Unbinder {
  private SafeFileAddActivity target;

  private View btnEnclosureView;
  private View btnBottomView;

  @UiThread
  public SafeFileAddActivity_ViewBinding(SafeFileAddActivity target) {
    // When only the activity is given, the window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeFileAddActivity_ViewBinding(final SafeFileAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup carries a description naming the field, so a missing id or wrong view type is
    // reported against that field.
    target.ivBananer = Utils.findRequiredViewAsType(source, R.id.iv_bananer, "field 'ivBananer'", ImageView.class);
    target.etFileName = Utils.findRequiredViewAsType(source, R.id.et_file_name, "field 'etFileName'", ClearEditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", ClearEditText.class);
    target.etWorklogRemrak = Utils.findRequiredViewAsType(source, R.id.et_worklog_remrak, "field 'etWorklogRemrak'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onClick'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    // The clickable views are kept so that unbind can detach their listeners later.
    btnEnclosureView = view;
    // The debouncing wrapper ignores rapid repeated clicks before calling the activity's onClick
    // with the clicked view. onClick tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeFileAddActivity target = this.target;
    // target is nulled on the first unbind. Any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBananer = null;
    target.etFileName = null;
    target.etDescription = null;
    target.etWorklogRemrak = null;
    target.btnEnclosure = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Detaching the listeners stops the views from keeping a reference to the unbound activity.
    btnEnclosureView.setOnClickListener(null);
    btnEnclosureView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
