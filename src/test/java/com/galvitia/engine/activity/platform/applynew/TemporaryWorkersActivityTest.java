/*
 * Submits a labour request in a project and checks the saved request in the list tab and its
 * approval detail. The form is filled with an area, a labour type, a count, a price and a date
 * range taken from a calendar dialog. The calendar takes taps by position, so tapDay turns a grid
 * row and column into touch coordinates once the calendar has been measured at a fixed width. The
 * detail must show 3天 for a range spanning three days, and it must show the notice view that the
 * file's comment calls the over-limit notice.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.msg.approval.TemporaryWorkersApprovalActivity;
import com.galvitia.engine.fragment.apply.TemporaryWorkersApplyFragment;
import com.galvitia.engine.fragment.apply.TemporaryWorkersListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hiring five labourers in Beijing above the price limit; the request opens with its days and the over-limit notice. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryWorkersActivityTest {

    /** Taps the calendar's day in the given row and column of the month grid. */
    private static void tapDay(View calendar, int row, int col) {
        // x divides the width into seven columns and goes 10 px into the cell: at width 700,
        // column 1 gives 100 + 10 = 110. y skips a 76 dp offset, then 40 dp per row, plus 20 dp to
        // reach the middle of the row. At density 1, row 2 gives 44 + 32 + 80 + 20 = 176 px.
        float dp = calendar.getResources().getDisplayMetrics().density;
        float x = calendar.getWidth() / 7f * col + 10;
        float y = (44 + 32 + 40 * row + 20) * dp;
        // A DOWN followed by an UP at the same point with zero times makes one tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns the first attached fragment of the type, already cast to it; a missing fragment
     * throws instead of returning null.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void applyThenOpenWithDaysAndWarning() throws Exception {
        PurchaseApplyActivityTest.inProject("15600000002", "用工项目");
        TemporaryWorkersActivity hire = Robolectric.buildActivity(TemporaryWorkersActivity.class).setup().get();
        View form = fragment(hire, TemporaryWorkersApplyFragment.class).getView();
        // Waits for any dialogs to close so the field clicks reach the form.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));

        click(form.findViewById(R.id.tv_area));
        // The area dialog is found by its tv_province view, and the province row 北京市 is clicked
        // directly.
        clickRow(shown(R.id.tv_province).findViewById(R.id.recycler_view), "北京市");
        click(form.findViewById(R.id.btn_choose_yonggong_type));
        // The labour type dialog appears only after loading, so the test waits until the latest
        // dialog has tv_choose_des.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_des) != null));
        Dialog types = shown(R.id.tv_choose_des);
        clickRow(types.findViewById(R.id.recyclerview), "普工");
        click(types.findViewById(R.id.tv_confirm));

        // The first row of ll_content holds the count, price and date fields for one labour type.
        View row = ((android.view.ViewGroup) form.findViewById(R.id.ll_content)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_count)).setText("5");
        ((EditText) row.findViewById(R.id.et_price)).setText("350");
        click(row.findViewById(R.id.tv_start_time));
        Dialog range = shown(R.id.calendar_view);
        View calendar = range.findViewById(R.id.calendar_view);
        // The width of 700 is the one tapDay's x assumes. An unspecified height lets the calendar
        // take its full height before layout.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        // Two taps in grid row 2 mark columns 1 and 3 as start and end. Counting both ends,
        // columns 1 to 3 make three days, which the detail later shows as 3天.
        tapDay(calendar, 2, 1);
        tapDay(calendar, 2, 3);
        click(range.findViewById(R.id.tv_confirm));
        ((EditText) form.findViewById(R.id.et_matter)).setText("主体结构清理");
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(hire::isFinishing));

        TemporaryWorkersActivity again = Robolectric.buildActivity(TemporaryWorkersActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The list fragment on the pager's second page holds the saved requests.
        RecyclerView rows = fragment(again, TemporaryWorkersListFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        clickRow(rows, "所属项目：用工项目");
        TemporaryWorkersApprovalActivity detail = Screens.next(again);
        // The detail is waited on until its day count reads 3天.
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("3天")));
        List<String> shownTexts = Screens.texts(detail.findViewById(R.id.ll_content));
        assertTrue(shownTexts.toString(), shownTexts.contains("普工") && shownTexts.contains("5") && shownTexts.contains("350"));
        // The notice view inside ll_content must be visible for this request.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_content).findViewById(R.id.tv_chaochuzuigao).getVisibility());
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("主体结构清理"));
    }
}
