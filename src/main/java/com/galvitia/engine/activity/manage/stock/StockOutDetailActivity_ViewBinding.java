// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.stock;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds a RecyclerView and five TextViews of StockOutDetailActivity with no click wiring. unbind()
 * nulls them so the activity no longer refers to its views.
 */
public class StockOutDetailActivity_ViewBinding implements Unbinder {
  private StockOutDetailActivity target;

  @UiThread
  public StockOutDetailActivity_ViewBinding(StockOutDetailActivity target) {
    // getDecorView roots the search at the window, so the activity's content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockOutDetailActivity_ViewBinding(StockOutDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's runtime class against the class given and throws on a
    // mismatch. The classes here must match the field types declared in StockOutDetailActivity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv1Name = Utils.findRequiredViewAsType(source, R.id.tv_1_name, "field 'tv1Name'", TextView.class);
    target.tv2Name = Utils.findRequiredViewAsType(source, R.id.tv_2_name, "field 'tv2Name'", TextView.class);
    target.tv3Name = Utils.findRequiredViewAsType(source, R.id.tv_3_name, "field 'tv3Name'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOutDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing fields means a repeated unbind() fails at the check
    // above instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.tv1Name = null;
    target.tv2Name = null;
    target.tv3Name = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
