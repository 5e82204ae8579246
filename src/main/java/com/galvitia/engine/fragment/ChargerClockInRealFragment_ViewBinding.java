// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds ChargerClockInRealFragment's three view fields and makes a tap on the date text call
 * onViewClicked; unbind clears both.
 */
public class ChargerClockInRealFragment_ViewBinding implements Unbinder {
  private ChargerClockInRealFragment target;

  /**
   * The date view again, kept so unbind can clear its listener after the fragment's field is
   * nulled.
   */
  private View view2131296841;

  @UiThread
  public ChargerClockInRealFragment_ViewBinding(final ChargerClockInRealFragment target, View source) {
    this.target = target;

    View view;
    // The date text is both a field and a click target, so a single lookup fills both roles.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument; the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargerClockInRealFragment target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNumber = null;
    target.recyclerView = null;

    // Detaches the listener, which holds the fragment.
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
