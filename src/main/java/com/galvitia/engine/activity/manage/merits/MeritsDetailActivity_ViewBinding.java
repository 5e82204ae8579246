// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.merits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds eleven views of the merits detail screen to activity fields; no click handlers are
 * registered, so unbind only clears fields.
 */
public class MeritsDetailActivity_ViewBinding implements Unbinder {
  private MeritsDetailActivity target;

  @UiThread
  public MeritsDetailActivity_ViewBinding(MeritsDetailActivity target) {
    // A decor-view root means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeritsDetailActivity_ViewBinding(MeritsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is absent or of the
    // wrong type, so layout edits must keep every id below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // tvProgress and tvProgressReal are separate views bound from different ids.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressReal = Utils.findRequiredViewAsType(source, R.id.tv_progress_real, "field 'tvProgressReal'", TextView.class);
    target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvReviewName'", TextView.class);
    target.tvReviewState = Utils.findRequiredViewAsType(source, R.id.tv_review_state, "field 'tvReviewState'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    // llFuJian, llSub and llTotalReal must all be LinearLayouts in the layout.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.llTotalReal = Utils.findRequiredViewAsType(source, R.id.ll_total_real, "field 'llTotalReal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeritsDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled, releasing the activity's references to the views.
    target.tvName = null;
    target.tvTime = null;
    target.llContent = null;
    target.tvProgress = null;
    target.tvProgressReal = null;
    target.tvReviewName = null;
    target.tvReviewState = null;
    target.tvReview = null;
    target.llFuJian = null;
    target.llSub = null;
    target.llTotalReal = null;
  }
}
