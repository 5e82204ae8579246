/*
 * Extends ScrollView to pass scroll events to a list of listeners: every onScrollChanged reports
 * the offset, plus reaching the top or bottom when the vertical offset moved. Scroll state comes
 * from touches: a move means touch scrolling, lifting turns that into fling, and the idleCheck
 * runnable then polls every 50 ms until the offset stops changing, when it reports idle.
 * setScrollState notifies only on a real change, and every notification loop walks a copy of the
 * listener list.
 */
package com.galvitia.engine.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that tells any number of OnMyScrollListeners where it is: every scroll step
 * (onScroll), the touch/fling/idle state (onScrollStateChanged), and reaching the top or the
 * bottom of its content.
 */
public class MyScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /**
     * How long the position must stay unchanged after the finger lifts before the view counts as
     * idle again.
     */
    private static final int IDLE_CHECK_DELAY = 50;

    private final List<OnMyScrollListener> listeners = new ArrayList<>();
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Offset seen at the last idle poll; it is always set before a poll is posted, so its start
     * value is never compared.
     */
    private int lastCheckedY = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // An offset unchanged since the last poll means the scroll has settled: lift at 400,
            // the poll sees 520 and re-posts, the next poll sees 520 again and reports idle.
            if (getScrollY() == lastCheckedY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastCheckedY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adding the same listener twice has no extra effect.
     */
    public void addOnScrollListner(OnMyScrollListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnScrollListener(OnMyScrollListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A new drag cancels any pending poll, so a check left over from an earlier lift
                // cannot report idle in the middle of a drag.
                removeCallbacks(idleCheck);
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no move stays idle; only a drag is turned into fling.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(SCROLL_STATE_FLING);
                }
                lastCheckedY = getScrollY();
                // Removing before posting keeps at most one poll pending.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Iterating a copy lets a listener add or remove listeners in its callback without
        // breaking the loop.
        List<OnMyScrollListener> copy = new ArrayList<>(listeners);
        for (OnMyScrollListener listener : copy) {
            listener.onScroll(this, t);
        }
        if (t == oldt) {
            return;
        }
        // Top and bottom are checked only after a vertical change, so horizontal-only changes
        // report just onScroll.
        if (t <= 0) {
            for (OnMyScrollListener listener : copy) {
                listener.onScrollToTop();
            }
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            // Bottom reached: the last pixel of the content is on screen.
            for (OnMyScrollListener listener : copy) {
                listener.onScrollToBottom();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending poll so it cannot run after the view has left the window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        List<OnMyScrollListener> copy = new ArrayList<>(listeners);
        for (OnMyScrollListener listener : copy) {
            listener.onScrollStateChanged(this, state);
        }
    }

    public interface OnMyScrollListener {
        void onScrollToTop();

        /**
         * @param scrollY current vertical scroll position in pixels
         */
        void onScroll(MyScrollView view, int scrollY);

        /**
         * @param state SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL or SCROLL_STATE_FLING
         */
        void onScrollStateChanged(MyScrollView view, int state);

        void onScrollToBottom();
    }
}
