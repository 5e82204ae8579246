/*
 * Draws a horizontal scroll indicator: a pill-shaped track that fills the view, with a shorter
 * pill thumb on top. The thumb's width is the visible fraction (ratio) and its offset follows the
 * scroll fraction (progress). bindRecyclerView keeps both values in step with a horizontal
 * RecyclerView, and setRatio, setProgress and setIndicatorLeft let callers set them directly. Each
 * setter stores its value and invalidates, so onDraw rebuilds the thumb from viewWidth, ratio,
 * progress and indicatorLeft.
 */
package com.galvitia.engine.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;

public class HoIndicator extends View {
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBgRect = new RectF();

    /**
     * Corner radius for both pills. It is 0 until the first size pass, then half the height so the
     * ends are fully round.
     */
    private Float mRadius = 0f;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    private int viewWidth = 0;

    private int mBgColor = Color.parseColor("#e5e5e5");
    private int mIndicatorColor = Color.parseColor("#015FFF");

    public HoIndicator(Context context) {
        this(context, null);
    }

    public HoIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Missing attributes keep the defaults above.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HIndicator);
        mBgColor = array.getColor(R.styleable.HIndicator_hIndicatorBgColor, mBgColor);
        mIndicatorColor = array.getColor(R.styleable.HIndicator_hIndicatorColor, mIndicatorColor);
        array.recycle();

        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        // The track covers the whole view, and onDraw reuses its top and bottom for the thumb.
        mBgRect.set(0, 0, w * 1.0f, h * 1.0f);

        mRadius = h / 2f;
    }

    /**
     * Changes only the paint; mBgColor keeps the value read from attributes.
     */
    public void setBgColor(int color) {
        mBgPaint.setColor(color);

        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);

        invalidate();
    }

    /**
     * Thumb width as a fraction of the view width. At 0 the thumb has no width until a ratio is
     * set.
     */
    float ratio = 0f;
    /**
     * Scroll position from 0 to 1 when fed by bindRecyclerView. At 0 the thumb sits at the left,
     * at 1 it touches the right edge.
     */
    float progress = 0f;
    /**
     * Extra inset as a fraction of the view width, added only to the thumb's left edge.
     */
    float indicatorLeft = 0f;

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setIndicatorLeft(float indicatorLeft, float ratio) {
        this.indicatorLeft = indicatorLeft;
        this.ratio = ratio;
        invalidate();
    }

    public void setProgress(Float progress) {
        this.progress = progress;

        invalidate();
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int offset = recyclerView.computeHorizontalScrollOffset();
                int range = recyclerView.computeHorizontalScrollRange();
                int extent = recyclerView.computeHorizontalScrollExtent();

                // Skips the update when there is nothing to scroll, which also avoids dividing by
                // zero. Example: range 1000, extent 400 and offset 300 give 300 / 600 = 0.5.
                if (range != extent) {
                    Float progress = offset * 1.0f / (range - extent);
                    setProgress(progress);
                }
            }
        });

        // Recomputes the thumb width after each layout. Example: range 1000 and extent 400 give a
        // ratio of 0.4. A range of 0 is skipped to avoid dividing by zero.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int range = recyclerView.computeHorizontalScrollRange();
            int extent = recyclerView.computeHorizontalScrollExtent();
            if (range != 0) {
                setRatio(extent * 1.0f / range);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is drawn first so the thumb paints over it.
        canvas.drawRoundRect(mBgRect, mRadius, mRadius, mBgPaint);

        // The thumb travels only over the part of the width it does not cover. Example: width 300,
        // ratio 0.25 and progress 0.5 give left = 300 * 0.75 * 0.5 = 112.5 and right = 112.5 + 75
        // = 187.5; at progress 1 the right edge lands on 300.
        float left = mBgRect.left + (viewWidth * (1-ratio) * progress);
        // indicatorLeft moves only the left edge, so a positive value narrows the thumb rather
        // than shifting it.
        mRect.set(left + (viewWidth * indicatorLeft), mBgRect.top, left + (viewWidth * ratio), mBgRect.bottom);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
