package com.galvitia.engine.activity.platform.staff;

import android.app.Activity;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.stub.server.EngineServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned PC-console code is confirmed and the console session is authorised for the user. */
@RunWith(RobolectricTestRunner.class)
public class QRcodeLoginActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void confirmPcLogin() throws Exception {
        Activity from = Screens.signIn("13900000310");
        Screens.idleUntil(from::isFinishing);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the sign-in's own next screen is left behind
        }
        // MyFragment passes a scan result that starts with "bxqrcode" on to this screen.
        IntentUtil.getInstance().putString("bxqrcode-7f3a9c").goActivity(from, QRcodeLoginActivity.class);
        QRcodeLoginActivity confirm = Screens.next(from);
        confirm.findViewById(R.id.btn_sure).performClick();
        Screens.idleUntil(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The server holds the console session as authorised for this user.
        String me = MyApplication.getApplication().getLoginInfo().getId();
        assertTrue(EngineServer.records("pclogins").stream().anyMatch(pc ->
                "bxqrcode-7f3a9c".equals(pc.get("uuid").getAsString()) && me.equals(pc.get("userId").getAsString())));
    }
}
