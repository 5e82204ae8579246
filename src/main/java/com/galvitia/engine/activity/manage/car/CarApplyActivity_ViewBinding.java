/*
 * Binds the car application screen's views into CarApplyActivity's fields, starting from a root
 * view. Six of the views (car info, start and end time, the bottom button, and the two jian icons)
 * get debouncing click listeners. All six listeners forward to the activity's single
 * onViewClicked, so that method has to tell them apart by view id. Those six views are also kept
 * in fields here, so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.galvitia.engine.activity.manage.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class CarApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private CarApplyActivity target;

  /**
   * Each view field below holds a view that was given a click listener, so unbind can find it
   * again and remove that listener.
   */
  private View view2131296368;
  private View view2131297628;
  private View view2131297634;
  private View view2131296367;
  private View view2131297032;
  private View view2131297016;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public CarApplyActivity_ViewBinding(CarApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills twenty fields in total; six of those views also receive a listener that calls
   * target.onViewClicked with the clicked view.
   */
  public CarApplyActivity_ViewBinding(final CarApplyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view is of another type,
    // naming the field in the message.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.rdoPubilc = Utils.findRequiredViewAsType(source, R.id.rdo_pubilc, "field 'rdoPubilc'", RadioButton.class);
    target.rdoPrivte = Utils.findRequiredViewAsType(source, R.id.rdo_privte, "field 'rdoPrivte'", RadioButton.class);
    target.rdgType = Utils.findRequiredViewAsType(source, R.id.rdg_type, "field 'rdgType'", RadioGroup.class);
    // Uses findRequiredView then castView instead of findRequiredViewAsType, because the raw view
    // is also needed to attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo' and method 'onViewClicked'");
    target.tvCarInfo = Utils.castView(view, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    view2131296368 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", ClearEditText.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.etStartMileage = Utils.findRequiredViewAsType(source, R.id.et_start_mileage, "field 'etStartMileage'", ClearEditText.class);
    target.recyclerViewStart = Utils.findRequiredViewAsType(source, R.id.recycler_view_start, "field 'recyclerViewStart'", RecyclerView.class);
    target.etStartPlace = Utils.findRequiredViewAsType(source, R.id.et_start_place, "field 'etStartPlace'", ClearEditText.class);
    target.etEndPlace = Utils.findRequiredViewAsType(source, R.id.et_end_place, "field 'etEndPlace'", ClearEditText.class);
    target.etNavMileage = Utils.findRequiredViewAsType(source, R.id.et_nav_mileage, "field 'etNavMileage'", ClearEditText.class);
    target.recyclerViewEnd = Utils.findRequiredViewAsType(source, R.id.recycler_view_end, "field 'recyclerViewEnd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCarChoose = Utils.findRequiredViewAsType(source, R.id.ll_car_choose, "field 'llCarChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_start_jian, "field 'ivStartJian' and method 'onViewClicked'");
    target.ivStartJian = Utils.castView(view, R.id.iv_start_jian, "field 'ivStartJian'", ImageView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_jian, "field 'ivEndJian' and method 'onViewClicked'");
    target.ivEndJian = Utils.castView(view, R.id.iv_end_jian, "field 'ivEndJian'", ImageView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ApplyLeader widget is only looked up and stored; no listener is attached to it.
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
  }

  @Override
  public void unbind() {
    CarApplyActivity target = this.target;
    // A second call throws instead of passing silently, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; after this the activity no longer holds
    // any bound view.
    target.etReason = null;
    target.rdoPubilc = null;
    target.rdoPrivte = null;
    target.rdgType = null;
    target.tvCarInfo = null;
    target.etCarNo = null;
    target.tvCarNo = null;
    target.etStartMileage = null;
    target.recyclerViewStart = null;
    target.etStartPlace = null;
    target.etEndPlace = null;
    target.etNavMileage = null;
    target.recyclerViewEnd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnBottom = null;
    target.llCarChoose = null;
    target.ivStartJian = null;
    target.ivEndJian = null;
    target.applyLeader = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
  }
}
