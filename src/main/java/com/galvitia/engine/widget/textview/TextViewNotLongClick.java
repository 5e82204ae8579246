package com.galvitia.engine.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose long press does nothing: no selection handles and no copy menu appear, while
 * taps (for example on the clickable spans of the agreement text) still work.
 */
public class TextViewNotLongClick extends AppCompatTextView {

    public TextViewNotLongClick(Context context) {
        super(context);
        init();
    }

    public TextViewNotLongClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewNotLongClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    /**
     * The long press is reported as handled so that no selection mode starts.
     */
    @Override
    public boolean performLongClick() {
        return true;
    }
}
