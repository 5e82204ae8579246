/*
 * Builds coloured Android toasts. Each of the four kind methods passes its ToasyDefaultConfig
 * colour to custom. custom creates a platform Toast and replaces its view with a padded, centred
 * TextView on a GradientDrawable background. Nothing is shown here: the caller must call show() on
 * the returned Toast.
 */
package com.galvitia.common.util.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Coloured toasts: the text sits on a rounded background in the ToasyDefaultConfig colour of its
 * kind. Each method returns the Toast; the caller calls show().
 */
public class Toasty {

    /**
     * A private constructor keeps the class static-only.
     */
    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, ToasyDefaultConfig.COLOR_NORMAL, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, ToasyDefaultConfig.COLOR_ERROR, duration, true);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return custom(context, message, ToasyDefaultConfig.COLOR_SUCCESS, duration, true);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return custom(context, message, ToasyDefaultConfig.COLOR_INFO, duration, true);
    }

    /**
     * @param rounded false gives square corners
     */
    static Toast custom(Context context, CharSequence message, String backgroundColor, int duration, boolean rounded) {
        // Falls back to the given context when getApplicationContext returns null, so the toast
        // and its TextView are built on the application context where one exists.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null message becomes an empty string, so makeText and setText always get text.
        CharSequence text = message == null ? "" : message;
        Toast toast = Toast.makeText(appContext, text, duration);

        float density = appContext.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour it can parse, such as "#RRGGBB".
        background.setColor(Color.parseColor(backgroundColor));
        // The radius is in pixels: 24 dp scaled by density gives 72 px at density 3.0, and false
        // gives square corners.
        background.setCornerRadius(rounded ? 24 * density : 0);

        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(ToasyDefaultConfig.COLOR_DEFAULT_TEXT));
        // This setTextSize overload takes scaled pixels (sp).
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        // Padding is 20 dp across and 10 dp down, truncated to whole pixels: at density 1.5 that
        // is 30 and 15 px.
        int horizontal = (int) (20 * density);
        int vertical = (int) (10 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setBackground(background);
        toast.setView(textView);
        return toast;
    }
}
