// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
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
 * Binds the list, refresh layout, NoDataView and bottom button of the activity; only the button
 * gets a click handler.
 */
public class ContractChooseActivity_ViewBinding implements Unbinder {
  private ContractChooseActivity target;

  /**
   * Kept so unbind can still remove the button's listener after the btnBottom field has been
   * nulled.
   */
  private View view2131296364;

  @UiThread
  public ContractChooseActivity_ViewBinding(ContractChooseActivity target) {
    // Binding against the decor view needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractChooseActivity_ViewBinding(final ContractChooseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // This single lookup feeds both the btnBottom field and the listener; castView checks that it
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Clicks reach onViewClicked with the button as argument, debounced so a click before the
    // previous one's main-thread reset is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractChooseActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.btnBottom = null;

    // Listener removal comes after the fields are nulled and goes through this kept reference.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
