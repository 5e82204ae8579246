// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.madapter.PhotoViewPager;

/**
 * Assigns the pager and two text views of the activity, and nulls them again on unbind; no click
 * handlers are set.
 */
public class ImageScanActivity_ViewBinding implements Unbinder {
  private ImageScanActivity target;

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target) {
    // With the decor view as root the whole window is searched, which needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target, View source) {
    this.target = target;

    // Uses the same viewpager id as FileScanActivity's binding but assigns it to mViewPager; a
    // missing or mistyped view throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PhotoViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageScanActivity target = this.target;
    // This guard makes a repeated unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvCount = null;
    target.tvDesc = null;
  }
}
