// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

/**
 * Wires the views of GoOuteApplyActivity's layout into its fields and routes clicks on the bottom
 * button and the two time text views to its onViewClicked(View). The constructor looks up each
 * view by id. It also keeps the three clickable views in their own fields, because unbind must
 * later detach their listeners. unbind then clears the activity's six fields and those listeners,
 * and it can run only once.
 */
public class GoOuteApplyActivity_ViewBinding implements Unbinder {
  private GoOuteApplyActivity target;

  private View view2131296364;
  private View view2131297231;
  private View view2131297533;

  @UiThread
  public GoOuteApplyActivity_ViewBinding(GoOuteApplyActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity has set
    // its content view; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoOuteApplyActivity_ViewBinding(final GoOuteApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the quoted text names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Each listener passes the clicked view, so onViewClicked must tell the three views apart by
    // id; the debouncing listener drops a click that comes before the main thread has run the
    // re-enable posted by the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131297533 = view;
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
    GoOuteApplyActivity target = this.target;
    // A second call fails here, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.applyLeader = null;
    target.etReason = null;
    target.etTime = null;
    target.tvEndTime = null;
    target.tvStartTime = null;

    // Detaching the listeners releases the anonymous listeners, which hold the activity through
    // the captured final target.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
  }
}
