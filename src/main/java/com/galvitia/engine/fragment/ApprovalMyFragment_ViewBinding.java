/*
 * Attaches ApprovalMyFragment's four views from an inflated layout and routes taps on the search
 * button to onViewClicked; unbind later removes those links. Construction needs a view containing
 * every required id, and unbind may run only once.
 */
package com.galvitia.engine.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class ApprovalMyFragment_ViewBinding implements Unbinder {
    private ApprovalMyFragment target;

    /**
     * Kept so that unbind can remove the search button's click listener.
     */
    private View view2131297081;

    @UiThread
    public ApprovalMyFragment_ViewBinding(final ApprovalMyFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131297081 = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalMyFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its view references once its view is gone.
        target.recyclerView = null;
        target.etName = null;
        target.swipeRefresh = null;
        target.viewNoData = null;

        view2131297081.setOnClickListener(null);
        view2131297081 = null;
    }
}
