// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds a NoDataView2's refresh button, icon, go-to button and message text, and sends taps on the
 * go-to button to onViewClicked.
 */
public class NoDataView2_ViewBinding implements Unbinder {
  private NoDataView2 target;

  private View view2131296376;

  @UiThread
  public NoDataView2_ViewBinding(NoDataView2 target) {
    this(target, target);
  }

  @UiThread
  public NoDataView2_ViewBinding(final NoDataView2 target, View source) {
    this.target = target;

    View view;
    // buttonRefrsh is bound with no listener. Any click handling for it must be set somewhere
    // other than this binding.
    target.buttonRefrsh = Utils.findRequiredViewAsType(source, R.id.button_refrsh, "field 'buttonRefrsh'", Button.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // btn_goto is found once and then cast, so one view serves as both the btnGoto field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_goto, "field 'btnGoto' and method 'onViewClicked'");
    target.btnGoto = Utils.castView(view, R.id.btn_goto, "field 'btnGoto'", Button.class);
    view2131296376 = view;
    // A rapid second tap is dropped until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDataView2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails at once.
    this.target = null;

    target.buttonRefrsh = null;
    target.ivIcon = null;
    target.btnGoto = null;
    target.tvNoData = null;

    // The click view loses its listener and its reference, so the binding holds no view after
    // unbind.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
