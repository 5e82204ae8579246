// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds QRcodectivity's top view, toolbar, company-name text, code image, container and title, and
 * routes taps on the save and share buttons to one onClick.
 */
public class QRcodectivity_ViewBinding implements Unbinder {
  private QRcodectivity target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View view2131296387;
  private View view2131296389;

  @UiThread
  public QRcodectivity_ViewBinding(QRcodectivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodectivity_ViewBinding(final QRcodectivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View, so only its presence is checked, not its class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // Typed lookups throw IllegalStateException naming the field if the ID is missing or the class
    // differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvQrcodeCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_companyName, "field 'tvQrcodeCompanyName'", TextView.class);
    target.ivQrcodeCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_code, "field 'ivQrcodeCode'", ImageView.class);
    target.rlQrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rlQrcode'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Save and share both call onClick, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_qrcode_save, "method 'onClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local variable; the save button is already held in view2131296387.
    view = Utils.findRequiredView(source, R.id.btn_qrcode_share, "method 'onClick'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodectivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding its views.
    target.topView = null;
    target.toolbar = null;
    target.tvQrcodeCompanyName = null;
    target.ivQrcodeCode = null;
    target.rlQrcode = null;
    target.tvTitle = null;

    // Both listeners capture the activity, so each is detached.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
