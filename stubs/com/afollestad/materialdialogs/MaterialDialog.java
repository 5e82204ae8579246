// Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs). The served 0.9.6.0 is
// built on the old android.support library, which no registry serves, so it cannot run here; this
// one is an android.app.AlertDialog that shows the title, content, custom view and buttons the
// builder was given and calls the button callbacks.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * A dialog built by {@link Builder}. Tapping a button closes the dialog and then calls that button's
 * callback with {@link DialogAction}.
 */
public class MaterialDialog extends AlertDialog {

    /**
     * Called for a tapped button.
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.customView != null) {
            View view = builder.customView;
            ViewGroup oldParent = (ViewGroup) view.getParent();
            if (oldParent != null) {
                oldParent.removeView(view);
            }
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(view);
                view = scrollView;
            }
            setView(view);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, clickFor(DialogAction.POSITIVE, builder.onPositive));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, clickFor(DialogAction.NEGATIVE, builder.onNegative));
        }
        setCancelable(builder.cancelable);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                colorButton(BUTTON_POSITIVE, builder.positiveColor, builder.positiveColorSet);
                colorButton(BUTTON_NEGATIVE, builder.negativeColor, builder.negativeColorSet);
            }
        });
    }

    private DialogInterface.OnClickListener clickFor(final DialogAction action, final SingleButtonCallback callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        };
    }

    private void colorButton(int whichButton, int color, boolean isSet) {
        Button button = getButton(whichButton);
        if (button != null && isSet) {
            button.setTextColor(color);
        }
    }

    /**
     * Collects what the dialog shows; {@link #show()} builds and shows it in one step.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected boolean positiveColorSet;
        protected int negativeColor;
        protected boolean negativeColorSet;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected View customView;
        protected boolean wrapInScrollView;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /** Text colour of the positive button (a colour value). */
        public Builder positiveColor(int color) {
            this.positiveColor = color;
            this.positiveColorSet = true;
            return this;
        }

        /** Text colour of the negative button (a colour value). */
        public Builder negativeColor(int color) {
            this.negativeColor = color;
            this.negativeColorSet = true;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /**
         * Shows the view as the dialog's body, inside a ScrollView when wrapInScrollView is true.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** Whether back and outside taps close the dialog. */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
