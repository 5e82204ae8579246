package com.galvitia.engine.widget.pagerlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a RecyclerView laid out by PagerGridLayoutManager come to rest on whole pages: a fling
 * moves one page in its direction, and a slow drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[]{0, 0};
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    /**
     * Any laid-out item of the page nearest to the current position; its page start is where the
     * list settles.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.getPageIndexByOffset();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null && manager.getPageIndexOfPosition(manager.getPosition(child)) == page) {
                return child;
            }
        }
        return null;
    }

    /**
     * First item of the next page for a forward fling, of the current or previous page for a
     * backward one; e.g. resting on page 1, a forward fling targets page 2.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageCount = manager.getTotalPageCount();
        if (pageCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int floor = manager.getPageIndexFloor();
        int target;
        if (velocity > 0) {
            target = floor + 1;
        } else if (velocity < 0) {
            target = manager.isAtPageStart() ? floor - 1 : floor;
        } else {
            target = manager.getPageIndexByOffset();
        }
        target = Math.max(0, Math.min(pageCount - 1, target));
        return target * manager.getOnePageSize();
    }
}
