package com.galvitia.engine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a very tall image at the full width of the view, keeping its aspect ratio; the view is as
 * tall as the scaled image, so it is meant to sit inside a ScrollView. The bitmap is cut into
 * strips no taller than STRIP_HEIGHT, because one huge bitmap can exceed what a hardware canvas
 * will draw in one piece.
 */
public class LongImageView extends View {

    private static final int STRIP_HEIGHT = 2048;

    private final List<Bitmap> strips = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect dst = new Rect();
    private int bitmapWidth;
    private int bitmapHeight;

    public LongImageView(Context context) {
        super(context);
    }

    public LongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the shown image. A null bitmap clears the view.
     */
    public void setBitmap(Bitmap bitmap) {
        strips.clear();
        bitmapWidth = 0;
        bitmapHeight = 0;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            if (bitmapHeight <= STRIP_HEIGHT) {
                strips.add(bitmap);
            } else {
                // e.g. a 5000 px tall image gives strips of 2048, 2048 and 904 px.
                for (int top = 0; top < bitmapHeight; top += STRIP_HEIGHT) {
                    int h = Math.min(STRIP_HEIGHT, bitmapHeight - top);
                    strips.add(Bitmap.createBitmap(bitmap, 0, top, bitmapWidth, h));
                }
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = bitmapWidth;
        }
        int height = 0;
        if (bitmapWidth > 0) {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            height = (int) ((long) contentWidth * bitmapHeight / bitmapWidth)
                    + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapWidth == 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float scale = (float) contentWidth / bitmapWidth;
        float top = getPaddingTop();
        for (Bitmap strip : strips) {
            float h = strip.getHeight() * scale;
            dst.set(getPaddingLeft(), Math.round(top), getPaddingLeft() + contentWidth, Math.round(top + h));
            canvas.drawBitmap(strip, null, dst, paint);
            top += h;
        }
    }
}
