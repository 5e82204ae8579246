package com.galvitia.engine.activity.manage.car;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.car.CarUserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** While a borrowed car is in use its location is uploaded in the background; the use record's track shows the points. */
@RunWith(RobolectricTestRunner.class)
public class CarTrackActivityTest {

    @Test
    public void borrowedCarTrackShown() throws Exception {
        System.setProperty("galvitia.location", "30.2741,120.1551");
        Screens.signInWithCompany("15700000004", "八组轨迹公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the car is borrowed as in CarApplyActivityTest
        CarApplyActivityTest.borrow("浙B70001", "去工地", "100", "工地");

        // the car in use is seen on the car-use screen: a point is uploaded; later, elsewhere, another
        CarUseActivity use = Robolectric.buildActivity(CarUseActivity.class).setup().get();
        RecyclerView rows = use.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        uploaded();
        System.setProperty("galvitia.location", "30.3500,120.2100");
        CarUseActivity later = Robolectric.buildActivity(CarUseActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> later.recordList != null && !later.recordList.isEmpty()));
        uploaded();

        // the use record's detail opens the track with both points
        IntentUtil.getInstance().putSerializable(later.recordList.get(0)).goActivity(later, CarUserDetailActivity.class);
        CarUserDetailActivity detail = Screens.next(later);
        detail.findViewById(R.id.tv_gui_ji).performClick();
        CarTrackActivity track = Screens.next(detail);
        assertTrue(Screens.idleUntil(() -> track.mPolyline != null));
        assertEquals(30.2741, track.latLngs.get(0).latitude, 0.01);
        assertEquals(30.35, track.latLngs.get(track.latLngs.size() - 1).latitude, 0.01);
    }

    /** Lets the location fix and its upload in the background finish (about a second). */
    private static void uploaded() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
