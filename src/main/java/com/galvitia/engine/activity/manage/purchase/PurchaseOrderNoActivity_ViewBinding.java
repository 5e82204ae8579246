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
 * Binds ten fields of PurchaseOrderNoActivity and three clickable views, iv_he_tong, btn_part and
 * btn_all. All three call onViewClicked(View) with the view that was tapped, so the activity must
 * tell them apart by that view.
 */
public class PurchaseOrderNoActivity_ViewBinding implements Unbinder {
  private PurchaseOrderNoActivity target;

  /**
   * Each of these three fields holds one clickable view, kept so unbind can remove its listener.
   */
  private View view2131296574;
  private View view2131296384;
  private View view2131296362;

  @UiThread
  public PurchaseOrderNoActivity_ViewBinding(PurchaseOrderNoActivity target) {
    // Relies on the activity's layout already being attached to its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderNoActivity_ViewBinding(final PurchaseOrderNoActivity target, View source) {
    this.target = target;

    View view;
    // Any missing or wrongly typed view throws. The name in quotes identifies which field failed.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    // iv_he_tong is looked up once and serves as both the ivHeTong field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_he_tong, "field 'ivHeTong' and method 'onViewClicked'");
    // Throws if iv_he_tong is not an ImageView.
    target.ivHeTong = Utils.castView(view, R.id.iv_he_tong, "field 'ivHeTong'", ImageView.class);
    view2131296574 = view;
    // Butter Knife's debounce is shared by its listeners, so a second tap on any of these views
    // within the same frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along. onViewClicked gets iv_he_tong, btn_part or btn_all
        // depending on the source.
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // btn_part and btn_all get no activity fields. They exist here only to receive clicks.
    view = Utils.findRequiredView(source, R.id.btn_part, "method 'onViewClicked'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderNoActivity target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.tvName = null;
    target.tvWishTime = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.tvRemark = null;
    target.llFuJian = null;
    target.ivHeTong = null;
    target.llBottom = null;
    target.llContent = null;

    // Each stored view is non-null here, because the constructor either set all three or threw
    // before returning.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
