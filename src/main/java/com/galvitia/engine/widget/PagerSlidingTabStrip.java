package com.galvitia.engine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tab titles for a ViewPager, one per page (from the adapter's getPageTitle). Tapping a
 * title opens its page; the selected title takes its own colour and size, and an indicator bar
 * under it follows the pager. The row scrolls sideways when the titles are wider than the strip,
 * unless shouldExpand shares the width equally between them.
 * <p>
 * Text sizes are in sp, the indicator width and underline height in dp. All setters may be called
 * before or after setViewPager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    private int tabCount;
    /** Page the pager is scrolled from, and how far towards the next page (0..1). */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private final Paint rectPaint;
    private final RectF indicatorRect = new RectF();

    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;
    private int underlineColor = 0x1A000000;
    private int textSize;
    private int selectedTextSize;
    private int underlineHeight;
    private int indicatorHeight;
    /** 0 means as wide as the tab. */
    private int indicatorWidth = 0;
    private boolean indicatorFollower = true;
    private boolean indicatorRoundRect = false;
    private boolean shouldExpand = false;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private final int tabPadding;
    private final int scrollOffset;
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        textSize = sp(14);
        selectedTextSize = sp(14);
        underlineHeight = dp(1);
        indicatorHeight = dp(3);
        tabPadding = dp(12);
        scrollOffset = dp(52);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Receives the pager's page events after the strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds the titles from the adapter and scrolls the strip to the pager's current page.
     */
    public void notifyDataSetChanged() {
        rebuildTabs();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (pager != null) {
                    currentPosition = pager.getCurrentItem();
                    scrollToChild(currentPosition, 0);
                }
            }
        });
    }

    /**
     * Rebuilds the titles from the adapter (e.g. after a title changed) and leaves the strip's
     * scroll position where it is.
     */
    public void notifyDataSetChangedNoScroll() {
        rebuildTabs();
    }

    private void rebuildTabs() {
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            tabCount = 0;
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        tabsContainer.addView(tab, position, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (shouldExpand) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setLayoutParams(tabLayoutParams());
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
                tab.setTextColor(selected ? selectedTextColor : textColor);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || tabsContainer.getChildCount() == 0) {
            return;
        }
        final int height = getHeight();

        // Thin line under the whole row.
        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        int position = indicatorFollower ? currentPosition : selectedPosition;
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(position);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While the pager is between two pages, the bar slides between the two titles.
        if (indicatorFollower && currentPositionOffset > 0f && position < tabCount - 1
                && position + 1 < tabsContainer.getChildCount()) {
            View nextTab = tabsContainer.getChildAt(position + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2f;
            float half = Math.min(indicatorWidth, lineRight - lineLeft) / 2f;
            lineLeft = center - half;
            lineRight = center + half;
        }
        rectPaint.setColor(selectedTextColor);
        indicatorRect.set(lineLeft, height - indicatorHeight, lineRight, height);
        if (indicatorRoundRect) {
            float radius = indicatorHeight / 2f;
            canvas.drawRoundRect(indicatorRect, radius, radius, rectPaint);
        } else {
            canvas.drawRect(indicatorRect, rectPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /**
     * @param textSizeSp size of the unselected titles in sp
     */
    public void setTextSize(int textSizeSp) {
        this.textSize = sp(textSizeSp);
        updateTabStyles();
    }

    /**
     * @param textSizeSp size of the selected title in sp
     */
    public void setSelectedTextSize(int textSizeSp) {
        this.selectedTextSize = sp(textSizeSp);
        updateTabStyles();
    }

    /**
     * @param underlineHeightDp height of the line under the whole row in dp; 0 hides it
     */
    public void setUnderlineHeight(int underlineHeightDp) {
        this.underlineHeight = dp(underlineHeightDp);
        invalidate();
    }

    /**
     * @param indicatorWidthDp width of the indicator bar in dp, centred under the title (never
     *                         wider than the title's tab); 0 spans the whole tab
     */
    public void setIndicatorWeith(int indicatorWidthDp) {
        this.indicatorWidth = dp(indicatorWidthDp);
        invalidate();
    }

    /**
     * @param follower true: the bar slides along while the pages are dragged; false: it jumps to
     *                 the selected title once a page is selected
     */
    public void setIndicatorinFollower(boolean follower) {
        this.indicatorFollower = follower;
        invalidate();
    }

    /**
     * @param roundRect true draws the bar with rounded ends
     */
    public void setindicatorinIsRoundRect(boolean roundRect) {
        this.indicatorRoundRect = roundRect;
        invalidate();
    }

    /**
     * @param shouldExpand true shares the strip's width equally between the titles
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
        requestLayout();
    }

    /**
     * @param typeface null keeps the default family
     * @param style    Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC
     */
    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }
}
