/*
 * Binds ImmediateClaimActivity's three view fields to views found under a root view, and routes
 * taps on the bottom button to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the activity window's decor view as that root. unbind reverses the binding and
 * may be called only once.
 */
package com.galvitia.engine.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.LongImageView;

public class ImmediateClaimActivity_ViewBinding implements Unbinder {
  private ImmediateClaimActivity target;

  private View btnBottomView;

  public ImmediateClaimActivity_ViewBinding(ImmediateClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImmediateClaimActivity_ViewBinding(final ImmediateClaimActivity target, View source) {
    this.target = target;

    View view;
    target.longiv = Utils.findRequiredViewAsType(source, R.id.longiv, "field 'longiv'", LongImageView.class);
    // The button view is kept in btnBottomView so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImmediateClaimActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longiv = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
