// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.merits;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds MeritsProgressBarbgView's name, amount, arrow, content layout, progress bar and separator
 * from a source view, and routes clicks on the project row to onViewClicked. unbind clears all of
 * them once.
 */
public class MeritsProgressBarbgView_ViewBinding implements Unbinder {
  private MeritsProgressBarbgView target;

  /**
   * The project row has no field on the target, so this is the only reference to it and the only
   * way unbind can reach its listener.
   */
  private View view2131296955;

  @UiThread
  public MeritsProgressBarbgView_ViewBinding(MeritsProgressBarbgView target) {
    // The target's own view tree is the search root.
    this(target, target);
  }

  @UiThread
  public MeritsProgressBarbgView_ViewBinding(final MeritsProgressBarbgView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The separator's id is view_spilt_merits, but the field it fills is named line.
    target.line = Utils.findRequiredView(source, R.id.view_spilt_merits, "field 'line'");
    // This view is looked up only for its click handler, so it is neither cast nor stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.rl_project, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeritsProgressBarbgView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.ivNext = null;
    target.llContent = null;
    target.progress = null;
    target.line = null;

    // The listener is detached through the kept reference, since the target never held this view.
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
