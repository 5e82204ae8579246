/*
 * Connects SafeManangerActivity's annotated fields to real views and routes its clicks. The
 * constructor looks up each view inside source, which is the window's decor view by default, and
 * assigns it to the matching field. For the four menu entries it also installs a debouncing
 * listener that forwards to target.onClick. Those four views are kept so unbind can remove the
 * listeners later. unbind clears the target first and can succeed only once.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class SafeManangerActivity_ViewBinding implements Unbinder {
  private SafeManangerActivity target;

  private View viewSafeFile;
  private View viewSafeAddProblem;
  private View viewSafeTodo;
  private View viewSafeTodoRecord;

  /**
   * Defaults the lookup root to the decor view, so the activity's content view must already be set
   * when this runs.
   */
  public SafeManangerActivity_ViewBinding(SafeManangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeManangerActivity_ViewBinding(final SafeManangerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the onClick method, so a missing view reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.ll_safe_file, "field 'llSafeFile' and method 'onClick'");
    target.llSafeFile = Utils.castView(view, R.id.ll_safe_file, "field 'llSafeFile'", LinearLayout.class);
    // The view is kept in its own field because unbind needs it after the target fields are
    // nulled.
    viewSafeFile = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, which stops
    // one fast double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_add_problem, "field 'llSafeAddProblem' and method 'onClick'");
    target.llSafeAddProblem = Utils.castView(view, R.id.ll_safe_add_problem, "field 'llSafeAddProblem'", LinearLayout.class);
    viewSafeAddProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_todo, "field 'llSafeTodo' and method 'onClick'");
    target.llSafeTodo = Utils.castView(view, R.id.ll_safe_todo, "field 'llSafeTodo'", LinearLayout.class);
    viewSafeTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_todo_record, "field 'llSafeTodoRecord' and method 'onClick'");
    target.llSafeTodoRecord = Utils.castView(view, R.id.ll_safe_todo_record, "field 'llSafeTodoRecord'", LinearLayout.class);
    viewSafeTodoRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeManangerActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is nulled, so a later call fails at the check above
    // rather than partway through.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.llSafeFile = null;
    target.llSafeAddProblem = null;
    target.llSafeTodo = null;
    target.llSafeTodoRecord = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through target.
    viewSafeFile.setOnClickListener(null);
    viewSafeFile = null;
    viewSafeAddProblem.setOnClickListener(null);
    viewSafeAddProblem = null;
    viewSafeTodo.setOnClickListener(null);
    viewSafeTodo = null;
    viewSafeTodoRecord.setOnClickListener(null);
    viewSafeTodoRecord = null;
  }
}
