// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds UserInfoActivity's six labels to views under a root and sends taps on the name, phone and
 * WeChat rows to onViewClicked, which switches on the tapped view's id.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view2131296787;
  private View view2131296801;

  /**
   * Keeps the WeChat row so unbind can detach its listener, as with the two fields above.
   */
  private View viewLlWx;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Roots the lookups at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // If any of these ids is missing or not a TextView the constructor throws naming the field,
    // and the assignments made before it stay in place.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    view2131296787 = view;
    // The debouncing listener passes on the clicked view, so the handler's switch sees the ll_name
    // row here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local is reused for each row; only the fields keep the earlier views.
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewLlWx = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than clear twice.
    this.target = null;

    target.tvShortName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvWx = null;

    // All three listeners are detached so no row still references the activity.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
  }
}
