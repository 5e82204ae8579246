/*
 * Connects the bottom button of GuideCreatProject to its onClick method and disconnects it again.
 * The one-argument constructor searches the window's decor view. unbind clears the listener and
 * both references and may run only once.
 */
package com.galvitia.engine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class GuideCreatProject_ViewBinding implements Unbinder {
  private GuideCreatProject target;

  private View btnBottom;

  public GuideCreatProject_ViewBinding(GuideCreatProject target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideCreatProject_ViewBinding(final GuideCreatProject target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_bottom is absent, and its message names the onClick method it
    // was bound for.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'onClick'");
    btnBottom = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBottom.setOnClickListener(null);
    btnBottom = null;
  }
}
