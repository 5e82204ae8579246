// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.vip;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds four KaitongSuccessActivity fields and routes taps on tv_look and tv_immediately to
 * onClick(View). unbind undoes this once.
 */
public class KaitongSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null blocks a second call.
   */
  private KaitongSuccessActivity target;

  /**
   * Holds tv_look and tv_immediately so unbind can detach their listeners. Only tv_look is also an
   * activity field.
   */
  private View view2131297309;
  private View view2131297266;

  /**
   * Relies on the window's decor view, populated after setContentView.
   */
  @UiThread
  public KaitongSuccessActivity_ViewBinding(KaitongSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException with the quoted description if the id is
   * missing or the class differs.
   */
  @UiThread
  public KaitongSuccessActivity_ViewBinding(final KaitongSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    view2131297309 = view;
    // The debounced listener passes the tapped view to onClick, shared with tv_immediately, so the
    // View argument is what separates the two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_immediately is click-only and gets no activity field.
    view = Utils.findRequiredView(source, R.id.tv_immediately, "method 'onClick'");
    view2131297266 = view;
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
    KaitongSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four fields and then removes both listeners, which capture target, so the views
    // no longer keep the activity reachable.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvLook = null;
    target.toolbar = null;

    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
