// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds a TypeSetEditActivity's scroll view, empty-state view, content container and bottom text
 * view. It also sets a click handler on the bottom text view that calls the activity's onClick.
 * The view is stored both in the activity's tvBottom field and in this object's own field, which
 * unbind uses to detach the listener after clearing the four activity fields.
 */
public class TypeSetEditActivity_ViewBinding implements Unbinder {
  private TypeSetEditActivity target;

  /**
   * This field keeps the tv_bottom view so unbind can remove its listener after the activity's
   * tvBottom field is nulled.
   */
  private View view2131297095;

  @UiThread
  public TypeSetEditActivity_ViewBinding(TypeSetEditActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeSetEditActivity_ViewBinding(final TypeSetEditActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // One lookup serves both the typed tvBottom field and the click listener, so the id is
    // resolved only once.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick is called with no argument, so the activity's handler receives no view and has
        // only this single source.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSetEditActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.viewNoData = null;
    target.llContent = null;
    target.tvBottom = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
  }
}
