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

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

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

import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68: a car use request (own car, mileage photo) is submitted, shows in the user's car use, and the car is returned. */
@RunWith(RobolectricTestRunner.class)
public class CarApplyActivityTest {

    @Test
    public void applyThenShownInCarUse() throws Exception {
        Screens.signInWithCompany("13400000004", "五组用车公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        borrow("浙B54321", "去工地送图纸", "1200", "滨江工地");

        CarUseActivity use = Robolectric.buildActivity(CarUseActivity.class).setup().get();
        RecyclerView rows = use.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows.getAdapter().getItemCount() > 0));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("用车事由：\t去工地送图纸", "已通过", "归还")));

        // the car is returned with its end mileage and photo
        ShadowLooper.idleMainLooper();
        laidOut(rows).getChildAt(0).findViewById(R.id.tv_now_use).performClick();
        Activity back = Screens.next(use);
        assertTrue(back instanceof CarGiveBackActivity);
        back.findViewById(R.id.tv_back_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ((EditText) back.findViewById(R.id.et_end_mileage)).setText("1260");
        assertEquals("60", ((TextView) back.findViewById(R.id.tv_real_mileage)).getText().toString());
        pickPhoto(back, R.id.iv_icon);
        ShadowLooper.idleMainLooper();
        back.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(back::isFinishing));
    }

    /** Sends a use request for the user's own car on CarApplyActivity: number, reason, start mileage with its photo, places and times. */
    static void borrow(String carNo, String reason, String mileage, String endPlace) throws Exception {
        CarApplyActivity apply = Robolectric.buildActivity(CarApplyActivity.class).setup().get();
        assertTrue(Screens.idleUntil(CarApplyActivityTest::settled));
        apply.findViewById(R.id.rdo_privte).performClick();
        ((EditText) apply.findViewById(R.id.et_car_no)).setText(carNo);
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
