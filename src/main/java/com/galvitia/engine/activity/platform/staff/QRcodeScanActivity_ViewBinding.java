/*
 * Fills QRcodeScanActivity's nine @BindView fields from the layout and routes the confirm button
 * to its no-argument onClick. unbind clears the fields and the button listener so the activity is
 * no longer referenced.
 */
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class QRcodeScanActivity_ViewBinding implements Unbinder {
  private QRcodeScanActivity target;

  private View view3825;

  @UiThread
  public QRcodeScanActivity_ViewBinding(QRcodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeScanActivity_ViewBinding(final QRcodeScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class and throws if the view has another
    // type.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvQrcodeScanName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_scan_name, "field 'tvQrcodeScanName'", TextView.class);
    target.tvQrcodeScanCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_scan_companyName, "field 'tvQrcodeScanCompanyName'", TextView.class);
    target.tvQrcodeScanName2 = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_scan_name2, "field 'tvQrcodeScanName2'", TextView.class);
    target.tvQrcodeScanPhone = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_scan_phone, "field 'tvQrcodeScanPhone'", TextView.class);
    target.rlQrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rlQrcode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_qrcode_scan_sure, "method 'onClick'");
    view3825 = view;
    // The debouncing listener lets one click through per handling cycle, so rapid taps send
    // saomaJoin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally before the field is cleared, so its views can still be nulled
    // below.
    QRcodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llTop = null;
    target.tvQrcodeScanName = null;
    target.tvQrcodeScanCompanyName = null;
    target.tvQrcodeScanName2 = null;
    target.tvQrcodeScanPhone = null;
    target.rlQrcode = null;

    view3825.setOnClickListener(null);
    view3825 = null;
  }
}
