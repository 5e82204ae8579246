// Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectChangeListener (Android-PickerView), which no
// registry serves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Called each time the wheels of the time picker move, before any confirmation.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
