// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Connects a PurchaseDetailView to seventeen child views and later detaches them. The constructor
 * finds each view by resource id in source and writes it to the target's field. Unbind clears this
 * binding's reference first, then every field. Its ids, field names and types match
 * PurchaseDetail2View_ViewBinding one for one.
 */
public class PurchaseDetailView_ViewBinding implements Unbinder {
  /**
   * The view being bound; null once unbind has run.
   */
  private PurchaseDetailView target;

  @UiThread
  public PurchaseDetailView_ViewBinding(PurchaseDetailView target) {
    // With one argument, the view both holds the fields and is the root searched for ids.
    this(target, target);
  }

  /**
   * Must run on the UI thread after source contains the layout.
   */
  @UiThread
  public PurchaseDetailView_ViewBinding(PurchaseDetailView target, View source) {
    this.target = target;

    // A missing id, or a view that is not the requested class, throws IllegalStateException with
    // the quoted field text. Any of these seventeen ids absent from the layout therefore stops
    // construction.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.llDaohuoshuliang = Utils.findRequiredViewAsType(source, R.id.ll_daohuoshuliang, "field 'llDaohuoshuliang'", LinearLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvLimitPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_price, "field 'tvLimitPrice'", TextView.class);
    target.llLimitPrice = Utils.findRequiredViewAsType(source, R.id.ll_limit_price, "field 'llLimitPrice'", LinearLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // If this lookup throws, every field assigned above is left set on the target.
    target.tvBeyondLimitPrice = Utils.findRequiredViewAsType(source, R.id.tv_beyond_limit_price, "field 'tvBeyondLimitPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailView target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later call hit the check above.
    this.target = null;

    // Drops each view reference so the target no longer holds them.
    target.tvPrice = null;
    target.llPrice = null;
    target.tvTag = null;
    target.tvCount2 = null;
    target.llDaohuoshuliang = null;
    target.tvSupplier = null;
    target.llSupplier = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.tvLimitPrice = null;
    target.llLimitPrice = null;
    target.tvBrand = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvCount = null;
    target.tvNum = null;
    target.tvBeyondLimitPrice = null;
  }
}
