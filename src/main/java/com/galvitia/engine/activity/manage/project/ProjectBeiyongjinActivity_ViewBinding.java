/*
 * Binds the activity's llContentBeiyongjin field to the required LinearLayout with id
 * ll_content_beiyongjin, searched in the window's decor view unless a source view is given, and
 * sets that field back to null in unbind.
 */
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ProjectBeiyongjinActivity_ViewBinding implements Unbinder {
  private ProjectBeiyongjinActivity target;

  public ProjectBeiyongjinActivity_ViewBinding(ProjectBeiyongjinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectBeiyongjinActivity_ViewBinding(ProjectBeiyongjinActivity target, View source) {
    this.target = target;

    target.llContentBeiyongjin = Utils.findRequiredViewAsType(source, R.id.ll_content_beiyongjin, "field 'llContentBeiyongjin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectBeiyongjinActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentBeiyongjin = null;
  }
}
