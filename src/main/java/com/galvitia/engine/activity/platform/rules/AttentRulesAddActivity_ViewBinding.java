// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class AttentRulesAddActivity_ViewBinding implements Unbinder {
  private AttentRulesAddActivity target;

  private View view2131297041;
  private View view2131297123;
  private View view2131296987;
  private View view2131297112;
  private View view2131297150;
  private View view2131297489;
  private View view2131297486;

  @UiThread
  public AttentRulesAddActivity_ViewBinding(AttentRulesAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentRulesAddActivity_ViewBinding(final AttentRulesAddActivity target, View source) {
    this.target = target;

    View view;
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_addAddress, "field 'tvAddAddress'", TextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_type, "field 'tvCheckType' and method 'onViewClicked'");
    target.tvCheckType = Utils.castView(view, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMouthCount = Utils.findRequiredViewAsType(source, R.id.et_mouth_count, "field 'etMouthCount'", ClearEditText.class);
    target.llMouthCount = Utils.findRequiredViewAsType(source, R.id.ll_mouth_count, "field 'llMouthCount'", LinearLayout.class);
    target.etMouthWeek = Utils.findRequiredViewAsType(source, R.id.et_mouth_week, "field 'etMouthWeek'", ClearEditText.class);
    target.llMouthWeek = Utils.findRequiredViewAsType(source, R.id.ll_mouth_week, "field 'llMouthWeek'", LinearLayout.class);
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sp_check_user_type, "field 'spCheckUserType' and method 'onViewClicked'");
    target.spCheckUserType = Utils.castView(view, R.id.sp_check_user_type, "field 'spCheckUserType'", TextView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charger, "field 'tvCharger' and method 'onViewClicked'");
    target.tvCharger = Utils.castView(view, R.id.tv_charger, "field 'tvCharger'", TextView.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_type, "field 'tvClockType' and method 'onViewClicked'");
    target.tvClockType = Utils.castView(view, R.id.tv_clock_type, "field 'tvClockType'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setTime, "field 'tvSetTime' and method 'onViewClicked'");
    target.tvSetTime = Utils.castView(view, R.id.tv_setTime, "field 'tvSetTime'", TextView.class);
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    target.rdgCanClock = Utils.findRequiredViewAsType(source, R.id.rdg_download, "field 'rdgCanClock'", RadioGroup.class);
    target.rdoYes = Utils.findRequiredViewAsType(source, R.id.rdo_yes, "field 'rdoYes'", RadioButton.class);
    target.rdoNo = Utils.findRequiredViewAsType(source, R.id.rdo_no, "field 'rdoNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_rules_staff_add, "method 'onViewClicked'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentRulesAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.tvAddAddress = null;
    target.recyclerView = null;
    target.tvCheckType = null;
    target.etMouthCount = null;
    target.llMouthCount = null;
    target.etMouthWeek = null;
    target.llMouthWeek = null;
    target.llWeek = null;
    target.spCheckUserType = null;
    target.tvCharger = null;
    target.tvClockType = null;
    target.tvSetTime = null;
    target.recyclerViewUser = null;
    target.rdgCanClock = null;
    target.rdoYes = null;
    target.rdoNo = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
