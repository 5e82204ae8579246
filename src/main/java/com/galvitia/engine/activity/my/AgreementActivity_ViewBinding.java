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
 * Binds three text views of the activity and routes clicks on three other views to its
 * onViewClicked, then undoes both in unbind.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131296967;
  private View view2131296968;
  private View view2131296966;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before that view is stored in its own field.
    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // Required: throws IllegalStateException if this id is missing. No type check is made, because
    // only a View is needed.
    view = Utils.findRequiredView(source, R.id.rl_user_name, "method 'onViewClicked'");
    view2131296967 = view;
    // A debounced listener; all three views call the same onViewClicked and pass the clicked view
    // as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_stuff, "method 'onViewClicked'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_bm, "method 'onViewClicked'");
    view2131296966 = view;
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
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's text view references.
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvEmail = null;

    // Removing each listener matters because the listener captures target; otherwise the views
    // would keep the activity reachable.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
  }
}
