// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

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
 * Binds the toolbar, top view and title of the staff add-method screen to the activity's fields,
 * and sends clicks on three method rows to the activity's single onClick handler; unbind undoes
 * both.
 */
public class StaffAddMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as already released.
   */
  private StaffAddMethodActivity target;

  /**
   * Holds the first clickable row so unbind can detach its listener; the next two fields do the
   * same for the second and third rows.
   */
  private View view2131296835;
  private View view2131296836;
  private View view2131296837;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public StaffAddMethodActivity_ViewBinding(StaffAddMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to forward clicks.
   */
  @UiThread
  public StaffAddMethodActivity_ViewBinding(final StaffAddMethodActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing row makes findRequiredView throw IllegalStateException with the "method 'onClick'"
    // description, so the layout must contain all three rows.
    view = Utils.findRequiredView(source, R.id.ll_staff_method1, "method 'onClick'");
    view2131296835 = view;
    // The debouncing listener drops a repeat click until the main thread has handled the previous
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets the one handler tell the three rows
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_method2, "method 'onClick'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_method3, "method 'onClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. Removing the listeners
   * means the rows no longer hold the activity through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffAddMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.tvTitle = null;

    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
