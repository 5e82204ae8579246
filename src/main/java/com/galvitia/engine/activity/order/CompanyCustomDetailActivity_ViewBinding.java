// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.view.RoundImageView;
import com.galvitia.engine.widget.PagerSlidingTabStrip;
import com.galvitia.engine.widget.ratingbar.RatingBar;

public class CompanyCustomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives eighteen view fields and the click calls; nulled by unbind so that a
   * repeated unbind throws.
   */
  private CompanyCustomDetailActivity target;

  /**
   * These four fields keep the clickable rows so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View view2131296953;
  private View view2131296936;
  private View view2131296943;
  private View view2131296952;

  @UiThread
  public CompanyCustomDetailActivity_ViewBinding(CompanyCustomDetailActivity target) {
    // Binds against the decor view of the window; calling it before the layout is set makes the
    // first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCustomDetailActivity_ViewBinding(final CompanyCustomDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups come first; if any of them throws, the clickable rows further down get
    // no listeners at all.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The description names both the field and onClick, so a missing rl_mycomment2 reports both
    // uses in its exception.
    view = Utils.findRequiredView(source, R.id.rl_mycomment2, "field 'rlMycomment2' and method 'onClick'");
    // rl_mycomment2 and rl_add must be RelativeLayouts, while rl_contact and rl_mycomment below
    // must be LinearLayouts; a mismatch throws IllegalStateException.
    target.rlMycomment2 = Utils.castView(view, R.id.rl_mycomment2, "field 'rlMycomment2'", RelativeLayout.class);
    view2131296953 = view;
    // All four rows call the same onClick, which receives the clicked view p0 and must tell the
    // rows apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: one lookup feeds the field, the stored view and the debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onClick'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Despite the rl prefix, this row is cast to LinearLayout, so the layout has to use that class
    // for rl_contact.
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onClick'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", LinearLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fourth clickable row; like the others, it stays attached until unbind clears it.
    view = Utils.findRequiredView(source, R.id.rl_mycomment, "field 'rlMycomment' and method 'onClick'");
    target.rlMycomment = Utils.castView(view, R.id.rl_mycomment, "field 'rlMycomment'", LinearLayout.class);
    view2131296952 = view;
    // The listeners share Butter Knife's debounce, so a tap on one row briefly blocks taps on the
    // others as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTixing is looked up after the listeners are set, so if it is missing the four rows already
    // have listeners when the constructor throws.
    target.llTixing = Utils.findRequiredViewAsType(source, R.id.ll_tixing, "field 'llTixing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCustomDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen fields, including the four rows that also have click listeners.
    target.ivIcon = null;
    target.title = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.star = null;
    target.tvCommentNum = null;
    target.tvState = null;
    target.tabs = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.rlMycomment2 = null;
    target.rlAdd = null;
    target.rlContact = null;
    target.rlMycomment = null;
    target.llTixing = null;

    // Detaches each row's listener so none of them keeps the activity reachable through its
    // anonymous callback.
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
