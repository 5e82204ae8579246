/*
 * Drives one company account through a catalogue module from start to finish. The list screen
 * opens the module's detail. The detail's rl_add button first starts a free trial and then places
 * a paid order, and its rl_mycomment row opens a rating form whose result is read back on the
 * detail. Each next screen is taken with Screens.next on the screen that launched it. The detail
 * activity stays open across all three steps, so its labels can be polled after the other screens
 * finish.
 */
package com.galvitia.engine.activity.order;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.fragment.CustmzitedPLFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A module from the catalogue is tried for free, ordered (its order shows the module and amount), then rated; the rating shows on the module. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCustomActivityTest {

    @Test
    public void trialThenRated() throws Exception {
        Screens.signInWithCompany("15700000003", "八组定制公司");
        CompanyCustomActivity list = Robolectric.buildActivity(CompanyCustomActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows must have loaded before laidOut can give the list attached children to read.
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        View first = laidOut(rows).getChildAt(0);
        assertTrue(Screens.texts(first).contains("劳务实名制"));
        first.findViewById(R.id.but_details).performClick();
        CompanyCustomDetailActivity detail = Screens.next(list);
        TextView add = detail.findViewById(R.id.tv_add);
        // Before any purchase the label reads 免费试用(7). The first tap turns it into a 立即续费( label,
        // which is how the test tells that the trial took effect.
        assertTrue(Screens.idleUntil(() -> "免费试用(7)".equals(add.getText().toString())));

        detail.findViewById(R.id.rl_add).performClick();
        assertTrue(Screens.idleUntil(() -> add.getText().toString().startsWith("立即续费(")));
        // getNextStartedActivity consumes this intent. The trial both starts OrderSusessActivity
        // and makes the rating row visible.
        assertEquals(OrderSusessActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_mycomment).getVisibility());

        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the button takes the next tap
        // Clears intents left over from the trial, so the peek after the second tap sees only the
        // one it starts.
        Screens.drainStarted();
        detail.findViewById(R.id.rl_add).performClick();
        assertTrue(Screens.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        OrderDetailsActivity order = Screens.next(detail);
        TextView amount = order.findViewById(R.id.tv_amount);
        assertTrue(Screens.idleUntil(() -> "¥980".equals(amount.getText().toString())));
        assertTrue(Screens.texts(order.findViewById(R.id.ll_content)).contains("劳务实名制"));

        detail.findViewById(R.id.rl_mycomment).performClick();
        CommentInformationActivity comment = Screens.next(detail);
        ((EditText) comment.findViewById(R.id.et_content)).setText("考勤和工资台账很好用");
        View star = comment.findViewById(R.id.star);
        // The star view gets an explicit 500 by 100 size and position so the touch coordinates
        // fall inside it. A down and an up at x 499 of 500, at the right edge, are expected to
        // give the full rating, which the detail later shows as 5.0.
        star.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        star.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 499, 50, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 499, 50, 0));
        comment.findViewById(R.id.tvRight).performClick();
        assertTrue(Screens.idleUntil(comment::isFinishing));

        // The detail, still open behind the form, reloads after the comment. A count of 1条评论 and a
        // score of 5.0 together confirm a single top rating.
        assertTrue(Screens.idleUntil(() -> "1条评论".equals(((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString())));
        assertEquals("5.0", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView comments = null;
        // The last CustmzitedPLFragment found supplies the comment list. If none is attached,
        // comments stays null and the wait below fails with an exception.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustmzitedPLFragment) comments = f.getView().findViewById(R.id.recycler_view);
        }
        // Copied into an effectively final local so the lambda below may use it.
        RecyclerView shown = comments;
        // the list counts its load-more footer too: wait for the row itself
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(shown)).containsAll(java.util.Arrays.asList("八组定制公司", "考勤和工资台账很好用"))));
    }
}
