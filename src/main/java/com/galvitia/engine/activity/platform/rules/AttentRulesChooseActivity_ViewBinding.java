// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds AttentRulesChooseActivity's list and bottom button and sends bottom-button taps to
 * onViewClicked.
 */
public class AttentRulesChooseActivity_ViewBinding implements Unbinder {
  private AttentRulesChooseActivity target;

  /**
   * Kept so unbind can remove the bottom button's listener after btnBottom is nulled.
   */
  private View view2131296364;

  @UiThread
  public AttentRulesChooseActivity_ViewBinding(AttentRulesChooseActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentRulesChooseActivity_ViewBinding(final AttentRulesChooseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Fetched untyped once, then cast into btnBottom and reused for the listener; a missing ID
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Debounced, so a tap right behind another is ignored.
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
    AttentRulesChooseActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnBottom = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
