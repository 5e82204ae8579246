// Stand-in for me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener
// (PagerBottomTabStrip), which no registry serves.
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Told when another tab becomes selected.
 */
public interface SimpleTabItemSelectedListener {
    /**
     * @param index the newly selected tab
     * @param old   the tab selected before
     */
    void onSelected(int index, int old);
}
