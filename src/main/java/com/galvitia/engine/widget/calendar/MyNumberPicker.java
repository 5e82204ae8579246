package com.galvitia.engine.widget.calendar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * NumberPicker whose two selection divider lines can be made thinner or thicker.
 */
public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param height thickness of the divider lines in pixels
     */
    public void setNumberPickerDividerHeight(int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(height);
        } else {
            // Before API 29 the thickness has no setter; the platform field is set instead. If it
            // cannot be found the default thickness stays.
            try {
                Field field = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
                field.setAccessible(true);
                field.setInt(this, height);
            } catch (Exception ignored) {
            }
        }
        invalidate();
    }
}
