/*
 * Callbacks an adapter implements so drag and swipe handling can move, remove, select or clear
 * items by view holder.
 */
package com.galvitia.engine.helper.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的adapter接口
 */
public interface ItemTouchHelperAdapter {

    //数据交换
    void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);

    //数据删除
    void onItemDismiss(RecyclerView.ViewHolder holder);

    void onItemSelect(RecyclerView.ViewHolder holder);

    void onItemClear(RecyclerView.ViewHolder holder);
}
