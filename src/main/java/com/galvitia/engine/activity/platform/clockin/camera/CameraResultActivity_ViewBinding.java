// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clockin.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds CameraResultActivity's image, time text and the yes and no images; taps on yes and on no
 * both go to the same onViewClicked with the tapped view.
 */
public class CameraResultActivity_ViewBinding implements Unbinder {
  private CameraResultActivity target;

  /**
   * One kept view per clickable image, so that unbind can detach both listeners.
   */
  private View view2131296543;
  private View view2131296542;

  @UiThread
  public CameraResultActivity_ViewBinding(CameraResultActivity target) {
    // Uses the decor view as root, so this must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraResultActivity_ViewBinding(final CameraResultActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_yes, "field 'imageYes' and method 'onViewClicked'");
    target.imageYes = Utils.castView(view, R.id.image_yes, "field 'imageYes'", ImageView.class);
    view2131296543 = view;
    // Debounced: a fast second tap on yes or no is dropped until the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_no, "field 'imageNo' and method 'onViewClicked'");
    target.imageNo = Utils.castView(view, R.id.image_no, "field 'imageNo'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is what lets onViewClicked tell the no image from the yes image.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraResultActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTime = null;
    target.imageYes = null;
    target.imageNo = null;

    // Both listeners are detached, so neither keeps the captured activity alive.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
