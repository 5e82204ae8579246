package com.galvitia.common.util.toasty;

import android.widget.Toast;

import com.galvitia.engine.MyApplication;

/**
 * Toasts that need no Context: they are shown through the application.
 */
public class MyToast {

    private MyToast() {
    }

    /**
     * A short plain toast on a square dark background, without an icon.
     */
    public static void normalWithoutIconSquare(String message) {
        MyApplication application = MyApplication.getApplication();
        if (application == null) {
            return;
        }
        Toasty.custom(application, message, ToasyDefaultConfig.COLOR_NORMAL, Toast.LENGTH_SHORT, false).show();
    }
}
