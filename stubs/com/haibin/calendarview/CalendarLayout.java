// Stand-in for com.haibin.calendarview.CalendarLayout (CalendarView by huanghaibin), which no registry
// serves: the container that stacks a CalendarView over the content below it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container for a CalendarView and the content under it. The app only places it in
 * layouts; the month grid always shows in full.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
