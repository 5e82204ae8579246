/*
 * Makes an expense claim against a project's advance and checks that the advance shrinks. It
 * reuses ComCashActivityTest to set up a project and a 500 advance, then picks the project on
 * ComExpensesActivity and ticks the offered advance. It chooses the 交通费 type on
 * ComExpensessTypeChooseActivity and submits 120. The list on the second page and
 * ExpensesApprovalActivity must show the claim, and a later claim screen must offer the advance
 * with 380 left. find and all locate custom views by class anywhere in a view tree.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.platform.apply.ComExpensessTypeChooseActivity;
import com.galvitia.engine.fragment.apply.ComExpensesListFragment;
import com.galvitia.engine.widget.ImprestView;
import com.galvitia.engine.widget.comExpense.ChooseExpensessTypeView;
import com.galvitia.engine.widget.comExpense.ComExpenseViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An expense claim for a project, its type picked on the type screen and offsetting the project's advance, shows
 * under 查看数据 and in its approval screen; the advance has that much less left.
 */
@RunWith(RobolectricTestRunner.class)
public class ComExpensesActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        // The 500 advance is made first so that the claim screen has an advance to offer.
        ComCashActivityTest.ask(ComCashActivityTest.onProject(ComCashActivity.class, "13400000017", "五组报销公司"), "500");
        ComExpensesActivity cash = ComCashActivityTest.pick(Robolectric.buildActivity(ComExpensesActivity.class).setup().get());
        // the project's advance (agreed: no approver is set) is offered with what is left of it, and ticked
        assertTrue(Screens.idleUntil(() -> Screens.texts(cash.findViewById(R.id.ll_cash_content)).contains("¥500")));
        // Tapping tv_info on the first ImprestView ticks the advance.
        find(cash.getWindow().getDecorView(), ImprestView.class).findViewById(R.id.tv_info).performClick();
        ComExpenseViewNew item = find(cash.getWindow().getDecorView(), ComExpenseViewNew.class);
        // The first ComExpenseViewNew is the claim item, and its name field opens the type screen.
        item.findViewById(R.id.tv_name).performClick();
        Activity types = Screens.next(cash);
        assertEquals(ComExpensessTypeChooseActivity.class, types.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(types.getWindow().getDecorView()).contains("交通费")));
        // Each type row that holds 交通费 is tapped. The label check after idling proves the choice
        // came back to the item.
        for (ChooseExpensessTypeView row : all(types.getWindow().getDecorView(), ChooseExpensessTypeView.class)) {
            if (Screens.texts(row).contains("交通费")) row.findViewById(R.id.rl_type).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("交通费", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) item.findViewById(R.id.et_mumber)).setText("120");
        ((EditText) cash.findViewById(R.id.et_content)).setText("去工地打车");
        ShadowLooper.idleMainLooper();
        cash.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(cash::isFinishing));

        ComExpensesActivity again = Robolectric.buildActivity(ComExpensesActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        ComExpensesListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof ComExpensesListFragment) list = (ComExpensesListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.contains("报销金额：120元"));
        // The row chosen is the one with the 120 claim.
        clickRow(rows, "报销金额：120元");
        Activity detail = Screens.next(again);
        assertEquals(ExpensesApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("交通费")));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("滨江泵站改造"));
        // The 500 advance less the 120 claimed leaves 余380.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("余380"));
        // A new claim screen, with the same project picked, offers the advance at ¥380.
        ComExpensesActivity next = ComCashActivityTest.pick(Robolectric.buildActivity(ComExpensesActivity.class).setup().get());
        assertTrue(Screens.idleUntil(() -> Screens.texts(next.findViewById(R.id.ll_cash_content)).contains("¥380")));
    }

    /**
     * Returns the first match in depth-first order, with the root itself counting. It fails with
     * an AssertionError naming the class when there is no match.
     */
    static <T extends View> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        if (found.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return found.get(0);
    }

    /**
     * Walks the tree recursively: the root first if it matches, then each child's subtree in index
     * order, so the list comes out in pre-order. A root that is not a ViewGroup adds at most
     * itself.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
