// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the name, total and unit EditTexts of a ProductChildProgressView and makes the delete icon
 * call onViewClicked; unbind releases the four fields and the listener once.
 */
public class ProductChildProgressView_ViewBinding implements Unbinder {
  private ProductChildProgressView target;

  /**
   * Keeps the delete icon so unbind can remove its listener after ivDelete is nulled.
   */
  private View view2131296562;

  @UiThread
  public ProductChildProgressView_ViewBinding(ProductChildProgressView target) {
    // The target serves as its own search root.
    this(target, target);
  }

  @UiThread
  public ProductChildProgressView_ViewBinding(final ProductChildProgressView target, View source) {
    this.target = target;

    View view;
    // Each EditText lookup throws if the id is missing or the view is not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    // One lookup supplies both ivDelete and the click source; castView checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called through the debouncing listener, so a double tap on delete triggers one call.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductChildProgressView target = this.target;
    // Nulling target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTotal = null;
    target.etUnit = null;
    target.ivDelete = null;

    // Detaching the listener releases the target captured by the anonymous handler.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
