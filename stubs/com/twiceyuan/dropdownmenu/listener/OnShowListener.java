// Stand-in for com.twiceyuan.dropdownmenu.listener.OnShowListener (DropdownMenu by twiceyuan), which no
// registry serves.
package com.twiceyuan.dropdownmenu.listener;

import android.view.View;

/**
 * Given to a dropdown header: the header calls it when it is tapped, with the view the menu drops
 * down under.
 */
public interface OnShowListener {
    void onShow(View anchor);
}
