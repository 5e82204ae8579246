/*
 * Checks that a clock-in outside the group's range is counted in the real-time statistics. The
 * location fix is set about 5 km from a group made through the clock-in test's group helper. As a
 * result, the clock-in screen offers field-work mode, asks for a remark and moves on to off-duty.
 * The statistics screen is then opened from the clock-in screen, and its real-time fragment is
 * polled until it counts one of one. Its first row is then laid out and checked for the
 * out-of-range marker.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.fragment.StatisticsClockInRealFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A clock-in out of the group's range counts in the real-time statistics: one of one came, marked out of range. */
@RunWith(RobolectricTestRunner.class)
public class ClockInManageActivityTest {

    @Test
    public void outOfRangeClockInCounted() throws Exception {
        // Set before the clock-in screen is built so its location request gets this fix.
        System.setProperty("galvitia.location", "30.3000,120.2000,浙江省,杭州市,上城区,江滨路,仓库");
        Screens.signInWithCompany("15500000002", "六组统计公司");
        ClockInActivityTest.group("滨江考勤", 30.2741, 120.1551); // about 5 km from the fix

        ClockInActivity clock = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView state = clock.findViewById(R.id.tv_clock_in_state);
        // Out of range, the state label carries the field-work word on a line above the on-duty
        // action.
        assertTrue(Screens.idleUntil(() -> "外勤\n上班打卡".equals(state.getText().toString())));
        clock.findViewById(R.id.iv_clock_in_state).performClick();
        // The out-of-range clock-in first asks for a remark in a dialog.
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("在仓库盘点");
        remark.findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.idleUntil(() -> "外勤\n下班打卡".equals(state.getText().toString())));

        clock.findViewById(R.id.ll_statistics).performClick();
        ClockInManageActivity manage = Screens.next(clock);
        // A one-element array lets the lambda store the found fragment, since a lambda can only
        // capture effectively final locals.
        StatisticsClockInRealFragment[] real = new StatisticsClockInRealFragment[1];
        assertTrue(Screens.idleUntil(() -> {
            for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
                if (f instanceof StatisticsClockInRealFragment) real[0] = (StatisticsClockInRealFragment) f;
            }
            // The fragment list is searched again on each poll because the fragment may attach
            // after the manage screen starts. 1/1 means one clock-in out of one member.
            return real[0] != null && "1/1".equals(((TextView) real[0].getView().findViewById(R.id.tv_number)).getText().toString());
        }));
        RecyclerView rows = real[0].getView().findViewById(R.id.recycler_view);
        // Measured and laid out by hand at 1080x1920 so the RecyclerView creates row views that
        // can be inspected.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertTrue(Screens.texts(row).contains("15500000002"));
        // The out-of-range marker is shown and the normal marker is gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_out).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_zhengchang).getVisibility());
    }
}
