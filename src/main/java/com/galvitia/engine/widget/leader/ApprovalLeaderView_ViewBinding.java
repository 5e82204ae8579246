/*
 * Fills the six view fields of ApprovalLeaderView by id from a source view, then clears them again
 * on unbind. Each lookup requires a view with that id and type to exist in the source.
 */
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ApprovalLeaderView_ViewBinding implements Unbinder {
  private ApprovalLeaderView target;

  /**
   * Uses the widget as both target and source, which matches binding the inflated widget to
   * itself.
   */
  public ApprovalLeaderView_ViewBinding(ApprovalLeaderView target) {
    this(target, target);
  }

  public ApprovalLeaderView_ViewBinding(ApprovalLeaderView target, View source) {
    this.target = target;

    target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
    target.rvApproveler = Utils.findRequiredViewAsType(source, R.id.rv_approveler, "field 'rvApproveler'", RecyclerView.class);
    target.rlCopyer = Utils.findRequiredViewAsType(source, R.id.ll_copyer, "field 'rlCopyer'", LinearLayout.class);
    target.llApproveler = Utils.findRequiredViewAsType(source, R.id.ll_approveler, "field 'llApproveler'", LinearLayout.class);
    target.tvStart1 = Utils.findRequiredViewAsType(source, R.id.tv_start1, "field 'tvStart1'", ImageView.class);
    target.tvStart2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'tvStart2'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApprovalLeaderView target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once. Nulling this.target first marks the binding as used before the view fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCopyer = null;
    target.rvApproveler = null;
    target.rlCopyer = null;
    target.llApproveler = null;
    target.tvStart1 = null;
    target.tvStart2 = null;
  }
}
