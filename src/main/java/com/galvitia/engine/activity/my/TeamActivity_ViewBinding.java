// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds TeamActivity's photo, text rows and exit label to views found under a root; the exit label
 * is both a field and the only click source, and its handler takes no view argument.
 */
public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  private View view2131297237;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    // In the one-argument form the decor view is the root, so it must be called after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPositon = Utils.findRequiredViewAsType(source, R.id.tv_positon, "field 'tvPositon'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvInvolved = Utils.findRequiredViewAsType(source, R.id.tv_involved, "field 'tvInvolved'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    // Finding the exit view once and casting it afterwards lets one lookup serve both the tvExit
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked here takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    // unbind works once: after target is nulled, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPositon = null;
    target.tvTeam = null;
    target.tvInvolved = null;
    target.tvLeader = null;
    // Clearing every field lets the activity let go of the view tree; the listener is removed
    // separately below so the view stops referencing the activity.
    target.tvExit = null;

    view2131297237.setOnClickListener(null);
    view2131297237 = null;
  }
}
