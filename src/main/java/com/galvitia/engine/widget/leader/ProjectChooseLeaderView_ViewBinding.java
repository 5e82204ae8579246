/*
 * ButterKnife binding for ProjectChooseLeaderView: the constructor looks up the two RecyclerViews
 * in source by id and assigns them to the target's fields, failing if either is missing, and
 * unbind sets those fields back to null.
 */
package com.galvitia.engine.widget.leader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ProjectChooseLeaderView_ViewBinding implements Unbinder {
    private ProjectChooseLeaderView target;

    public ProjectChooseLeaderView_ViewBinding(ProjectChooseLeaderView target) {
        this(target, target);
    }

    public ProjectChooseLeaderView_ViewBinding(ProjectChooseLeaderView target, View source) {
        this.target = target;

        target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
        target.rvApproveler = Utils.findRequiredViewAsType(source, R.id.rv_approveler, "field 'rvApproveler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProjectChooseLeaderView target = this.target;
        // Clearing target makes a second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCopyer = null;
        target.rvApproveler = null;
    }
}
