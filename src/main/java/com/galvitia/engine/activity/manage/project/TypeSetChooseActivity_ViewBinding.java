/*
 * Looks up the four views TypeSetChooseActivity needs by resource id and stores them in its
 * fields. Utils.findRequiredViewAsType fails when a view is absent or has another type. The
 * one-argument constructor searches the activity window's decor view. unbind nulls every field so
 * the activity no longer holds the views.
 */
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class TypeSetChooseActivity_ViewBinding implements Unbinder {
  private TypeSetChooseActivity target;

  public TypeSetChooseActivity_ViewBinding(TypeSetChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeSetChooseActivity_ViewBinding(TypeSetChooseActivity target, View source) {
    this.target = target;

    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", ImageView.class);
    target.tvPayTypeset = Utils.findRequiredViewAsType(source, R.id.tv_pay_typeset, "field 'tvPayTypeset'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  public void unbind() {
    TypeSetChooseActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws here because the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopLeft = null;
    target.tvPayTypeset = null;
    target.llContent = null;
    target.viewNoData = null;
  }
}
