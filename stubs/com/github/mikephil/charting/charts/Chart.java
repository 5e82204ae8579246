// Stand-in for MPAndroidChart's Chart base: a plain View that keeps the data it is given and draws it on a
// Canvas, with description, legend, "no data" text, tap selection (reported to the value-selected listener)
// and a marker drawn over the selected value. Written from the app's callers; no registry serves the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data and, on each draw, lays out the legend, the chart, the description and the
 * marker. A tap becomes a selection, and a horizontal drag beyond the touch slop scrolls through
 * onDrag. Compared with the library, it keeps only the first of several highlights, always puts
 * the legend at the right edge with round forms, and has no zoom handling.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;

    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Takes changed data into account; the next draw uses it. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public void setExtraTopOffset(float offsetDp) {
        mExtraTop = offsetDp;
        invalidate();
    }

    public void setExtraBottomOffset(float offsetDp) {
        mExtraBottom = offsetDp;
        invalidate();
    }

    public void setExtraRightOffset(float offsetDp) {
        mExtraRight = offsetDp;
        invalidate();
    }

    /** Selects the given values without telling the listener; null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept here, while the library keeps and draws all of them.
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean hasDrawableData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Formats a value of a data set with its formatter, or plainly without one. */
    protected String formatValue(DataSet<?> set, float value) {
        ValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasDrawableData()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setColor(0xFFF7BD33);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        RectF legendArea = drawLegend(canvas, content);
        if (legendArea != null && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                content.right = Math.min(content.right, legendArea.left);
            } else {
                content.top = Math.max(content.top, legendArea.bottom);
            }
        }
        drawChart(canvas, content);
        drawDescription(canvas);
        if (mMarker != null && mHighlight != null) {
            Entry e = getEntryForHighlight(mHighlight);
            float[] pos = e == null ? null : getMarkerPosition(mHighlight);
            if (pos != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null
                || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        float x;
        float y;
        if (mDescription.hasPosition()) {
            x = mDescription.getPosX();
            y = mDescription.getPosY();
        } else {
            x = getWidth() - getPaddingRight() - dp(mDescription.getXOffset());
            y = getHeight() - getPaddingBottom() - dp(mDescription.getYOffset());
        }
        canvas.drawText(mDescription.getText(), x, y, mTextPaint);
    }

    /** Draws the legend (series or slice labels with their colours); returns the area it took, or null. */
    private RectF drawLegend(Canvas canvas, RectF content) {
        if (!mLegend.isEnabled()) {
            return null;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        if (labels.isEmpty()) {
            return null;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float formSize = lineHeight * 0.6f;
        float formSpace = dp(3f);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        float height = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float w = formSize + formSpace + mTextPaint.measureText(labels.get(i));
            if (vertical) {
                width = Math.max(width, w);
                height += lineHeight + (i > 0 ? dp(mLegend.getYEntrySpace()) : 0f);
            } else {
                width += w + (i > 0 ? dp(mLegend.getXEntrySpace()) : 0f);
                height = lineHeight;
            }
        }
        // This stub always right-aligns the legend, placed at the top or centred vertically. The
        // library by default places it at the bottom left and follows its alignment settings.
        float right = getWidth() - getPaddingRight() - dp(mLegend.getXOffset());
        float left = right - width;
        float top;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            top = (getHeight() - height) / 2f;
        } else {
            top = getPaddingTop() + dp(mLegend.getYOffset());
        }
        float x = left;
        float y = top;
        for (int i = 0; i < labels.size(); i++) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(colors.get(i));
            // Forms are always circles in this stub, while the library's default legend form is a
            // square.
            canvas.drawCircle(x + formSize / 2f, y + lineHeight / 2f, formSize / 2f, mRenderPaint);
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x + formSize + formSpace, y - fm.ascent, mTextPaint);
            if (vertical) {
                y += lineHeight + dp(mLegend.getYEntrySpace());
            } else {
                x += formSize + formSpace + mTextPaint.measureText(label) + dp(mLegend.getXEntrySpace());
            }
        }
        return new RectF(left, top, right, top + height);
    }

    /** Labels and colours shown in the legend: one per data set. */
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasDrawableData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && onDrag(dx)) {
                    mDownX = event.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null || (mHighlight != null && sameHighlight(mHighlight, h))) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        performClick();
        invalidate();
    }

    private static boolean sameHighlight(Highlight a, Highlight b) {
        return a.getDataSetIndex() == b.getDataSetIndex() && a.getX() == b.getX() && a.getY() == b.getY();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Scrolls by a horizontal drag of dx pixels; true when the view moved. */
    protected boolean onDrag(float dx) {
        return false;
    }

    /** Draws the data inside the content area. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight stands for, or null. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Pixel position the marker points at for a highlight, or null. */
    protected abstract float[] getMarkerPosition(Highlight h);
}
