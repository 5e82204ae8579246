/*
 * Looks up the three views by id in a source view and assigns them to ProjectLeaderView's
 * package-private fields. The lookup fails if a view is missing or has the wrong type. The
 * one-argument constructor uses the target as its own source, which is the case when
 * ButterKnife.bind receives the view itself, and unbind clears the fields.
 */
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ProjectLeaderView_ViewBinding implements Unbinder {
    private ProjectLeaderView target;

    public ProjectLeaderView_ViewBinding(ProjectLeaderView target) {
        this(target, target);
    }

    public ProjectLeaderView_ViewBinding(ProjectLeaderView target, View source) {
        this.target = target;

        target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
        target.rvApproveler = Utils.findRequiredViewAsType(source, R.id.rv_approveler, "field 'rvApproveler'", RecyclerView.class);
        target.llCopyer = Utils.findRequiredViewAsType(source, R.id.ll_copyer, "field 'llCopyer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProjectLeaderView target = this.target;
        // unbind works only once; the first call nulls target, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCopyer = null;
        target.rvApproveler = null;
        target.llCopyer = null;
    }
}
