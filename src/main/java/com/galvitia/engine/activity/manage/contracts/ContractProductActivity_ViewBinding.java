// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds six views of the product screen to activity fields and gives the bottom button a click
 * handler; unbind clears the fields and detaches that handler.
 */
public class ContractProductActivity_ViewBinding implements Unbinder {
  private ContractProductActivity target;

  /**
   * Kept so unbind can still reach the bottom button after the activity's btnBottom field is
   * cleared.
   */
  private View view2131296364;

  @UiThread
  public ContractProductActivity_ViewBinding(ContractProductActivity target) {
    // Root is the window decor view, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractProductActivity_ViewBinding(final ContractProductActivity target, View source) {
    this.target = target;

    View view;
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // The view is fetched untyped and then cast, so the same instance can be stored in btnBottom
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument; the tapped view is dropped because only btn_bottom routes
        // here.
        target.onViewClicked();
      }
    });
    // A missing or mistyped view aborts the constructor with an exception, and fields assigned
    // before it stay set.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNoData = null;
    target.btnBottom = null;
    target.actvSearch = null;
    target.llContent = null;
    target.toolbar = null;
    target.tvTitle = null;

    // The listener captured the activity itself, so it is removed here to drop that reference.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
