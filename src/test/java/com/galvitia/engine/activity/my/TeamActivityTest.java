package com.galvitia.engine.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.staff.QRcodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner dissolves the company, or a member leaves it: every screen closes, the user is logged out and has no company. */
@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    private static final String PHONE = "13900000314";

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void ownerDissolvesCompany() throws Exception {
        Screens.signInWithCompany(PHONE, "待解散工程队");
        ActivityController<TeamActivity> screen = Robolectric.buildActivity(TeamActivity.class).setup();
        TeamActivity team = screen.get();
        TextView exit = team.findViewById(R.id.tv_exit);
        TextView name = team.findViewById(R.id.tv_team);
        Screens.idleUntil(() -> "解散公司".contentEquals(exit.getText()));
        assertEquals("解散公司", exit.getText().toString());
        assertEquals("待解散工程队", name.getText().toString());
        // Coming back to the screen reloads the company; the name still shows once.
        screen.pause().resume();
        Screens.idleUntil(() -> !"待解散工程队".contentEquals(name.getText()));
        assertEquals("待解散工程队", name.getText().toString());

        exit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> team.isFinishing() && MyApplication.getApplication().getToken().isEmpty());
        assertEquals("", MyApplication.getApplication().getToken());
        assertTrue(team.isFinishing());

        // Signed in again, the user has no company any more.
        Screens.signIn(PHONE);
        assertEquals(PHONE, MyApplication.getApplication().getLoginInfo().getPhone());
        assertNull(MyApplication.getApplication().getLoginInfo().getCompanyId());
    }

    @Test
    public void memberLeavesTeam() throws Exception {
        Screens.signInWithCompany("13900000324", "留守工程队");
        String ownerId = MyApplication.getApplication().getLoginInfo().getId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // A second user joins by the company's invitation QR (QRcodeScanActivityTest).
        Activity from = Screens.signIn("13900000325");
        Screens.idleUntil(from::isFinishing);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the sign-in's own next screen is left behind
        }
        IntentUtil.getInstance().putString("userId=" + ownerId + "&userName=队长&companyId=" + companyId
                + "&companyName=留守工程队").goActivity(from, QRcodeScanActivity.class);
        Activity scan = Screens.next(from);
        scan.findViewById(R.id.btn_qrcode_scan_sure).performClick();
        Screens.idleUntil(() -> companyId.equals(MyApplication.getApplication().getLoginInfo().getCompanyId()));

        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        TextView exit = team.findViewById(R.id.tv_exit);
        Screens.idleUntil(() -> "退出该团队".contentEquals(exit.getText()));
        assertEquals("退出该团队", exit.getText().toString());
        exit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> team.isFinishing() && MyApplication.getApplication().getToken().isEmpty());
        assertEquals("", MyApplication.getApplication().getToken());
        assertTrue(team.isFinishing());

        Screens.signIn("13900000325");
        assertNull(MyApplication.getApplication().getLoginInfo().getCompanyId());
        // The company itself stays: its owner still has it.
        Screens.signIn("13900000324");
        Screens.idleUntil(() -> "13900000324".equals(MyApplication.getApplication().getLoginInfo().getPhone()));
        assertEquals(companyId, MyApplication.getApplication().getLoginInfo().getCompanyId());
    }
}
