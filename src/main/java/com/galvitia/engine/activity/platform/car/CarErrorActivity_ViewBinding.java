// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.car;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds the error screen's views into CarErrorActivity fields and sends bottom-button clicks to
 * its no-argument onViewClicked; unbind undoes both.
 */
public class CarErrorActivity_ViewBinding implements Unbinder {
  private CarErrorActivity target;

  /**
   * Holds the bottom button so that unbind can detach its click listener after the activity fields
   * are cleared.
   */
  private View view2131296364;

  @UiThread
  public CarErrorActivity_ViewBinding(CarErrorActivity target) {
    // Lookups start at the window's decor view, so this must run after the content view is set, or
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarErrorActivity_ViewBinding(final CarErrorActivity target, View source) {
    this.target = target;

    View view;
    target.etError = Utils.findRequiredViewAsType(source, R.id.et_error, "field 'etError'", ClearEditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same instance gets both the
    // field and the debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarErrorActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etError = null;
    target.tvError = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removing the listener releases the anonymous class, which keeps a reference to the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
