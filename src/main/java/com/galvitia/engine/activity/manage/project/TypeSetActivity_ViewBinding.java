// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds a TypeSetActivity's toolbar, title, scrollable content area, bottom bar and empty-state
 * view into the activity's ten fields. It also hooks one click handler onto the ll_bottom view,
 * which forwards to the activity's onClick. That view has no activity field; this object alone
 * keeps it, so that unbind can detach the listener. unbind nulls the ten fields, then removes that
 * listener, and may run once.
 */
public class TypeSetActivity_ViewBinding implements Unbinder {
  private TypeSetActivity target;

  /**
   * This field is the only reference to the ll_bottom view, kept here so unbind can clear its
   * click listener.
   */
  private View view2131296665;

  @UiThread
  public TypeSetActivity_ViewBinding(TypeSetActivity target) {
    // The lookups use the decor view, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeSetActivity_ViewBinding(final TypeSetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // topView is taken as a plain View with no type check.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This binding uses the id tvRight as written, in camel case, unlike the snake_case ids around
    // it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llTypeset = Utils.findRequiredViewAsType(source, R.id.ll_typeset, "field 'llTypeset'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // The ll_bottom view is bound only for its click method, so the lookup result is kept here and
    // not handed to the activity.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    view2131296665 = view;
    // DebouncingOnClickListener drops taps until the main thread runs its re-enable step, so rapid
    // repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded to the activity's onClick.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSetActivity target = this.target;
    // After a first unbind, target is null and any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.scrollView = null;
    target.llContent = null;
    target.llTypeset = null;
    target.tvBottom = null;
    target.llBottomButton = null;
    target.viewNoData = null;

    // Because ll_bottom has no activity field, this stored reference is the only way to clear its
    // listener.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
