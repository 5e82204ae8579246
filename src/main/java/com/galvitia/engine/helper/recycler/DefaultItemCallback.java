/*
 * Connects ItemTouchHelper's drag gestures to an ItemTouchHelperAdapter. The helper asks
 * getMovementFlags which directions are allowed and reports each step of a drag through onMove,
 * which forwards the two adapter positions. It brackets the drag with onSelectedChanged and
 * clearView, which tell the adapter to mark and then unmark the held item.
 */
package com.galvitia.engine.helper.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper回调：long-press drag reorders the items of an ItemTouchHelperAdapter (in every
 * direction on a grid, up and down on a list); swiping is off.
 */
public class DefaultItemCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move, select, dismiss and clear callback; it is set once in the constructor.
     */
    private ItemTouchHelperAdapter touchAdapter;

    public DefaultItemCallback(ItemTouchHelperAdapter touchAdapter) {
        this.touchAdapter = touchAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // A grid can move an item sideways into the next column, so all four directions are
        // allowed there; any other layout manager gets vertical drags only.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe directions are 0, so no swipe gesture is recognised and onSwiped is not reached
        // through a swipe.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only items of the same kind swap (a section header never trades places with a tile).
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            // Returning false leaves both items where they are, and the adapter is not called.
            return false;
        }
        // Positions are read at the moment of each step, so after one swap the held item's
        // position already reflects it.
        touchAdapter.onItemMove(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper the move was applied, so the adapter must have moved its data
        // and notified by then.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        touchAdapter.onItemDismiss(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The end of a drag is reported as the idle state with a null holder, so only an active
        // drag marks the item and clearView undoes it.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            touchAdapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the translation that ItemTouchHelper applied before the adapter restores
        // its own look.
        super.clearView(recyclerView, viewHolder);
        touchAdapter.onItemClear(viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press anywhere on an item starts a drag, with no separate drag handle.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
