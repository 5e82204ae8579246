/*
 * Two Robolectric tests of the missed clock-in form. The first submits a request with the date
 * dialog's starting time, then follows it to the list tab, its approval detail and the 我发起的 list.
 * The second moves the date one step forward and expects the form to refuse it with a toast and
 * stay open. Both wait for dialogs to close and idle the main looper before clicking, so the
 * clicks reach views that have finished setting up.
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
import com.galvitia.engine.activity.msg.approval.ApprovalMyCreateActivity;
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.fragment.apply.ReClockInListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A missed clock-in request for today shows under 查看数据 and opens in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class ReClockInActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        // Each test signs in with its own account and company, so rows from the other test are not
        // listed.
        Screens.signInWithCompany("13400000009", "五组补卡公司");
        ReClockInActivity reclock = Robolectric.buildActivity(ReClockInActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ShadowLooper.idleMainLooper();
        reclock.findViewById(R.id.tv_clock_in).performClick();
        // The date dialog is found by its iv_year_jia view. Confirming at once keeps its starting
        // value.
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        // The chosen time is read back from the field, so the list row can later be checked
        // against it exactly.
        String time = ((TextView) reclock.findViewById(R.id.tv_clock_in)).getText().toString();
        ((EditText) reclock.findViewById(R.id.et_reason)).setText("早上忘记打卡");
        // Idles the main looper so the click guard left by the earlier tap has reopened before the
        // submit click.
        ShadowLooper.idleMainLooper();
        reclock.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(reclock::isFinishing));

        ReClockInActivity again = Robolectric.buildActivity(ReClockInActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        ReClockInListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReClockInListFragment) list = (ReClockInListFragment) f;
        }
        // list stays null if no ReClockInListFragment is attached, which makes this line fail.
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("补卡事由：早上忘记打卡")));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        // The first row's time must equal exactly what the form showed when it was submitted.
        assertTrue(row.toString(), row.contains("补卡时间：" + time));
        clickRow(rows, "补卡事由：早上忘记打卡");
        Activity detail = Screens.next(again);
        // The detail must be the clock-in approval screen, not some other approval type.
        assertEquals(ReClockInApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("早上忘记打卡")));

        // its card under 我发起的 shows the reason beside the time
        ApprovalMyCreateActivity mine = Robolectric.buildActivity(ApprovalMyCreateActivity.class).setup().get();
        RecyclerView cards = mine.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(cards)).contains("补卡事由：早上忘记打卡")));
    }

    @Test
    public void futureDayRefused() throws Exception {
        Screens.signInWithCompany("13400000013", "五组补卡二公司");
        ReClockInActivity reclock = Robolectric.buildActivity(ReClockInActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ShadowLooper.idleMainLooper();
        reclock.findViewById(R.id.tv_clock_in).performClick();
        Dialog when = shown(R.id.iv_year_jia);
        // Pressing iv_year_jia once before confirming makes the date later than today, which the
        // form must refuse.
        when.findViewById(R.id.iv_year_jia).performClick();
        when.findViewById(R.id.tv_confirm).performClick();
        ((EditText) reclock.findViewById(R.id.et_reason)).setText("提前补卡");
        ShadowLooper.idleMainLooper();
        reclock.findViewById(R.id.btn_bottom).performClick();
        // The refusal is reported by a toast, not by a dialog.
        assertEquals("补卡时间应在当天及当天之前", ShadowToast.getTextOfLatestToast());
        // ButterKnife's click guard opens again on the main looper
        ShadowLooper.idleMainLooper();
        // The form stays open after the refusal, even once the looper has run.
        assertFalse(reclock.isFinishing());
    }
}
