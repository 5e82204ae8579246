/*
 * Drives one fleet car through its life in a single Robolectric test. A user with the
 * vehicle-create permission adds a car, then it is borrowed and returned through the
 * car-application test's helpers. The fleet list is reopened after each step to read the car's
 * row, and the return's end mileage is read back through the use-record list and detail screens.
 * Last, the allowed mileage error is saved and read back on a fresh screen. Each step relies on
 * what the earlier ones left on the server, so the order matters.
 */
package com.galvitia.engine.activity.platform.car;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.car.CarApplyActivityTest;
import com.galvitia.engine.activity.manage.car.CarUseActivity;
import com.galvitia.engine.helper.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fleet manager adds a car; the fleet list shows it free, in use while borrowed and free again once
 * returned; its use records show the return's end mileage; the allowed mileage error is saved and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class CarManageActivityTest {

    @Test
    public void addCarThenListed() throws Exception {
        // The signed-in user's phone is what the in-use row later shows as the borrower.
        Screens.signInWithCompany("13400000002", "五组车队公司");
        // the main screen loads the company's permissions, which show the add button
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper's clock by three seconds so the main screen's delayed posts run
        // before the permission is polled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Building the management screen before this permission is held could leave the add label
        // out of the texts checked next.
        assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("workbench:vehicle:create")));

        CarManageActivity manage = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        assertTrue(Screens.texts(manage.getWindow().getDecorView()).contains("添加车辆"));
        manage.findViewById(R.id.btn_bottom).performClick();
        Activity add = Screens.next(manage);
        assertEquals(CarAddActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_brand)).setText("丰田");
        ((EditText) add.findViewById(R.id.et_model)).setText("海狮");
        ((EditText) add.findViewById(R.id.et_car_no)).setText("浙A12345");
        // Saving runs asynchronously, so the add screen finishing is taken as the sign that the
        // car was stored.
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));

        // The new car is expected as the first row, with brand and model joined by a hyphen, then
        // the plate and the idle status.
        assertTrue(fleetRow().containsAll(Arrays.asList("丰田-海狮", "浙A12345", "闲置中")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the main screen's prompts are closed first
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        // The reason passed here is the one the use record later lists.
        CarApplyActivityTest.borrow(null, "拉钢材", "1200", "二号工地");
        // While borrowed, the row shows the in-use status and the borrower's phone followed by the
        // same status.
        assertTrue(fleetRow().containsAll(Arrays.asList("使用中", "13400000002使用中")));
        // The return is made from a freshly built use screen, and 1260 is the value later read as
        // the end mileage.
        CarApplyActivityTest.giveBack(Robolectric.buildActivity(CarUseActivity.class).setup().get(), "1260");

        // free again; its use record holds the return
        CarManageActivity manage2 = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        RecyclerView cars = manage2.findViewById(R.id.recycler_view);
        // The reopened list showing the car idle proves the return cleared its in-use state.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(cars)).contains("闲置中")));
        // Earlier started screens are cleared so the next lookup finds the one this click starts.
        Screens.drainStarted();
        // Row 0 is this company's only car, so its detail link opens that car's use records.
        laidOut(cars).getChildAt(0).findViewById(R.id.tv_detail).performClick();
        CarUserRecordActivity records = Screens.next(manage2);
        RecyclerView uses = records.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(uses)).contains("用车事由：\t拉钢材")));
        // The record is matched by its reason text, tab included, because that text is the only
        // thing on screen that identifies the row.
        Screens.clickRow(uses, "用车事由：\t拉钢材");
        CarUserDetailActivity detail = Screens.next(records);
        assertEquals("1260", ((TextView) detail.findViewById(R.id.tv_end_mileage)).getText().toString());

        // the allowed mileage error, saved and shown again when reopened
        CarErrorActivity error = Robolectric.buildActivity(CarErrorActivity.class).setup().get();
        // The condition is already true, so this call is used only for its idling, and its result
        // is not asserted.
        Screens.idleUntil(() -> true);
        ((EditText) error.findViewById(R.id.et_error)).setText("1.5");
        error.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(error::isFinishing));
        CarErrorActivity reopened = Robolectric.buildActivity(CarErrorActivity.class).setup().get();
        // The typed 1.5 comes back with two decimals, so the reopened field is polled for 1.50.
        assertTrue(Screens.idleUntil(() -> "1.50".equals(((EditText) reopened.findViewById(R.id.et_error)).getText().toString())));
    }

    /** The first row of the fleet list, opened anew. */
    private static List<String> fleetRow() throws Exception {
        CarManageActivity manage = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        RecyclerView rows = manage.findViewById(R.id.recycler_view);
        // Waiting for the plate ensures the list has loaded before the first row is read. The
        // caller assumes the car is that row.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("浙A12345")));
        return Screens.texts(laidOut(rows).getChildAt(0));
    }
}
