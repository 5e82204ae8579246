package com.galvitia.engine.activity.platform.staff;

import android.app.Activity;
import android.widget.TextView;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user without a company scans a company's invitation QR, confirms, and joins it. */
@RunWith(RobolectricTestRunner.class)
public class QRcodeScanActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void scanInvitationJoinsCompany() throws Exception {
        Screens.signInWithCompany("13900000315", "扫码邀请工程队");
        String ownerId = MyApplication.getApplication().getLoginInfo().getId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();

        Activity from = Screens.signIn("13900000316");
        // The sign-in ends by opening the main screen and closing itself.
        Screens.idleUntil(from::isFinishing);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the sign-in's own next screen is left behind
        }
        // An inviter whose name is blank: the code still opens.
        IntentUtil.getInstance().putString("userId=" + ownerId + "&userName=&companyId=" + companyId
                + "&companyName=扫码邀请工程队").goActivity(from, QRcodeScanActivity.class);
        QRcodeScanActivity unnamed = Screens.next(from);
        assertEquals("邀请你加入", ((TextView) unnamed.findViewById(R.id.tv_qrcode_scan_name)).getText().toString());
        // The text of the invitation QR, as MyFragment passes it on after the scan.
        String scanned = "userId=" + ownerId + "&userName=队长&companyId=" + companyId + "&companyName=扫码邀请工程队";
        IntentUtil.getInstance().putString(scanned).goActivity(from, QRcodeScanActivity.class);
        QRcodeScanActivity scan = Screens.next(from);
        assertEquals("队长邀请你加入", ((TextView) scan.findViewById(R.id.tv_qrcode_scan_name)).getText().toString());
        assertEquals("扫码邀请工程队", ((TextView) scan.findViewById(R.id.tv_qrcode_scan_companyName)).getText().toString());
        assertEquals("13900000316", ((TextView) scan.findViewById(R.id.tv_qrcode_scan_phone)).getText().toString());

        scan.findViewById(R.id.btn_qrcode_scan_sure).performClick();
        Screens.idleUntil(() -> companyId.equals(MyApplication.getApplication().getLoginInfo().getCompanyId()));
        assertTrue(scan.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(companyId, MyApplication.getApplication().getLoginInfo().getCompanyId());
        assertEquals("扫码邀请工程队", MyApplication.getApplication().getLoginInfo().getCompanyName());
    }
}
