/*
 * Runs the forgotten-password flow end to end against the stub server. The account is signed in
 * once so that it exists. The two-page reset pager is then laid out by hand so both pages have
 * views. A wrong SMS code has to keep the first page, the real code moves to the password page,
 * and finishing opens code login. The last step logs in with the new password through
 * LoginPresenter, which shows the server now holds it.
 */
package com.galvitia.engine.activity.user;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.fragment.RegisterOneFragment;
import com.galvitia.engine.fragment.RegisterTwoFragment;
import com.galvitia.engine.presenter.LoginPresenter;
import com.galvitia.stub.server.EngineServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: phone and SMS code, then a new password; code login opens and the password works. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    /**
     * The one phone used to create the account, to read back the SMS code the stub server
     * recorded, and to check the saved account name.
     */
    private static final String PHONE = "13900000306";

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        // This sign-in only makes sure the account exists before the reset. The screen it ends on
        // is not the one under test.
        Activity codeLogin0 = Screens.signIn(PHONE); // the account exists
        Screens.idleUntil(codeLogin0::isFinishing);
        // Each call removes one started intent and returns it. Looping until null empties the
        // queue, so the sign-in's screens are not mistaken for later ones.
        while (shadowOf(codeLogin0).getNextStartedActivity() != null) {
            // the sign-in's own next screen is left behind
        }

        // setup() takes the activity through create, start and resume, but the pager's pages
        // appear only after the layout below.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // The pager makes its pages on its first layout pass.
        View root = reset.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the pager a real size. Without a size it has nowhere to
        // place pages and makes no fragments.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Idling runs the fragment transactions the layout pass posted, so both page fragments
        // have views before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = reset.getSupportFragmentManager().getFragments();
        View one = null;
        View two = null;
        // Each page is found by its fragment type rather than by its position in the list, so the
        // order the manager returns does not matter.
        for (Fragment page : pages) {
            if (page instanceof RegisterOneFragment) one = page.getView();
            if (page instanceof RegisterTwoFragment) two = page.getView();
        }
        // The fragment list goes into the failure message so a missing page shows what was there
        // instead.
        assertTrue("pages: " + pages, one != null && two != null);
        // Both pages share this one button. Its text shows which page is active: 下一步 on the first
        // page, 完成 on the second.
        Button next = reset.findViewById(R.id.btn_login);
        ((EditText) one.findViewById(R.id.et_phone)).setText(PHONE);
        one.findViewById(R.id.tv_get_code).performClick();
        // Waits until the stub server has recorded a code for the phone, which means the code
        // request has reached it.
        Screens.idleUntil(() -> EngineServer.lastCode(PHONE) != null);

        // A wrong code keeps the first page.
        ((EditText) one.findViewById(R.id.et_code)).setText("000000".equals(EngineServer.lastCode(PHONE)) ? "111111" : "000000");
        // The code typed just above is 111111 when the real code happens to be 000000, and 000000
        // otherwise, so it never matches.
        next.performClick();
        Screens.idleUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // The button still reading 下一步 proves the pager did not move to the password page.
        assertEquals("下一步", next.getText().toString());

        ((EditText) one.findViewById(R.id.et_code)).setText(EngineServer.lastCode(PHONE));
        // Idling lets the previous click's re-enable run. Without it this click would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        // contentEquals compares with the CharSequence that getText returns, so no conversion is
        // needed inside the wait.
        Screens.idleUntil(() -> "完成".contentEquals(next.getText()));
        assertEquals("完成", next.getText().toString());

        ((EditText) two.findViewById(R.id.et_pwd)).setText("new54321");
        ((EditText) two.findViewById(R.id.et_pwd_ok)).setText("new54321");
        // Same as before the earlier click: the idle lets the button take this tap.
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        // Peek leaves the intent queued, so Screens.next can still take it on the next line.
        Screens.idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
        LoginWithCodeActivity codeLogin = Screens.next(reset);
        assertEquals(LoginWithCodeActivity.class, codeLogin.getClass());
        assertTrue(reset.isFinishing());
        // After the reset, the phone is stored under the user_acount preference key. The default
        // "" would fail the check if nothing was saved.
        assertEquals(PHONE, SPUtil.getParam("user_acount", ""));

        // The new password is the one the backend now holds.
        new LoginPresenter(codeLogin).login(PHONE, "new54321", false);
        // A successful password login starts the next screen from codeLogin, and the test waits
        // for that start.
        Screens.idleUntil(() -> shadowOf(codeLogin).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Screens.next(codeLogin).getClass());
        // The login info now belongs to this phone, which ties the MainActivity start to this
        // account's login.
        assertEquals(PHONE, MyApplication.getApplication().getLoginInfo().getPhone());
    }
}
