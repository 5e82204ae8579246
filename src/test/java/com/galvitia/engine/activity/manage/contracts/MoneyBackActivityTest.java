/*
 * Records money received against a planned contract instalment from start to finish and checks
 * every screen that reflects it. The ContractManangeActivityTest helpers create a company project
 * and a 20000 contract. One planned instalment of 8000 is saved, and 7500 is collected on it
 * through MoneyBackActivity. The server's stored receipt is then read over HTTP, and the
 * instalment card, the reminder list, the contract row and the project's progress figure are each
 * checked. All screens share the logged-in application (its token and login id) and the server
 * named by the galvitia.server system property. The steps must run in this order, because each
 * screen reloads what the step before it saved.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.sort.MsgContractActivity;
import com.galvitia.engine.activity.platform.project.ProjectManageActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Money received against a planned instalment is recorded with its date, amount and payee; the
 * instalment, fallen due, is listed among the 合同收款 reminders and opens from there.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyBackActivityTest {

    /**
     * Reads the text shown by the view with this id. It throws ClassCastException if that view is
     * not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call checks one validation step. The form is expected to stop at the first field that
     * is still missing and show that field's prompt as the latest toast.
     */
    private static void submitExpecting(MoneyBackActivity screen, String toast) throws Exception {
        click(screen.findViewById(R.id.btn_bottom));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The project's received money as the backend stand-in keeps it (its project money list, over HTTP). */
    private static String storedReceipts(String projectId) throws Exception {
        // The path is added directly to the server property, so that property has to end with a
        // slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("galvitia.server")
                + "engine/actualpayments/" + projectId).openConnection();
        // The app's login token goes in the Authorization header, so the server returns this
        // user's data.
        c.setRequestProperty("Authorization", MyApplication.getApplication().getToken());
        // HttpURLConnection throws an IOException here on an error status. try-with-resources
        // closes the stream whichever way the read ends.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void recordMoneyReceived() throws Exception {
        // The first argument comes back later as the staff row text and as the payee shown on the
        // form.
        String projectId = ContractManangeActivityTest.companyProject("13600000061", "回款测试公司", "回款项目");
        // The contract's amount, 20000, is the base for both the amount still to be received and
        // the 37.5% checked at the end.
        ContractManangeActivity list = ContractManangeActivityTest.contractList(projectId, "回款合同", "20000").get();
        // one planned instalment (ContractPaymentDetailActivityTest covers its screen)
        click(list.findViewById(R.id.tv_add));
        // The add click starts the plan form. Its intent carries the contract id under "String",
        // which is kept for the detail screen and for the stored-record check.
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        String contractId = toAdd.getStringExtra("String");
        ContractPaymentAddActivity plan = Robolectric.buildActivity(ContractPaymentAddActivity.class, toAdd).setup().get();
        // The plan form starts with one empty row. Its fields are filled directly, and setting
        // tv_clock_in's text takes the place of picking a date.
        View row = ((ViewGroup) plan.findViewById(R.id.ll_content)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_name)).setText("首期款");
        ((TextView) row.findViewById(R.id.tv_clock_in)).setText("2026-04-01");
        ((EditText) row.findViewById(R.id.et_money)).setText("8000");
        click(plan.findViewById(R.id.btn_bottom));
        // Saving is asynchronous, so the test idles until the form finishes itself, which happens
        // after the save has gone through.
        assertTrue(Screens.idleUntil(plan::isFinishing));

        // The detail screen is built from the contract id rather than reached by a click. The same
        // intent is reused later to reload the screen.
        Intent toDetail = new Intent(MyApplication.getApplication(), ContractPaymentDetailActivity.class).putExtra("String", contractId);
        ContractPaymentDetailActivity detail = Robolectric.buildActivity(ContractPaymentDetailActivity.class, toDetail).setup().get();
        ViewGroup cards = detail.findViewById(R.id.ll_content);
        // Exactly one card is expected: the instalment just planned.
        assertTrue(Screens.idleUntil(() -> cards.getChildCount() == 1));
        click(cards.getChildAt(0).findViewById(R.id.tv_back));
        MoneyBackActivity back = Screens.next(detail);
        assertEquals("项目回款", text(back, R.id.tvTitle));
        assertEquals("8000", text(back, R.id.tv_money));
        // The amount not yet received is the contract amount minus receipts, here 20000 − 0 =
        // 20000.
        assertEquals("20000", text(back, R.id.tv_un_money)); // nothing received on the contract yet

        // The three prompts below show the form's check order: date first, then amount, then
        // payee.
        submitExpecting(back, "请选择回款时间");
        ((TextView) back.findViewById(R.id.tv_end_time)).setText("2026-04-02"); // the calendar's answer
        submitExpecting(back, "请输入回款金额");
        ((EditText) back.findViewById(R.id.et_real_money)).setText("7500");
        submitExpecting(back, "请选择回款人员");

        // the payee, picked from the company's staff
        click(back.findViewById(R.id.tv_charger));
        // Screens.next returns the activity that the previous click started, cast to the type
        // expected here.
        StaffChooseWithDeptActivity staff = Screens.next(back);
        RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> Screens.texts(people).contains("13600000061")));
        // The new company has one staff member, so position 0 is that person. Picking them closes
        // the picker and writes their account back to tv_charger.
        click(people.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(staff.isFinishing());
        assertEquals("13600000061", text(back, R.id.tv_charger));

        // With every field set, submitting saves the receipt, and the screen finishes once the
        // save succeeds.
        click(back.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(back::isFinishing));
        // The stored JSON is checked by substring. The payee is stored as the login id, while the
        // screen shows the account. The planned amount comes back as "8000.0", but the received
        // amount is "7500", exactly as typed.
        String stored = storedReceipts(projectId);
        String me = MyApplication.getApplication().getLoginInfo().getId();
        assertTrue(stored, stored.contains("\"amountReceived\":\"7500\"") && stored.contains("\"paymentDate\":\"2026-04-02\"")
                && stored.contains("\"payee\":\"" + me + "\"") && stored.contains("\"amountReceivables\":\"8000.0\"") && stored.contains("\"contractId\":\"" + contractId + "\""));

        // the instalment's card shows what came in, when and to whom, and no longer offers to collect
        ContractPaymentDetailActivity after = Robolectric.buildActivity(ContractPaymentDetailActivity.class, toDetail).setup().get();
        // A new detail screen built from the same intent reloads the instalment from the server.
        // Its card then carries the receipt.
        View card = after.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> Screens.texts(card).contains("7500")));
        assertTrue(Screens.texts(card).toString(), Screens.texts(card).contains("2026-04-02") && Screens.texts(card).contains("13600000061"));
        // Once a receipt is on the card, the collect button is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.tv_back).getVisibility());
        // the reminder list (the instalment is not fully received), opened as the message list opens it (the message's content id under "String")
        MsgContractActivity reminders = Robolectric.buildActivity(MsgContractActivity.class,
                new Intent(MyApplication.getApplication(), MsgContractActivity.class).putExtra("String", "")).setup().get();
        RecyclerView rows = reminders.findViewById(R.id.recycler_view);
        // The reminder text combines the contract name, the instalment name, the due date and the
        // amount to two decimals, so 8000 is shown as 8000.00.
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(rows)).contains("回款合同：首期款于2026-04-01到期应收8000.00元")));
        // getChildAt(0) is the first row that has been laid out. Here that is the one reminder
        // matched above.
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        MsgContractPaymentDetailActivity due = Screens.next(reminders);
        ViewGroup dueCards = due.findViewById(R.id.ll_content);
        // The due detail opened from the reminder shows the 7500 received alongside the
        // instalment's name and due date.
        assertTrue(Screens.idleUntil(() -> Screens.texts(dueCards).contains("7500")));
        assertTrue(Screens.texts(dueCards).toString(), Screens.texts(dueCards).contains("首期款") && Screens.texts(dueCards).contains("2026-04-01"));
        // the contract's row: the received total and the instalment received
        RecyclerView contractRow = ContractManangeActivityTest.contractList(projectId).get().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(contractRow)).contains("7500元")));
        // The row shows the received total, 7500元, and the receipt date. It no longer shows the
        // planned 8000元.
        assertTrue(Screens.texts(contractRow).toString(), Screens.texts(contractRow).contains("2026-04-02") && !Screens.texts(contractRow).contains("8000元"));
        // the project's edit form shows the share of its contracts received
        ProjectManageActivity projects = Robolectric.buildActivity(ProjectManageActivity.class).setup().get();
        RecyclerView projectRows = projects.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(projectRows)).contains("回款项目")));
        // The project row's received figure starts with the 7500 received.
        assertTrue(Screens.texts(projectRows).toString(), Screens.texts(projectRows).stream().anyMatch(t -> t.startsWith("项目回款：7500")));
        Screens.clickRow(projectRows, "回款项目");
        Activity project = Screens.next(projects);
        assertTrue(Screens.idleUntil(() -> "回款项目".equals(text(project, R.id.tv_name))));
        // tvRight on the project screen opens its edit form.
        click(project.findViewById(R.id.tvRight));
        Activity edit = Screens.next(project);
        // The share received is 7500 / 20000 = 0.375, which the edit form shows as "37.5%".
        assertTrue(Screens.idleUntil(() -> "37.5%".equals(text(edit, R.id.tv_progress_money))));
    }
}
