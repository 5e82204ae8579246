package com.galvitia.engine.activity.my;

import android.os.Looper;
import android.widget.Switch;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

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
    }
}
