package com.galvitia.engine.activity.user;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.my.UpdatePwdActivity;
import com.galvitia.stub.server.EngineServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone and password sign the user in; a wrong password is refused with a toast. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13900000301";

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        // The account gets a password on the change-password screen (settings), which ends the session.
        Activity codeLogin0 = Screens.signIn(PHONE);
        // The sign-in's own next screen (MainActivity) is left behind.
        Screens.idleUntil(codeLogin0::isFinishing);
        while (shadowOf(codeLogin0).getNextStartedActivity() != null) {
            // drained
        }
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        update.findViewById(R.id.tv_get_code).performClick();
        Screens.idleUntil(() -> EngineServer.lastCode(PHONE) != null);
        ((EditText) update.findViewById(R.id.et_code)).setText(EngineServer.lastCode(PHONE));
        ((EditText) update.findViewById(R.id.et_pwd)).setText("abc12345");
        ((EditText) update.findViewById(R.id.et_pwd_ok)).setText("abc12345");
        update.findViewById(R.id.btn_reset).performClick();
        // Changing the password ends the session: every screen closes and the token goes.
        Screens.idleUntil(() -> update.isFinishing() && MyApplication.getApplication().getToken().isEmpty());
        assertTrue(update.isFinishing());
        assertEquals("", MyApplication.getApplication().getToken());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account saved by the last login is filled in.
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_name)).getText().toString());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong999");
        login.findViewById(R.id.btn_login).performClick();
        Screens.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // the request lines of the app's HTTP log: the password travels in the body, not in the URL
        List<String> requestLines = new ArrayList<>();
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().startsWith("--> POST")) {
                    requestLines.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        Screens.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
        assertTrue(MyApplication.getApplication().getToken().startsWith("Bearer "));
        assertEquals(PHONE, MyApplication.getApplication().getLoginInfo().getPhone());
        assertEquals(PHONE, SPUtil.getParam("user_acount", ""));
        assertEquals("", SPUtil.getParam("user_pwd", ""));
        assertTrue(requestLines.toString(), requestLines.stream().anyMatch(line -> line.contains("/login/account")));
        assertTrue(requestLines.toString(), requestLines.stream().noneMatch(line -> line.contains("abc12345")));
    }
}
