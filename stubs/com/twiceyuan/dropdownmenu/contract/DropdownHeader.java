// Stand-in for com.twiceyuan.dropdownmenu.contract.DropdownHeader (DropdownMenu by twiceyuan), which no
// registry serves.
package com.twiceyuan.dropdownmenu.contract;

import com.twiceyuan.dropdownmenu.listener.OnShowListener;

/**
 * The tappable header of a dropdown menu (widget/dropdown/IndustryAnimatedHeader and
 * StoreAnimatedHeader in the app).
 */
public interface DropdownHeader<T> {

    /** An entry was chosen; the header may show it. */
    void onChoose(T t);

    /** The menu opened (true) or closed (false). */
    void onChange(boolean isExpand);

    /** The header must call the listener when tapped. */
    void setupShowListener(OnShowListener onShowListener);
}
