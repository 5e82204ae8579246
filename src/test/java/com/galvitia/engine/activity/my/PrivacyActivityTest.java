package com.galvitia.engine.activity.my;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Switch;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.push.huawei.HuaWeiPushToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy switch is on by default; turning it off is kept and shown the next time, and back on. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void switchSharingOffAndOn() throws Exception {
        Screens.signIn("13900000309");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Switch share = privacy.findViewById(R.id.switch1);
        assertTrue(share.isChecked());
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, SPUtil.getParam("share", true));

        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Switch shown = again.findViewById(R.id.switch1);
        assertFalse(shown.isChecked());
        shown.performClick();
        assertEquals(true, SPUtil.getParam("share", false));

        // push on: the token from the push service (it holds the app's push permission) is taken,
        // one broadcast by any other installed app is not
        shadowOf(Looper.getMainLooper()).idle();
        Intent token = new Intent("com.huawei.android.push.intent.REGISTRATION");
        again.sendBroadcast(new Intent(token).putExtra("device_token", "pushservice"),
                again.getPackageName() + ".permission.PROCESS_PUSH_MSG");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(again.getPackageManager()).installPackage(other);
        again.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(token).putExtra("device_token", "forged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pushservice", HuaWeiPushToken.getInstance().getToken());
    }
}
