// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds eleven fields of PurchaseVerifyActivity and three click targets, btn_enclosure, btn_all
 * and btn_part. All three send the tapped view to onViewClicked(View).
 */
public class PurchaseVerifyActivity_ViewBinding implements Unbinder {
  private PurchaseVerifyActivity target;

  /**
   * Keep the three clickable views for unbind. None of them is also an activity field.
   */
  private View view2131296372;
  private View view2131296362;
  private View view2131296384;

  @UiThread
  public PurchaseVerifyActivity_ViewBinding(PurchaseVerifyActivity target) {
    // The layout has to be set on the window before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseVerifyActivity_ViewBinding(final PurchaseVerifyActivity target, View source) {
    this.target = target;

    View view;
    // All lookups are required. A missing id or a wrong class throws and ends binding there.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The field name does not follow the id. llFuJianWeb2 comes from ll_fujian_web and llFujian2
    // from ll_fujian.
    target.llFuJianWeb2 = Utils.findRequiredViewAsType(source, R.id.ll_fujian_web, "field 'llFuJianWeb2'", LinearLayout.class);
    target.llFujian2 = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian2'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // In this binding iv_he_tong is only a field. It gets no click listener.
    target.ivHeTong = Utils.findRequiredViewAsType(source, R.id.iv_he_tong, "field 'ivHeTong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onViewClicked'");
    view2131296372 = view;
    // Debounced, so rapid repeated taps on this button run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is shared by btn_enclosure, btn_all and btn_part, and it sees which one was
        // tapped through p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "method 'onViewClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_part, "method 'onViewClicked'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseVerifyActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after this point.
    target.tvReason = null;
    target.tvName = null;
    target.tvWishTime = null;
    target.tvType = null;
    target.llContent = null;
    target.llBottom = null;
    target.llFuJianWeb2 = null;
    target.llFujian2 = null;
    target.tvRemark = null;
    target.tvCreateTime = null;
    target.ivHeTong = null;

    // All three stored views are non-null here, because the constructor sets each of them or
    // throws.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
