// Stand-in for me.majiajie.pagerbottomtabstrip.item.BaseTabItem (PagerBottomTabStrip), which no
// registry serves. The app's tabs (view/PagerNavigationTab) extend it.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a PageNavigationView. The navigation calls setChecked when the selection moves and
 * setMessageNumber for the badge.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /** Shows the tab checked or unchecked. */
    public abstract void setChecked(boolean checked);

    /** Shows the unread count badge; 0 hides it. */
    public abstract void setMessageNumber(int number);
}
