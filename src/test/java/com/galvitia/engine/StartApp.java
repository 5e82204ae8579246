/*
 * Drives the app from SplashActivity under Robolectric and prints the class name and window texts
 * of each screen it reaches. The consent dialog is read only after setup() has shown it. Its
 * confirm button is clicked, and three seconds of main-looper time run before Screens.next is
 * asked for the following screen. button_lijitiyan on that screen leads to the last screen
 * printed.
 */
package com.galvitia.engine;

import android.app.Activity;
import android.app.Dialog;

import com.galvitia.engine.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (README): the launcher under Robolectric, the consent accepted as a user would,
 * then each screen reached is printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("  dialog: " + Screens.texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.btn_comfirm).performClick();
        // Runs the work the confirm click posted, including delayed tasks due within three
        // seconds, before the next screen is looked up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen = Screens.next(screen);
        print(screen);
        screen.findViewById(R.id.button_lijitiyan).performClick();
        screen = Screens.next(screen);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println(screen.getClass().getName());
        System.out.println("  " + Screens.texts(screen.getWindow().getDecorView()));
    }
}
