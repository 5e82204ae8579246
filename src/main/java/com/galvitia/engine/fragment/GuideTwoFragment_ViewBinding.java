/*
 * Links GuideTwoFragment's button_lijitiyan to its onClick method. The constructor finds the
 * required view and installs a debouncing listener that calls target.onClick(). unbind clears the
 * target, listener and view reference so they can be released.
 */
package com.galvitia.engine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class GuideTwoFragment_ViewBinding implements Unbinder {
  private GuideTwoFragment target;

  private View buttonLijitiyanView;

  public GuideTwoFragment_ViewBinding(final GuideTwoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_lijitiyan, "method 'onClick'");
    buttonLijitiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideTwoFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonLijitiyanView.setOnClickListener(null);
    buttonLijitiyanView = null;
  }
}
