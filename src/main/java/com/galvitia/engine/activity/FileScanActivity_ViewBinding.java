// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.madapter.PhotoViewPager;

/**
 * Wires the activity's view fields and click handlers when constructed, and undoes both in unbind.
 */
public class FileScanActivity_ViewBinding implements Unbinder {
  private FileScanActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners; tvOpen is also an
   * activity field, the iv_back view is held only here.
   */
  private View view2131297360;
  private View view2131296550;

  @UiThread
  public FileScanActivity_ViewBinding(FileScanActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set or
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileScanActivity_ViewBinding(final FileScanActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", PhotoViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // One lookup serves both the tvOpen field and its click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view2131297360 = view;
    // The listener captures the activity, and its debouncing base drops further clicks until a
    // reset it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileScanActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvOpen = null;

    // Detaching the listeners releases the references they hold to the activity.
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
