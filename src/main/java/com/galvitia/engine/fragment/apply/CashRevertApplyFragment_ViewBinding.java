// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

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
 * Binds a CashRevertApplyFragment's project, remaining-amount and date TextViews, the money and
 * matter inputs, its ApplyLeader and the bottom Button. Clicks on the project view, the button and
 * the date view all go to onViewClicked with the clicked view, so the fragment tells them apart by
 * id. unbind clears all seven fields and removes the three listeners.
 */
public class CashRevertApplyFragment_ViewBinding implements Unbinder {
  private CashRevertApplyFragment target;

  /**
   * One field per clickable view, each kept so unbind can remove its listener after the fragment's
   * matching field is nulled.
   */
  private View view2131297415;
  private View view2131296364;
  private View view2131296841;

  @UiThread
  public CashRevertApplyFragment_ViewBinding(final CashRevertApplyFragment target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first, because the same view is cast into tvProject and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view; all three listeners call this same method.
        target.onViewClicked(p0);
      }
    });
    // Plain views with no click handling, bound by type in one step.
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Each of the three listeners is a separate DebouncingOnClickListener. A click on one blocks
    // clicks on all debounced views until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131296841 = view;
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
    CashRevertApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.tvRemain = null;
    target.etMoney = null;
    target.etMatter = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.tvDate = null;

    // Each stored view loses its listener here, in the order the listeners were set.
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
