/*
 * Looks up the four container views by id in a source view and stores them in a GantView's fields;
 * unbind clears those fields again.
 */
package com.galvitia.engine.widget.gantChart;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class GantView_ViewBinding implements Unbinder {
  private GantView target;

  public GantView_ViewBinding(GantView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  public GantView_ViewBinding(GantView target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type, and the quoted field name identifies it in
    // the failure message.
    target.llshijian = Utils.findRequiredViewAsType(source, R.id.llshijian, "field 'llshijian'", LinearLayout.class);
    target.llprogress = Utils.findRequiredViewAsType(source, R.id.llprogress, "field 'llprogress'", LinearLayout.class);
    target.llViewSplite = Utils.findRequiredViewAsType(source, R.id.ll_viewSplite, "field 'llViewSplite'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    GantView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llshijian = null;
    target.llprogress = null;
    target.llViewSplite = null;
    target.horizontalScrollView = null;
  }
}
