/*
 * Connects the confirm and cancel buttons of QRcodeLoginActivity to its single onClick(View),
 * which switches on the view id. It keeps both button references so that unbind can detach their
 * listeners and drop the activity.
 */
package com.galvitia.engine.activity.platform.staff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class QRcodeLoginActivity_ViewBinding implements Unbinder {
  private QRcodeLoginActivity target;

  private View view1363;

  private View view1368;

  @UiThread
  public QRcodeLoginActivity_ViewBinding(QRcodeLoginActivity target) {
    // With no root given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeLoginActivity_ViewBinding(final QRcodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string appears
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view1363 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current one has been handled, so a double tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view1368 = view;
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
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the buttons from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view1363.setOnClickListener(null);
    view1363 = null;
    view1368.setOnClickListener(null);
    view1368 = null;
  }
}
