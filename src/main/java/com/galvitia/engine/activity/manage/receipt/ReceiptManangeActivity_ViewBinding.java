// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.receipt;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds six views of ReceiptManangeActivity: the search row and input, the refreshable list, the
 * empty-state view and the floating action button. It has no click bindings, so unbind only nulls
 * fields.
 */
public class ReceiptManangeActivity_ViewBinding implements Unbinder {
  private ReceiptManangeActivity target;

  @UiThread
  public ReceiptManangeActivity_ViewBinding(ReceiptManangeActivity target) {
    // Uses the decor view as root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptManangeActivity_ViewBinding(ReceiptManangeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, and the fields after it stay unset.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // actv_search must be an AutoCompleteTextView.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // fab must be a Material FloatingActionButton.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptManangeActivity target = this.target;
    // After one unbind, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to these views. Later reads of these fields give null.
    target.llSearch = null;
    target.actvSearch = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.fab = null;
  }
}
