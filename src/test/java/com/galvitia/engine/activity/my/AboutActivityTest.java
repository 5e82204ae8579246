package com.galvitia.engine.activity.my;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J86: 关于 asks for the latest version; a newer one than the installed build is offered, and its
 * dialog (not forced) shows the version and can be dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void newerVersionIsOfferedAndCanBeDeclined() throws Exception {
        Screens.signIn("13300000861");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView check = about.findViewById(R.id.tv_version_check);
        // the installed build names no version, so the stand-in's 1.0 is newer
        assertTrue(Screens.idleUntil(() -> "最新版本：V1.0>".contentEquals(check.getText())));

        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.ll_version_check).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("V1.0", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        View cancel = offer.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertTrue(!offer.isShowing());
    }
}
