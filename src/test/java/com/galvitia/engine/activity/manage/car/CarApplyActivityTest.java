package com.galvitia.engine.activity.manage.car;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.car.CarChooseActivity;
import com.galvitia.stub.server.EngineServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A company car, chosen among the free ones, is asked for (mileage photo), shows in the user's car use and is
 * returned with its end mileage; then it is free to be chosen again.
 */
@RunWith(RobolectricTestRunner.class)
public class CarApplyActivityTest {

    @Test
    public void applyThenShownInCarUse() throws Exception {
        Screens.signInWithCompany("13400000004", "五组用车公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the company's car, as the fleet manager adds it (CarManageActivityTest)
        String json = "{\"brand\":\"丰田\",\"model\":\"海狮\",\"carNumber\":\"浙A20001\",\"companyId\":\""
                + MyApplication.getApplication().getLoginInfo().getCompanyId() + "\"}";
        post("vehicles", json);
        borrow(null, "去工地送图纸", "1200", "滨江工地");

        CarUseActivity use = Robolectric.buildActivity(CarUseActivity.class).setup().get();
        RecyclerView rows = use.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("用车事由：\t去工地送图纸")));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("用车事由：\t去工地送图纸", "已通过", "归还")));
        giveBack(use, "1260");

        // nothing is left to return, and the car is offered again
        CarUseActivity after = Robolectric.buildActivity(CarUseActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> after.recordList != null));
        assertTrue(after.recordList.isEmpty() && after.findViewById(R.id.view_no_data).getVisibility() == android.view.View.VISIBLE);
        CarApplyActivity apply = Robolectric.buildActivity(CarApplyActivity.class).setup().get();
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));
        companyCar(apply);
        assertEquals("浙A20001", ((TextView) apply.findViewById(R.id.tv_car_no)).getText().toString());
    }

    /** Returns the car of the user's car use screen's first row, with its end mileage and photo. */
    public static void giveBack(CarUseActivity use, String endMileage) throws Exception {
        CarGiveBackActivity back = openReturn(use, endMileage);
        assertEquals("60", ((TextView) back.findViewById(R.id.tv_real_mileage)).getText().toString());
        // the request gave no navigation mileage, so there is no error rate to show
        assertEquals("-", ((TextView) back.findViewById(R.id.tv_error)).getText().toString());
        pickPhoto(back, R.id.iv_icon);
        ShadowLooper.idleMainLooper();
        back.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(back::isFinishing));
    }

    @Test
    public void overErrorReturnKeepsReason() throws Exception {
        Screens.signInWithCompany("13400000017", "五组用车三公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the company allows 1.5% (CarManageActivityTest sets it on its screen)
        String json = "{\"errorRange\":\"1.5\",\"companyId\":\""
                + MyApplication.getApplication().getLoginInfo().getCompanyId() + "\"}";
        post("vehicles/company/error", json);
        borrow("浙B30003", "送样品", "2000", "三号工地");
        // the navigation mileage of the request, as the form's 导航里程 gives it
        request("送样品").addProperty("navigationMileage", "50");

        CarUseActivity use = Robolectric.buildActivity(CarUseActivity.class).setup().get();
        RecyclerView rows = use.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("用车事由：\t送样品")));
        CarGiveBackActivity back = openReturn(use, "2060");
        // 60 driven against 50 navigated: 20% over the allowed 1.5%, so the reason is required
        assertEquals("20", ((TextView) back.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(android.view.View.VISIBLE, back.findViewById(R.id.tv_reason_star).getVisibility());
        pickPhoto(back, R.id.iv_icon);
        ShadowLooper.idleMainLooper();
        back.findViewById(R.id.btn_bottom).performClick();
        // refused: the reason field shakes and nothing is sent
        assertTrue(back.findViewById(R.id.et_reason).getAnimation() != null);
        ShadowLooper.idleMainLooper();
        assertTrue(!back.isFinishing());
        ((EditText) back.findViewById(R.id.et_reason)).setText("修路绕行");
        back.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(back::isFinishing));
        assertEquals("修路绕行", request("送样品").get("errorReason").getAsString());
    }

    /** Opens the return form of the car use screen's first row, once loaded, with its return time and end mileage. */
    static CarGiveBackActivity openReturn(CarUseActivity use, String endMileage) throws Exception {
        RecyclerView rows = use.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        Screens.drainStarted();
        laidOut(rows).getChildAt(0).findViewById(R.id.tv_now_use).performClick();
        Activity back = Screens.next(use);
        assertTrue(back instanceof CarGiveBackActivity);
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));
        back.findViewById(R.id.tv_back_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ((EditText) back.findViewById(R.id.et_end_mileage)).setText(endMileage);
        return (CarGiveBackActivity) back;
    }

    /** Posts the JSON to the backend stand-in's route, as the fleet manager's screens do. */
    static void post(String route, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("galvitia.server") + "engine/" + route)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** The stored content of the car request with this reason. */
    static JsonObject request(String reason) {
        for (JsonObject c : EngineServer.records("commonrecords")) {
            if (c.get("content") != null && c.get("content").isJsonObject()
                    && new JsonPrimitive(reason).equals(c.getAsJsonObject("content").get("reason"))) {
                return c.getAsJsonObject("content");
            }
        }
        throw new AssertionError("no car request " + reason);
    }

    /** Picks the first free company car on the form's car chooser. */
    static void companyCar(CarApplyActivity apply) throws Exception {
        apply.findViewById(R.id.rdo_pubilc).performClick();
        ShadowLooper.idleMainLooper();
        Screens.drainStarted();
        apply.findViewById(R.id.tv_car_info).performClick();
        CarChooseActivity choose = Screens.next(apply);
        RecyclerView cars = choose.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(cars)).contains("闲置中")));
        Screens.clickRow(cars, "闲置中");
        assertTrue(choose.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a use request on CarApplyActivity: the user's own car of that number (else a free company car), reason,
     * start mileage with its photo, places and times.
     */
    public static void borrow(String carNo, String reason, String mileage, String endPlace) throws Exception {
        CarApplyActivity apply = Robolectric.buildActivity(CarApplyActivity.class).setup().get();
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));
        if (carNo == null) {
            companyCar(apply);
        } else {
            apply.findViewById(R.id.rdo_privte).performClick();
            ((EditText) apply.findViewById(R.id.et_car_no)).setText(carNo);
        }
        ((EditText) apply.findViewById(R.id.et_reason)).setText(reason);
        ((EditText) apply.findViewById(R.id.et_start_mileage)).setText(mileage);
        ((EditText) apply.findViewById(R.id.et_start_place)).setText("公司");
        ((EditText) apply.findViewById(R.id.et_end_place)).setText(endPlace);
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.tv_start_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.tv_end_time).performClick();
        Dialog end = shown(R.id.iv_year_jia);
        end.findViewById(R.id.iv_year_jia).performClick();
        end.findViewById(R.id.tv_confirm).performClick();

        // the start mileage photo: the picker answers with a picture file
        pickPhoto(apply, R.id.iv_start_jian);
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));

        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(apply::isFinishing));
    }

    @Test
    public void returnBeforeStartRefused() throws Exception {
        Screens.signInWithCompany("13400000015", "五组用车二公司");
        CarApplyActivity apply = Robolectric.buildActivity(CarApplyActivity.class).setup().get();
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));
        apply.findViewById(R.id.rdo_privte).performClick();
        ((EditText) apply.findViewById(R.id.et_car_no)).setText("浙C11111");
        ((EditText) apply.findViewById(R.id.et_reason)).setText("接甲方");
        ((EditText) apply.findViewById(R.id.et_start_mileage)).setText("500");
        ((EditText) apply.findViewById(R.id.et_start_place)).setText("公司");
        ((EditText) apply.findViewById(R.id.et_end_place)).setText("高铁站");
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.tv_start_time).performClick();
        Dialog start = shown(R.id.iv_year_jia);
        start.findViewById(R.id.iv_year_jia).performClick();
        start.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.tv_end_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.btn_bottom).performClick();
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        // ButterKnife's click guard opens again on the main looper
        ShadowLooper.idleMainLooper();
        assertTrue(!apply.isFinishing());
    }

    /** Taps the photo slot and answers the picker with a picture file; the upload finishes. */
    static void pickPhoto(Activity screen, int slot) throws Exception {
        ShadowLooper.idleMainLooper();
        screen.findViewById(slot).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mileage" + slot + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));
    }

    static boolean settled() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }
}
