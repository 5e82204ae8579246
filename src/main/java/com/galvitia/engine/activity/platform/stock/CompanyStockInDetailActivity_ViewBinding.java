// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds labelled text views, a content container and a bottom bar of the company stock-in detail
 * screen to the activity. Taps on the add and sort buttons go to onViewClicked with the tapped
 * view.
 */
public class CompanyStockInDetailActivity_ViewBinding implements Unbinder {
  private CompanyStockInDetailActivity target;

  /**
   * Hold the two buttons, which have no activity fields, so unbind can detach their listeners.
   */
  private View view2131296357;
  private View view2131296393;

  /**
   * Uses the decor view as the root, so the layout must already be inflated.
   */
  @UiThread
  public CompanyStockInDetailActivity_ViewBinding(CompanyStockInDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because both anonymous listeners capture it.
   */
  @UiThread
  public CompanyStockInDetailActivity_ViewBinding(final CompanyStockInDetailActivity target, View source) {
    this.target = target;

    View view;
    // The first two rows are bound as name and value pairs; the third row binds only its name
    // view.
    target.tv1Name = Utils.findRequiredViewAsType(source, R.id.tv_1_name, "field 'tv1Name'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2Name = Utils.findRequiredViewAsType(source, R.id.tv_2_name, "field 'tv2Name'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3Name = Utils.findRequiredViewAsType(source, R.id.tv_3_name, "field 'tv3Name'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // rl_bottom is cast to LinearLayout, so the layout must use that type under this id.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // The add button is fetched only for its click, so the exception message for a missing id
    // names the method, not a field.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked tell the add and sort buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A repeat call throws; otherwise it nulls the seven fields and removes both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyStockInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1Name = null;
    target.tv1 = null;
    target.tv2Name = null;
    target.tv2 = null;
    target.tv3Name = null;
    target.llContent = null;
    target.rlBottom = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
