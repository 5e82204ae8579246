/*
 * Connects SettingActivity to its layout. The constructor looks up tvPhone and six clickable views
 * by id, keeps each clickable view in a field and gives it a debouncing listener that passes the
 * clicked view to onViewClicked, where its id picks the action. unbind reverses this by clearing
 * the target's field and every listener; it may run once, since a second call finds target null
 * and throws.
 */
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewPwd;

  private View viewMes;

  private View viewPhone;

  private View viewExit;

  private View viewHelper;

  private View viewZhuxiao;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when an id is missing from the layout.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd, "method 'onViewClicked'");
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view itself is passed on so the single handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mes, "method 'onViewClicked'");
    viewMes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helper, "method 'onViewClicked'");
    viewHelper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onViewClicked'");
    viewZhuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws instead of touching released views.
    this.target = null;

    target.tvPhone = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewMes.setOnClickListener(null);
    viewMes = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewHelper.setOnClickListener(null);
    viewHelper = null;
    viewZhuxiao.setOnClickListener(null);
    viewZhuxiao = null;
  }
}
