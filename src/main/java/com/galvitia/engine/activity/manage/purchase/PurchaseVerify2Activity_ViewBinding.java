/*
 * Looks up the activity's views by id, stores them in its @BindView fields, and routes clicks on
 * the two tab rows and the bottom button to its onClick. unbind reverses all of it.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class PurchaseVerify2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the sign that bindings are live, so a second unbind finds it
   * null and throws.
   */
  private PurchaseVerify2Activity target;

  /**
   * The three clickable views are kept separately so that unbind can detach their listeners after
   * the target's fields are nulled.
   */
  private View llTab01View;
  private View llTab02View;
  private View btnBottomView;

  public PurchaseVerify2Activity_ViewBinding(PurchaseVerify2Activity target) {
    // With no root given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseVerify2Activity_ViewBinding(final PurchaseVerify2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message. A layout change therefore fails at bind time rather than later
    // with a null.
    target.ivTab01 = Utils.findRequiredViewAsType(source, R.id.iv_tab01, "field 'ivTab01'", ImageView.class);
    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tv_tab01, "field 'tvTab01'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_tab01, "field 'llTab01' and method 'onClick'");
    target.llTab01 = Utils.castView(view, R.id.ll_tab01, "field 'llTab01'", LinearLayout.class);
    llTab01View = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTab02 = Utils.findRequiredViewAsType(source, R.id.iv_tab02, "field 'ivTab02'", ImageView.class);
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tv_tab02, "field 'tvTab02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab02, "field 'llTab02' and method 'onClick'");
    target.llTab02 = Utils.castView(view, R.id.ll_tab02, "field 'llTab02'", LinearLayout.class);
    llTab02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.layFrame = Utils.findRequiredViewAsType(source, R.id.lay_frame, "field 'layFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseVerify2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTab01 = null;
    target.tvTab01 = null;
    target.llTab01 = null;
    target.ivTab02 = null;
    target.tvTab02 = null;
    target.llTab02 = null;
    target.llTop = null;
    target.layFrame = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the target activity.
    llTab01View.setOnClickListener(null);
    llTab01View = null;
    llTab02View.setOnClickListener(null);
    llTab02View = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
