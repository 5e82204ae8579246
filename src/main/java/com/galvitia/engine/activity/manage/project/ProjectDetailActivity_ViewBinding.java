// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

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
 * Connects a ProjectDetailActivity to its layout by finding nineteen views by id and storing each
 * one in a field of the activity. Three of those views also get click handlers, and all three
 * forward to the activity's onViewClicked with the tapped view. Because the handlers share one
 * method, the activity has to tell taps apart by the view it receives. This object keeps its own
 * reference to each clickable view, so unbind can null the activity's fields and then detach those
 * three listeners.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * Each of these three fields keeps one clickable view so that unbind can remove its listener.
   * They are set in the constructor and nulled in unbind.
   */
  private View view2131297410;
  private View view2131296651;
  private View view2131297224;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // The lookups are rooted at the decor view, which contains the layout only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The single view found
    // here is then cast for the field and reused for the listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_progress_look, "field 'tvProgressLook' and method 'onViewClicked'");
    target.tvProgressLook = Utils.castView(view, R.id.tv_progress_look, "field 'tvProgressLook'", TextView.class);
    view2131297410 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable step, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so the shared handler can branch on which of the
        // three views fired.
        target.onViewClicked(p0);
      }
    });
    target.tvJianliPhone = Utils.findRequiredViewAsType(source, R.id.tv_jianli_phone, "field 'tvJianliPhone'", TextView.class);
    target.tvJianliStaff = Utils.findRequiredViewAsType(source, R.id.tv_jianli_staff, "field 'tvJianliStaff'", TextView.class);
    target.tvJianliUnit = Utils.findRequiredViewAsType(source, R.id.tv_jianli_unit, "field 'tvJianliUnit'", TextView.class);
    target.tvAllStaff = Utils.findRequiredViewAsType(source, R.id.tv_all_staff, "field 'tvAllStaff'", TextView.class);
    // llAllStaff is bound the same way as tvProgressLook above: one lookup feeds the typed field,
    // the stored view reference and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_all_staff, "field 'llAllStaff' and method 'onViewClicked'");
    target.llAllStaff = Utils.castView(view, R.id.ll_all_staff, "field 'llAllStaff'", LinearLayout.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The cast to ProgressBar is checked here, so a layout whose progress id names a different
    // widget type fails at bind time rather than when the activity first uses it.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'tvProjectTime'", TextView.class);
    target.tvCharger = Utils.findRequiredViewAsType(source, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    target.tvChargerA = Utils.findRequiredViewAsType(source, R.id.tv_charger_a, "field 'tvChargerA'", TextView.class);
    target.tvChargerAPhone = Utils.findRequiredViewAsType(source, R.id.tv_charger_a_phone, "field 'tvChargerAPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // tvEditStaff is the third clickable view, and it is routed to the same onViewClicked as the
    // other two.
    view = Utils.findRequiredView(source, R.id.tv_edit_staff, "field 'tvEditStaff' and method 'onViewClicked'");
    target.tvEditStaff = Utils.castView(view, R.id.tv_edit_staff, "field 'tvEditStaff'", TextView.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llOtherMsg = Utils.findRequiredViewAsType(source, R.id.ll_other_msg, "field 'llOtherMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // The second call to unbind finds target already null and throws, so unbind must be called
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressLook = null;
    target.tvJianliPhone = null;
    target.tvJianliStaff = null;
    target.tvJianliUnit = null;
    target.tvAllStaff = null;
    target.llAllStaff = null;
    target.tvName = null;
    target.tvHint = null;
    target.tvProgress = null;
    target.progress = null;
    target.tvProjectTime = null;
    target.tvCharger = null;
    target.tvChargerA = null;
    target.tvChargerAPhone = null;
    target.tvLocation = null;
    target.tvDelete = null;
    target.tvEditStaff = null;
    target.recyclerView = null;
    target.llOtherMsg = null;

    // Listener removal goes through this object's own view references, so it does not depend on
    // the activity fields that were cleared just above.
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
  }
}
