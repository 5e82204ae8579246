/*
 * Drives the receiver directly with the application context, with no broadcast sent. A clicked
 * intent with type 7 must start the approval message list in a new task, and a cancelled intent
 * must only toast.
 */
package com.galvitia.engine.widget;

import android.app.Application;
import android.content.Intent;

import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.approval.ApprovalAllMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tapped notification opens 全部消息; a dismissed one only says so. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    @Test
    public void tappedOpensAllMessagesDismissedOnlyToasts() throws Exception {
        Screens.signIn("13300000843");
        Application app = RuntimeEnvironment.getApplication();
        // Drains what sign-in started, so the next started activity read is the receiver's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the sign-in's own screens
        }
        new NotificationBroadcastReceiver().onReceive(app, new Intent("notification_clicked").putExtra("type", 7));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ApprovalAllMsgActivity.class.getName(), opened.getComponent().getClassName());
        // The flag is required because the start comes from the application context, not an
        // activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        new NotificationBroadcastReceiver().onReceive(app, new Intent("notification_cancelled"));
        // Runs work posted to the main looper, so the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("cancelled", ShadowToast.getTextOfLatestToast());
    }
}
