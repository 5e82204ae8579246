/*
 * Builds SplashActivity with Robolectric and works its consent dialog through the privacy link,
 * confirm, or cancel. After confirm, the agreeyinsi preference is read. The following screens are
 * reached with Screens.next after three seconds of main-looper time. A second build of the splash
 * checks the later launch.
 */
package com.galvitia.engine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.my.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consent on first launch, the guide once, then the workbench; declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Screens.server() runs before each test, ahead of any activity being built.
        Screens.server();
    }

    @Test
    public void consentThenGuideThenMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // the privacy settings link follows the numbered notes, and opens 隐私 over the dialog
        TextView notes = consent.findViewById(R.id.text_view);
        assertTrue(notes.getText().toString().endsWith("第三方登录等功能。关于-隐私"));
        // The span is looked up at the link's first character, so the ClickableSpan on 关于-隐私 is
        // clicked as a tap on it would.
        int at = notes.getText().toString().indexOf("关于-隐私");
        ((Spanned) notes.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(notes);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私", privacy.getStringExtra(Config.IntentKey.NAME));
        // Opening 隐私 leaves the dialog showing, so confirm is still there to click.
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_comfirm).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(true, SPUtil.getParam("agreeyinsi", false));
        Activity guide = Screens.next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        // The splash is already finishing by the time the guide is reached.
        assertTrue(splash.isFinishing());

        guide.findViewById(R.id.button_lijitiyan).performClick();
        Activity main = Screens.next(guide);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("工作台"));

        // The second launch skips the dialog and the guide.
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class, Screens.next(again).getClass());
    }

    @Test
    public void declineClosesAndAsksAgain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        // The default passed is true, so reading false proves that declining stored false rather
        // than leaving the key unset.
        assertEquals(false, SPUtil.getParam("agreeyinsi", true));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After declining and idling, no next screen is returned.
        assertNull(Screens.next(splash));
    }
}
