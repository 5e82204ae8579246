// Stand-in for com.twiceyuan.dropdownmenu.listener.OnChooseListener (DropdownMenu by twiceyuan), which
// no registry serves.
package com.twiceyuan.dropdownmenu.listener;

/**
 * Told which entry of a dropdown menu was chosen.
 */
public interface OnChooseListener<T> {
    void onChoose(T t);
}
