// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

/**
 * Fills a ReClockInApplyFragment's fields from the source view. Clicks on the clock-in time view
 * and the bottom button go to onViewClicked, which must branch on the view id. unbind undoes all
 * of this once.
 */
public class ReClockInApplyFragment_ViewBinding implements Unbinder {
  private ReClockInApplyFragment target;

  /**
   * The two clickable views, kept so unbind can remove their listeners after nulling the
   * fragment's fields.
   */
  private View view2131297144;
  private View view2131296364;

  @UiThread
  public ReClockInApplyFragment_ViewBinding(final ReClockInApplyFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The layout id is tv_clock_in but the field is tvTime. The description names the field, so a
    // missing or mistyped view is reported as 'tvTime'.
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_clock_in, "field 'tvTime'", TextView.class);
    view2131297144 = view;
    // Debounced, so a second tap before the main thread re-enables clicks does not call
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here etReason is a plain EditText, so the layout's et_reason must be an EditText or a
    // subclass of it, or the cast throws.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llQuekaTime = Utils.findRequiredViewAsType(source, R.id.ll_queka_time, "field 'llQuekaTime'", LinearLayout.class);
    target.tvQuekaTime = Utils.findRequiredViewAsType(source, R.id.tv_queka_time, "field 'tvQuekaTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReClockInApplyFragment target = this.target;
    // Throws on a repeated unbind. The next line nulls target before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvTime = null;
    target.etReason = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.llQuekaTime = null;
    target.tvQuekaTime = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
