// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills ApprovalViewEntey2's fields with views found under a source view, using one required
 * lookup per id, and wires clicks on the item row to the target's onClick. unbind nulls every
 * field and detaches that listener.
 */
public class ApprovalViewEntey2_ViewBinding implements Unbinder {
  private ApprovalViewEntey2 target;

  /**
   * Holds the clickable row so that unbind can still remove its listener after llItem on the
   * target has been set to null.
   */
  private View view2131296759;

  @UiThread
  public ApprovalViewEntey2_ViewBinding(ApprovalViewEntey2 target) {
    // The target is both the receiver of the fields and the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public ApprovalViewEntey2_ViewBinding(final ApprovalViewEntey2 target, View source) {
    this.target = target;

    View view;
    // The separators are bound as plain View with no cast. Any lookup that finds no view with its
    // id throws, so the layout must contain every id used here.
    target.viewSplit1 = Utils.findRequiredView(source, R.id.view_split1, "field 'viewSplit1'");
    target.viewSplit2 = Utils.findRequiredView(source, R.id.view_split2, "field 'viewSplit2'");
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // One lookup feeds both the llItem field and the click handler, and the view is cast to
    // LinearLayout only after it is found.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view2131296759 = view;
    // Only this row gets a listener. The target's onClick takes no argument, so it is not told
    // which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llState1 = Utils.findRequiredViewAsType(source, R.id.ll_state1, "field 'llState1'", LinearLayout.class);
    // iv_icon is cast to TextView, so the element with that id must be a TextView or a subclass of
    // it, or binding fails.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    target.viewSplit3 = Utils.findRequiredView(source, R.id.view_split3, "field 'viewSplit3'");
    target.viewSplit4 = Utils.findRequiredView(source, R.id.view_split4, "field 'viewSplit4'");
    target.llState2 = Utils.findRequiredViewAsType(source, R.id.ll_state2, "field 'llState2'", LinearLayout.class);
    target.viewSplit6 = Utils.findRequiredView(source, R.id.view_split6, "field 'viewSplit6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalViewEntey2 target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSplit1 = null;
    target.viewSplit2 = null;
    target.ivState = null;
    target.tvTime = null;
    target.tvMy = null;
    target.tvComment = null;
    target.llItem = null;
    target.llState1 = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.ivJiantou = null;
    target.rvStaff = null;
    target.viewSplit3 = null;
    target.viewSplit4 = null;
    target.llState2 = null;
    target.viewSplit6 = null;

    // Done last and through the kept view, because the target's own reference has already been
    // cleared.
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
