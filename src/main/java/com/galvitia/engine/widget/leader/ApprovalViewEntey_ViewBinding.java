/*
 * Looks up five views of an ApprovalViewEntey in a source view and stores them in its fields, then
 * clears them on unbind. The one-argument constructor uses the target as its own source. Each
 * lookup fails, naming the quoted field, when the id is missing or has the wrong type.
 */
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ApprovalViewEntey_ViewBinding implements Unbinder {
  private ApprovalViewEntey target;

  public ApprovalViewEntey_ViewBinding(ApprovalViewEntey target) {
    this(target, target);
  }

  public ApprovalViewEntey_ViewBinding(ApprovalViewEntey target, View source) {
    this.target = target;

    target.viewSplitTop = Utils.findRequiredView(source, R.id.view_split_top, "field 'viewSplitTop'");
    target.viewSplitBottom = Utils.findRequiredView(source, R.id.view_split_bottom, "field 'viewSplitBottom'");
    target.tvStart1 = Utils.findRequiredViewAsType(source, R.id.tv_start1, "field 'tvStart1'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.rvShenpi = Utils.findRequiredViewAsType(source, R.id.rv_shenpi, "field 'rvShenpi'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprovalViewEntey target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind fails the null check above.
    this.target = null;

    target.viewSplitTop = null;
    target.viewSplitBottom = null;
    target.tvStart1 = null;
    target.tvDes = null;
    target.rvShenpi = null;
  }
}
