// Stand-in for com.twiceyuan.dropdownmenu.contract.DropdownContent (DropdownMenu by twiceyuan), which
// no registry serves.
package com.twiceyuan.dropdownmenu.contract;

import android.view.View;

import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

/**
 * The body of a dropdown menu: builds the view shown under the header and reports the chosen entry
 * to the listener.
 */
public interface DropdownContent<T> {
    View onCreateDropdownView(OnChooseListener<T> onChooseListener);
}
