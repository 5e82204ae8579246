package com.galvitia.engine.activity.platform.clockin;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: the clock-in screen locates the user and asks for the day's attendance; without a group it says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class ClockInActivityTest {

    @Test
    public void withoutGroupToldToJoinOne() throws Exception {
        Screens.signInWithCompany("13400000003", "五组打卡公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ClockInActivity clock = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        // the stand-in's location fix goes out with the request; the user is in no attendance group
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您没有加入考勤组，请先添加到考勤组")));
        Dialog told = ShadowDialog.getLatestDialog();
        click(told.getWindow().getDecorView(), "知道了");
        assertTrue(Screens.idleUntil(clock::isFinishing));
    }

    /** Clicks the visible view that shows the text. */
    static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (Screens.texts(((ViewGroup) root).getChildAt(i)).contains(text)) {
                    click(((ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " in " + Screens.texts(root));
    }
}
