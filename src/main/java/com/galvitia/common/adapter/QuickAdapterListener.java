/*
 * Callback base with empty defaults, so subclasses override only the row click or load-more hook
 * they need.
 */
package com.galvitia.common.adapter;

import android.view.View;

public abstract class QuickAdapterListener<T> {

    /**
     * OutSide
     * @param bean        targetbean
     */
    public void onItemClick(View view, T bean) {
    }

    public void onLoadMore() {

    }


}
