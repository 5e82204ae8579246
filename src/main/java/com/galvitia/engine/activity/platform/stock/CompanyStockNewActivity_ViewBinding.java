/*
 * Butter Knife view binding for CompanyStockNewActivity. The constructor finds each bound id under
 * the source view, casts it to the field's type and assigns it to the activity. For ll_gskc,
 * ll_qbkc and tv_transfer it also installs a DebouncingOnClickListener that forwards to the
 * activity's single onClick, and keeps those views so unbind can detach them. unbind nulls every
 * field and listener, and it works only once, because target is cleared on the first call.
 */
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;

public class CompanyStockNewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as spent.
   */
  private CompanyStockNewActivity target;

  /**
   * Held separately so listeners can still be removed after the activity's fields have been
   * nulled.
   */
  private View llGskcView;
  private View llQbkcView;
  private View tvTransferView;

  public CompanyStockNewActivity_ViewBinding(CompanyStockNewActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set; a
    // required id that is missing makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyStockNewActivity_ViewBinding(final CompanyStockNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
    target.llAllDepot = Utils.findRequiredViewAsType(source, R.id.ll_all_depot, "field 'llAllDepot'", LinearLayout.class);
    target.svAllDepot = Utils.findRequiredViewAsType(source, R.id.sv_all_depot, "field 'svAllDepot'", ScrollView.class);
    target.ivGskc = Utils.findRequiredViewAsType(source, R.id.iv_gskc, "field 'ivGskc'", ImageView.class);
    target.tvGskc = Utils.findRequiredViewAsType(source, R.id.tv_gskc, "field 'tvGskc'", TextView.class);
    // Found as a plain View first because the same view is both assigned to the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_gskc, "field 'llGskc' and method 'onClick'");
    target.llGskc = Utils.castView(view, R.id.ll_gskc, "field 'llGskc'", LinearLayout.class);
    llGskcView = view;
    // The debouncing listener drops rapid repeat taps; all three clickable views funnel into one
    // onClick that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivQbkc = Utils.findRequiredViewAsType(source, R.id.iv_qbkc, "field 'ivQbkc'", ImageView.class);
    target.tvQbkc = Utils.findRequiredViewAsType(source, R.id.tv_qbkc, "field 'tvQbkc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qbkc, "field 'llQbkc' and method 'onClick'");
    target.llQbkc = Utils.castView(view, R.id.ll_qbkc, "field 'llQbkc'", LinearLayout.class);
    llQbkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChangeStock = Utils.findRequiredViewAsType(source, R.id.ll_change_stock, "field 'llChangeStock'", LinearLayout.class);
    target.tvChoosed = Utils.findRequiredViewAsType(source, R.id.tv_choosed, "field 'tvChoosed'", TextView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onClick'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    tvTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlComstockBottom = Utils.findRequiredViewAsType(source, R.id.rl_comstock_bottom, "field 'rlComstockBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyStockNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvSearch = null;
    target.llSearch = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.viewNoData2 = null;
    target.llAllDepot = null;
    target.svAllDepot = null;
    target.ivGskc = null;
    target.tvGskc = null;
    target.llGskc = null;
    target.ivQbkc = null;
    target.tvQbkc = null;
    target.llQbkc = null;
    target.llChangeStock = null;
    target.tvChoosed = null;
    target.tvChoice = null;
    target.tvTransfer = null;
    target.rlBottom = null;
    target.rlComstockBottom = null;

    // Listeners are detached through the held references so the views no longer call back into the
    // released activity.
    llGskcView.setOnClickListener(null);
    llGskcView = null;
    llQbkcView.setOnClickListener(null);
    llQbkcView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;
  }
}
