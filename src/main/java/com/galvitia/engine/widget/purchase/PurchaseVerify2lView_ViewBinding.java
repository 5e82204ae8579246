// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Connects a PurchaseVerify2lView to seventeen child views by resource id and routes clicks on
 * tv_all and tv_part to the target's onClick. The constructor assigns the fields and keeps the two
 * clickable views in fields of its own. Unbind nulls the target's fields, then removes both click
 * listeners through those kept references. Unbind works once.
 */
public class PurchaseVerify2lView_ViewBinding implements Unbinder {
  private PurchaseVerify2lView target;

  /**
   * Holds the tv_all view so unbind can detach its listener after the target's tvAll field is
   * nulled.
   */
  private View view2131297055;
  /**
   * Same role for the tv_part view.
   */
  private View view2131297375;

  @UiThread
  public PurchaseVerify2lView_ViewBinding(PurchaseVerify2lView target) {
    // The view serves as its own search root.
    this(target, target);
  }

  /**
   * target is final so the click listeners below can capture it directly.
   */
  @UiThread
  public PurchaseVerify2lView_ViewBinding(final PurchaseVerify2lView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted text when the id is missing or the
    // view is of another type.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCountYidao = Utils.findRequiredViewAsType(source, R.id.tv_count_yidao, "field 'tvCountYidao'", TextView.class);
    target.llYidao = Utils.findRequiredViewAsType(source, R.id.ll_yidao, "field 'llYidao'", LinearLayout.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", ClearEditText.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.llRemarkShow = Utils.findRequiredViewAsType(source, R.id.ll_remark_show, "field 'llRemarkShow'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    // findRequiredView returns a plain View, so the same object can be cast into tvAll and also be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297055 = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view p0 to
    // target.onClick. Both tv_all and tv_part share that method, so onClick receives either view
    // as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_part, "field 'tvPart' and method 'onClick'");
    target.tvPart = Utils.castView(view, R.id.tv_part, "field 'tvPart'", TextView.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseVerify2lView target = this.target;
    // A second unbind throws here, before the listener fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvBrand = null;
    target.tvCount = null;
    target.tvModel = null;
    target.tvCountYidao = null;
    target.llYidao = null;
    target.etCount = null;
    target.llCount = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.llRemarkShow = null;
    target.etRemark = null;
    // Nulling tvAll and tvPart leaves the views themselves holding listeners until the lines
    // below.
    target.tvAll = null;
    target.tvPart = null;
    target.llCheck = null;

    // Removing the listeners drops the anonymous objects that capture target, so these views no
    // longer reach it.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
  }
}
