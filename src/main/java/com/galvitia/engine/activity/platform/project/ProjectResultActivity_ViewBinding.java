/*
 * Connects ProjectResultActivity's toolbar field and click handler to its views, and later undoes
 * that. The constructor finds the toolbar and three buttons in the source view, failing if any one
 * is missing, and routes each button's clicks to target.onClick. unbind detaches the listeners,
 * clears every reference and may run only once.
 */
package com.galvitia.engine.activity.platform.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ProjectResultActivity_ViewBinding implements Unbinder {
  private ProjectResultActivity target;

  /**
   * Each button is kept here so unbind can remove its listener.
   */
  private View view7f0900ab;

  private View view7f0900ac;

  private View view7f0900ad;

  @UiThread
  public ProjectResultActivity_ViewBinding(ProjectResultActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectResultActivity_ViewBinding(final ProjectResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view7f0900ab = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one it has handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClick'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onClick'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectResultActivity target = this.target;
    // A second unbind fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listeners stops the views from holding on to the activity once it is gone.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
