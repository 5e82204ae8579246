/*
 * Binds the views of a PurchaseDetail2Activity layout to the activity's fields, and sends clicks
 * on the enclosure button and the upload-file text to the activity's onClick. The constructor
 * looks up each view by id under a root view and casts it to the field's type. If a view is
 * missing or has the wrong type, ButterKnife throws, and the message names the field. unbind
 * reverses this: it nulls every field and detaches both click listeners. It may run only once per
 * binding.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.fooatbutton.SpeedDialOverlayLayout;
import com.galvitia.engine.widget.leader.ApprovalLeader;

public class PurchaseDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It is set to null during unbind, and that null
   * marks the bindings as already cleared.
   */
  private PurchaseDetail2Activity target;

  /**
   * Kept apart from target.btnEnclosure because unbind nulls that field before it detaches the
   * listener, so it needs its own reference to the view.
   */
  private View enclosureView;
  private View upFileView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public PurchaseDetail2Activity_ViewBinding(PurchaseDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once on a missing id, so the layout must contain every view listed here
   * or the activity fails while binding.
   */
  public PurchaseDetail2Activity_ViewBinding(final PurchaseDetail2Activity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.llWishTime = Utils.findRequiredViewAsType(source, R.id.ll_wish_time, "field 'llWishTime'", LinearLayout.class);
    target.tvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_check_user, "field 'tvCheckUser'", TextView.class);
    target.llCheckUser = Utils.findRequiredViewAsType(source, R.id.ll_check_user, "field 'llCheckUser'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivBangzhu = Utils.findRequiredViewAsType(source, R.id.iv_bangzhu, "field 'ivBangzhu'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFujianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fujian_web, "field 'llFujianWeb'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llFujian = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian'", LinearLayout.class);
    View view;
    // Fetched first as a plain View because the same view serves as both the field and the click
    // source. castView then narrows it to ImageView.
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onClick'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    enclosureView = view;
    // A debouncing listener, so a burst of rapid taps produces a single onClick instead of
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same target.onClick, so that method must tell the enclosure
        // button and the upload text apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_file, "field 'tvUpFile' and method 'onClick'");
    target.tvUpFile = Utils.castView(view, R.id.tv_up_file, "field 'tvUpFile'", TextView.class);
    upFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
    target.llHeduiFujian = Utils.findRequiredViewAsType(source, R.id.ll_hedui_fujian, "field 'llHeduiFujian'", LinearLayout.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.scrollLayoutPurchase = Utils.findRequiredViewAsType(source, R.id.scroll_layout_purchase, "field 'scrollLayoutPurchase'", ScrollView.class);
    target.tvPurchaseChehui = Utils.findRequiredViewAsType(source, R.id.tv_purchase_chehui, "field 'tvPurchaseChehui'", TextView.class);
    target.llPurchaseChehui = Utils.findRequiredViewAsType(source, R.id.ll_purchase_chehui, "field 'llPurchaseChehui'", LinearLayout.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", SpeedDialOverlayLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before anything is cleared, so a second unbind hits the null
    // check and throws instead of clearing twice.
    PurchaseDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvProject = null;
    target.tvCreateTime = null;
    target.tvWishTime = null;
    target.llWishTime = null;
    target.tvCheckUser = null;
    target.llCheckUser = null;
    target.tvType = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.ivBangzhu = null;
    target.llContent = null;
    target.llFujianWeb = null;
    target.llMoney = null;
    target.llFujian = null;
    target.btnEnclosure = null;
    target.tvUpFile = null;
    target.llAddFile = null;
    target.llHeduiFujian = null;
    target.approvalLeader = null;
    target.scrollLayoutPurchase = null;
    target.tvPurchaseChehui = null;
    target.llPurchaseChehui = null;
    target.mask = null;

    // Listeners are removed through the saved views because the matching target fields were
    // already nulled above.
    enclosureView.setOnClickListener(null);
    enclosureView = null;
    upFileView.setOnClickListener(null);
    upFileView = null;
  }
}
