// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.Button;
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
 * Binds twelve fields of PurchasePassBackActivity and makes tv_back_pass and btn_bottom clickable.
 * Both clicks go to onViewClicked(View) with the tapped view.
 */
public class PurchasePassBackActivity_ViewBinding implements Unbinder {
  private PurchasePassBackActivity target;

  /**
   * Holds tv_back_pass, the same object as target.tvBackPass, for detaching its listener in
   * unbind.
   */
  private View view2131297070;
  /**
   * Holds btn_bottom, the same object as target.btnBottom.
   */
  private View view2131296364;

  @UiThread
  public PurchasePassBackActivity_ViewBinding(PurchasePassBackActivity target) {
    // The decor view only contains the lookups' targets after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePassBackActivity_ViewBinding(final PurchasePassBackActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are required. A missing id or wrong class throws and stops binding at that point.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // A TextView used as a click target. It is fetched once and then both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back_pass, "field 'tvBackPass' and method 'onViewClicked'");
    target.tvBackPass = Utils.castView(view, R.id.tv_back_pass, "field 'tvBackPass'", TextView.class);
    view2131297070 = view;
    // Debounced, so one fast double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_bottom must be a Button. It shares onViewClicked with tv_back_pass, so the handler
    // receives the view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after both listeners. If ll_content is missing, the constructor throws with those
    // listeners already in place.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePassBackActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.tvName = null;
    target.tvWishTime = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.tvRemark = null;
    target.recyclerView = null;
    target.tvMoney = null;
    target.llBottomButton = null;
    target.tvBackPass = null;
    target.btnBottom = null;
    target.llContent = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
