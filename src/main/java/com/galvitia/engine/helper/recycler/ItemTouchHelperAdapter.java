package com.galvitia.engine.helper.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的adapter接口
 */
public interface ItemTouchHelperAdapter {

    //数据交换
    void onItemMove(RecyclerView.ViewHolder p, int fromPosition, int toPosition);

    //数据删除
    void onItemDismiss(RecyclerView.ViewHolder start);

    void onItemSelect(RecyclerView.ViewHolder start);

    void onItemClear(RecyclerView.ViewHolder start);
}
