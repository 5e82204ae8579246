// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Connects the file name, description, attachment container, creation time, remark and staff name
 * views of SafeFileDetailActivity, and clears them on unbind.
 */
public class SafeFileDetailActivity_ViewBinding implements Unbinder {
  private SafeFileDetailActivity target;

  /**
   * The lookup root is the window's decor view, which requires the content view to be set before
   * this runs.
   */
  @UiThread
  public SafeFileDetailActivity_ViewBinding(SafeFileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Six required and typed lookups. If any id is absent or holds another view class, binding fails
   * with IllegalStateException naming that field.
   */
  @UiThread
  public SafeFileDetailActivity_ViewBinding(SafeFileDetailActivity target, View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileDescription = Utils.findRequiredViewAsType(source, R.id.tv_file_description, "field 'tvFileDescription'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvFileRemark = Utils.findRequiredViewAsType(source, R.id.tv_file_remark, "field 'tvFileRemark'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
  }

  /**
   * A repeated unbind throws, because target is already null. All six fields are released so the
   * activity holds no views afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    SafeFileDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvFileDescription = null;
    target.llFuJian = null;
    target.tvCreateTime = null;
    target.tvFileRemark = null;
    target.tvStaffName = null;
  }
}
