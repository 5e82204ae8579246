/*
 * Connects the activity's layout to its fields. Each required view is found by id under the source
 * view and cast to its field's type. The two buttons get click listeners that forward to the
 * activity's onClick. unbind reverses all of this by nulling every field and detaching both
 * listeners, and it may run only once.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class SafeProblemAddActivity_ViewBinding implements Unbinder {
  private SafeProblemAddActivity target;

  private View btnBottomView;
  private View btnEnclosureView;

  public SafeProblemAddActivity_ViewBinding(SafeProblemAddActivity target) {
    // With no source view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeProblemAddActivity_ViewBinding(final SafeProblemAddActivity target, View source) {
    this.target = target;

    target.ivBananer = Utils.findRequiredViewAsType(source, R.id.iv_bananer, "field 'ivBananer'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    // The debouncing listener filters clicks that arrive together before forwarding to onClick,
    // which runs checkData for the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.rvZhenggai = Utils.findRequiredViewAsType(source, R.id.rv_zhenggai, "field 'rvZhenggai'", RecyclerView.class);
    target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "field 'btnEnclosure' and method 'onClick'");
    target.btnEnclosure = Utils.castView(view, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    btnEnclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.etRegion = Utils.findRequiredViewAsType(source, R.id.et_region, "field 'etRegion'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    SafeProblemAddActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBananer = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.rvZhenggai = null;
    target.rvCopyer = null;
    target.btnEnclosure = null;
    target.llFuJian = null;
    target.etRegion = null;
    target.etDescription = null;

    // Detaching the listeners drops their reference to the activity, since each forwards to
    // target.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    btnEnclosureView.setOnClickListener(null);
    btnEnclosureView = null;
  }
}
