// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.Button;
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
 * Binds eleven fields of PurchasePriceActivity. iv_he_tong and btn_bottom also act as click
 * targets that both report to onViewClicked(View).
 */
public class PurchasePriceActivity_ViewBinding implements Unbinder {
  private PurchasePriceActivity target;

  /**
   * Per-instance field holding iv_he_tong. Other binding classes use the same name for their own
   * separate fields.
   */
  private View view2131296574;
  /**
   * Holds btn_bottom so unbind can detach its listener.
   */
  private View view2131296364;

  @UiThread
  public PurchasePriceActivity_ViewBinding(PurchasePriceActivity target) {
    // Binds against the whole window, which needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePriceActivity_ViewBinding(final PurchasePriceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or a view of another class.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    // Fetched once. It then feeds both the ivHeTong field and the listener below.
    view = Utils.findRequiredView(source, R.id.iv_he_tong, "field 'ivHeTong' and method 'onViewClicked'");
    // Throws unless iv_he_tong is an ImageView.
    target.ivHeTong = Utils.castView(view, R.id.iv_he_tong, "field 'ivHeTong'", ImageView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives iv_he_tong here and btn_bottom in the other listener. The
        // activity separates the two by that argument.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // btn_bottom must be a Button.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups follow the listeners. If one fails, both views already call the activity.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePriceActivity target = this.target;
    // A repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvReason = null;
    target.tvName = null;
    target.tvWishTime = null;
    target.ivHeTong = null;
    target.recyclerView = null;
    target.tvRemark = null;
    target.btnBottom = null;
    target.llContent = null;
    target.tvCreateTime = null;
    target.llBottomButton = null;

    // Detaches both listeners, which drops the views' references to the activity.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
