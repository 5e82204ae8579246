// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.youth.banner.Banner;

/**
 * Binds eight PlatformFragment fields, including a Banner, and sends clicks from iv_dzrk, ll_dzrk
 * and tv_edit to one onClick(View); unbind removes all of it.
 */
public class PlatformFragment_ViewBinding implements Unbinder {
  private PlatformFragment target;

  /**
   * References to the three click targets, kept so unbind can detach their listeners; only iv_dzrk
   * also becomes a fragment field.
   */
  private View view2131296564;
  private View view2131296725;
  private View view2131297223;

  @UiThread
  public PlatformFragment_ViewBinding(final PlatformFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // The cast is to the banner library's Banner type, so the layout's banner id must be that
    // view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // iv_dzrk is both stored as a field and used as a click target, so a single lookup fills both
    // roles.
    view = Utils.findRequiredView(source, R.id.iv_dzrk, "field 'iv_dzrk' and method 'onClick'");
    target.iv_dzrk = Utils.castView(view, R.id.iv_dzrk, "field 'iv_dzrk'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the tapped view to the same onClick, which must tell the
        // targets apart from that view.
        target.onClick(p0);
      }
    });
    // ll_dzrk is bound only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_dzrk, "method 'onClick'");
    view2131296725 = view;
    // The debounce flag is shared by all DebouncingOnClickListener instances, so taps on two of
    // these views in quick succession can drop the second.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFragment target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.llNoData = null;
    target.ivLogo = null;
    target.tvIcon = null;
    target.tvCompanyName = null;
    target.banner = null;
    target.iv_dzrk = null;

    // Every listener captures target, so each is removed to release the fragment.
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
