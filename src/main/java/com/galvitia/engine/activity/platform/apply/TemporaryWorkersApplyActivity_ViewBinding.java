/*
 * Wires the views of a TemporaryWorkersApplyActivity to its fields and click handling. The
 * constructor finds each required view by id under a root view, casts it, and stores it in the
 * activity's field. Four of those views get a debouncing click listener that forwards to the
 * activity's onViewClicked, and they are also kept here. unbind later uses those kept views to
 * detach the listeners, after clearing every field it set. unbind must follow construction and may
 * run only once.
 */
package com.galvitia.engine.activity.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class TemporaryWorkersApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings are already cleared, and unbind
   * checks for that.
   */
  private TemporaryWorkersApplyActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners without looking
   * them up again.
   */
  private View tvAreaView;
  private View chooseYonggongTypeView;
  private View enclosureView;
  private View bottomView;

  public TemporaryWorkersApplyActivity_ViewBinding(TemporaryWorkersApplyActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TemporaryWorkersApplyActivity_ViewBinding(final TemporaryWorkersApplyActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    View view;
    // A clickable view is looked up once as a plain View and then cast. The same reference can
    // then get the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the clicks apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_yonggong_type, "field 'btnChooseYonggongType' and method 'onViewClicked'");
    target.btnChooseYonggongType = Utils.castView(view, R.id.btn_choose_yonggong_type, "field 'btnChooseYonggongType'", LinearLayout.class);
    chooseYonggongTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onViewClicked'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", LinearLayout.class);
    enclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TemporaryWorkersApplyActivity target = this.target;
    // A second unbind throws, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views it was bound to.
    target.tvStaffName = null;
    target.tvArea = null;
    target.etMatter = null;
    target.etRemark = null;
    target.llContent = null;
    target.btnChooseYonggongType = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.btnEnclosure = null;
    target.applyLeader = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removing the listeners stops these views from calling back into the activity once bindings
    // are cleared.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    chooseYonggongTypeView.setOnClickListener(null);
    chooseYonggongTypeView = null;
    enclosureView.setOnClickListener(null);
    enclosureView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
