// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress.forecast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApprovalLeader;

/**
 * Binds fourteen views of ProgressForecastDetailActivity's layout into its fields: text views, a
 * progress bar, attachment views, the approval leader widget and four icon images. No listeners
 * are set, so unbind() only clears these fields.
 */
public class ProgressForecastDetailActivity_ViewBinding implements Unbinder {
  private ProgressForecastDetailActivity target;

  @UiThread
  public ProgressForecastDetailActivity_ViewBinding(ProgressForecastDetailActivity target) {
    // The decor view is the lookup root, so this constructor must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressForecastDetailActivity_ViewBinding(ProgressForecastDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or wrong type throws IllegalStateException with the
    // quoted field name, and every field bound before that point stays assigned.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tvDesTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tvProgressTitle'", TextView.class);
    // Bound as android.widget.ProgressBar, so the layout element with this id must be a
    // ProgressBar or a subclass of it.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.btnEnclosure = Utils.findRequiredViewAsType(source, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    // The four icon lookups are independent; each needs its own id in the layout.
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.ivIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon4, "field 'ivIcon4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressForecastDetailActivity target = this.target;
    // A null target means unbind() already ran, so it throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fourteen fields, in the same order they were bound, which releases the view
    // references held by the activity.
    target.tvName = null;
    target.tvTime = null;
    target.tvProgress = null;
    target.tvDesTitle = null;
    target.tvDes = null;
    target.tvProgressTitle = null;
    target.progress = null;
    target.llFuJianWeb = null;
    target.btnEnclosure = null;
    target.approvalLeader = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.ivIcon4 = null;
  }
}
