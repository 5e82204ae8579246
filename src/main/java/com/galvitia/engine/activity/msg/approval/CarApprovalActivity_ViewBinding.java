// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds thirty-one required views into the activity's fields and attaches click listeners to three
 * ImageViews. All three listeners forward to target.onViewClicked. Besides target, the binding
 * keeps each clickable view in its own field so unbind can detach its listener after the
 * activity's fields are nulled. The constructor must run once the layout is set; unbind must run
 * at most once.
 */
public class CarApprovalActivity_ViewBinding implements Unbinder {
  private CarApprovalActivity target;

  /**
   * These three fields hold the clickable image views from the constructor until unbind, which
   * needs them to remove the listeners. By then the matching activity fields are already null.
   */
  private View view2131296601;
  private View view2131296613;
  private View view2131296568;

  @UiThread
  public CarApprovalActivity_ViewBinding(CarApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarApprovalActivity_ViewBinding(final CarApprovalActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the three clickable views. Each is found untyped first so the
    // same object can be cast into a field and also kept for removing its listener.
    View view;
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.llRealMileage = Utils.findRequiredViewAsType(source, R.id.ll_real_mileage, "field 'llRealMileage'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
    // findRequiredView only checks that the id exists. The description also names onViewClicked,
    // so a missing id reports both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_nav_jian, "field 'ivNavJian' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageView.
    target.ivNavJian = Utils.castView(view, R.id.iv_nav_jian, "field 'ivNavJian'", ImageView.class);
    view2131296601 = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself by a post to the main
    // thread. Its enabled flag is shared by every such listener, so one tap also suppresses a
    // quick tap on either of the other two icons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three icons reach the same method. The clicked view itself, passed as p0, is the
        // only thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_jian, "field 'ivStartJian' and method 'onViewClicked'");
    target.ivStartJian = Utils.castView(view, R.id.iv_start_jian, "field 'ivStartJian'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the third icon. Its reference is stored in view2131296568 so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_end_jian, "field 'ivEndJian' and method 'onViewClicked'");
    target.ivEndJian = Utils.castView(view, R.id.iv_end_jian, "field 'ivEndJian'", ImageView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups run after the three listeners are attached. If one of these ids is missing,
    // construction throws with those listeners still set and calling into target.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tv_start_mileage, "field 'tvStartMileage'", TextView.class);
    target.tvNavMileage = Utils.findRequiredViewAsType(source, R.id.tv_nav_mileage, "field 'tvNavMileage'", TextView.class);
    target.tvEndMileage = Utils.findRequiredViewAsType(source, R.id.tv_end_mileage, "field 'tvEndMileage'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRealMileage = Utils.findRequiredViewAsType(source, R.id.tv_real_mileage, "field 'tvRealMileage'", TextView.class);
    target.tvPredictTime = Utils.findRequiredViewAsType(source, R.id.tv_predict_time, "field 'tvPredictTime'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvErrorReason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'tvErrorReason'", TextView.class);
    target.llErrorReason = Utils.findRequiredViewAsType(source, R.id.ll_error_reason, "field 'llErrorReason'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarApprovalActivity target = this.target;
    // Throws on a second unbind because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNameShort = null;
    target.tvType = null;
    target.tvCarNo = null;
    target.tvStartPlace = null;
    target.tvEndPlace = null;
    target.llEndTime = null;
    target.llRealMileage = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.approvalLeader = null;
    target.tvReason = null;
    target.tvState = null;
    target.viewBottom = null;
    target.fab = null;
    target.sv_roll = null;
    target.ivNavJian = null;
    target.ivStartJian = null;
    target.ivEndJian = null;
    target.tvProject = null;
    target.tvStartMileage = null;
    target.tvNavMileage = null;
    target.tvEndMileage = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRealMileage = null;
    target.tvPredictTime = null;
    target.tvError = null;
    target.tvErrorReason = null;
    target.llErrorReason = null;
    target.llEnd = null;
    target.llError = null;

    // Listeners are detached through the saved views, not the activity's fields, since
    // target.ivNavJian and the others were nulled just above.
    view2131296601.setOnClickListener(null);
    // Dropping each saved view means this binding no longer holds the view tree.
    view2131296601 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
