/*
 * Connects AttentRulesDetailActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the matching field. ButterKnife throws if a view is missing or of another
 * type, and the quoted description names the field in that error. It then routes taps on the
 * address row and the clock-time row to the activity's onClick. unbind reverses all of this: it
 * nulls every field, removes both listeners and clears target.
 */
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class AttentRulesDetailActivity_ViewBinding implements Unbinder {
  private AttentRulesDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from the clock-time row.
   */
  private View view2131297658;

  /**
   * Kept only so unbind can remove the listener from the address row.
   */
  private View view2131297551;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public AttentRulesDetailActivity_ViewBinding(AttentRulesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentRulesDetailActivity_ViewBinding(final AttentRulesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    target.tvMouthCount = Utils.findRequiredViewAsType(source, R.id.tv_mouth_count, "field 'tvMouthCount'", TextView.class);
    target.llMouthCount = Utils.findRequiredViewAsType(source, R.id.ll_mouth_count, "field 'llMouthCount'", LinearLayout.class);
    target.tvMouthWeek = Utils.findRequiredViewAsType(source, R.id.tv_mouth_week, "field 'tvMouthWeek'", TextView.class);
    target.llMouthWeek = Utils.findRequiredViewAsType(source, R.id.ll_mouth_week, "field 'llMouthWeek'", LinearLayout.class);
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    target.tvCheckUserType = Utils.findRequiredViewAsType(source, R.id.tv_check_user_type, "field 'tvCheckUserType'", TextView.class);
    target.tvCharger = Utils.findRequiredViewAsType(source, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    target.tvClockType = Utils.findRequiredViewAsType(source, R.id.tv_clock_type, "field 'tvClockType'", TextView.class);
    target.tvOutworker = Utils.findRequiredViewAsType(source, R.id.tv_outworker, "field 'tvOutworker'", TextView.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap does not open two dialogs.
    view = Utils.findRequiredView(source, R.id.tv_adress_detail, "method 'onClick'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_time, "method 'onClick'");
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttentRulesDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvCheckType = null;
    target.tvMouthCount = null;
    target.llMouthCount = null;
    target.tvMouthWeek = null;
    target.llMouthWeek = null;
    target.llWeek = null;
    target.tvCheckUserType = null;
    target.tvCharger = null;
    target.tvClockType = null;
    target.tvOutworker = null;
    target.recyclerViewUser = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // capture through target.
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
  }
}
