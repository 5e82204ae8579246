// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills nineteen view fields of ComProjectDetailActivity. Three of them, ll_all_staff,
 * tv_edit_staff and tv_delete, also send taps to onViewClicked with the tapped view, so that
 * method must tell them apart by id.
 */
public class ComProjectDetailActivity_ViewBinding implements Unbinder {
  private ComProjectDetailActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove their listeners.
   */
  private View view2131296651;
  private View view2131297224;
  private View view2131297204;

  @UiThread
  public ComProjectDetailActivity_ViewBinding(ComProjectDetailActivity target) {
    // Uses the window's decor view, so the layout must be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComProjectDetailActivity_ViewBinding(final ComProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Sixteen views are only looked up and stored. Each lookup throws if the id is absent or the
    // view has another type, and the quoted text appears only in that error.
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'tvProjectTime'", TextView.class);
    target.tvCharger = Utils.findRequiredViewAsType(source, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    target.tvChargerA = Utils.findRequiredViewAsType(source, R.id.tv_charger_a, "field 'tvChargerA'", TextView.class);
    target.tvChargerAPhone = Utils.findRequiredViewAsType(source, R.id.tv_charger_a_phone, "field 'tvChargerAPhone'", TextView.class);
    target.llOtherMsg = Utils.findRequiredViewAsType(source, R.id.ll_other_msg, "field 'llOtherMsg'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressLook = Utils.findRequiredViewAsType(source, R.id.tv_progress_look, "field 'tvProgressLook'", TextView.class);
    target.tvJianliUnit = Utils.findRequiredViewAsType(source, R.id.tv_jianli_unit, "field 'tvJianliUnit'", TextView.class);
    target.tvJianliStaff = Utils.findRequiredViewAsType(source, R.id.tv_jianli_staff, "field 'tvJianliStaff'", TextView.class);
    target.tvJianliPhone = Utils.findRequiredViewAsType(source, R.id.tv_jianli_phone, "field 'tvJianliPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAllStaff = Utils.findRequiredViewAsType(source, R.id.tv_all_staff, "field 'tvAllStaff'", TextView.class);
    // Each clickable view is fetched untyped, cast for its field, then given a listener. A missing
    // one fails here, before its listener is set.
    view = Utils.findRequiredView(source, R.id.ll_all_staff, "field 'llAllStaff' and method 'onViewClicked'");
    target.llAllStaff = Utils.castView(view, R.id.ll_all_staff, "field 'llAllStaff'", LinearLayout.class);
    view2131296651 = view;
    // All three listeners call the same method. Butter Knife's debouncing flag is shared by every
    // such listener, so a tap on any of these views right after another is ignored until the
    // re-enable step posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_staff, "field 'tvEditStaff' and method 'onViewClicked'");
    target.tvEditStaff = Utils.castView(view, R.id.tv_edit_staff, "field 'tvEditStaff'", TextView.class);
    view2131297224 = view;
    // Same pattern for tv_edit_staff, with its own listener instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297204 = view;
    // Same pattern for tv_delete.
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
    ComProjectDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled; reading them after unbind gives null.
    target.tvProjectTime = null;
    target.tvCharger = null;
    target.tvChargerA = null;
    target.tvChargerAPhone = null;
    target.llOtherMsg = null;
    target.tvLocation = null;
    target.tvName = null;
    target.progress = null;
    target.tvHint = null;
    target.tvProgress = null;
    target.tvProgressLook = null;
    target.tvJianliUnit = null;
    target.tvJianliStaff = null;
    target.tvJianliPhone = null;
    target.recyclerView = null;
    target.tvAllStaff = null;
    target.llAllStaff = null;
    target.tvEditStaff = null;
    target.tvDelete = null;

    // Each listener is removed and its field cleared, so none of the three views keeps the
    // activity alive through an anonymous listener.
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
