package com.galvitia.engine.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvitia.engine.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar for picking a date range. The header shows "yyyy年M月" with "<" and ">" to page
 * through the months. The first tap on a day picks the start (onStartTime); the next tap on the
 * same or a later day picks the end (onEndTime), while a tap on an earlier day picks a new start
 * instead. After an end is picked, the next tap starts a new range. Start, end and the days
 * between are highlighted.
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int WEEK_COLOR = 0xFF999999;
    private static final int RANGE_ALPHA = 0x33;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int primaryColor;
    private final int headerHeight;
    private final int weekHeight;
    private final int cellHeight;

    /** First day of the month shown. */
    private final Calendar shownMonth = Calendar.getInstance();
    private Calendar startDay;
    private Calendar endDay;
    private CalendatSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        headerHeight = dp(44);
        weekHeight = dp(32);
        cellHeight = dp(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(shownMonth);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public void setSelectListener(CalendatSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = headerHeight + weekHeight + cellHeight * 6 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    /** Column (0 = Sunday) of the shown month's first day. */
    private int firstColumn() {
        return shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - getPaddingLeft();
        float y = event.getY() - getPaddingTop();
        float contentWidth = cellWidth() * 7;
        if (y < headerHeight) {
            if (x < contentWidth / 4) {
                shownMonth.add(Calendar.MONTH, -1);
                invalidate();
            } else if (x > contentWidth * 3 / 4) {
                shownMonth.add(Calendar.MONTH, 1);
                invalidate();
            }
            performClick();
            return true;
        }
        float gridY = y - headerHeight - weekHeight;
        if (gridY >= 0) {
            int row = (int) (gridY / cellHeight);
            int col = (int) (x / cellWidth());
            int day = row * 7 + col - firstColumn() + 1;
            if (col >= 0 && col < 7 && day >= 1 && day <= shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                Calendar picked = (Calendar) shownMonth.clone();
                picked.set(Calendar.DAY_OF_MONTH, day);
                onDayPicked(picked);
            }
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onDayPicked(Calendar picked) {
        if (startDay == null || endDay != null || picked.before(startDay)) {
            startDay = picked;
            endDay = null;
            invalidate();
            if (selectListener != null) {
                selectListener.onStartTime(picked.getTime());
            }
        } else {
            endDay = picked;
            invalidate();
            if (selectListener != null) {
                selectListener.onEndTime(picked.getTime());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cw = cellWidth();
        float contentWidth = cw * 7;

        // Header: "<"  2024年5月  ">"
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(sp(16));
        float headerBaseline = top + headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.format("%s年%s月", shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1),
                left + contentWidth / 2f, headerBaseline, textPaint);
        canvas.drawText("<", left + contentWidth / 8f, headerBaseline, textPaint);
        canvas.drawText(">", left + contentWidth * 7 / 8f, headerBaseline, textPaint);

        // Week day names.
        textPaint.setTextSize(sp(13));
        textPaint.setColor(WEEK_COLOR);
        float weekBaseline = top + headerHeight + weekHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cw * i + cw / 2f, weekBaseline, textPaint);
        }

        // Days.
        textPaint.setTextSize(sp(14));
        Calendar today = Calendar.getInstance();
        clearTime(today);
        Calendar day = (Calendar) shownMonth.clone();
        int max = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        float radius = Math.min(cw, cellHeight) / 2f - dp(2);
        for (int d = 1; d <= max; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int index = first + d - 1;
            float cx = left + cw * (index % 7) + cw / 2f;
            float cy = top + headerHeight + weekHeight + cellHeight * (index / 7) + cellHeight / 2f;
            boolean isStart = startDay != null && sameDay(day, startDay);
            boolean isEnd = endDay != null && sameDay(day, endDay);
            boolean inRange = startDay != null && endDay != null && day.after(startDay) && day.before(endDay);
            int color = TEXT_COLOR;
            if (isStart || isEnd) {
                fillPaint.setColor(primaryColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
                color = Color.WHITE;
            } else if (inRange) {
                fillPaint.setColor((primaryColor & 0x00FFFFFF) | (RANGE_ALPHA << 24));
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else if (sameDay(day, today)) {
                color = primaryColor;
            }
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(d), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public interface CalendatSelectListener {
        /** The end of the range was picked (never before the start). */
        void onEndTime(Date endTime);

        /** A new range was started; any earlier end is cleared. */
        void onStartTime(Date startDate);
    }
}
