/*
 * Wires the views of LaborContractEditActivity's layout into the activity's fields and sends
 * clicks on five of them to its onViewClicked method. The two-argument constructor looks up each
 * view by id under the given root and casts it to the field's type. For each clickable view it
 * also keeps a private reference so unbind can remove its listener. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the activity's fields and the listeners
 * and may run only once; a second call throws.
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

public class LaborContractEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; set to null by unbind, which marks the bindings as
   * already cleared.
   */
  private LaborContractEditActivity target;

  /**
   * These five references exist only so unbind can detach the click listeners; the typed fields on
   * the target are nulled separately.
   */
  private View tvContractTimeView;
  private View tvYifangdanweiNameView;
  private View tvJingbanreView;
  private View tvFuJianView;
  private View btnBottomView;

  public LaborContractEditActivity_ViewBinding(LaborContractEditActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full view tree; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LaborContractEditActivity_ViewBinding(final LaborContractEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, so a layout
    // lacking any of these views fails here rather than later on a null field; the quoted text
    // names the field in that error.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    // Clickable views are fetched untyped first so the same View object can be cast into the field
    // and also stored for listener removal in unbind.
    View view = Utils.findRequiredView(source, R.id.tv_contract_time, "field 'tvContractTime' and method 'onViewClicked'");
    target.tvContractTime = Utils.castView(view, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    tvContractTimeView = view;
    // All five debounced listeners call the same onViewClicked, which must tell them apart by the
    // view passed in.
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
    view = Utils.findRequiredView(source, R.id.tv_jingbanre, "field 'tvJingbanre' and method 'onViewClicked'");
    target.tvJingbanre = Utils.castView(view, R.id.tv_jingbanre, "field 'tvJingbanre'", TextView.class);
    tvJingbanreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.viewFuJianDivider = Utils.findRequiredView(source, R.id.view_fu_jian_divider, "field 'viewFuJianDivider'");
    view = Utils.findRequiredView(source, R.id.tv_fu_jian, "field 'tvFuJian' and method 'onViewClicked'");
    // tvFuJian is cast to LinearLayout despite its tv prefix, so the layout must declare this id
    // as a LinearLayout or a subclass of it.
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
  }

  @Override
  public void unbind() {
    LaborContractEditActivity target = this.target;
    // The target is read into a local and the field cleared before any other work, so a repeated
    // unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFuJian = null;
    target.llFuJianWeb = null;
    target.llBottomButton = null;
    target.etName = null;
    target.etMoney = null;
    target.tvContractTime = null;
    target.etNum = null;
    target.tvYifangdanweiName = null;
    target.etYifangCharger = null;
    target.tvJingbanre = null;
    target.etRemark = null;
    target.viewFuJianDivider = null;
    target.tvFuJian = null;
    target.scrollView = null;
    target.btnBottom = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    tvContractTimeView.setOnClickListener(null);
    tvContractTimeView = null;
    tvYifangdanweiNameView.setOnClickListener(null);
    tvYifangdanweiNameView = null;
    tvJingbanreView.setOnClickListener(null);
    tvJingbanreView = null;
    tvFuJianView.setOnClickListener(null);
    tvFuJianView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
