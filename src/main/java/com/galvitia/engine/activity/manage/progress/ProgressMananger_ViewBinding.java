// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the toolbar, title and right-side views of ProgressMananger, and sends clicks on two image
 * views to one shared onClick(View) method.
 */
public class ProgressMananger_ViewBinding implements Unbinder {
  private ProgressMananger target;

  /**
   * One field per clicked view, so unbind() can detach each listener separately.
   */
  private View view2131296625;
  private View view2131296589;

  @UiThread
  public ProgressMananger_ViewBinding(ProgressMananger target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressMananger_ViewBinding(final ProgressMananger target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // The message names the handler method, since this view is not stored in any activity field.
    // The failure is an IllegalStateException if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_xmjd, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view p0. The shared onClick must tell the two sources
        // apart from that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jdlr, "method 'onClick'");
    view2131296589 = view;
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
    ProgressMananger target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;

    // Each listener is removed before its reference is dropped. Dropping it first would leave no
    // handle to the view.
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
