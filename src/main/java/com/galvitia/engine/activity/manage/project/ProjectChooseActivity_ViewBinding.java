// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

/**
 * Binds the views of a ProjectChooseActivity layout to the activity's fields and clears them
 * again. The constructor looks up seven views by id under a root view and assigns each to a field
 * of the target. The root is the window's decor view unless the caller passes another. Binding
 * must happen after the layout is inflated, and unbind may run only once afterwards.
 */
public class ProjectChooseActivity_ViewBinding implements Unbinder {
  private ProjectChooseActivity target;

  @UiThread
  public ProjectChooseActivity_ViewBinding(ProjectChooseActivity target) {
    // The decor view holds the inflated content only after the activity has set its content view,
    // so calling this earlier makes every required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChooseActivity_ViewBinding(ProjectChooseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // topView is stored as a plain View, so no type cast is checked for it.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectChooseActivity target = this.target;
    // Clearing this.target before nulling the fields makes any repeat call fail at the null check
    // above instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.topView = null;
    target.llTop = null;
    target.actvSearch = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
