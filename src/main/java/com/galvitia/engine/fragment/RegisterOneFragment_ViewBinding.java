// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds a RegisterOneFragment's phone and code inputs and its get-code TextView, and routes clicks
 * on that TextView to the fragment's no-argument onClick. unbind clears the three fields and
 * removes the listener.
 */
public class RegisterOneFragment_ViewBinding implements Unbinder {
  private RegisterOneFragment target;

  /**
   * The clickable view is kept here as well as in the fragment, because unbind removes its
   * listener after the fragment's field has been nulled.
   */
  private View view2131297248;

  @UiThread
  public RegisterOneFragment_ViewBinding(final RegisterOneFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // Fetched untyped first, because the same view is cast into tvGetCode and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297248 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Removing the listener drops the view's hold on the fragment through the anonymous listener.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
  }
}
