/*
 * Robolectric test that fills in a new attendance group through its sub-screens and list dialogs,
 * then checks it in the group list and detail. The location fix comes from a system property and
 * the phone and location permissions are granted up front. MainActivity is started first so that
 * the company's permissions load and grant the create right. Every click goes through tap, which
 * idles the main looper before and after. Every dialog choice goes through pick, which acts on the
 * most recent dialog.
 */
package com.galvitia.engine.activity.platform.rules;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.helper.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An attendance group (location and range, work days, person in charge, clock times) is created and listed with its member count. */
@RunWith(RobolectricTestRunner.class)
public class AttentRulesManageActivityTest {

    @Test
    public void addGroupThenListed() throws Exception {
        // The fix is set before any screen starts; the place name in it is what the location
        // screen is later checked to show.
        System.setProperty("galvitia.location", "30.2741,120.1551,浙江省,杭州市,上城区,江滨路,滨江项目部");
        Screens.signInWithCompany("13400000006", "五组考勤公司");
        // Granted before any activity starts, so permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the main screen loads the company's permissions, which show the add entry
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs three seconds of looper time so delayed tasks of the main screen finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("workbench:attendancerule:create")));

        AttentRulesManageActivity manage = Robolectric.buildActivity(AttentRulesManageActivity.class).setup().get();
        manage.findViewById(R.id.ll_add_rules).performClick();
        Activity add = Screens.next(manage);
        assertEquals(AttentRulesAddActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_group_name)).setText("滨江项目部考勤");

        // one location, picked on the map at the current fix, with its range
        tap(add, R.id.tv_addAddress);
        Activity where = Screens.next(add);
        tap(where, R.id.tv_location);
        Activity map = Screens.next(where);
        // Gives the map two seconds of looper time to take its location fix before the fix is
        // added.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(map, R.id.btn_add);
        // Adding on the map returns the picked place to the location screen.
        assertTrue(Screens.texts(where.getWindow().getDecorView()).contains("滨江项目部"));
        tap(where, R.id.et_scope);
        // The range is the first row of the dialog that the range field opened.
        pick(0);
        tap(where, R.id.btn_bottom);

        tap(add, R.id.tv_check_type);
        pick("月出勤天数");
        ((EditText) add.findViewById(R.id.et_mouth_count)).setText("26");
        tap(add, R.id.sp_check_user_type);
        pick(0);
        tap(add, R.id.tv_clock_type);
        pick(0);

        tap(add, R.id.tv_charger);
        Activity staff = Screens.next(add);
        RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(people)));
        // The signed-in user is chosen as the person in charge; the picker screen has no confirm
        // step here.
        clickRow(people, "13400000006");

        tap(add, R.id.tv_rules_staff_add);
        Activity members = Screens.next(add);
        RecyclerView staffRows = members.findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(staffRows)));
        // The same user becomes the only member, which is why the list later shows the count
        // "(1)".
        clickRow(staffRows, "13400000006");
        tap(members, R.id.tv_comfirm);

        tap(add, R.id.tv_setTime);
        Activity times = Screens.next(add);
        tap(times, R.id.tv_sign_count);
        pick(0);
        // Each of the four time fields opens a picker; its confirm button accepts the preset time
        // without changing it.
        for (int id : new int[]{R.id.tv_am_start_time, R.id.tv_am_end_time, R.id.tv_pm_start_time, R.id.tv_pm_end_time}) {
            tap(times, id);
            shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        }
        tap(times, R.id.btn_bottom);

        // Submits the whole group, and the add screen closes once it is saved.
        tap(add, R.id.tvRight);
        assertTrue(Screens.idleUntil(add::isFinishing));

        // A new list instance is built so that its setup loads the new group.
        AttentRulesManageActivity again = Robolectric.buildActivity(AttentRulesManageActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).containsAll(Arrays.asList("滨江项目部考勤", "(1)"))));
        clickRow(rows, "滨江项目部考勤");
        Activity detail = Screens.next(again);
        assertEquals(AttentRulesDetailActivity.class, detail.getClass());
        // The detail loads asynchronously; the clock-in type text appearing marks the load as
        // done.
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("手机打卡")));
        // Checks the name, the 26 monthly days entered earlier and the attendance type.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("滨江项目部考勤", "26", "个人考勤")));
    }

    /**
     * Idling before the click lets earlier posted work settle, and idling after lets the click's
     * handler and any dialog or start it posts run.
     */
    static void tap(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a row of the latest list dialog. */
    static void pick(Object row) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(R.id.recycler_view);
        // An Integer picks a child by index among the rows laid out, not by adapter position; a
        // String picks the row holding that text.
        if (row instanceof Integer) {
            laidOut(rows).getChildAt((Integer) row).performClick();
        } else {
            clickRow(rows, (String) row);
        }
        // Lets the dialog's selection and dismissal run before the next step.
        ShadowLooper.idleMainLooper();
    }
}
