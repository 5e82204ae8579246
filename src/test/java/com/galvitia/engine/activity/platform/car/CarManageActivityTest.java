package com.galvitia.engine.activity.platform.car;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J69: the fleet manager adds a car, and the fleet list shows it free. */
@RunWith(RobolectricTestRunner.class)
public class CarManageActivityTest {

    @Test
    public void addCarThenListed() throws Exception {
        Screens.signInWithCompany("13400000002", "五组车队公司");
        // the main screen loads the company's permissions, which show the add button
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("workbench:vehicle:create")));

        CarManageActivity manage = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        assertTrue(Screens.texts(manage.getWindow().getDecorView()).contains("添加车辆"));
        manage.findViewById(R.id.btn_bottom).performClick();
        Activity add = Screens.next(manage);
        assertEquals(CarAddActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_brand)).setText("丰田");
        ((EditText) add.findViewById(R.id.et_model)).setText("海狮");
        ((EditText) add.findViewById(R.id.et_car_no)).setText("浙A12345");
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));

        CarManageActivity again = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows.getAdapter().getItemCount() > 0));
        assertTrue(Screens.texts(laidOut(rows).getChildAt(0)).containsAll(java.util.Arrays.asList("丰田-海狮", "浙A12345")));
    }
}
