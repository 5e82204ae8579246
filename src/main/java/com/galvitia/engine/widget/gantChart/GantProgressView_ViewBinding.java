// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.gantChart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds GantProgressView's title, two progress bars, content layout, name, time, day and detail
 * views found under a source view, and sends title clicks to the target's onClick. The constructor
 * does the binding; unbind undoes it once.
 */
public class GantProgressView_ViewBinding implements Unbinder {
  private GantProgressView target;

  /**
   * Keeps the title view so that unbind can still remove its click listener after the target's
   * tvTitle has been set to null.
   */
  private View view2131297570;

  @UiThread
  public GantProgressView_ViewBinding(GantProgressView target) {
    // The target is both the object whose fields are filled and the root under which the ids are
    // searched.
    this(target, target);
  }

  @UiThread
  public GantProgressView_ViewBinding(final GantProgressView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvTitle field and the click handler. findRequiredView fails when
    // no view with this id is under source, and the description string names the field and method
    // in that failure.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297570 = view;
    // Butter Knife's debouncing listener passes a click on to doClick but skips clicks that come
    // too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvDays2 = Utils.findRequiredViewAsType(source, R.id.tv_days2, "field 'tvDays2'", TextView.class);
    target.llDetailMsg = Utils.findRequiredViewAsType(source, R.id.ll_detail_msg, "field 'llDetailMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GantProgressView target = this.target;
    // A second unbind throws here instead of clearing a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progress = null;
    target.progress2 = null;
    target.rlContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvDays = null;
    target.tvDays2 = null;
    target.llDetailMsg = null;

    // The listener is removed through the kept view because target.tvTitle was already nulled
    // above.
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
  }
}
