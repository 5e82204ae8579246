/*
 * Fills each view field of ApplyLeader by looking up its id under a source view, and clears those
 * fields again in unbind.
 */
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ApplyLeader_ViewBinding implements Unbinder {
  private ApplyLeader target;

  public ApplyLeader_ViewBinding(ApplyLeader target) {
    // Uses the target itself as the root to search.
    this(target, target);
  }

  public ApplyLeader_ViewBinding(ApplyLeader target, View source) {
    this.target = target;

    // These lookups fail when the id is missing, and the quoted field name appears in that error.
    // The AsType variants also cast the view to the given class.
    target.llShenpiView = Utils.findRequiredViewAsType(source, R.id.ll_shenpi_view, "field 'llShenpiView'", LinearLayout.class);
    target.viewSplitTop = Utils.findRequiredView(source, R.id.view_split_top, "field 'viewSplitTop'");
    target.viewSplitBottom = Utils.findRequiredView(source, R.id.view_split_bottom, "field 'viewSplitBottom'");
    target.llCopyView = Utils.findRequiredViewAsType(source, R.id.ll_copy_view, "field 'llCopyView'", LinearLayout.class);
    target.tvStart1 = Utils.findRequiredViewAsType(source, R.id.tv_start1, "field 'tvStart1'", ImageView.class);
    target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyLeader target = this.target;
    // Unbinding works once: the target is dropped before its fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShenpiView = null;
    target.viewSplitTop = null;
    target.viewSplitBottom = null;
    target.llCopyView = null;
    target.tvStart1 = null;
    target.rvCopyer = null;
    target.tvDes = null;
  }
}
