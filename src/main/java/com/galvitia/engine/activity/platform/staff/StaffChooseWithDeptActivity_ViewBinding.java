/*
 * Connects the view fields of StaffChooseWithDeptActivity to views in its layout and routes three
 * clicks to the activity's onClick. The one-argument constructor searches the whole window; the
 * two-argument one finds each required view by id and assigns it to the target's field. For
 * llChooseAll, tvChooseMum and tvComfirm, it also installs a click listener that calls
 * target.onClick. unbind clears every field and listener and works once; a second call throws
 * IllegalStateException.
 */
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class StaffChooseWithDeptActivity_ViewBinding implements Unbinder {
  private StaffChooseWithDeptActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View chooseAllView;
  private View chooseMumBoundView;
  private View comfirmBoundView;

  public StaffChooseWithDeptActivity_ViewBinding(StaffChooseWithDeptActivity target) {
    // Uses the decor view as root, so any view in the activity's window can be found.
    this(target, target.getWindow()
        .getDecorView());
  }

  public StaffChooseWithDeptActivity_ViewBinding(final StaffChooseWithDeptActivity target, View source) {
    this.target = target;

    // Each findRequired* lookup throws if its id is missing from the layout, so the layout must
    // contain every id bound here.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The view is looked up once and then cast, because it serves both as a field and as a click
    // source; the description string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.ll_choose_all, "field 'llChooseAll' and method 'onClick'");
    target.llChooseAll = Utils.castView(view, R.id.ll_choose_all, "field 'llChooseAll'", LinearLayout.class);
    chooseAllView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so target.onClick is not called twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewDeptChoose = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept_choose, "field 'recyclerViewDeptChoose'", RecyclerView.class);
    target.recyclerViewDept = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept, "field 'recyclerViewDept'", RecyclerView.class);
    target.recyclerViewStaff = Utils.findRequiredViewAsType(source, R.id.recycler_view_staff, "field 'recyclerViewStaff'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Bound the same way as llChooseAll, with its own listener calling the same target.onClick.
    View view2 = Utils.findRequiredView(source, R.id.tv_choose_mum, "field 'tvChooseMum' and method 'onClick'");
    target.tvChooseMum = Utils.castView(view2, R.id.tv_choose_mum, "field 'tvChooseMum'", TextView.class);
    chooseMumBoundView  = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third clickable view also goes to target.onClick, which must tell the three apart by
    // view id.
    View view3 = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onClick'");
    target.tvComfirm = Utils.castView(view3, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    comfirmBoundView  = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlChooseBottom = Utils.findRequiredViewAsType(source, R.id.rl_choose_bottom, "field 'rlChooseBottom'", CardView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StaffChooseWithDeptActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.actvSearch = null;
    target.ivMore = null;
    target.llChooseAll = null;
    target.recyclerViewDeptChoose = null;
    target.recyclerViewDept = null;
    target.recyclerViewStaff = null;
    target.swipeRefresh = null;
    target.tvChooseMum = null;
    target.tvComfirm = null;
    target.rlChooseBottom = null;
    target.viewNoData = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from holding anonymous listeners that capture
    // target.
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    chooseMumBoundView.setOnClickListener(null);
    chooseMumBoundView = null;
    comfirmBoundView.setOnClickListener(null);
    comfirmBoundView = null;
  }
}
