/*
 * Wires the views of AddRectificationActivity's layout to its fields and its three clickable views
 * to its onClick, and unbind undoes all of it. Lookups use ButterKnife's required-view helpers, so
 * a view id missing from the layout fails at bind time rather than later.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class AddRectificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private AddRectificationActivity target;

  /**
   * Kept so unbind can detach the click listeners: view2131298003 holds the rectification-time
   * view, view2131296379 the attachment button and view2131296367 the bottom button.
   */
  private View view2131298003;

  private View view2131296379;

  private View view2131296367;

  public AddRectificationActivity_ViewBinding(AddRectificationActivity target) {
    // An activity binds against its window's decor view, the root of its whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddRectificationActivity_ViewBinding(final AddRectificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBananer = Utils.findRequiredViewAsType(source, R.id.iv_bananer, "field 'ivBananer'", ImageView.class);
    // Looked up once as a plain View, so the same object both fills the field and gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_rectification_time, "field 'tvRectificationTime' and method 'onClick'");
    target.tvRectificationTime = Utils.castView(view, R.id.tv_rectification_time, "field 'tvRectificationTime'", TextView.class);
    view2131298003 = view;
    // Clicks go through ButterKnife's debouncing listener into the activity's single onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onClick'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddRectificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBananer = null;
    target.tvRectificationTime = null;
    target.etDescription = null;
    target.btnEnclosure = null;
    target.llFuJian = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.llFuJianWeb = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
