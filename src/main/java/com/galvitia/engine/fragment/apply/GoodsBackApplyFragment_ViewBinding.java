// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

/**
 * Connects a GoodsBackApplyFragment to its layout. Six views go into the fragment's fields, and
 * three views (the time field, the bottom button and the equipment-add row) are wired to the
 * fragment's single onClick method. The clicked views are also kept here, so unbind can remove
 * their listeners after clearing the fragment's fields. Unbind throws if it is called a second
 * time.
 */
public class GoodsBackApplyFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses a null here to detect a repeat call.
   */
  private GoodsBackApplyFragment target;

  /**
   * Saved click targets stay reachable for unbind, even though ll_equipment_add has no field in
   * the fragment.
   */
  private View view2131297566;
  private View view2131296364;
  private View view2131296733;

  /**
   * Needs the inflated layout as source. Any missing id or wrong view type ends in an exception
   * naming the field or method.
   */
  @UiThread
  public GoodsBackApplyFragment_ViewBinding(final GoodsBackApplyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297566 = view;
    // onClick is shared by all three targets, so it must tell them apart by view id. The
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_split is taken as a plain View, so no cast or type check is made.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    // This row is looked up only for its click handler, so it is stored here and not in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_equipment_add, "method 'onClick'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBackApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etRemark = null;
    target.llContent = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.viewSplit = null;

    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    // The equipment-add row's listener can be detached only through this field, since the fragment
    // holds no reference to that view.
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
  }
}
