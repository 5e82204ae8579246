// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Butter Knife binding for EditBenchActivity: it fills five view fields by id, and unbind clears
 * them.
 */
public class EditBenchActivity_ViewBinding implements Unbinder {
  private EditBenchActivity target;

  @UiThread
  public EditBenchActivity_ViewBinding(EditBenchActivity target) {
    // Given only the activity, it looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBenchActivity_ViewBinding(EditBenchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recycler_view_all, "field 'recyclerViewAll'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_all_title, "field 'llTitle'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBenchActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after unbinding.
    target.recyclerView = null;
    target.recyclerViewAll = null;
    target.llTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
