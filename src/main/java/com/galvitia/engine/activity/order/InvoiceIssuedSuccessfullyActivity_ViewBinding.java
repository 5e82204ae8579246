/*
 * ButterKnife binding for InvoiceIssuedSuccessfullyActivity: it finds the but_administration view
 * in the given root, forwards its clicks to target.onClick, and unbind clears both references.
 */
package com.galvitia.engine.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class InvoiceIssuedSuccessfullyActivity_ViewBinding implements Unbinder {
  private InvoiceIssuedSuccessfullyActivity target;

  private View butAdministrationView;

  public InvoiceIssuedSuccessfullyActivity_ViewBinding(
      InvoiceIssuedSuccessfullyActivity target) {
    // Uses the window's decor view as the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceIssuedSuccessfullyActivity_ViewBinding(
      final InvoiceIssuedSuccessfullyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the onClick method.
    view = Utils.findRequiredView(source, R.id.but_administration, "method 'onClick'");
    butAdministrationView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; removing the listener stops the view from keeping a reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    butAdministrationView.setOnClickListener(null);
    butAdministrationView = null;
  }
}
