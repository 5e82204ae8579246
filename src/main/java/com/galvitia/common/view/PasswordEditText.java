/*
 * An EditText that starts with masked password input. Lifting a touch over its right compound
 * drawable switches between masked and plain text. If the layout sets no drawableRight, init puts
 * the platform view icon in that slot. The visible flag tracks which transformation is in use. The
 * shake comes from ClearEditText's helper.
 */
package com.galvitia.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field whose text is hidden; tapping the icon at its end (the layout's drawableRight,
 * or the platform's view icon) shows or hides the text.
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * True while the text is shown in plain form; each tap on the icon flips it.
     */
    private boolean visible = false;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable toggle = getCompoundDrawables()[2];
        if (toggle == null) {
            toggle = getResources().getDrawable(android.R.drawable.ic_menu_view);
            // The default icon is given bounds of 1.2 times the text size, because
            // setCompoundDrawables draws each drawable at its own bounds.
            int size = (int) (getTextSize() * 1.2f);
            toggle.setBounds(0, 0, size, size);
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawables(drawables[0], drawables[1], toggle, drawables[3]);
        }
        // The input type tells the keyboard this is a password. The transformation method does the
        // masking that the toggle later swaps.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Uses the same hit zone as ClearEditText: between the total and the plain right
            // padding, counted from the right edge.
            boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onIcon) {
                visible = !visible;
                // HideReturnsTransformationMethod shows the characters, while
                // PasswordTransformationMethod masks them.
                setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation changes.
                setSelection(getText() == null ? 0 : getText().length());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shakes the field sideways, to point at a wrong or missing entry.
     */
    public void setShakeAnimation() {
        startAnimation(ClearEditText.shakeAnimation(5));
    }
}
