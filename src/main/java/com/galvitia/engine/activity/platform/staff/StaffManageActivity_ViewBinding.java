// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.SearchView;

/**
 * Binds the toolbar, title, search view, content container and staff container of the staff
 * management screen to the activity. Taps on the tv_right text go to onViewClicked, which takes no
 * argument.
 */
public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  /**
   * Holds the tv_right view for unbind, which must clear its listener.
   */
  private View view2131297482;

  /**
   * Resolves views from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The one lookup feeds both the tvRight field, cast to TextView, and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives no view, and only this one view is wired to it.
        target.onViewClicked();
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  /**
   * Throws "Bindings already cleared." on a repeat call; otherwise it nulls the seven fields and
   * removes the listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.viewSearch = null;
    target.llContent = null;
    target.tvRight = null;
    target.topView = null;
    target.llStaff = null;

    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
