/*
 * Draws five stars in a row and, while the view is clickable and enabled, turns touches into
 * whole-star ratings. The score is kept in star: setStar clamps it and invalidates, and onDraw
 * paints each star empty, then paints a filled copy clipped to that star's share of the score.
 * starSize derives one square star size from the current width and height, so drawing and touch
 * mapping agree on where each star sits. buildStar rewrites the single shared starPath before each
 * star is drawn.
 */
package com.galvitia.engine.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars. setStar shows a score, fractions included (4.5 fills four and a half
 * stars). While the view is clickable, touching or dragging across it picks a whole number of
 * stars from 1 to 5 and reports it to OnRatingChangeListener; a view that is not clickable only
 * displays.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Current score, kept in 0..5 by setStar; it may be fractional, while touches only ever store
     * whole numbers.
     */
    private float star = 0f;
    /**
     * Gap between neighbouring stars, 4 dp in pixels; measuring, drawing and touch mapping all use
     * this same gap.
     */
    private final int starPadding;
    private final int defaultStarSize;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        defaultStarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * @param star score from 0 to 5; values outside are clamped
     */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    private int starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Width left for each star after padding and the four gaps: width 340, no padding and gap
        // 10 give (340 - 40) / 5 = 60, and a content height of 50 then gives min(50, 60) = 50;
        // with no room the result is 0, which means nothing is drawn or touched.
        int w = (getWidth() - getPaddingLeft() - getPaddingRight() - starPadding * (STAR_COUNT - 1)) / STAR_COUNT;
        return Math.max(0, Math.min(h, w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size is five default stars, four gaps and the padding; resolveSize keeps it
        // unless the parent's spec caps or fixes it.
        int width = defaultStarSize * STAR_COUNT + starPadding * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        // DOWN has to be consumed by the return true below, or the view would get no MOVE or UP
        // for the gesture.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int size = starSize();
            if (size > 0) {
                float x = event.getX() - getPaddingLeft();
                // The touched star and every star to its left are chosen, e.g. a touch on the
                // third star gives 3.
                int chosen = (int) (x / (size + starPadding)) + 1;
                // With size 48 and gap 12 each star spans 60 px, so x = 130 gives 2.16, truncated
                // to 2, plus 1 = 3; touches outside the row are pinned to 1 or 5, so 0 cannot be
                // picked.
                chosen = Math.max(1, Math.min(STAR_COUNT, chosen));
                // Only changes are reported, so a drag within one star notifies once.
                if (chosen != star) {
                    setStar(chosen);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(chosen);
                    }
                }
            }
            // Keeps parents from intercepting the rest of the gesture, so dragging keeps changing
            // the rating.
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // Filled share of star i: star = 3.5 gives 1 for i = 0..2, 0.5 for i = 3 and 0 for i =
            // 4.
            float fill = Math.max(0f, Math.min(1f, star - i));
            if (fill > 0f) {
                // A partly filled star is drawn clipped to the filled share of its width.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                // Undoing the clip lets the next star's empty shape draw in full.
                canvas.restore();
            }
        }
    }

    /**
     * Five-pointed star inside the square at (left, top) with the given side.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart starting straight up at -90°, with outer tips at even i and
            // inner notches, at 40% of the outer radius, at odd i.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
