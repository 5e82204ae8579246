/*
 * Keeps the scrolling child under an AppBarLayout padded at the bottom by the part of the app bar
 * that can still scroll away. After the stock behavior repositions the child, it recomputes the
 * padding. It reports a change if either step changed something.
 */
package com.galvitia.common.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {

    }


    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency seen is cached and reused on every later call.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        int bottomPadding = calculateBottomPadding(appBarLayout);
        boolean paddingApplied = bottomPadding != child.getPaddingBottom();
        if (paddingApplied) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
            child.requestLayout();
        }
        return paddingApplied || handled;
    }

    private int calculateBottomPadding(AppBarLayout dependency) {
        // Scroll range plus top offset: with a range of 200, a bar at top 0 gives 200, and a bar
        // moved up so its top is -200 gives 0.
        return dependency.getTotalScrollRange() + dependency.getTop();
    }
}
