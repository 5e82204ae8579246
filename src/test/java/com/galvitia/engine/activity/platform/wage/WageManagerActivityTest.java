/*
 * Checks the payslip flow from a payslip posted over HTTP. The payslip message list opens it from
 * its card. The payslip manager nests a year row, a month group and a payslip row, and the month
 * group can be collapsed and reopened. The detail screen offers to call the admin number and
 * deletes the payslip, after which a fresh manager shows its empty view.
 */
package com.galvitia.engine.activity.platform.wage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.sort.WageMsgListActivity;
import com.galvitia.engine.model.data.user.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A payslip the PC console issued shows under its year and month (and in the payslip messages, whose card opens it),
 * opens, and is deleted after reading.
 */
@RunWith(RobolectricTestRunner.class)
public class WageManagerActivityTest {

    @Test
    public void payslipShownThenDeleted() throws Exception {
        // Signs in with a new company; the payslip is addressed to this user's id and company id.
        Screens.signInWithCompany("15700000001", "八组工资公司");
        UserInfoData me = MyApplication.getApplication().getLoginInfo();
        // no screen of the app issues payslips: the PC console posts them to the plain REST route
        HttpURLConnection console = (HttpURLConnection) new URL(System.getProperty("galvitia.server") + "engine/salarypersons").openConnection();
        // setDoOutput(true) lets the JSON be written as the request body, encoded as UTF-8 to
        // match the Content-Type header.
        console.setRequestMethod("POST");
        console.setDoOutput(true);
        console.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = console.getOutputStream()) {
            out.write(("{\"userId\":\"" + me.getId() + "\",\"companyId\":\"" + me.getCompanyId() + "\",\"name\":\"张工\","
                    + "\"adminPhone\":\"13800000009\",\"yearMonth\":\"2026-11\",\"amount\":\"8650\",\"detailed\":[{\"key\":1,\"name\":\"基本工资\",\"value\":\"8000\"}]}").getBytes("UTF-8"));
        }
        // getResponseCode completes the exchange; anything other than 200 fails here.
        assertEquals(200, console.getResponseCode());

        // the payslip messages, opened as a push opens them, show it; its card opens the payslip
        WageMsgListActivity msgs = Robolectric.buildActivity(WageMsgListActivity.class,
                new Intent(MyApplication.getApplication(), WageMsgListActivity.class).putExtra("String", "")).setup().get();
        // The message list is polled until the laid-out cards show the notice for month 11,
        // matching the posted yearMonth.
        RecyclerView cards = msgs.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(cards)).contains("你的11月份工资条已发放")));
        cards.getChildAt(0).findViewById(R.id.ll_item).performClick();
        // Screens.next builds the activity the card tap started, typed here as WageDetailActivity.
        WageDetailActivity fromCard = Screens.next(msgs);
        assertTrue(Screens.idleUntil(() -> Screens.texts(fromCard.getWindow().getDecorView()).contains("张工")));

        // The manager's first row is expected to be the year group holding the month 11 group.
        WageManagerActivity list = Robolectric.buildActivity(WageManagerActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        View year = laidOut(rows).getChildAt(0);
        assertTrue(Screens.texts(year).toString(), Screens.texts(year).containsAll(Arrays.asList("2026年度", "11月")));
        // the year's month group, its one payslip row; a tap on the month closes the group and a second opens it again
        View group = ((ViewGroup) year.findViewById(R.id.ll_content)).getChildAt(0);
        // Each level reuses the id ll_content: the year row's holds month groups, and each group's
        // holds its payslip rows.
        ViewGroup month = group.findViewById(R.id.ll_content);
        group.findViewById(R.id.tv_month).performClick();
        assertEquals(View.GONE, month.getVisibility());
        // The main looper runs posted work between the two taps before the second tap is made.
        ShadowLooper.idleMainLooper();
        group.findViewById(R.id.tv_month).performClick();
        assertEquals(View.VISIBLE, month.getVisibility());
        ShadowLooper.idleMainLooper();
        // Taps the group's one payslip row, which starts the detail screen.
        month.getChildAt(0).findViewById(R.id.ll_content).performClick();
        WageDetailActivity detail = Screens.next(list);
        // Expects the posted name, the amount 8650 and the month on the detail screen.
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("张工", "8650", "薪酬月份：11"))));

        // 联系管理员 offers to call the admin's number
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted first, and the tap then shows an AlertDialog whose message is the
        // posted adminPhone.
        detail.findViewById(R.id.btn_wage_contact).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(call != null && call.isShowing());
        assertEquals("13800000009", shadowOf(call).getMessage().toString());
        call.dismiss();
        ShadowLooper.idleMainLooper();

        detail.findViewById(R.id.btn_wage_delete).performClick();
        // The delete confirmation's tv_sure is tapped, and the detail screen finishing marks the
        // delete as done.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing));
        WageManagerActivity again = Robolectric.buildActivity(WageManagerActivity.class).setup().get();
        // Waits for the refresh container to hide, then expects the no-data view, since the only
        // payslip is gone.
        assertTrue(Screens.idleUntil(() -> again.findViewById(R.id.swipe_refresh).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_no_data).getVisibility());
    }
}
