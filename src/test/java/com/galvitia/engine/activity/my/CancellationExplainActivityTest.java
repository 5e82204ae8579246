package com.galvitia.engine.activity.my;

import android.app.Activity;
import android.widget.EditText;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deletion from 关于: refused while the user is in a company; otherwise the password confirms it. */
@RunWith(RobolectricTestRunner.class)
public class CancellationExplainActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void deletionNeedsNoCompanyThenPassword() throws Exception {
        Screens.signInWithCompany("13900000328", "注销前的工程队");
        CancellationExplainActivity inCompany = Robolectric.buildActivity(CancellationExplainActivity.class).setup().get();
        while (shadowOf(inCompany).getNextStartedActivity() != null) {
            // screens opened by the sign-in are left behind
        }
        inCompany.findViewById(R.id.btn_cancellation_account).performClick();
        assertEquals("请先退出企业/团队", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(inCompany).peekNextStartedActivity());

        Activity from = Screens.signIn("13900000338");
        Screens.idleUntil(from::isFinishing);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the sign-in's own next screen is left behind
        }
        CancellationExplainActivity explain = Robolectric.buildActivity(CancellationExplainActivity.class).setup().get();
        explain.findViewById(R.id.btn_cancellation_account).performClick();
        Activity verify = Screens.next(explain);
        assertEquals(VerifyPasswordActivity.class, verify.getClass());
        ((EditText) verify.findViewById(R.id.et_pwd)).setText("secret12");
        verify.findViewById(R.id.btn_comfirm).performClick();
        Screens.idleUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast())
                && MyApplication.getApplication().getToken().isEmpty());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
    }
}
