/*
 * Binds the four view fields of BaiduPoiActivity to views found by ID in a source view. It routes
 * clicks on the back icon and on the add button to the same onClick. The two clicked views are
 * kept so that unbind can detach their listeners; unbind clears everything once and throws if it
 * is called again.
 */
package com.galvitia.engine.activity.manage.bmap;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.galvitia.engine.R;

public class BaiduPoiActivity_ViewBinding implements Unbinder {
  private BaiduPoiActivity target;

  private View iconBackView;
  private View btnAddView;

  /**
   * Uses the window's decor view as the root, so binding has to happen after the content view has
   * been set.
   */
  public BaiduPoiActivity_ViewBinding(BaiduPoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaiduPoiActivity_ViewBinding(final BaiduPoiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type; the quoted
    // text names the field or method in that error.
    target.mMapView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.actvSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onBackResult
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaiduPoiActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.actvSearch = null;
    target.recyclerView = null;
    target.llTop = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
