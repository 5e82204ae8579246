// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

public class ProgressWebActivity_ViewBinding implements Unbinder {
  private ProgressWebActivity target;

  @UiThread
  public ProgressWebActivity_ViewBinding(ProgressWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressWebActivity_ViewBinding(ProgressWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
