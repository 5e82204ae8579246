/*
 * Signs in by phone and SMS code through Screens.signIn, then checks the login state, the Bearer
 * token, the stored phone, and that the main screen is started next.
 */
package com.galvitia.engine.activity.user;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A phone and its SMS code sign the user in and open the main screen with the token kept. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithCodeActivityTest {

    @Test
    public void codeLoginOpensMain() throws Exception {
        // The returned code-login screen is kept so its started Intent can be read.
        LoginWithCodeActivity login = Screens.signIn("13800000001");
        assertTrue(MyApplication.getApplication().isLogin());
        assertTrue(MyApplication.getApplication().getToken().startsWith("Bearer "));
        assertEquals("13800000001", MyApplication.getApplication().getLoginInfo().getPhone());
        // Polls until the login screen has started an activity, then checks that it is
        // MainActivity.
        Screens.idleUntil(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
    }
}
