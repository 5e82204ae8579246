// Stand-in for MPAndroidChart's BarChart: draws each series' entries as bars (grouped side by side after
// groupBars), value labels through the series' value formatter, and reports taps on a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws each series' entries as plain bars rising from the value-axis base, with optional grey
 * column shadows, a dark overlay on the selected bar and value labels. A tap inside a bar's x span
 * picks that bar.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBar = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    /** When on, a tap anywhere in a bar's column selects the bar; when off, the tap must hit the bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        // Here this switch decides whether a tap beside the bar, still within its column, counts.
        // In the library it instead makes a tap on a stacked bar select the whole stack rather
        // than one segment.
        mHighlightFullBar = enabled;
    }

    /** Groups the series' bars side by side, starting at fromX (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            return;
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float[] getDataXRange() {
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    /** The bar's rectangle in pixels. */
    protected RectF getBarRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float x1 = xToPixel(e.getX() - half);
        float x2 = xToPixel(e.getX() + half);
        float base = yToPixel(Math.max(0f, mYMin));
        float top = yToPixel(e.getY());
        if (isHorizontal()) {
            return new RectF(Math.min(base, top), x1, Math.max(base, top), x2);
        }
        return new RectF(x1, Math.min(base, top), x2, Math.max(base, top));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isXVisible(e.getX(), half)) {
                    continue;
                }
                RectF bar = getBarRect(e);
                if (isHorizontal()) {
                    bar.right = bar.left + (bar.right - bar.left) * mPhaseX;
                }
                if (mDrawBarShadow) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(0xFFD7D7D7);
                    RectF shadow = isHorizontal()
                            ? new RectF(mContent.left, bar.top, mContent.right, bar.bottom)
                            : new RectF(bar.left, mContent.top, bar.right, mContent.bottom);
                    canvas.drawRect(shadow, mRenderPaint);
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                drawBar(canvas, bar, mRenderPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()
                        && mHighlight.getY() == e.getY()) {
                    mRenderPaint.setColor(0x78000000);
                    drawBar(canvas, bar, mRenderPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor(i));
                    String text = formatValue(set, e.getY());
                    if (isHorizontal()) {
                        mTextPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(text, bar.right + dp(3f), bar.centerY() + mTextPaint.getTextSize() / 3f, mTextPaint);
                    } else {
                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(text, bar.centerX(), bar.top - dp(3f), mTextPaint);
                    }
                }
            }
        }
    }

    /** Draws one bar; a subclass may draw it differently (for example with rounded ends). */
    protected void drawBar(Canvas canvas, RectF bar, Paint paint) {
        canvas.drawRect(bar, paint);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mContent.contains(x, y)) {
            return null;
        }
        float half = mData.getBarWidth() / 2f;
        float value = pixelToX(x, y);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (BarEntry e : set.getValues()) {
                if (value < e.getX() - half || value > e.getX() + half) {
                    continue;
                }
                if (mHighlightFullBar || getBarRect(e).contains(x, y)) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }
}
