/*
 * Checks two account-ending actions on the settings screen, each confirmed through an
 * AlertDialog's positive button. Logging out must clear the token and finish the screen. Deleting
 * an account with no company must show 账号已注销, clear the token and finish the screen. Signing in
 * again with that phone must then yield a different user id.
 */
package com.galvitia.engine.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Logging out ends the session and closes the screens; deleting the account removes it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        // Without this, a click shut by an earlier test class would be ignored.
        Screens.clicksEnabled();
    }

    @Test
    public void logoutEndsSession() throws Exception {
        Screens.signIn("13900000308");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click only opens a dialog; the logout runs when its positive button is pressed.
        setting.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait covers both effects, since finishing and clearing the token may come at
        // different times.
        Screens.idleUntil(() -> setting.isFinishing() && MyApplication.getApplication().getToken().isEmpty());
        assertEquals("", MyApplication.getApplication().getToken());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void deleteAccountWithoutCompany() throws Exception {
        String phone = "13900000318";
        Screens.signIn(phone);
        // The id is taken before deletion so the sign-in after it can be compared against it.
        String oldId = MyApplication.getApplication().getLoginInfo().getId();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_zhuxiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the toast and an empty token are awaited, since either alone could come from
        // another step.
        Screens.idleUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast())
                && MyApplication.getApplication().getToken().isEmpty());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());

        // Signing in with the same phone now registers a new account.
        Screens.signIn(phone);
        // A different id shows the old account is gone and the same phone created a new one.
        assertNotEquals(oldId, MyApplication.getApplication().getLoginInfo().getId());
    }
}
