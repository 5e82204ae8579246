package com.galvitia.engine.widget.fooatbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Dimmed mask laid over a screen while the floating menu is open. show fades it in, hide fades it
 * out and then removes it (GONE), so it only catches taps while visible; its click listener is the
 * screen's way to close the menu.
 */
public class SpeedDialOverlayLayout extends FrameLayout {

    private static final int DIM_COLOR = 0x80000000;
    private static final int FADE_DURATION = 200;

    public SpeedDialOverlayLayout(Context context) {
        super(context);
        init();
    }

    public SpeedDialOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedDialOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(DIM_COLOR);
        }
        setClickable(true);
        setVisibility(GONE);
    }

    public void show() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION).setListener(null).start();
    }

    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }
}
