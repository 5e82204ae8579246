// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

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
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds the toolbar, header, no-data view, title, content container, bottom text and typeset row
 * of AddProjectbudExpendsActivity. Clicks on the bottom area are sent to onClick(View).
 */
public class AddProjectbudExpendsActivity_ViewBinding implements Unbinder {
  private AddProjectbudExpendsActivity target;

  /**
   * Holds the clicked bottom area so unbind() can detach its listener. It is not stored in any
   * activity field.
   */
  private View view2131296665;

  @UiThread
  public AddProjectbudExpendsActivity_ViewBinding(AddProjectbudExpendsActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectbudExpendsActivity_ViewBinding(final AddProjectbudExpendsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, on a missing id
    // or a type mismatch.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up without a type check, so any kind of view under top_view is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    // Bound as a RelativeLayout, so the layout element with this id must be a RelativeLayout or a
    // subclass of it.
    target.llTypeset = Utils.findRequiredViewAsType(source, R.id.ll_typeset, "field 'llTypeset'", RelativeLayout.class);
    // The message names only the handler, because this view is used for clicks alone.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view p0 through to the activity's onClick.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectbudExpendsActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.viewNoData = null;
    target.tvTitle = null;
    target.llContent = null;
    target.tvBottom = null;
    target.llTypeset = null;

    // Removes the listener and then drops the reference, which ends the listener's capture of the
    // activity.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
