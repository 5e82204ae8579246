// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress;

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
 * Binds the search field, content container, bottom button and no-data view of
 * ProgressPruductChooseActivity. Clicks on the bottom button are sent to onViewClicked().
 */
public class ProgressPruductChooseActivity_ViewBinding implements Unbinder {
  private ProgressPruductChooseActivity target;

  /**
   * Holds the bottom button as a plain View, so unbind() can detach its listener.
   */
  private View view2131296364;

  @UiThread
  public ProgressPruductChooseActivity_ViewBinding(ProgressPruductChooseActivity target) {
    // Uses the decor view as the lookup root, so it is valid only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressPruductChooseActivity_ViewBinding(final ProgressPruductChooseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The bottom button is both a field and a click source. It is looked up once, and the message
    // names both uses so a failure points at each.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a Button. The same instance
    // then gets the listener below.
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked() takes no argument because this is the only view routed to it.
        target.onViewClicked();
      }
    });
    // This view is looked up after the listener is set. If it is missing, the exception comes
    // after the button is already wired, and unbind() is never reached for this binding.
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressPruductChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here means a second unbind() throws.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.actvSearch = null;
    target.llContent = null;
    target.btnBottom = null;
    target.viewNoData = null;

    // Detaching the listener ends its capture of the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
