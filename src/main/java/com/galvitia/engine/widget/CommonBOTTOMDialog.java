package com.galvitia.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galvitia.engine.R;

/**
 * Dialog showing a caller-supplied view as a sheet along the bottom edge, the full screen width.
 * The back key always cancels it (so an OnCancelListener can restore a choice); isCancel says
 * whether a tap outside the sheet closes it as well.
 */
public class CommonBOTTOMDialog extends Dialog {

    boolean isCancel = true;

    Context context;
    View contentView;

    public CommonBOTTOMDialog(Context context, View contentView, boolean isCancel) {
        super(context, R.style.ActionGeneralDialog);
        this.contentView = contentView;
        this.isCancel = isCancel;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(isCancel);

        Window window = getWindow();
        if (window != null) {
            // Transparent background so the sheet's own shape shows, anchored to the bottom edge.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.x = 0;
            p.y = 0;
            window.setAttributes(p);
        }
    }
}
