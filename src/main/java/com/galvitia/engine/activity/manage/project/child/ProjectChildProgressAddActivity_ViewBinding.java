// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds a ProjectChildProgressAddActivity's input form: a ClearEditText for content, an attachment
 * row with an ImageView, a time TextView, the previous-progress text, a progress EditText, and
 * their containers. Three views get click handlers that all forward the tapped view to the
 * activity's onViewClicked. Two of those views are also stored in activity fields; btn_add is
 * bound only for its click. unbind nulls the eight activity fields, then removes the three
 * listeners through this object's own references.
 */
public class ProjectChildProgressAddActivity_ViewBinding implements Unbinder {
  private ProjectChildProgressAddActivity target;

  /**
   * Each of these three fields keeps one clickable view so unbind can detach its listener. btn_add
   * has no other reference.
   */
  private View view2131296571;
  private View view2131297566;
  private View view2131296357;

  @UiThread
  public ProjectChildProgressAddActivity_ViewBinding(ProjectChildProgressAddActivity target) {
    // Lookups are rooted at the decor view, so binding must follow setting the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChildProgressAddActivity_ViewBinding(final ProjectChildProgressAddActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    // iv_fu_jian is resolved once, cast to ImageView for the ivFuJian field and reused for the
    // listener. A missing id or wrong type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_fu_jian, "field 'ivFuJian' and method 'onViewClicked'");
    target.ivFuJian = Utils.castView(view, R.id.iv_fu_jian, "field 'ivFuJian'", ImageView.class);
    view2131296571 = view;
    // DebouncingOnClickListener blocks further taps until the main thread runs its re-enable step,
    // so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed so the shared onViewClicked can tell the attachment icon, the
        // time field and the add button apart.
        target.onViewClicked(p0);
      }
    });
    // tv_time is bound like iv_fu_jian: typed field, stored reference and the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvOldProgress = Utils.findRequiredViewAsType(source, R.id.tv_old_progress, "field 'tvOldProgress'", TextView.class);
    target.etProgress = Utils.findRequiredViewAsType(source, R.id.et_progress, "field 'etProgress'", EditText.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // btn_add is wired only for its click; the found view is kept here and never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296357 = view;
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
    ProjectChildProgressAddActivity target = this.target;
    // Once target is null, any further unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.llFuJian = null;
    target.ivFuJian = null;
    target.tvTime = null;
    target.llContent = null;
    target.tvOldProgress = null;
    target.etProgress = null;
    target.llProgress = null;

    // The three listeners are detached through references held by this object, so they are cleared
    // even though the activity's fields were nulled first.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
