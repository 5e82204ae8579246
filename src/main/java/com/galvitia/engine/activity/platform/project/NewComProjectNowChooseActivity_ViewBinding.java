// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.project;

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
 * Binds NewComProjectNowChooseActivity's views by ID into its fields and sends bottom-button taps
 * to its onViewClicked; unbind reverses both.
 */
public class NewComProjectNowChooseActivity_ViewBinding implements Unbinder {
  private NewComProjectNowChooseActivity target;

  /**
   * Held only so unbind can detach the bottom button's listener once btnBottom has been nulled.
   */
  private View view2131296364;

  @UiThread
  public NewComProjectNowChooseActivity_ViewBinding(NewComProjectNowChooseActivity target) {
    // Searches from the window's decor view, so call this after setContentView or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewComProjectNowChooseActivity_ViewBinding(final NewComProjectNowChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the ID is missing from the layout or
    // the view has another class.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Fetched untyped because this one view both fills btnBottom and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Debounced, so a second tap queued right behind the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewComProjectNowChooseActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvSearch = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.btnBottom = null;
    target.viewNoData = null;

    // The listener captures the activity, and detaching it stops the button keeping the activity
    // reachable.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
