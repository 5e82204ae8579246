/*
 * Tests the leave form in two ways. The first test fills in the type, a start, a later end and a
 * reason, submits, and follows the request from the list page to its approval screen. The second
 * sets the start after the end and checks that the submit is refused with a toast while the screen
 * stays open. Each test signs into its own company. Dialogs are found as the latest shown or by a
 * view they hold, so clicks must follow the order in which the dialogs open.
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
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.fragment.apply.LeaveListFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A leave request typed in and submitted shows under 查看数据 and opens in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class LeaveActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        Screens.signInWithCompany("13400000001", "五组请假公司");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        // the leave types and the approval flow arrive; the loading dialog closes
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        // The type is chosen by its row text and then confirmed, after which the field shows it.
        leave.findViewById(R.id.tv_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        clickRow(types.findViewById(R.id.recyclerview), "事假");
        types.findViewById(R.id.tv_confirm).performClick();
        assertEquals("事假", ((TextView) leave.findViewById(R.id.tv_type)).getText().toString());
        // Idling between clicks lets the click guard reopen, so the next click is not dropped.
        ShadowLooper.idleMainLooper();
        leave.findViewById(R.id.tv_start_time).performClick();
        // The start is confirmed with its preselected value. Only the end is moved on with
        // iv_year_jia, so the end lies after the start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        leave.findViewById(R.id.tv_end_time).performClick();
        Dialog end = shown(R.id.iv_year_jia);
        end.findViewById(R.id.iv_year_jia).performClick();
        end.findViewById(R.id.tv_confirm).performClick();
        EditText duration = leave.findViewById(R.id.et_time);
        // The duration is filled in after the end is confirmed, so the test waits for a non-empty
        // field and then reuses its text as the expected value.
        assertTrue(Screens.idleUntil(() -> duration.getText().length() > 0));
        ((EditText) leave.findViewById(R.id.et_reason)).setText("回老家办事");
        ShadowLooper.idleMainLooper();
        leave.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(leave::isFinishing));

        LeaveActivity again = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        LeaveListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof LeaveListFragment) list = (LeaveListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        // Row 0 is this request, the only one for this company, and its duration text must match
        // the form's exactly.
        assertTrue(row.toString(), row.contains("请假时长：" + duration.getText()));
        // No approval flow is set for the company, so the request passes at once.
        assertTrue(row.toString(), row.contains("审批自动通过"));
        clickRow(rows, "请假时长：" + duration.getText());
        Activity detail = Screens.next(again);
        assertEquals(LeaveApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("回老家办事")));
        List<String> shown = Screens.texts(detail.getWindow().getDecorView());
        // The detail must show the chosen type, the agreed state and the same duration text.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("事假", "已同意", duration.getText().toString())));
    }

    @Test
    public void endBeforeStartRefused() throws Exception {
        Screens.signInWithCompany("13400000014", "五组请假二公司");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        leave.findViewById(R.id.tv_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        clickRow(types.findViewById(R.id.recyclerview), "病假");
        types.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        leave.findViewById(R.id.tv_start_time).performClick();
        // Here the order is reversed: the start is moved on with iv_year_jia while the end keeps
        // its preselected value, so the end falls before the start.
        Dialog start = shown(R.id.iv_year_jia);
        start.findViewById(R.id.iv_year_jia).performClick();
        start.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        leave.findViewById(R.id.tv_end_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        // the backend counts no hours from a later start to an earlier end
        EditText duration = leave.findViewById(R.id.et_time);
        assertTrue(Screens.idleUntil(() -> duration.getText().length() > 0));
        assertEquals("0", duration.getText().toString());
        ((EditText) leave.findViewById(R.id.et_reason)).setText("看病");
        ShadowLooper.idleMainLooper();
        leave.findViewById(R.id.btn_bottom).performClick();
        // A zero duration is refused with this toast rather than submitted.
        assertEquals("请假时长不能小于0", ShadowToast.getTextOfLatestToast());
        // ButterKnife's click guard opens again on the main looper
        ShadowLooper.idleMainLooper();
        // After idling, the screen is still open, so the refusal did not finish it.
        assertTrue(!leave.isFinishing());
    }
}
