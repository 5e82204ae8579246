/*
 * Draws a row of rounded bars, one per page, with a differently sized bar marking the current
 * page. Sizes start as dp defaults converted to pixels, may be overridden by XIndicator
 * attributes, and set the measured size. Each draw rebuilds the bar rectangles from the current
 * count, index and scroll offset. The owner supplies state through setUpViewPager, the count and
 * index setters, and by forwarding onPageScrolled, which slides the selected bar toward the next
 * slot as the offset grows.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.R;

public class LineIndicator extends View {

    /**
     * Defaults are dp values that init converts to pixels before readAttr runs, so attribute
     * fallbacks and all drawing use pixels.
     */
    private int indicatorWidth = 10;
    private int indicatorHeight = 4;
    private int selectedIndicatorWidth = 20;
    private int selectedIndicatorHeight = 4;
    private int indicatorHorizontalSpace = 2;
    private int selectedIndicatorColor = Color.parseColor("#ED5C55");
    private int unSelectedIndicatorColor = Color.WHITE;
    private int indicatorCount = 0;
    private int indicatorIndex = 0;
    /**
     * Fraction of the way from indicatorIndex to the next page, set by onPageScrolled and reset to
     * 0 whenever the count or index is set.
     */
    private float offSet = 0;
    /**
     * Reused across draws while its length equals indicatorCount.
     */
    private RectF[] rectFs;

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttr(context, attrs);
        if(indicatorCount < 0){
            indicatorCount = 0;
        }
    }

    private void readAttr(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XIndicator);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.XIndicator_xIndicatorWidth, indicatorWidth);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.XIndicator_xIndicatorNormalHeight, indicatorHeight);
        indicatorHorizontalSpace = typedArray.getDimensionPixelSize(R.styleable.XIndicator_xIndicatorSpace, indicatorHorizontalSpace);
        selectedIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.XIndicator_xSelectedWidth, selectedIndicatorWidth);
        selectedIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.XIndicator_xSelectedHeight, selectedIndicatorHeight);
        unSelectedIndicatorColor = typedArray.getColor(R.styleable.XIndicator_xIndicatorNormalColor, unSelectedIndicatorColor);
        selectedIndicatorColor = typedArray.getColor(R.styleable.XIndicator_xSelectedColor, selectedIndicatorColor);
        indicatorCount = typedArray.getInt(R.styleable.XIndicator_xIndicatorCount, 0);
        if(indicatorCount < 0){
            indicatorCount = 0;
        }
        indicatorIndex = typedArray.getInt(R.styleable.XIndicator_xIndicatorIndex, 0);
        if(indicatorIndex < 0){
            indicatorIndex = 0;
        }
        // With a count of 0 this leaves the index at -1, so no bar is drawn or widened as
        // selected.
        if(indicatorIndex > indicatorCount - 1){
            indicatorIndex = indicatorCount - 1;
        }
        typedArray.recycle();
    }

    private void init(Context context){
        indicatorWidth = dpToPx(indicatorWidth);
        indicatorHeight = dpToPx(indicatorHeight);
        selectedIndicatorWidth = dpToPx(selectedIndicatorWidth);
        selectedIndicatorHeight = dpToPx(selectedIndicatorHeight);
        indicatorHorizontalSpace = dpToPx(indicatorHorizontalSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every bar is counted at normal width, then the selected bar adds its extra width; e.g. 3
        // bars of 10px, 2px spacing and a 20px selected bar give 30 + 4 + 10 = 44px before
        // padding.
        int width = indicatorWidth * indicatorCount + (indicatorCount - 1) * indicatorHorizontalSpace;
        int height = Math.max(indicatorHeight, selectedIndicatorHeight);
        if(indicatorIndex < 0 || indicatorIndex >= indicatorCount){

        }else {
            width += selectedIndicatorWidth - indicatorWidth;
        }

        int finalWidth = width + (getPaddingLeft() + getPaddingRight());
        int finalHeight = height + (getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculateRectFs();
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        if(rectFs != null){
            paint.setColor(unSelectedIndicatorColor);
            // Unselected bars are drawn first so the selected one paints over them; the corner
            // radius is half the shorter side, giving pill-shaped ends.
            for(int i = 0; i < rectFs.length; i++){
                if(indicatorIndex != i){
                    RectF rectF = rectFs[i];
                    float radius = Math.min(Math.abs((rectF.bottom - rectF.top) / 2), Math.abs((rectF.right - rectF.left) / 2));
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                }
            }
            if(indicatorIndex >= 0 && indicatorIndex < indicatorCount){
                paint.setColor(selectedIndicatorColor);
                RectF rectF = rectFs[indicatorIndex];
                float radius = Math.min(Math.abs((rectF.bottom - rectF.top) / 2), Math.abs((rectF.right - rectF.left) / 2));
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        }
    }

    private void calculateRectFs(){
        if(rectFs == null || rectFs.length != indicatorCount){
            rectFs = new RectF[indicatorCount];
        }
        int offsetLeft = getPaddingLeft();
        int offsetTop = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Bars go left to right, each advancing by its own width plus the spacing, and each is
        // centred vertically: 8px of content and a 4px bar leave a 2px inset at top and bottom.
        for(int i = 0; i < indicatorCount; i++){
            int height;
            int width;
            if(i == indicatorIndex){
                height = selectedIndicatorHeight;
                width = selectedIndicatorWidth;
                height = (contentHeight - height) / 2;
            }else {
                height = indicatorHeight;
                width = indicatorWidth;
                height = (contentHeight - height) / 2;
            }
            RectF rectF = new RectF(offsetLeft, offsetTop + height, offsetLeft + width, bottom - height);
            offsetLeft = offsetLeft + width + indicatorHorizontalSpace;
            rectFs[i] = rectF;
        }
        // 滑动时按偏移量移动当前与下一个指示器
        if(indicatorIndex >= 0 && indicatorIndex < indicatorCount - 1){
            // The current bar moves right and the next moves left in proportion to offSet; with
            // current [0,20], next [22,32] and offSet 0.5 they become [6,26] and [11,21], and at 1
            // they trade places. The last bar has no neighbour, so it never moves.
            RectF rectFCurrent = rectFs[indicatorIndex];
            RectF rectFNext = rectFs[indicatorIndex + 1];
            float offRight = (rectFNext.right - rectFCurrent.right) * offSet;
            float offLeft = (rectFCurrent.left - rectFNext.left) * offSet;
            rectFCurrent.left += offRight;
            rectFCurrent.right += offRight;
            rectFNext.left += offLeft;
            rectFNext.right += offLeft;
        }
    }

    /**
     * Copies the adapter's count when there is an adapter, and copies the current item without
     * clamping; it neither redraws nor remeasures.
     */
    public void setUpViewPager(ViewPager vp){
        PagerAdapter adapter = vp.getAdapter();
        if(adapter != null) {
            indicatorCount = adapter.getCount();
        }
        indicatorIndex = vp.getCurrentItem();
    }

    /**
     * Size setters store pixels as given and neither redraw nor remeasure, so new values take
     * effect on the next draw or layout pass.
     */
    public void setIndicatorWidth(int indicatorWidth){
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorHeight(int indicatorHeight){
        this.indicatorHeight = indicatorHeight;
    }

    public void setSelectedIndicatorWidth(int selectedIndicatorWidth){
        this.selectedIndicatorWidth = selectedIndicatorWidth;
    }

    public void setSelectedIndicatorHeight(int selectedIndicatorHeight){
        this.selectedIndicatorHeight = selectedIndicatorHeight;
    }

    public void setIndicatorHorizontalSpace(int indicatorHorizontalSpace){
        this.indicatorHorizontalSpace = indicatorHorizontalSpace;
    }

    public void setSelectedIndicatorColor(int selectedIndicatorColor){
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

    public void setUnSelectedIndicatorColor(int unSelectedIndicatorColor){
        this.unSelectedIndicatorColor = unSelectedIndicatorColor;
    }

    /**
     * Clamps the index with the upper bound applied first, so a count of 0 yields index 0, not -1
     * as in readAttr. postInvalidate only redraws, so the measured width follows on the next
     * layout pass.
     */
    public void setIndicatorCount(int indicatorCount){
        this.indicatorCount = indicatorCount;
        offSet = 0;
        if(indicatorIndex > indicatorCount - 1){
            indicatorIndex = indicatorCount - 1;
        }
        if(indicatorIndex < 0){
            indicatorIndex = 0;
        }
        postInvalidate();
    }

    public void setIndicatorIndex(int indicatorIndex){
        this.indicatorIndex = indicatorIndex;
        offSet = 0;
        if(indicatorIndex > indicatorCount - 1){
            this.indicatorIndex = indicatorCount - 1;
        }
        if(this.indicatorIndex < 0){
            this.indicatorIndex = 0;
        }
        postInvalidate();
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5, which becomes 28.
     */
    public int dpToPx(int dp){
        float scale = getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * Takes the arguments of ViewPager's scroll callback: position is the left page and
     * positionOffset its 0-to-1 progress toward the next. Both are stored unclamped and drawn on
     * the next frame.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.indicatorIndex = position;
        this.offSet = positionOffset;
        postInvalidate();
    }

    public void onPageSelected(int position) {

    }

    public void onPageScrollStateChanged(int state) {

    }
}
