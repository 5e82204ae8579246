// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.car;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.galvitia.engine.R;

/**
 * Binds the Baidu MapView of the activity on construction and clears it on unbind.
 */
public class CarTrackActivity_ViewBinding implements Unbinder {
  private CarTrackActivity target;

  @UiThread
  public CarTrackActivity_ViewBinding(CarTrackActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTrackActivity_ViewBinding(CarTrackActivity target, View source) {
    this.target = target;

    // A missing map_view, or one that is not a MapView, throws and names the field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTrackActivity target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the reference is dropped; this binding calls nothing on the map itself.
    target.mapView = null;
  }
}
