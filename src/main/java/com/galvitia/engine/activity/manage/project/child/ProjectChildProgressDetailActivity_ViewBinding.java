// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills eleven view fields of ProjectChildProgressDetailActivity from its layout and routes
 * btn_add clicks to onViewClicked(). unbind clears the fields and the listener.
 */
public class ProjectChildProgressDetailActivity_ViewBinding implements Unbinder {
  private ProjectChildProgressDetailActivity target;

  /**
   * Same object as target.btnAdd. It is kept here so unbind can detach the listener after the
   * activity's field has been cleared.
   */
  private View view2131296357;

  @UiThread
  public ProjectChildProgressDetailActivity_ViewBinding(ProjectChildProgressDetailActivity target) {
    // Uses the decor view as the lookup root. It only works once the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChildProgressDetailActivity_ViewBinding(final ProjectChildProgressDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order. If one throws, fields set before it stay set, and the binding object
    // is never returned.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressReal = Utils.findRequiredViewAsType(source, R.id.tv_progress_real, "field 'tvProgressReal'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // btn_add is looked up once as a plain View. The same object then becomes the btnAdd field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    // Fails if the btn_add view is not a Button.
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296357 = view;
    // Debounced, so repeated taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These three lookups come after the listener is attached. If one of them fails, btn_add
    // already carries a listener that calls the activity.
    target.llTotalReal = Utils.findRequiredViewAsType(source, R.id.ll_total_real, "field 'llTotalReal'", LinearLayout.class);
    target.llReal = Utils.findRequiredViewAsType(source, R.id.ll_real, "field 'llReal'", LinearLayout.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectChildProgressDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvProgress = null;
    target.tvProgressReal = null;
    target.tvName = null;
    target.tvRemark = null;
    target.llFuJian = null;
    target.llContent = null;
    // btnAdd is cleared with the other fields. The view itself stays reachable through
    // view2131296357 until the listener is removed below.
    target.btnAdd = null;
    target.llTotalReal = null;
    target.llReal = null;
    target.llSub = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
