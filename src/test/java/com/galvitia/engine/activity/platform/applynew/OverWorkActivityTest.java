/*
 * Fills the overtime form with an overtime type and a pay type, both picked from list dialogs,
 * plus a start, a later end that yields a duration, and a reason. After submitting, it reopens the
 * screen and follows the request from its list page to its approval screen. The duration text read
 * from the form is the expected value in the list row, so the list must show the figure the form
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
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.fragment.apply.OverWorkListFragment;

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

/** An overtime request with its type and time off in lieu shows under 查看数据 and in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class OverWorkActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        Screens.signInWithCompany("13400000005", "五组加班公司");
        OverWorkActivity work = Robolectric.buildActivity(OverWorkActivity.class).setup().get();
        // The type dialogs are opened only after loading ends and the shown dialogs have closed.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        work.findViewById(R.id.tv_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // Each list dialog is answered by clicking a row by its text and then its confirm control.
        clickRow(types.findViewById(R.id.recyclerview), "休息日加班");
        types.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        work.findViewById(R.id.tv_pay_type).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        clickRow(pay.findViewById(R.id.recyclerview), "申请调休");
        pay.findViewById(R.id.tv_confirm).performClick();
        // Only the pay type field is checked right after picking; the overtime type is checked
        // later, on the detail screen.
        assertEquals("申请调休", ((TextView) work.findViewById(R.id.tv_pay_type)).getText().toString());
        // Idling between clicks lets the click guard reopen.
        ShadowLooper.idleMainLooper();
        work.findViewById(R.id.tv_start_time).performClick();
        // The start keeps its preselected value and the end is moved on with iv_year_jia, so the
        // end lies after the start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        work.findViewById(R.id.tv_end_time).performClick();
        Dialog end = shown(R.id.iv_year_jia);
        end.findViewById(R.id.iv_year_jia).performClick();
        end.findViewById(R.id.tv_confirm).performClick();
        TextView duration = work.findViewById(R.id.et_time);
        // The duration arrives after the end is confirmed, so the test waits for a non-empty
        // field.
        assertTrue(Screens.idleUntil(() -> duration.getText().length() > 0));
        ((EditText) work.findViewById(R.id.et_reason)).setText("周末浇筑混凝土");
        ShadowLooper.idleMainLooper();
        work.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(work::isFinishing));

        OverWorkActivity again = Robolectric.buildActivity(OverWorkActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        OverWorkListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof OverWorkListFragment) list = (OverWorkListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        // Row 0 must carry the exact duration text; for example, a form value of 8 appears as
        // 加班时长：8.
        assertTrue(row.toString(), row.contains("加班时长：" + duration.getText()));
        clickRow(rows, "加班时长：" + duration.getText());
        Activity detail = Screens.next(again);
        assertEquals(OverWorkApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("周末浇筑混凝土")));
        List<String> shown = Screens.texts(detail.getWindow().getDecorView());
        // No approval setting is made for this company, so the detail is expected to show the
        // request as agreed, together with its type.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("休息日加班", "已同意")));
    }
}
