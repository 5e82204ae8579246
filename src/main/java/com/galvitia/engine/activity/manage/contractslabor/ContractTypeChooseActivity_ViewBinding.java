/*
 * Connects the two clickable rows of ContractTypeChooseActivity to its onClick and keeps the row
 * views so that unbind can detach them. The one-argument constructor searches the activity's decor
 * view. Each row is looked up by id and given a debouncing listener, and unbind can run only once.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ContractTypeChooseActivity_ViewBinding implements Unbinder {
  private ContractTypeChooseActivity target;

  private View duijiaContractView;

  private View laborContractView;

  public ContractTypeChooseActivity_ViewBinding(ContractTypeChooseActivity target) {
    // The window's decor view is used as the search root, so the ids can be anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContractTypeChooseActivity_ViewBinding(final ContractTypeChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.ll_duijia_contract, "method 'onClick'");
    duijiaContractView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not
    // open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_labor_contract, "method 'onClick'");
    laborContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is used as the marker that bindings are still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops their reference to the activity, and nulling the fields
    // releases the views.
    duijiaContractView.setOnClickListener(null);
    duijiaContractView = null;
    laborContractView.setOnClickListener(null);
    laborContractView = null;
  }
}
