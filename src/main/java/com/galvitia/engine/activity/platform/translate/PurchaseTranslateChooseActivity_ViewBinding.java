// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.translate;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds five views of PurchaseTranslateChooseActivity and sends clicks on the bottom button to
 * onClick(), which takes no argument, so the handler cannot see which view was clicked.
 */
public class PurchaseTranslateChooseActivity_ViewBinding implements Unbinder {
  private PurchaseTranslateChooseActivity target;

  /**
   * Held only so unbind can detach the bottom button's listener.
   */
  private View view2131296364;

  @UiThread
  public PurchaseTranslateChooseActivity_ViewBinding(PurchaseTranslateChooseActivity target) {
    // Uses the decor view of the activity's window as the lookup root; the layout must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseTranslateChooseActivity_ViewBinding(final PurchaseTranslateChooseActivity target, View source) {
    this.target = target;

    View view;
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The message names both field and method, so a missing btn_bottom reports that both bindings
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Debounced: a repeat click delivered before the main thread has handled the previous one does
    // not call onClick again.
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
    PurchaseTranslateChooseActivity target = this.target;
    // Throws on a second unbind; target is cleared before the fields so the guard stays valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvSearch = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.recyclerView = null;
    target.btnBottom = null;

    // Removing the listener lets go of the anonymous class's reference to the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
