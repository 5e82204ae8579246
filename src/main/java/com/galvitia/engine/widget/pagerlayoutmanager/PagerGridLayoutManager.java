/*
 * Keeps the scroll position as a single pixel offset along the paging axis and rebuilds the
 * visible children from it. onLayoutChildren sets the cell sizes and clamps the offset; fill
 * places only the cells that overlap the window; the scroll methods move the offset and call fill
 * again. Page count and selected page are cached and passed to the listener only when they change,
 * from layout and from the scroll going idle. The package-level page helpers let the snap helper
 * pick a page and measure how far away it is. fill places nothing until onLayoutChildren has set
 * the cell sizes.
 */
package com.galvitia.engine.widget.pagerlayoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * LayoutManager that lays items out in pages of rows x columns cells, each page exactly as big as
 * the RecyclerView's content area, pages side by side (HORIZONTAL) or one under the other
 * (VERTICAL). Item i sits on page i / (rows * columns), filling each page row by row: with 2 rows
 * and 3 columns items 0-2 make the first row of page 0, items 3-5 its second row, and item 6 starts
 * page 1. A PageListener hears the number of pages and the page that comes to rest. Use
 * PagerGridSnapHelper to make scrolling stop on whole pages.
 * <p>
 * With a height that is not fixed (wrap_content, or inside a scroll view) a page is as tall as rows
 * times the first item's measured height.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Orientation codes. pageSize, offset and fill check only for HORIZONTAL, so any other value
     * is laid out vertically.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    /**
     * Items per page, rows times columns. Because the constructor clamps both to at least 1, every
     * division by this value is safe from zero.
     */
    private final int mOnePageSize;
    private final int mOrientation;

    /**
     * Scroll position in pixels from the start of page 0. After layout, only the offset along the
     * orientation can be non-zero.
     */
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    /**
     * Cell size: the content area divided by columns and by rows, rounded down. It is set in
     * onLayoutChildren, and while it is 0 fill places nothing.
     */
    private int mItemWidth = 0;
    private int mItemHeight = 0;

    /**
     * The last page count and selected page passed on. -1 means layout has not run yet, so the
     * first real value always differs from it and is reported.
     */
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private PageListener mPageListener;

    /**
     * A scratch rect reused for each child's decoration insets, so measuring and layout allocate
     * no new rect.
     */
    private final Rect mDecorRect = new Rect();

    /**
     * @param rows        rows per page, at least 1
     * @param columns     columns per page, at least 1
     * @param orientation HORIZONTAL (1) or VERTICAL (0)
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Zero or negative counts become 1; for example (0, 3) gives one row of three per page.
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOnePageSize = mRows * mColumns;
        mOrientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        // A listener set after the first layout is told the current state at once. One set before
        // layout, while the count is still -1, waits for the next layout.
        if (mPageListener != null && mPageCount >= 0) {
            mPageListener.onPageSizeChanged(mPageCount);
            mPageListener.onPageSelect(Math.max(0, mPageIndex));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Width (HORIZONTAL) or height (VERTICAL) of one page, the distance between page starts. */
    private int pageSize() {
        // Padding is excluded, so a page matches the area the cells are laid into.
        return mOrientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int offset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    int getTotalPageCount() {
        int count = getItemCount();
        // Ceiling division: 7 items at 6 per page gives (7 + 5) / 6 = 2 pages, and 6 items give 1.
        return count == 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize;
    }

    private int maxOffset() {
        // The start of the last page; for example, 3 pages 1000 px wide give 2000. It is never
        // below 0, even with no items or no size yet.
        return Math.max(0, (getTotalPageCount() - 1) * pageSize());
    }

    /** Page nearest to the current scroll position. */
    int getPageIndexByOffset() {
        int size = pageSize();
        if (size <= 0) {
            return 0;
        }
        // Rounds to the nearer page: offset 1400 on 1000 px pages gives 1, and 1600 gives 2.
        return Math.round(offset() / (float) size);
    }

    /** Page that starts at or before the current scroll position. */
    int getPageIndexFloor() {
        int size = pageSize();
        // Integer division rounds down, so 1999 on 1000 px pages is page 1. A size of 0 before
        // layout answers 0.
        return size <= 0 ? 0 : offset() / size;
    }

    boolean isAtPageStart() {
        int size = pageSize();
        // True on an exact page boundary, and also while there is no page size yet.
        return size <= 0 || offset() % size == 0;
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    int getPageIndexOfPosition(int position) {
        return position / mOnePageSize;
    }

    /**
     * Scroll distance (x, y) from the current position to the start of the page holding position.
     */
    int[] getSnapOffset(int position) {
        // Example with 6 items per page and 1000 px pages: position 8 is on page 1, which starts
        // at 1000; from offset 1300 the result is -300, a move back.
        int pageStart = getPageIndexOfPosition(position) * pageSize();
        if (mOrientation == HORIZONTAL) {
            return new int[]{pageStart - mOffsetX, 0};
        }
        return new int[]{0, pageStart - mOffsetY};
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // With an exact height or no items, measuring is left to the default. Otherwise the height
        // comes from the first item alone, so items of other heights still get cells sized to it.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        // Each column's share of the given width is how wide a cell will be, so the first item is
        // measured at the width it will be laid out with.
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
        View first = recycler.getViewForPosition(0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        calculateItemDecorationsForChild(first, mDecorRect);
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - mDecorRect.left - mDecorRect.right
                - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
        // The height is unspecified so the item reports its natural height at that width.
        first.measure(childWidthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemHeight = first.getMeasuredHeight() + mDecorRect.top + mDecorRect.bottom + lp.topMargin + lp.bottomMargin;
        // The measured view goes back to the pool so layout can reuse it.
        recycler.recycleView(first);
        // For example, a 120 px item (insets and margins counted) in 2 rows with 16 px padding at
        // top and bottom gives 272; AT_MOST then caps this at the parent's limit.
        int height = itemHeight * mRows + getPaddingTop() + getPaddingBottom();
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is placed during the pre-layout pass, so item animations get no predicted
        // positions from this manager.
        if (state.isPreLayout()) {
            return;
        }
        // With no items, every view is recycled, the offset returns to 0, and the listener hears 0
        // pages and page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            updatePageCount(0);
            updatePageIndex(0);
            return;
        }
        // Both sizes are rounded down, so a few pixels can stay empty at the far edge: 1000 px
        // over 3 columns leaves 1 px.
        mItemWidth = usableWidth() / mColumns;
        mItemHeight = usableHeight() / mRows;
        // Items may have been removed since the last layout, so the position is pulled back onto
        // the last page if needed.
        if (mOrientation == HORIZONTAL) {
            mOffsetX = Math.max(0, Math.min(mOffsetX, maxOffset()));
            mOffsetY = 0;
        } else {
            mOffsetY = Math.max(0, Math.min(mOffsetY, maxOffset()));
            mOffsetX = 0;
        }
        // The listener is told about the page count and index only after the children are in
        // place.
        fill(recycler);
        updatePageCount(getTotalPageCount());
        updatePageIndex(getPageIndexByOffset());
    }

    /**
     * Lays out the items whose cells are at least partly inside the visible window and recycles
     * the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child is detached first. Those still visible come back from the scrap through
        // getViewForPosition, and the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int size = pageSize();
        if (itemCount == 0 || size <= 0 || mItemWidth <= 0 || mItemHeight <= 0) {
            recycleScrap(recycler);
            return;
        }
        int windowLeft = mOffsetX;
        int windowTop = mOffsetY;
        int windowRight = mOffsetX + usableWidth();
        int windowBottom = mOffsetY + usableHeight();
        // Only the pages the window can touch are visited: offset 1300 on 1000 px pages gives
        // pages 1 and 2. lastPage is cut back to the real last page.
        int firstPage = offset() / size;
        int lastPage = Math.min(getTotalPageCount() - 1, (offset() + size - 1) / size);
        for (int page = firstPage; page <= lastPage; page++) {
            for (int i = 0; i < mOnePageSize; i++) {
                int position = page * mOnePageSize + i;
                // The last page can be partly filled, so the loop stops at the item count.
                if (position >= itemCount) {
                    break;
                }
                int row = i / mColumns;
                int col = i % mColumns;
                int left;
                int top;
                // Page starts step by the page size along the paging axis, while the other
                // coordinate stays within a single page.
                if (mOrientation == HORIZONTAL) {
                    left = page * size + col * mItemWidth;
                    top = row * mItemHeight;
                } else {
                    left = col * mItemWidth;
                    top = page * size + row * mItemHeight;
                }
                int right = left + mItemWidth;
                int bottom = top + mItemHeight;
                // A cell that only touches the window's edge counts as outside it.
                if (right <= windowLeft || left >= windowRight || bottom <= windowTop || top >= windowBottom) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                calculateItemDecorationsForChild(child, mDecorRect);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, mItemWidth - mDecorRect.left
                        - mDecorRect.right - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, mItemHeight - mDecorRect.top
                        - mDecorRect.bottom - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
                // Page coordinates become child coordinates by subtracting the offset and adding
                // padding; for example, a cell at 1200 with offset 1300 and 10 px left padding is
                // placed at -90.
                int l = left - mOffsetX + getPaddingLeft();
                int t = top - mOffsetY + getPaddingTop();
                // These bounds include margins and decoration insets, which is why the measure
                // specs above subtract them.
                layoutDecoratedWithMargins(child, l, t, l + mItemWidth, t + mItemHeight);
            }
        }
        recycleScrap(recycler);
    }

    private void recycleScrap(RecyclerView.Recycler recycler) {
        // The list is copied first, since recycling a view can change the scrap list while it is
        // being walked.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The new offset is clamped to [0, maxOffset], and the part of dx that would go past an
        // end is reported as not consumed.
        int newOffset = Math.max(0, Math.min(mOffsetX + dx, maxOffset()));
        int consumed = newOffset - mOffsetX;
        // If nothing moved, there is no relayout.
        if (consumed != 0) {
            mOffsetX = newOffset;
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clamping as the horizontal case, applied to the vertical offset.
        int newOffset = Math.max(0, Math.min(mOffsetY + dy, maxOffset()));
        int consumed = newOffset - mOffsetY;
        if (consumed != 0) {
            mOffsetY = newOffset;
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range is all pages end to end along the paging axis, and one content area across it,
        // in the same pixels as the offset.
        return mOrientation == HORIZONTAL ? getTotalPageCount() * usableWidth() : usableWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return usableWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getTotalPageCount() * usableHeight() : usableHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return usableHeight();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The selected page is updated only when scrolling stops, so pages passed over during a
        // fling are not reported.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updatePageIndex(getPageIndexByOffset());
        }
    }

    /**
     * Jumps to the page holding position.
     */
    @Override
    public void scrollToPosition(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Only the offset is set here; the layout pass that requestLayout triggers clamps it and
        // places the children.
        int pageStart = getPageIndexOfPosition(position) * pageSize();
        if (mOrientation == HORIZONTAL) {
            mOffsetX = pageStart;
        } else {
            mOffsetY = pageStart;
        }
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] snap = getSnapOffset(targetPosition);
        // Only the signs are kept: they give the direction to start moving on each axis, and 0
        // when already at that page's start.
        return new PointF(Integer.signum(snap[0]), Integer.signum(snap[1]));
    }

    private void updatePageCount(int pageCount) {
        // The same value again is not reported.
        if (pageCount == mPageCount) {
            return;
        }
        mPageCount = pageCount;
        PagerConfig.log("page count: " + pageCount);
        if (mPageListener != null) {
            mPageListener.onPageSizeChanged(pageCount);
        }
    }

    private void updatePageIndex(int pageIndex) {
        if (pageIndex == mPageIndex) {
            return;
        }
        mPageIndex = pageIndex;
        PagerConfig.log("page selected: " + pageIndex);
        if (mPageListener != null) {
            mPageListener.onPageSelect(pageIndex);
        }
    }

    /**
     * Called from layout, from setPageListener and when scrolling goes idle, never for an
     * unchanged value except on a new listener.
     */
    public interface PageListener {
        /**
         * @param pageSize number of pages now
         */
        void onPageSizeChanged(int pageSize);

        /**
         * @param pageIndex page now at rest, from 0
         */
        void onPageSelect(int pageIndex);
    }
}
