// Stand-in for MPAndroidChart's BarLineChartBase: the shared part of bar and line charts - an x axis, a left
// and a right y axis, the visible x window (visible range limits, x scale minimum, moveViewTo, drag to scroll)
// and the drawing of axes, grid lines and labels (label text comes from the axes' value formatters). There are no
// zoom gestures: the zoom settings (pinch, scale x/y, double tap) are kept as given.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Keeps one x axis and two y axes. On each draw it reserves room for labels, works out the visible
 * x window and the value range, then draws the grid, the labels and the subclass's data clipped to
 * the content area. A drag scrolls the window. Unlike the library, it has no zoom or pinch
 * gestures, and only the left y axis takes part. The right axis can be fetched for configuration
 * but is never sized or drawn, whereas the library draws it by default.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    private boolean mPinchZoom = false;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoom = true;
    private boolean mDrawGridBackground = false;
    private float mScaleMinX = 1f;
    private float mVisibleXRangeMax = Float.NaN;
    private float mVisibleXRangeMin = Float.NaN;
    private float mViewXMin = Float.NaN;
    protected float mPhaseX = 1f;

    /** Current drawing frame, set at the start of each draw. */
    protected RectF mContent = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mVisibleRange;
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This flag, like the scale and double-tap flags below, is only stored here: no gesture reads
     * it, whereas in the library they enable zoom gestures.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Zooms in at least this far: the x window shows at most 1/scaleX of the x range. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored in this stub, while the library also applies a minimum y scale.
        mScaleMinX = Math.max(1f, scaleX);
        invalidate();
    }

    /** At most this many x units are visible at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMax = range;
        invalidate();
    }

    /** At least this many x units take up the chart's width. */
    public void setVisibleXRangeMinimum(float range) {
        mVisibleXRangeMin = range;
        invalidate();
    }

    /** Scrolls so that xValue is at the left edge of the visible window. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored in this stub, while the library also centres the view
        // vertically on yValue.
        mViewXMin = xValue;
        invalidate();
    }

    /** Reveals the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** The x range the data takes up, before axis limits (bars add room for their width). */
    protected float[] getDataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Whether the value axis starts at zero unless told otherwise. */
    protected boolean startsAtZero() {
        return false;
    }

    /** Whether the x axis runs vertically and values horizontally. */
    protected boolean isHorizontal() {
        return false;
    }

    private void computeRanges(RectF content) {
        float[] dataX = getDataXRange();
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : dataX[0];
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : dataX[1];
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        float full = mXMax - mXMin;
        float visible = full / mScaleMinX;
        if (!Float.isNaN(mVisibleXRangeMax) && visible > mVisibleXRangeMax) {
            visible = mVisibleXRangeMax;
        }
        if (!Float.isNaN(mVisibleXRangeMin) && visible < mVisibleXRangeMin) {
            visible = mVisibleXRangeMin;
        }
        mVisibleRange = visible;
        if (Float.isNaN(mViewXMin)) {
            mViewXMin = mXMin;
        }
        mViewXMin = Math.max(mXMin, Math.min(mViewXMin, mXMax - Math.min(visible, full)));

        YAxis axis = mAxisLeft;
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        if (startsAtZero()) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        mYMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
        float range = Math.abs(dataMax - mYMin);
        if (range == 0f) {
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        }
        mYMax = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax + range * axis.getSpaceTop() / 100f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
        mContent.set(content);
    }

    /** Pixel position of value x along the x axis. */
    protected float xToPixel(float x) {
        if (isHorizontal()) {
            return mContent.top + (x - mViewXMin) / mVisibleRange * mContent.height();
        }
        return mContent.left + (x - mViewXMin) / mVisibleRange * mContent.width();
    }

    /** Pixel position of value y along the value axis. */
    protected float yToPixel(float y) {
        if (isHorizontal()) {
            return mContent.left + (y - mYMin) / (mYMax - mYMin) * mContent.width();
        }
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Value x at a pixel position along the x axis. */
    protected float pixelToX(float px, float py) {
        if (isHorizontal()) {
            return mViewXMin + (py - mContent.top) / mContent.height() * mVisibleRange;
        }
        return mViewXMin + (px - mContent.left) / mContent.width() * mVisibleRange;
    }

    protected boolean isXVisible(float x, float margin) {
        return x >= mViewXMin - margin && x <= mViewXMin + mVisibleRange + margin;
    }

    @Override
    protected boolean onDrag(float dx) {
        if (mVisibleRange >= mXMax - mXMin) {
            return false;
        }
        float length = isHorizontal() ? mContent.height() : mContent.width();
        if (length <= 0f) {
            return false;
        }
        mViewXMin -= dx / length * mVisibleRange;
        mViewXMin = Math.max(mXMin, Math.min(mViewXMin, mXMax - mVisibleRange));
        return true;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float xLabelHeight = fm.descent - fm.ascent;
        float labelSpace = dp(4f);
        RectF frame = new RectF(content);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (isHorizontal()) {
                frame.left += widestXLabel() + labelSpace;
            } else {
                float extra = xLabelHeight;
                if (mXAxis.getLabelRotationAngle() != 0f) {
                    double rad = Math.toRadians(Math.abs(mXAxis.getLabelRotationAngle()));
                    extra = (float) (widestXLabel() * Math.sin(rad) + xLabelHeight * Math.cos(rad));
                }
                frame.bottom -= extra + labelSpace;
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() && !isHorizontal()) {
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            frame.left += widestYLabel() + labelSpace;
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() && isHorizontal()) {
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            fm = mTextPaint.getFontMetrics();
            frame.top += fm.descent - fm.ascent + labelSpace;
        }
        frame.top += dp(5f);
        frame.right -= dp(5f);
        computeRanges(frame);

        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mRenderPaint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContent.left - dp(1f), mContent.top - dp(20f), mContent.right + dp(1f), mContent.bottom + dp(1f));
        drawData(canvas);
        canvas.restoreToCount(save);
    }

    private float widestYLabel() {
        float widest = 0f;
        for (float v : yLabelValues()) {
            widest = Math.max(widest, mTextPaint.measureText(mAxisLeft.getFormattedLabel(v)));
        }
        return widest;
    }

    private float widestXLabel() {
        float widest = 0f;
        if (mData == null) {
            return widest;
        }
        float[] range = getDataXRange();
        float min = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : range[0];
        float max = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : range[1];
        float step = Math.max(mXAxis.getGranularity(), 1f);
        int n = 0;
        for (float x = min; x <= max && n < 500; x += step, n++) {
            float v = mXAxis.isCenterAxisLabelsEnabled() ? x + step / 2f : x;
            widest = Math.max(widest, mTextPaint.measureText(mXAxis.getFormattedLabel(v)));
        }
        return widest;
    }

    private float[] yLabelValues() {
        float min;
        float max;
        if (mYMax > mYMin) {
            min = mYMin;
            max = mYMax;
        } else {
            min = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : (mData == null ? 0f : mData.getYMin());
            max = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : (mData == null ? 1f : mData.getYMax());
        }
        int count = mAxisLeft.getLabelCount();
        float step = (max - min) / (count - 1);
        if (mAxisLeft.getGranularity() > 0f && step < mAxisLeft.getGranularity()) {
            step = mAxisLeft.getGranularity();
            count = Math.max(2, (int) ((max - min) / step) + 1);
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(0.5f));
        for (float v : yLabelValues()) {
            if (v > mYMax) {
                continue;
            }
            float p = yToPixel(v);
            String label = mAxisLeft.getFormattedLabel(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                // The colour is fixed grey here, while the library draws grid lines in the axis's
                // grid line colour.
                mRenderPaint.setColor(0xFFE0E0E0);
                if (isHorizontal()) {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mRenderPaint);
                } else {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mRenderPaint);
                }
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, p, mContent.top - dp(4f), mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, mContent.left - dp(4f), p + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            }
        }
        // This stub draws the zero line whenever the value range spans zero. In the library it
        // appears only after it is enabled on the axis, and by default it is not.
        if (mYMin < 0f && mYMax > 0f) {
            mRenderPaint.setColor(mAxisLeft.getZeroLineColor());
            float p = yToPixel(0f);
            if (isHorizontal()) {
                canvas.drawLine(p, mContent.top, p, mContent.bottom, mRenderPaint);
            } else {
                canvas.drawLine(mContent.left, p, mContent.right, p, mRenderPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(0xFF808080);
            if (isHorizontal()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mRenderPaint);
            } else {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mRenderPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(0.5f));
        float step = Math.min(mVisibleRange, mXMax - mXMin) / mXAxis.getLabelCount();
        float granularity = mXAxis.getGranularity();
        if (granularity > 0f) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        if (step <= 0f) {
            step = 1f;
        }
        float first = (float) Math.floor(mXMin / step) * step;
        int n = 0;
        for (float x = first; x <= mXMax && n < 1000; x += step, n++) {
            float v = mXAxis.isCenterAxisLabelsEnabled() ? x + step / 2f : x;
            if (v < mXMin || v > mXMax || !isXVisible(v, 0f)) {
                continue;
            }
            float p = xToPixel(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mRenderPaint.setColor(0xFFE0E0E0);
                if (isHorizontal()) {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mRenderPaint);
                } else {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mRenderPaint);
                }
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getFormattedLabel(v);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, mContent.left - dp(4f), p + mTextPaint.getTextSize() / 3f, mTextPaint);
                } else if (mXAxis.getLabelRotationAngle() != 0f) {
                    int save = canvas.save();
                    float y = mContent.bottom + dp(4f) + mTextPaint.getTextSize();
                    canvas.rotate(mXAxis.getLabelRotationAngle(), p, y);
                    mTextPaint.setTextAlign(mXAxis.getLabelRotationAngle() < 0f ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, p, y, mTextPaint);
                    canvas.restoreToCount(save);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, p, mContent.bottom + dp(4f) + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(0xFF808080);
            if (isHorizontal()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mRenderPaint);
            } else {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mRenderPaint);
            }
        }
    }

    /** Draws the series inside mContent, using xToPixel and yToPixel. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        DataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        if (mContent.isEmpty()) {
            return null;
        }
        if (isHorizontal()) {
            return new float[]{yToPixel(h.getY()), xToPixel(h.getX())};
        }
        return new float[]{xToPixel(h.getX()), yToPixel(h.getY())};
    }
}
