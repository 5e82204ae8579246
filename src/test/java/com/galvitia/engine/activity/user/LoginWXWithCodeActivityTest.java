package com.galvitia.engine.activity.user;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.stub.server.EngineServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new WeChat account is bound to a phone by SMS code and signed in, named after WeChat; the next WeChat login
 * signs the same account in directly. WeChat's own authorisation is not available here, so its
 * answer is handed to the login screen's authorisation callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginWXWithCodeActivityTest {

    private static final String PHONE = "13900000304";

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void bindPhoneThenWeChatLogin() throws Exception {
        Screens.server();
        Map<String, String> weixin = new HashMap<>();
        weixin.put("openid", "wx-open-13900000304");
        weixin.put("name", "微信用户");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, weixin);
        Screens.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = Screens.next(login);
        assertEquals(LoginWXWithCodeActivity.class, bind.getClass());

        ((EditText) bind.findViewById(R.id.et_phone)).setText(PHONE);
        bind.findViewById(R.id.tv_get_code).performClick();
        Screens.idleUntil(() -> EngineServer.lastCode(PHONE) != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(EngineServer.lastCode(PHONE));
        ((CheckBox) bind.findViewById(R.id.cb_agreement)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.btn_login).performClick();
        Screens.idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Screens.next(bind).getClass());
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        assertEquals(PHONE, MyApplication.getApplication().getLoginInfo().getPhone());
        assertEquals("微信用户", MyApplication.getApplication().getLoginInfo().getName());

        // Later, the same WeChat account signs in without a code.
        MyApplication.getApplication().setToken("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, weixin);
        Screens.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Screens.next(again).getClass());
        assertEquals(userId, MyApplication.getApplication().getLoginInfo().getId());
    }
}
