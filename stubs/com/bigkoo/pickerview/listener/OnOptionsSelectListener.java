// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (Android-PickerView), which no
// registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the options picker is confirmed with the chosen row of each column (the unused
 * columns report 0); v is the view passed to show().
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
