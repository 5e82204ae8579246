// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.dept;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

public class DeptView_ViewBinding implements Unbinder {
  private DeptView target;

  private View view2131296964;

  @UiThread
  public DeptView_ViewBinding(DeptView target) {
    this(target, target);
  }

  @UiThread
  public DeptView_ViewBinding(final DeptView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onClick'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivNext = null;
    target.rlTop = null;
    target.llContent = null;

    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
