package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that also reports its vertical scroll position, in pixels, to an
 * OnAnimationScrollChangeListener, so a screen can shrink or fade its header as the content moves.
 * The ordinary setOnScrollChangeListener keeps working alongside it.
 */
public class AnimationNestedScrollView extends NestedScrollView {

    private OnAnimationScrollChangeListener listener;

    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAnimationScrollListener(OnAnimationScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // 0 at the top, growing by one per pixel scrolled down.
            listener.onScrollChanged(getScrollY());
        }
    }

    public interface OnAnimationScrollChangeListener {
        void onScrollChanged(float y);
    }
}
