// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds the toolbar, title, search field, content container and no-data view of
 * ProgressRecordListActivity. There are no click handlers, so unbind() only nulls these five
 * fields.
 */
public class ProgressRecordListActivity_ViewBinding implements Unbinder {
  private ProgressRecordListActivity target;

  @UiThread
  public ProgressRecordListActivity_ViewBinding(ProgressRecordListActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressRecordListActivity_ViewBinding(ProgressRecordListActivity target, View source) {
    this.target = target;

    // Any missing id or type mismatch throws IllegalStateException, naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressRecordListActivity target = this.target;
    // Guards against a second call; target is the only state held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() these fields are null, so activity code that still runs must not touch them.
    target.toolbar = null;
    target.tvTitle = null;
    target.actvSearch = null;
    target.llContent = null;
    target.viewNoData = null;
  }
}
