/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text. Lifting a touch over that icon empties the field. In init the view registers
 * itself as its own focus listener and text watcher, and both callbacks recompute whether the icon
 * is shown. onTouchEvent treats the area of the right compound drawable as the hit zone. A static
 * helper builds the sideways shake, which PasswordEditText also uses.
 */
package com.galvitia.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its end while it has focus and text; tapping the icon empties it.
 * The icon is the drawableRight of the layout, or the platform's clear icon when none is set.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Holds the icon even while it is hidden: setClearIconVisible puts it into the right slot or
     * takes it out.
     */
    private Drawable clearDrawable;

    /**
     * The last focus state seen by onFocusChange; onTextChanged updates the icon only while this
     * is true.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the platform EditText look
        // when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so a drawableRight set in the layout becomes the clear
        // icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws each drawable at its own bounds, so the icon is sized to 1.2
        // times the text size: 48 px text gives a 57 px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden; the icon appears after the first focus or text change.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts when the finger lifts, and only while the icon is shown, because a hidden icon
        // leaves the right slot null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the total right padding and the plain right padding, counted
            // from the right edge. With width 600, total right padding 80 and padding 20, x must
            // fall between 520 and 580.
            boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onIcon) {
                // Emptying the text fires onTextChanged, which hides the icon while the field has
                // focus.
                setText("");
            }
        }
        // The event still reaches the superclass, so the tap also focuses the field and places the
        // cursor.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Losing focus hides the icon even when there is text; gaining focus shows it only if text
        // is present.
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus, text set from code does not bring the icon back.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Shakes the field sideways, to point at a wrong or missing entry.
     */
    public void setShakeAnimation() {
        startAnimation(shakeAnimation(5));
    }

    /**
     * @param counts number of shakes in one second
     */
    static Animation shakeAnimation(int counts) {
        // Moves along x only, between 10 px left and 10 px right of its place. CycleInterpolator
        // runs counts sine cycles over the 1000 ms, so 5 gives five shakes in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
