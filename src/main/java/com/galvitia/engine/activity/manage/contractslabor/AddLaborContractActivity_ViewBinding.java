/*
 * Butter Knife binding for AddLaborContractActivity. The constructor looks up every bound id in
 * the source view, checks its type and assigns it to the activity field. It gives the five
 * clickable views debouncing listeners that forward to onViewClicked and keeps those views so
 * unbind can later detach the listeners and null out every field.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class AddLaborContractActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AddLaborContractActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvContractTimeView;
  private View tvYifangdanweiNameView;
  private View tvJingbanrenView;
  private View tvFuJianView;
  private View btnBottomView;

  /**
   * Binds against the window's decor view, so the layout must already be in the window for the
   * lookups to find the views.
   */
  public AddLaborContractActivity_ViewBinding(AddLaborContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the Butter Knife lookup throw with the quoted field
   * description.
   */
  public AddLaborContractActivity_ViewBinding(final AddLaborContractActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    View view;
    // Each clickable id is looked up once, then cast, stored on the activity, remembered here and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_contract_time, "field 'tvContractTime' and method 'onViewClicked'");
    target.tvContractTime = Utils.castView(view, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    tvContractTimeView = view;
    // The debouncing listener ignores repeat clicks until its reset is posted back, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yifangdanwei_name, "field 'tvYifangdanweiName' and method 'onViewClicked'");
    target.tvYifangdanweiName = Utils.castView(view, R.id.tv_yifangdanwei_name, "field 'tvYifangdanweiName'", TextView.class);
    tvYifangdanweiNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYifangCharger = Utils.findRequiredViewAsType(source, R.id.et_yifang_charger, "field 'etYifangCharger'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jingbanre, "field 'tvJingbanren' and method 'onViewClicked'");
    target.tvJingbanren = Utils.castView(view, R.id.tv_jingbanre, "field 'tvJingbanren'", TextView.class);
    tvJingbanrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.viewFuJianDivider = Utils.findRequiredView(source, R.id.view_fu_jian_divider, "field 'viewFuJianDivider'");
    view = Utils.findRequiredView(source, R.id.tv_fu_jian, "field 'tvFuJian' and method 'onViewClicked'");
    target.tvFuJian = Utils.castView(view, R.id.tv_fu_jian, "field 'tvFuJian'", LinearLayout.class);
    tvFuJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first call set target to null.
   */
  @Override
  public void unbind() {
    AddLaborContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMoney = null;
    target.tvContractTime = null;
    target.etNum = null;
    target.tvYifangdanweiName = null;
    target.etYifangCharger = null;
    target.tvJingbanren = null;
    target.etRemark = null;
    target.llFuJian = null;
    target.viewFuJianDivider = null;
    target.tvFuJian = null;
    target.scrollView = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    tvContractTimeView.setOnClickListener(null);
    tvContractTimeView = null;
    tvYifangdanweiNameView.setOnClickListener(null);
    tvYifangdanweiNameView = null;
    tvJingbanrenView.setOnClickListener(null);
    tvJingbanrenView = null;
    tvFuJianView.setOnClickListener(null);
    tvFuJianView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
