/*
 * Signs a new account into its own company and picks a start time and a later end time, so the
 * screen fills in the hours. It then adds a reason, submits, reopens the screen and follows the
 * request from its list page to its approval screen. The hours text read from the first screen is
 * the expected value in both the list row and the detail, so both must show the figure the form
 * computed.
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
import com.galvitia.engine.activity.msg.approval.GooutApprovalActivity;
import com.galvitia.engine.fragment.apply.GoOutListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A request to go out during work counts its hours, shows under 查看数据 and opens in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class GoOutActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        Screens.signInWithCompany("13400000010", "五组外出公司");
        GoOutActivity goOut = Robolectric.buildActivity(GoOutActivity.class).setup().get();
        // Times are picked only after the loading dialogs have closed.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        // Idling the main looper before each click lets the click guard reopen after the previous
        // click. Without it, the next click could be dropped.
        ShadowLooper.idleMainLooper();
        goOut.findViewById(R.id.tv_start_time).performClick();
        // The start keeps the dialog's preselected value. Only the end is moved on with
        // iv_year_jia, so the end falls after the start.
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        goOut.findViewById(R.id.tv_end_time).performClick();
        Dialog end = shown(R.id.iv_year_jia);
        end.findViewById(R.id.iv_year_jia).performClick();
        end.findViewById(R.id.tv_confirm).performClick();
        TextView hours = goOut.findViewById(R.id.et_time);
        // The hours may arrive after the end is confirmed, so the test waits for a non-empty field
        // instead of reading it at once.
        assertTrue(Screens.idleUntil(() -> hours.getText().length() > 0));
        ((EditText) goOut.findViewById(R.id.et_reason)).setText("去建设局送资料");
        ShadowLooper.idleMainLooper();
        goOut.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(goOut::isFinishing));

        GoOutActivity again = Robolectric.buildActivity(GoOutActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        GoOutListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoOutListFragment) list = (GoOutListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        // Row 0 is expected to be this request, because no other test uses this company.
        assertTrue(row.toString(), row.contains("外出时长：" + hours.getText()));
        clickRow(rows, "外出时长：" + hours.getText());
        Activity detail = Screens.next(again);
        assertEquals(GooutApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("去建设局送资料")));
        // The detail screen shows the same figure with an H suffix; for example, a form value of 8
        // must appear as 8H.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains(hours.getText() + "H"));
    }
}
