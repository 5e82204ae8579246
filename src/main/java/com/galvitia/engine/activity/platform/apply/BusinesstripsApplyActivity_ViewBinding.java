// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class BusinesstripsApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity getting seven fields and three click bindings; set to null in unbind, which guards
   * against a repeat call.
   */
  private BusinesstripsApplyActivity target;

  /**
   * Stored views for the bottom button and the two time fields, kept only so unbind can clear
   * their listeners.
   */
  private View view2131296364;
  private View view2131297533;
  private View view2131297231;

  @UiThread
  public BusinesstripsApplyActivity_ViewBinding(BusinesstripsApplyActivity target) {
    // Looks everything up from the decor view, which holds the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinesstripsApplyActivity_ViewBinding(final BusinesstripsApplyActivity target, View source) {
    this.target = target;

    View view;
    // The bottom button is bound first, so it already has its listener if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Debouncing here keeps a quick double tap on the bottom button from calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etReason must be the ClearEditText widget and applyLeader the ApplyLeader widget; any other
    // class at these ids throws.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    // etAdress is spelled as the activity declares it, and the same spelling appears in any lookup
    // error.
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    // The start and end time views are TextViews with click handlers, so tapping them goes through
    // onViewClicked like the button.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // End time uses the same handler as start time; onViewClicked receives the tapped view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_time is bound as a TextView only, with no click handler, despite its et prefix.
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinesstripsApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws IllegalStateException on a second unbind, since target is already null.
    this.target = null;

    target.btnBottom = null;
    target.etReason = null;
    target.applyLeader = null;
    target.etAdress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etTime = null;

    // Removes all three listeners so none of the anonymous callbacks keeps the activity reachable.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
