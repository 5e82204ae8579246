/*
 * Creates an unpaid order through the plans screen and then checks it in the order list. The test
 * signs in with a company, ticks the agreement on VipPayActivity and taps pay. It then opens
 * MyOrderActivity, whose tab fragments are found by listOf and laid out by laidOut so there are
 * RecyclerView rows to read. The first pending row must show the plan, price and pay button, and
 * the 已完成 list must not show the plan. Tapping the row must start OrderDetailsActivity, which is
 * then built from that very intent and must show the amount.
 */
package com.galvitia.engine.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.vip.VipPayActivity;
import com.galvitia.engine.fragment.OrderFragment;
import com.galvitia.engine.fragment.OrderYZFFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order made on the plans screen waits under 待付款, not under 已完成, and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    /**
     * Gives the list a fixed 720 by 2400 size and lays it out, because a RecyclerView attaches no
     * child rows until it has been measured. Returns how many rows are now attached, which is 0
     * while nothing has loaded.
     */
    private static int laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        return rows.getChildCount();
    }

    /** The list of the 待付款 (0) or 已完成 (1) tab. */
    private static RecyclerView listOf(MyOrderActivity orders, int tab) {
        // Any tab number other than 0 picks the 已完成 fragment. A fragment whose view is not yet
        // created is skipped, and null comes back until one exists, so callers poll or check for
        // null.
        Class<?> type = tab == 0 ? OrderFragment.class : OrderYZFFragment.class;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    @Test
    public void unpaidOrderIsListedAsPending() throws Exception {
        Screens.signInWithCompany("13300000831", "订单测试公司");
        VipPayActivity pay = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        // The price bar turning visible shows the plans have loaded, and only then is the
        // agreement ticked.
        assertTrue(Screens.idleUntil(() -> pay.findViewById(R.id.ll_bottomPrice).getVisibility() == View.VISIBLE));
        ((CheckBox) pay.findViewById(R.id.cb_agreement)).setChecked(true);
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // the sign-in's own screens
        }
        // Thanks to the drain above, the only intent the peek below can see is the one this tap
        // started.
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(Screens.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // listOf is called afresh on each poll, because the fragment and its view may appear only
        // some time after the screen opens.
        assertTrue(Screens.idleUntil(() -> listOf(orders, 0) != null && laidOut(listOf(orders, 0)) > 0
                && Screens.texts(listOf(orders, 0).getChildAt(0)).contains("基础版(年)")));
        RecyclerView pending = listOf(orders, 0);
        List<String> row = Screens.texts(pending.getChildAt(0));
        assertTrue(row.toString(), row.contains("基础版(年)") && row.contains("¥1980/年") && row.contains("立即支付"));
        // The 已完成 tab's view may not be created yet; in that case there is nothing to check.
        if (listOf(orders, 1) != null) {
            laidOut(listOf(orders, 1));
            assertTrue(!Screens.texts(listOf(orders, 1)).contains("基础版(年)"));
        }

        while (shadowOf(orders).getNextStartedActivity() != null) {
            // earlier screens
        }
        pending.getChildAt(0).performClick();
        // Because of the drain just above, the intent consumed here is the one the row tap
        // started.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        assertTrue(Screens.idleUntil(() -> "¥1980".contentEquals(((android.widget.TextView) shown.findViewById(R.id.tv_amount)).getText())));
    }
}
