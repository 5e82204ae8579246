/*
 * A text view that draws its text itself with the view's paint. Before each draw it shrinks the
 * text size one pixel at a time until the text fits the width inside the padding, down to a floor
 * of 18 px. If the text still does not fit at the floor, it is cut to the characters that fit with
 * 25 px to spare, and '...' is appended. The colour comes from the fitTextColor attribute.
 */
package com.galvitia.engine.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvitia.engine.R;

public class FitTextView extends AppCompatTextView {
    /* Minimum size of the text in pixels */
    private int mMinTextSize = 18;
    private int textColor;
    private float mTextSize;
    private Paint mTextPaint;
    /* 省略号的宽度 */
    private float ellipsisWidth;

    public FitTextView(Context context) {
        this(context,null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the text colour is read from the FitTextView styleable; it defaults to black.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FitTextView);
        textColor = ta.getColor(R.styleable.FitTextView_fitTextColor, Color.BLACK);
        ta.recycle();
        // getPaint returns the view's own paint, so the colour and later size changes apply to the
        // paint used for drawing.
        mTextPaint = getPaint();
        mTextPaint.setColor(textColor);
    }

    private void refitText(String text, int textViewWidth) {
        if (textViewWidth < 0 || text == null || text.equals("")) {
            return;
        }

        mTextPaint = getPaint();
        // The textViewWidth argument is only checked for being negative. The fit is measured
        // against getWidth minus the padding.
        int targetWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int textStrWidth = 0;
        float[] widths = new float[text.length()];
        // 确认文字大小
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        textStrWidth = bounds.width();
        mTextSize = getTextSize();
        int count = 0;
        // The first check uses the text's bounding box, and after each one-pixel shrink the width
        // is the sum of the character advances. For example, 300 px of text in a 200 px box steps
        // down until the sum is at most 200 or the size reaches mMinTextSize.
        while (textStrWidth > targetWidth) {
            if (mTextSize > mMinTextSize) {
                mTextSize -= 1;
                mTextPaint.setTextSize(mTextSize);
                count = mTextPaint.getTextWidths(text, widths);
                textStrWidth = 0;
                for (int i = 0; i < count; i++) {
                    textStrWidth += widths[i];
                }
            } else {
                count = mTextPaint.getTextWidths(text, widths);
                // Despite its name, this accumulates the widths of the characters kept.
                ellipsisWidth = 0;
                // 只显示能容下的字符
                for (int i = 0; i < count; i++) {
                    if (ellipsisWidth <= targetWidth - 25) {
                        ellipsisWidth += widths[i];
                    } else {
                        // An already cut text cuts to itself; setting it again would redraw forever.
                        String cut = text.substring(0, i) + "...";
                        if (!cut.equals(text)) {
                            setText(cut);
                        }
                        break;
                    }
                }
                break;
            }
        }
        // Applies the final size through the view, which also updates its paint.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /* reSize the text if needed */
        refitText(this.getText().toString(), this.getWidth());

        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Puts the baseline so the font box is centred vertically: with a height of 100, top -30
        // and bottom 8 it is 50 + 19 - 8 = 61. The text starts at x 0.
        canvas.drawText(getText().toString(), 0, getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, mTextPaint);
    }

}
