package com.galvitia.engine.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.model.data.user.UserInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user without a company certifies one (name and industry) and is offered to add staff. */
@RunWith(RobolectricTestRunner.class)
public class TeamVerifyActivityTest {

    private static final String PHONE = "13900000312";

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void createCompanyThenSuccessScreen() throws Exception {
        Activity codeLogin0 = Screens.signIn(PHONE);
        // The sign-in's own next screen (MainActivity) is left behind.
        Screens.idleUntil(codeLogin0::isFinishing);
        while (shadowOf(codeLogin0).getNextStartedActivity() != null) {
            // drained
        }
        TeamVerifyActivity verify = Robolectric.buildActivity(TeamVerifyActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.et_name)).setText("测试建设有限公司");

        // The industry is picked in the bottom dialog.
        verify.findViewById(R.id.tv_involved).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        // ButterKnife takes one click per looper turn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("消防行业", ((TextView) verify.findViewById(R.id.tv_involved)).getText().toString());

        verify.findViewById(R.id.btn_bottom).performClick();
        Screens.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Activity success = Screens.next(verify);
        assertEquals(TeamVerifySuccessActivity.class, success.getClass());
        UserInfoData me = MyApplication.getApplication().getLoginInfo();
        assertEquals("测试建设有限公司", me.getCompanyName());
        assertFalse(me.getCompanyId() == null || me.getCompanyId().isEmpty());

        // "Later" goes to the main screen.
        success.findViewById(R.id.tv_later).performClick();
        assertEquals(MainActivity.class, Screens.next(success).getClass());
        assertTrue(success.isFinishing());
    }
}
