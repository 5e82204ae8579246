package com.galvitia.engine.activity.platform.clockin;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.rules.AttentRulesAddActivity;
import com.galvitia.engine.model.data.LocationData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.requst.AttentRulesAddReq;
import com.galvitia.engine.presenter.AttentRulesPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clock-in screen locates the user and asks for the day's attendance; without a group it says so and closes;
 * a member of a group clocks in at its place before its on-duty time, and is told it went through.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInActivityTest {

    @Test
    public void withoutGroupToldToJoinOne() throws Exception {
        Screens.signInWithCompany("13400000003", "五组打卡公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ClockInActivity clock = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        // the stand-in's location fix goes out with the request; the user is in no attendance group
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您没有加入考勤组，请先添加到考勤组")));
        Dialog told = ShadowDialog.getLatestDialog();
        click(told.getWindow().getDecorView(), "知道了");
        assertTrue(Screens.idleUntil(clock::isFinishing));
    }

    @Test
    public void clockInWithinRangeIsNormal() throws Exception {
        System.setProperty("galvitia.location", "30.2741,120.1551,浙江省,杭州市,上城区,江滨路,滨江项目部");
        Screens.signInWithCompany("15500000001", "六组打卡公司");
        group("滨江考勤", 30.2750, 120.1560); // about 130 m from the fix, within its 300 m

        ClockInActivity clock = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView state = clock.findViewById(R.id.tv_clock_in_state);
        assertTrue(Screens.idleUntil(() -> "上班打卡".equals(state.getText().toString())));
        assertTrue(Screens.texts(clock.getWindow().getDecorView()).contains("已进入考勤范围滨江项目部"));
        clock.findViewById(R.id.iv_clock_in_state).performClick();

        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("上班打卡成功")));
        List<String> told = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(told.toString(), told.get(told.indexOf("上班打卡成功") + 1).matches("\\d\\d:\\d\\d"));
        // the next clock-in of the day is the off-duty one
        assertTrue(Screens.idleUntil(() -> "下班打卡".equals(state.getText().toString())));
    }

    /**
     * The company's group of two clock-ins a day (on duty by 23:59) at one place with a 300 m range, the signed-in
     * user its member and person in charge: sent through the presenter of the screen that adds groups.
     */
    static void group(String name, double lat, double lng) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        UserInfoData me = MyApplication.getApplication().getLoginInfo();
        StaffData member = new StaffData();
        member.setId(me.getId());
        member.setName(me.getName());
        LocationData place = new LocationData();
        place.setX(lng);
        place.setY(lat);
        place.setAddress("滨江项目部");
        place.setRangeDistance("300");
        AttentRulesAddReq req = new AttentRulesAddReq();
        req.setName(name);
        req.setType("0");
        req.setAttendance("22");
        req.setCardNum("2");
        req.setStart1("23:59");
        req.setEnd2("23:59");
        req.setCharge(me.getId());
        req.setProjectId("");
        req.setCompanyId(me.getCompanyId());
        req.setUserList(Collections.singletonList(member));
        req.setItemList(Collections.singletonList(place));
        AttentRulesAddActivity add = Robolectric.buildActivity(AttentRulesAddActivity.class).setup().get();
        new AttentRulesPresenter(add).addGroup(req);
        assertTrue(Screens.idleUntil(add::isFinishing));
    }

    /** Clicks the visible view that shows the text. */
    static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (Screens.texts(((ViewGroup) root).getChildAt(i)).contains(text)) {
                    click(((ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " in " + Screens.texts(root));
    }
}
