/*
 * ButterKnife binding for ComCashApplyFragment. The constructor looks up each bound view in
 * source, casts it and assigns it to the fragment's field. It also puts debouncing click listeners
 * on the four clickable views, all of them routing to onViewClicked. unbind undoes this by nulling
 * the fields and removing the listeners, and it may succeed only once per binding.
 */
package com.galvitia.engine.fragment.apply;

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

public class ComCashApplyFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fields; it is set to null after unbind to mark the binding
   * as cleared.
   */
  private ComCashApplyFragment target;

  /**
   * The clickable views are held separately so that unbind can detach their listeners after the
   * target fields have been nulled.
   */
  private View viewTvBeginTime;

  private View viewBtnEnclosure;

  private View viewTvProject;

  private View viewBtnBottom;

  public ComCashApplyFragment_ViewBinding(final ComCashApplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the message
    // names the field concerned.
    target.etMatter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", ClearEditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    viewTvBeginTime = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onViewClicked'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", LinearLayout.class);
    viewBtnEnclosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    viewTvProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComCashApplyFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMatter = null;
    target.etMoney = null;
    target.tvBeginTime = null;
    target.applyLeader = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.btnEnclosure = null;
    target.tvProject = null;
    target.btnBottom = null;

    // Clearing the listeners means these views no longer hold a reference to the fragment.
    viewTvBeginTime.setOnClickListener(null);
    viewTvBeginTime = null;
    viewBtnEnclosure.setOnClickListener(null);
    viewBtnEnclosure = null;
    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
  }
}
