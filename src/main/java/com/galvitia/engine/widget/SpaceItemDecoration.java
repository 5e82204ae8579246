package com.galvitia.engine.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of space pixels under every item and between neighbouring columns, so the list or
 * grid background shows through as thin dividers. The last column gets no right gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int column;
    private int space;

    /**
     * @param column number of columns, 1 for a plain list. When the RecyclerView uses a
     *               GridLayoutManager its own span count is used instead, so a one-column grid
     *               never gets a right gap.
     * @param space  gap in pixels
     */
    public SpaceItemDecoration(int column, int space) {
        this.column = column;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = column;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        outRect.bottom = space;
        // With 4 columns, positions 0, 1 and 2 of each row get a right gap and position 3 does not.
        if (spanCount > 1 && position % spanCount != spanCount - 1) {
            outRect.right = space;
        }
    }
}
