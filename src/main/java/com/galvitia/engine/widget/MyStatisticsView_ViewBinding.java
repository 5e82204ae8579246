// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds a MyStatisticsView's name, total, arrow, content container and divider, and makes the item
 * row call onViewClicked when tapped.
 */
public class MyStatisticsView_ViewBinding implements Unbinder {
  private MyStatisticsView target;

  private View view2131296759;

  @UiThread
  public MyStatisticsView_ViewBinding(MyStatisticsView target) {
    this(target, target);
  }

  @UiThread
  public MyStatisticsView_ViewBinding(final MyStatisticsView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The tvTotal field is filled from the tv_money view, so the field name and the id differ.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvTotal'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // viewSpilt stays a plain View and is not cast.
    target.viewSpilt = Utils.findRequiredView(source, R.id.view_spilt, "field 'viewSpilt'");
    // ll_item is bound only for its click and goes into no field on the target, so this binding
    // holds the only reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
    view2131296759 = view;
    // Repeated taps that come before the first has been handled are dropped.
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
    MyStatisticsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    this.target = null;

    target.tvName = null;
    target.tvTotal = null;
    target.ivNext = null;
    target.llContent = null;
    target.viewSpilt = null;

    // Detaches the listener so the row stops calling onViewClicked on a target whose fields are
    // null.
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
