/*
 * Fills LeaderView's three view fields by looking up their ids in a source view, and sets those
 * fields back to null in unbind.
 */
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class LeaderView_ViewBinding implements Unbinder {
    private LeaderView target;

    public LeaderView_ViewBinding(LeaderView target) {
        // Uses the view itself as the source, matching the bind call in LeaderView.init.
        this(target, target);
    }

    public LeaderView_ViewBinding(LeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // string names the field in that error.
        target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
        target.rvApproveler = Utils.findRequiredViewAsType(source, R.id.rv_approveler, "field 'rvApproveler'", RecyclerView.class);
        target.llCopyer = Utils.findRequiredViewAsType(source, R.id.ll_copyer, "field 'llCopyer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeaderView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCopyer = null;
        target.rvApproveler = null;
        target.llCopyer = null;
    }
}
