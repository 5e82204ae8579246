/*
 * Checks a contract's receivable instalments end to end: two are planned on the add form,
 * summarised on the contract list, shown as cards, edited, and deleted. A repeat delete from a
 * stale second screen must be refused. The head's project and contract come from
 * ContractManangeActivityTest, whose click helper runs the looper around each tap. fill writes one
 * form row, open builds a fresh detail screen for a contract id, and findCard locates a card by
 * its text, so the test does not rely on card order.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A contract's receivable instalments are planned, listed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ContractPaymentDetailActivityTest {

    /**
     * Sets the date text directly, so the calendar picker is never opened; each row is one child
     * of ll_content.
     */
    private static void fill(View row, String name, String date, String money) {
        ((EditText) row.findViewById(R.id.et_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_clock_in)).setText(date); // the calendar's answer
        ((EditText) row.findViewById(R.id.et_money)).setText(money);
    }

    /**
     * The contract id travels in the "String" extra, the same key the list puts on the intent that
     * starts the add screen.
     */
    private static ContractPaymentDetailActivity open(String contractId) {
        Intent i = new Intent(com.galvitia.engine.MyApplication.getApplication(), ContractPaymentDetailActivity.class)
                .putExtra("String", contractId);
        return Robolectric.buildActivity(ContractPaymentDetailActivity.class, i).setup().get();
    }

    @Test
    public void planEditAndDeleteInstalments() throws Exception {
        String projectId = ContractManangeActivityTest.companyProject("13600000011", "回款计划公司", "回款项目");
        ContractManangeActivity list = ContractManangeActivityTest.contractList(projectId, "安装合同", "30000").get();

        // a contract without instalments offers to add them
        ContractManangeActivityTest.click(list.findViewById(R.id.tv_add));
        // The list's started intent is read from the shadow queue, both to get the contract id and
        // to build the add screen.
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        String contractId = toAdd.getStringExtra("String");
        ContractPaymentAddActivity add = Robolectric.buildActivity(ContractPaymentAddActivity.class, toAdd).setup().get();
        assertEquals("添加回款", ContractManangeActivityTest.title(add));
        ViewGroup rows = add.findViewById(R.id.ll_content);
        // The form starts with one row, and each tap on tv_add appends another, so the count goes
        // from 1 to 2.
        assertEquals(1, rows.getChildCount());
        ContractManangeActivityTest.click(add.findViewById(R.id.tv_add));
        assertEquals(2, rows.getChildCount());
        fill(rows.getChildAt(0), "预付款", "2026-03-01", "9000");
        fill(rows.getChildAt(1), "", "2026-09-01", "21000");
        ContractManangeActivityTest.click(add.findViewById(R.id.btn_bottom));
        // The second row's name was left empty; validation names the row by its 1-based position,
        // so row index 1 reports as 2, and the screen stays open.
        assertEquals("回款明细2未填写回款名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        fill(rows.getChildAt(1), "进度款", "2026-09-01", "21000");
        ContractManangeActivityTest.click(add.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(add::isFinishing));

        // the contract's row counts the instalments and shows the first one due
        ContractManangeActivity listed = ContractManangeActivityTest.contractList(projectId).get();
        // A fresh list is opened and the test waits for it, because the contract rows and their
        // instalment summary load asynchronously.
        assertTrue(Screens.idleUntil(() -> Screens.texts(listed.findViewById(R.id.recycler_view)).contains("回款明细（2）")));
        List<String> row = Screens.texts(listed.findViewById(R.id.recycler_view));
        assertTrue(row.toString(), row.contains("回款名称：预付款") && row.contains("9000元") && row.contains("2026-03-01"));

        ContractPaymentDetailActivity detail = open(contractId);
        ViewGroup cards = detail.findViewById(R.id.ll_content);
        // Cards arrive asynchronously, so the test waits until both planned instalments are laid
        // out before reading them.
        assertTrue(Screens.idleUntil(() -> cards.getChildCount() == 2));
        List<String> shown = Screens.texts(cards);
        assertTrue(shown.toString(), shown.contains("预付款") && shown.contains("进度款"));
        assertTrue(shown.toString(), shown.contains("9000") && shown.contains("2026-09-01"));
        View first = findCard(cards, "预付款");
        View second = findCard(cards, "进度款");
        // nothing received yet: the planner may edit, collect and delete
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_back).getVisibility());

        ContractManangeActivityTest.click(first.findViewById(R.id.tv_edit));
        // The edit screen opens prefilled from the tapped card: the name and money match what was
        // planned.
        EditPaymentDetailActivity edit = Screens.next(detail);
        assertEquals("预付款", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("9000", ((EditText) edit.findViewById(R.id.et_money)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("首付款");
        ((EditText) edit.findViewById(R.id.et_money)).setText("12000");
        ContractManangeActivityTest.click(edit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(edit::isFinishing));

        // a second screen, opened before the delete, keeps the instalment on show
        ViewGroup staleCards = open(contractId).findViewById(R.id.ll_content);
        // Both screens now hold two cards; only the first one reloads after the delete below.
        assertTrue(Screens.idleUntil(() -> staleCards.getChildCount() == 2));

        // This card view was taken from the first screen before the edit; tapping delete opens a
        // MaterialDialog, read as the latest dialog.
        ContractManangeActivityTest.click(second.findViewById(R.id.tv_delete));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        ContractManangeActivityTest.click(confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The first screen reloads to one card, which also carries the edited name and money, so
        // the edit was stored.
        assertTrue(Screens.idleUntil(() -> cards.getChildCount() == 1));
        List<String> left = Screens.texts(cards);
        assertTrue(left.toString(), left.contains("首付款") && left.contains("12000") && !left.contains("进度款"));

        // deleting it again there is refused, and the loading dialog closes
        ContractManangeActivityTest.click(findCard(staleCards, "进度款").findViewById(R.id.tv_delete));
        MaterialDialog confirmAgain = (MaterialDialog) ShadowDialog.getLatestDialog();
        ContractManangeActivityTest.click(confirmAgain.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The dialog shown right after confirming is the loading dialog, checked to close once the
        // server's refusal toast appears.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Screens.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screens.idleUntil(() -> !loading.isShowing()));

        // read back from a fresh screen
        ViewGroup again = open(contractId).findViewById(R.id.ll_content);
        // A newly opened screen confirms that one instalment, under its edited name, remains on
        // the server.
        assertTrue(Screens.idleUntil(() -> again.getChildCount() == 1 && Screens.texts(again).contains("首付款")));
    }

    /**
     * Returns the first card with any text equal to the name; failing with AssertionError names
     * the missing card in the test report.
     */
    private static View findCard(ViewGroup cards, String name) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (Screens.texts(cards.getChildAt(i)).contains(name)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }
}
