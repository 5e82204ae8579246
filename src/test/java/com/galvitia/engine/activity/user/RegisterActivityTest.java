/*
 * Registers a new account through both pages of RegisterActivity and then signs in with it by
 * password. The pager is given a layout pass so both fragments exist. The first page takes the
 * phone and the code the stub server issued, and the shared button then reads 注册. The second page
 * takes the name and the matching passwords. Registering returns to the code-login screen, and
 * from there the password login screen has the phone filled in.
 */
package com.galvitia.engine.activity.user;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.fragment.RegisterOneFragment;
import com.galvitia.engine.fragment.RegisterTwoFragment;
import com.galvitia.stub.server.EngineServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 注册 on the code-login screen opens the register screen; phone and SMS code, then name and password register the account; the login screens then know the phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The same phone is used to look up the code, to fill in the form and to check the login
     * field.
     */
    private static final String PHONE = "15000000001";

    @Test
    public void registerThenLogIn() throws Exception {
        Screens.server();
        LoginWithCodeActivity start = Robolectric.buildActivity(LoginWithCodeActivity.class).setup().get();
        start.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Screens.next(start);
        // The pager makes its pages on its first layout pass.
        View root = register.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080×1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Idling the main looper lets the fragment transactions run.
        shadowOf(Looper.getMainLooper()).idle();
        View one = null;
        View two = null;
        // Each page's root view is picked by its fragment type, so the order of getFragments does
        // not matter.
        for (Fragment page : register.getSupportFragmentManager().getFragments()) {
            if (page instanceof RegisterOneFragment) one = page.getView();
            if (page instanceof RegisterTwoFragment) two = page.getView();
        }
        // One button serves as both "next" and 注册; its text shows which page is active.
        Button next = register.findViewById(R.id.btn_login);
        ((EditText) one.findViewById(R.id.et_phone)).setText(PHONE);
        // Requests the code, then polls the stub server until it has one for this phone.
        one.findViewById(R.id.tv_get_code).performClick();
        Screens.idleUntil(() -> EngineServer.lastCode(PHONE) != null);
        ((EditText) one.findViewById(R.id.et_code)).setText(EngineServer.lastCode(PHONE));
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        // The button text turning to 注册 is taken as the sign that the pager moved to the second
        // page.
        Screens.idleUntil(() -> "注册".contentEquals(next.getText()));
        assertEquals("注册", next.getText().toString());

        ((EditText) register.findViewById(R.id.et_name)).setText("注册用户");
        ((EditText) two.findViewById(R.id.et_pwd)).setText("reg12345");
        ((EditText) two.findViewById(R.id.et_pwd_ok)).setText("reg12345");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The agreement box is ticked and the looper idled before this second tap submits the
        // registration.
        next.performClick();
        Screens.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        LoginWithCodeActivity codeLogin = Screens.next(register);
        assertEquals(LoginWithCodeActivity.class, codeLogin.getClass());
        // Registering starts the code-login screen and finishes the register screen.
        assertTrue(register.isFinishing());

        // The password login holds the new phone, and the new password signs the user in.
        codeLogin.findViewById(R.id.tv_login).performClick();
        LoginActivity login = Screens.next(codeLogin);
        // The phone comes through to the password login screen's account field.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_name)).getText().toString());
        ((EditText) login.findViewById(R.id.et_pwd)).setText("reg12345");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Screens.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
        // The name typed at registration belongs to the signed-in user.
        assertEquals("注册用户", MyApplication.getApplication().getLoginInfo().getName());
    }
}
