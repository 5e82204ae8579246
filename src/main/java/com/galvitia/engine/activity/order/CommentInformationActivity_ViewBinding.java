// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.view.RoundImageView;
import com.galvitia.engine.widget.ratingbar.RatingBar;

public class CommentInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose five view fields are filled; unbind nulls it, and a later unbind then throws.
   */
  private CommentInformationActivity target;

  @UiThread
  public CommentInformationActivity_ViewBinding(CommentInformationActivity target) {
    // Passes the window's decor view as the root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentInformationActivity_ViewBinding(CommentInformationActivity target, View source) {
    this.target = target;

    // Lookups run in order; if one throws, the fields assigned before it stay set on the activity.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Note the field name et_content as the activity declares it; the description string carries
    // the same spelling into any error message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // star must be the custom RatingBar widget, not the platform one; any other type makes this
    // lookup throw.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInformationActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after unbind; no click listeners
    // were set, so nothing else needs undoing.
    target.ivIcon = null;
    target.title = null;
    target.tvContent = null;
    target.et_content = null;
    target.star = null;
  }
}
