/*
 * Wires the three clickable views of CloudDocumentDialogActivity to its onClick and detaches them
 * again. The constructor finds each view by id under the given root, keeps it in a field and
 * installs a debouncing listener that forwards the click. unbind clears the target and every
 * listener, and it may run only once.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class CloudDocumentDialogActivity_ViewBinding implements Unbinder {
  private CloudDocumentDialogActivity target;

  private View viewIvClose;

  private View viewLlUpFile;

  private View viewLlCreatFile;

  public CloudDocumentDialogActivity_ViewBinding(CloudDocumentDialogActivity target) {
    // With no root given, the activity window's decor view is searched, so every id in the
    // activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CloudDocumentDialogActivity_ViewBinding(final CloudDocumentDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent; the text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up_file, "method 'onClick'");
    viewLlUpFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_creat_file, "method 'onClick'");
    viewLlCreatFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind call fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the views' hold on the activity through the forwarding
    // listeners.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlUpFile.setOnClickListener(null);
    viewLlUpFile = null;
    viewLlCreatFile.setOnClickListener(null);
    viewLlCreatFile = null;
  }
}
