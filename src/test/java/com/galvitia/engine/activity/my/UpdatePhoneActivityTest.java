package com.galvitia.engine.activity.my;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.stub.server.EngineServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound phone is changed with a code sent to the new number; the account then signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void changePhoneThenSignInWithNewOne() throws Exception {
        String oldPhone = "13900000307";
        String newPhone = "13900000317";
        Screens.signIn(oldPhone);
        String userId = MyApplication.getApplication().getLoginInfo().getId();

        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        ((EditText) update.findViewById(R.id.et_phone)).setText(newPhone);
        // sign-in's own code toast reads the same: forget it, so the wait below sees this screen's
        ShadowToast.reset();
        update.findViewById(R.id.tv_get_code).performClick();
        // the code has come and the app has said so (the answer's toast would else land after the change's)
        assertTrue(Screens.idleUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) update.findViewById(R.id.et_code)).setText(EngineServer.lastCode(newPhone));
        ((EditText) update.findViewById(R.id.et_pwd)).setText("any12345");
        shadowOf(Looper.getMainLooper()).idle();
        update.findViewById(R.id.btn_comfirm).performClick();
        Screens.idleUntil(() -> "修改成功，请使用新号码登录".equals(ShadowToast.getTextOfLatestToast())
                && MyApplication.getApplication().getToken().isEmpty());
        assertEquals("修改成功，请使用新号码登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getApplication().getToken());
        assertTrue(update.isFinishing());
        assertEquals(newPhone, SPUtil.getParam("user_acount", ""));

        // The same account now answers to the new phone.
        Screens.signIn(newPhone);
        assertEquals(userId, MyApplication.getApplication().getLoginInfo().getId());
        assertEquals(newPhone, MyApplication.getApplication().getLoginInfo().getPhone());
    }

    /** 我的资料 shows WeChat unbound; its row signs in to WeChat (refused here unless fed) and binds it, then unbinds it. */
    @Test
    public void bindThenUnbindWeChat() throws Exception {
        Screens.signIn("13900000327");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView wx = info.findViewById(R.id.tv_wx);
        assertEquals("未绑定", wx.getText().toString());
        Screens.click(info.findViewById(R.id.ll_wx));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("授权失败"));

        Map<String, String> weixin = new HashMap<>();
        weixin.put("openid", "wx-open-13900000327");
        weixin.put("name", "微信昵称");
        info.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, weixin);
        assertTrue(Screens.idleUntil(() -> "已绑定".contentEquals(wx.getText())));

        Screens.click(info.findViewById(R.id.ll_wx));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.idleUntil(() -> "未绑定".contentEquals(wx.getText())));
    }
}
