/*
 * Refresh and paging callbacks; onRefresh is required, onLoadMore optional.
 */
package com.galvitia.common.helper;

public abstract class ScrollListener {

    public abstract void onRefresh();

    public void onLoadMore() {
    }
}
