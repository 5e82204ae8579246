// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds sixteen views of the approval staff chooser to the activity. Three of them (the confirm
 * text, the chosen-count text and the choose-all row) are stored as fields and also wired to the
 * activity's onClick handler.
 */
public class StaffChooseApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-released flag.
   */
  private StaffChooseApprovalActivity target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131297155;
  private View view2131297134;
  private View view2131296681;

  /**
   * Takes the decor view as the source, which works only once setContentView has run.
   */
  @UiThread
  public StaffChooseApprovalActivity_ViewBinding(StaffChooseApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, so the first missing or mistyped view throws and leaves
   * every later field unset.
   */
  @UiThread
  public StaffChooseApprovalActivity_ViewBinding(final StaffChooseApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.recyclerViewDept = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept, "field 'recyclerViewDept'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.recyclerViewDeptChoose = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept_choose, "field 'recyclerViewDeptChoose'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // findRequiredView fetches the view once. castView then checks that it is a TextView for the
    // field, while the same untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onClick'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131297155 = view;
    // Debounced: a second tap that arrives before the main thread has handled the first is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlChooseBottom = Utils.findRequiredViewAsType(source, R.id.rl_choose_bottom, "field 'rlChooseBottom'", CardView.class);
    // Uses the same pattern as the confirm view: one lookup serves both the tvChooseMum field and
    // its click listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_mum, "field 'tvChooseMum' and method 'onClick'");
    target.tvChooseMum = Utils.castView(view, R.id.tv_choose_mum, "field 'tvChooseMum'", TextView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    // The choose-all row is cast to LinearLayout. If the layout uses another type under this id,
    // castView throws with the "field 'llChooseAll'" description.
    view = Utils.findRequiredView(source, R.id.ll_choose_all, "field 'llChooseAll' and method 'onClick'");
    target.llChooseAll = Utils.castView(view, R.id.ll_choose_all, "field 'llChooseAll'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The staff list is bound last, so a failure in any lookup above leaves it null.
    target.recyclerViewStaff = Utils.findRequiredViewAsType(source, R.id.recycler_view_staff, "field 'recyclerViewStaff'", RecyclerView.class);
  }

  /**
   * Nulls all sixteen fields, then detaches the three click listeners; calling it twice throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffChooseApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerViewDept = null;
    target.llSearch = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.recyclerViewDeptChoose = null;
    target.ivMore = null;
    target.tvComfirm = null;
    target.tvRight = null;
    target.rlChooseBottom = null;
    target.tvChooseMum = null;
    target.actvSearch = null;
    target.llChooseAll = null;
    target.recyclerViewStaff = null;

    // Removing each listener drops the reference it holds to the activity, so these views no
    // longer reach the activity through it.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
