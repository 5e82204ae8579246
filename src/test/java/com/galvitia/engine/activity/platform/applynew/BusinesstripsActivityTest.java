/*
 * Fills in and submits a business trip request, then checks it in the list and in the approval
 * screen. Dates are set through the dialog that shown(R.id.iv_year_jia) returns. The day count is
 * read off the form rather than fixed in the test, and that same text is expected in the list row
 * and in the detail. A second BusinesstripsActivity, turned to its second page, supplies the
 * BusinesstripsListFragment whose list is read.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.approval.BusinesstripsApprovalActivity;
import com.galvitia.engine.fragment.apply.BusinesstripsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A business trip request counts its days, shows under 查看数据 and opens in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class BusinesstripsActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        Screens.signInWithCompany("13400000007", "五组出差公司");
        BusinesstripsActivity trip = Robolectric.buildActivity(BusinesstripsActivity.class).setup().get();
        // No dialog may still be showing when the form is filled, so the dialog found after each
        // date tap is the one that tap opened.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ((EditText) trip.findViewById(R.id.et_adress)).setText("宁波");
        ShadowLooper.idleMainLooper();
        trip.findViewById(R.id.tv_start_time).performClick();
        // The start date is confirmed as first offered.
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        trip.findViewById(R.id.tv_end_time).performClick();
        Dialog end = shown(R.id.iv_year_jia);
        // The end dialog gets one tap on iv_year_jia before confirm, so its date is not simply
        // left as offered. The computed day count is then waited for rather than assumed.
        end.findViewById(R.id.iv_year_jia).performClick();
        end.findViewById(R.id.tv_confirm).performClick();
        TextView days = trip.findViewById(R.id.et_time);
        assertTrue(Screens.idleUntil(() -> days.getText().length() > 0));
        ((EditText) trip.findViewById(R.id.et_reason)).setText("宁波项目验收");
        ShadowLooper.idleMainLooper();
        trip.findViewById(R.id.btn_bottom).performClick();
        // The screen finishing is the sign that the submission went through.
        assertTrue(Screens.idleUntil(trip::isFinishing));

        BusinesstripsActivity again = Robolectric.buildActivity(BusinesstripsActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        BusinesstripsListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            // The last matching fragment wins. If none is attached, list stays null and the next
            // line throws.
            if (f instanceof BusinesstripsListFragment) list = (BusinesstripsListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        // The row must carry the place and the day count exactly as the form computed it, followed
        // by 天.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("出差地点：宁波", "出差天数：" + days.getText() + "天")));
        clickRow(rows, "出差地点：宁波");
        Activity detail = Screens.next(again);
        assertEquals(BusinesstripsApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("宁波项目验收")));
        // The detail shows the same count as bare text, without the row's prefix or suffix.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains(days.getText().toString()));
    }
}
