// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Connects ProjectChildProgressApprovalActivity's fields to views in its layout and wires btn_add
 * to the activity's onViewClicked(). unbind undoes both. One instance serves one activity and can
 * be unbound only once.
 */
public class ProjectChildProgressApprovalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that is what makes a second unbind
   * call throw.
   */
  private ProjectChildProgressApprovalActivity target;

  /**
   * Holds the btn_add view so unbind can later remove its click listener. No field of the activity
   * gets this view.
   */
  private View view2131296357;

  @UiThread
  public ProjectChildProgressApprovalActivity_ViewBinding(ProjectChildProgressApprovalActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChildProgressApprovalActivity_ViewBinding(final ProjectChildProgressApprovalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in the error message.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llTotalReal = Utils.findRequiredViewAsType(source, R.id.ll_total_real, "field 'llTotalReal'", LinearLayout.class);
    target.etProgressReal = Utils.findRequiredViewAsType(source, R.id.et_progress_real, "field 'etProgressReal'", ClearEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296357 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches onViewClicked only once.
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
    ProjectChildProgressApprovalActivity target = this.target;
    // Reading target into a local and then clearing the field means a repeated call fails here
    // instead of nulling fields on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.tvRemark = null;
    target.llContent = null;
    target.llTotalReal = null;
    target.etProgressReal = null;
    target.etContent = null;
    target.llSub = null;

    // The anonymous listener captures target. Removing it stops btn_add from keeping the activity
    // reachable after unbind.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
