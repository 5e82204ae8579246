// Stand-in for MPAndroidChart's PieChart: draws the slices of its one data set around a centre (optionally with a
// hole, a translucent ring and a centre text that may carry spans), slice labels through the data set's
// formatter (getPieLabel), entry labels, and reports taps on a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence mCenterText = "";
    private int mCenterTextColor = 0xFF000000;
    private float mCenterTextSizePx = -1f;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = 0xFFFFFFFF;
    private int mTransparentCircleColor = 0xFFFFFFFF;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;

    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    public void setCenterTextSizePixels(float sizePx) {
        mCenterTextSizePx = sizePx;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    /** When on, slice labels show each slice's percentage of the total instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
        invalidate();
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    /** Angle in degrees that each slice spans, clockwise from the top. */
    private float[] sliceAngles(PieDataSet set) {
        float sum = mData.getYValueSum();
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            // A zero total splits the circle evenly here; MPAndroidChart divides by the total with
            // no such guard.
            angles[i] = sum == 0f ? 360f / angles.length : Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f;
        }
        return angles;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float labelRoom = outside ? Math.min(content.width(), content.height()) * 0.2f : 0f;
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift - labelRoom);
        float[] angles = sliceAngles(set);
        float sum = mData.getYValueSum();

        float start = 270f;
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i];
            float gap = Math.min(sweep / 2f, set.getSliceSpace() > 0f && mRadius > 0f
                    ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f);
            float mid = (float) Math.toRadians(start + sweep / 2f);
            float dx = 0f;
            float dy = 0f;
            if (mHighlight != null && (int) mHighlight.getX() == i) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            RectF oval = new RectF(mCenterX - mRadius + dx, mCenterY - mRadius + dy,
                    mCenterX + mRadius + dx, mCenterY + mRadius + dy);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + gap / 2f, sweep - gap, true, mRenderPaint);
            start += sweep;
        }

        if (mDrawHole) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(mTransparentCircleColor);
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mRenderPaint);
        }

        drawSliceLabels(canvas, set, angles, sum, outside);
        drawCenterText(canvas);
    }

    private void drawSliceLabels(Canvas canvas, PieDataSet set, float[] angles, float sum, boolean outside) {
        ValueFormatter formatter = set.getValueFormatter();
        float labelRadius = mDrawHole ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.7f;
        float start = 270f;
        for (int i = 0; i < angles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float mid = (float) Math.toRadians(start + angles[i] / 2f);
            start += angles[i];
            String value = null;
            if (set.isDrawValuesEnabled()) {
                // Percentages here use the absolute value and show 0 on a zero total;
                // MPAndroidChart divides the signed value by the total.
                float shown = mUsePercentValues ? (sum == 0f ? 0f : Math.abs(e.getValue()) / sum * 100f) : e.getValue();
                value = formatter != null ? formatter.getPieLabel(shown, e) : formatValue(set, shown);
            }
            String label = mDrawEntryLabels ? e.getLabel() : null;
            if ((value == null || value.isEmpty()) && (label == null || label.isEmpty())) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            // Entry labels take the value text size and colour here, while MPAndroidChart gives
            // them their own entry label colour and text size, with white as the default colour.
            mTextPaint.setColor(set.getValueTextColor(i));
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float x;
            float y;
            if (outside) {
                float r1 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = mRadius * (1f + set.getValueLinePart1Length());
                float x2 = mCenterX + cos * r2;
                float y2 = mCenterY + sin * r2;
                x = x2 + (cos >= 0f ? 1f : -1f) * mRadius * set.getValueLinePart2Length();
                y = y2;
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(dp(1f));
                // Both leader lines take the slice colour and a fixed 1dp width here;
                // MPAndroidChart draws them in the set's value line colour, black by default, and
                // with the set's value line width.
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawLine(mCenterX + cos * r1, mCenterY + sin * r1, x2, y2, mRenderPaint);
                canvas.drawLine(x2, y2, x, y, mRenderPaint);
                mTextPaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x += (cos >= 0f ? 1f : -1f) * dp(2f);
            } else {
                x = mCenterX + cos * labelRadius;
                y = mCenterY + sin * labelRadius;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            float lineHeight = mTextPaint.getTextSize() * 1.2f;
            for (String line : joinLines(label, value)) {
                canvas.drawText(line, x, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    private static String[] joinLines(String label, String value) {
        StringBuilder sb = new StringBuilder();
        if (label != null && !label.isEmpty()) {
            sb.append(label);
        }
        if (value != null && !value.isEmpty()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(value);
        }
        return sb.toString().trim().split("\n");
    }

    private void drawCenterText(Canvas canvas) {
        if (mCenterText.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mCenterTextColor);
        paint.setTextSize(mCenterTextSizePx > 0f ? mCenterTextSizePx : dp(12f));
        float inner = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : mRadius;
        int width = Math.max(1, (int) (inner * 2f * 0.9f));
        StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        int save = canvas.save();
        canvas.translate(mCenterX - width / 2f, mCenterY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (mRadius <= 0f || distance > mRadius || (mDrawHole && distance < mRadius * mHoleRadiusPercent / 100f)) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromTop = (angle - 270f + 720f) % 360f;
        PieDataSet set = mData.getDataSet();
        float[] angles = sliceAngles(set);
        float acc = 0f;
        for (int i = 0; i < angles.length; i++) {
            acc += angles[i];
            if (fromTop < acc) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) h.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        PieDataSet set = mData.getDataSet();
        float[] angles = sliceAngles(set);
        int index = (int) h.getX();
        float start = 270f;
        for (int i = 0; i < index && i < angles.length; i++) {
            start += angles[i];
        }
        float mid = (float) Math.toRadians(start + (index < angles.length ? angles[index] : 0f) / 2f);
        // The marker sits at a fixed 70% of the radius here; MPAndroidChart places it midway
        // across the ring when the hole is drawn.
        return new float[]{mCenterX + (float) Math.cos(mid) * mRadius * 0.7f, mCenterY + (float) Math.sin(mid) * mRadius * 0.7f};
    }
}
