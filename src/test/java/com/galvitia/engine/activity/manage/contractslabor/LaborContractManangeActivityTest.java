/*
 * Takes a labour contract through its full life in one test: adding it, planning a payment,
 * receiving a reminder and paying it. The contract is added from the type menu, with a new payee
 * created inside the payee picker and a handler picked from the staff. A payment plan is then
 * added, and the test checks the due reminder and the plan's detail screen. Finally the plan is
 * paid by calling PaymentPresenter.paymentApply directly, and the reloaded detail must show it as
 * paid. Two fields are read from screens that have already closed: add.payBankEntity gives the
 * payee id, and plans.choosePlan gives the plan that the row click selected. The steps only work
 * in this order.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.util.GsonUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest;
import com.galvitia.engine.activity.msg.sort.MsgLaborContractActivity;
import com.galvitia.engine.activity.platform.payment.PaymentObjectActivity;
import com.galvitia.engine.activity.platform.payment.PaymentObjectAddActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.requst.PaymentApplyReq;
import com.galvitia.engine.presenter.company.PaymentPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A labour contract is added with a new payee and a handler picked from the staff, and listed; a
 * payment plan added to it that has fallen due is listed among the 劳务合同 reminders and opens from there.
 */
@RunWith(RobolectricTestRunner.class)
public class LaborContractManangeActivityTest {

    /**
     * Reads the text of a TextView by id. It throws ClassCastException if the view is another
     * type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The form is expected to stop at the first missing field. Its prompt must then be the latest
     * toast.
     */
    private static void submitExpecting(Activity form, String toast) throws Exception {
        click(form.findViewById(R.id.btn_bottom));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The list is measured with exact 1080 × 1920 specs and laid out at that size, so it binds
     * rows. The texts are collected only after that.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Screens.texts(list);
    }

    @Test
    public void addLabourContractWithPayeeAndHandler() throws Exception {
        // The account string passed here later shows as the handler and as the creator of the
        // plan.
        String projectId = ContractManangeActivityTest.companyProject("13600000071", "劳务测试公司", "劳务项目");
        Activity menu = Robolectric.buildActivity(ContractTypeChooseActivity.class).setup().get();
        click(menu.findViewById(R.id.ll_labor_contract));
        LaborContractManangeActivity list = Screens.next(menu);
        // Before any contract exists, the list shows its empty-state view.
        assertTrue(Screens.idleUntil(() -> list.findViewById(R.id.view_no_data).isShown()));

        click(list.findViewById(R.id.fab));
        AddLaborContractActivity add = Screens.next(list);
        ((EditText) add.findViewById(R.id.et_name)).setText("土建劳务分包");
        ((EditText) add.findViewById(R.id.et_money)).setText("60000");
        // The prompts that follow give the form's check order: date, payee, the payee's person in
        // charge, then handler.
        submitExpecting(add, "请选择合同日期");
        ((TextView) add.findViewById(R.id.tv_contract_time)).setText("2026-02-01"); // the calendar's answer
        submitExpecting(add, "请选择乙方单位");

        // a new payee, added in the payee picker and picked
        click(add.findViewById(R.id.tv_yifangdanwei_name));
        PaymentObjectActivity payees = Screens.next(add);
        // tvRight on the payee picker opens the form for adding a payee.
        click(payees.findViewById(R.id.tvRight));
        PaymentObjectAddActivity payee = Screens.next(payees);
        // Submitting the empty payee form stops at the name first.
        submitExpecting(payee, "请输入付款对象名称");
        ((EditText) payee.findViewById(R.id.et_name)).setText("宏达劳务公司");
        ((EditText) payee.findViewById(R.id.et_bank)).setText("建设银行");
        ((EditText) payee.findViewById(R.id.et_account)).setText("6222000011112222");
        click(payee.findViewById(R.id.btn_bottom));
        // Once the payee form finishes, the picker reloads. The test waits for the new payee's
        // row, which carries a label before the name.
        assertTrue(Screens.idleUntil(payee::isFinishing));
        RecyclerView payeeRows = payees.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows(payeeRows).contains("付款对象：宏达劳务公司")));
        // The new company has only this payee, so it is at position 0. Picking it closes the
        // picker and fills in the payee's name.
        click(payeeRows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(payees.isFinishing());
        assertEquals("宏达劳务公司", text(add, R.id.tv_yifangdanwei_name));

        submitExpecting(add, "请输入乙方负责人");
        ((EditText) add.findViewById(R.id.et_yifang_charger)).setText("王工");
        submitExpecting(add, "请选择经办人");
        click(add.findViewById(R.id.tv_jingbanre));
        StaffChooseWithDeptActivity staff = Screens.next(add);
        RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
        // The staff list loads asynchronously, so the test waits until the company's one account
        // appears.
        assertTrue(Screens.idleUntil(() -> rows(people).contains("13600000071")));
        click(people.findViewHolderForAdapterPosition(0).itemView);
        // The picked account is written back as the handler.
        assertEquals("13600000071", text(add, R.id.tv_jingbanre));

        click(add.findViewById(R.id.btn_bottom));
        // Saving is asynchronous, so the test waits until the form finishes itself.
        assertTrue(Screens.idleUntil(add::isFinishing));

        // back on the list (opened again), the contract shows with its date and amount
        LaborContractManangeActivity again = Robolectric.buildActivity(LaborContractManangeActivity.class).setup().get();
        RecyclerView contracts = again.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows(contracts).contains("土建劳务分包")));
        // The date is shown after a label, and the amount as typed with 元 appended and no
        // decimals.
        assertTrue(rows(contracts).toString(), rows(contracts).contains("签订时间：2026-02-01") && rows(contracts).contains("60000元"));

        // a payment plan added from the row; the row then offers the plan, which shows it with the totals
        click(contracts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_add_pay_plan));
        LaborContractPaymentAddActivity plan = Screens.next(again);
        // The plan form's first row is filled directly, and the date text takes the place of the
        // picker.
        View item = ((ViewGroup) plan.findViewById(R.id.ll_content)).getChildAt(0);
        ((EditText) item.findViewById(R.id.et_name)).setText("首笔劳务费");
        ((TextView) item.findViewById(R.id.tv_clock_in)).setText("2026-05-01"); // the calendar's answer
        ((EditText) item.findViewById(R.id.et_money)).setText("20000");
        click(plan.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(plan::isFinishing));
        // the reminder list, opened as the message list opens it (the message's content id under "String")
        MsgLaborContractActivity reminders = Robolectric.buildActivity(MsgLaborContractActivity.class,
                new Intent(plan, MsgLaborContractActivity.class).putExtra("String", "")).setup().get();
        RecyclerView reminderRows = reminders.findViewById(R.id.recycler_view);
        // The reminder text combines the contract name, the plan name, the due date and the amount
        // to two decimals (20000 becomes 20000.00).
        assertTrue(Screens.idleUntil(() -> rows(reminderRows).contains("土建劳务分包：首笔劳务费于2026-05-01到期应付20000.00元")));
        reminderRows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        MsgLaborContractPaymentDetailActivity due = Screens.next(reminders);
        android.view.ViewGroup dueCards = due.findViewById(R.id.ll_content);
        // The due detail holds one card, which is the plan just added.
        assertTrue(Screens.idleUntil(() -> dueCards.getChildCount() == 1));
        assertTrue(Screens.texts(dueCards).toString(), Screens.texts(dueCards).contains("首笔劳务费") && Screens.texts(dueCards).contains("2026-05-01"));

        LaborContractManangeActivity third = Robolectric.buildActivity(LaborContractManangeActivity.class).setup().get();
        RecyclerView planned = third.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows(planned).contains("土建劳务分包")));
        // After a plan exists, the row shows its look-at-plan button, which is checked for
        // visibility before it is clicked.
        View look = planned.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_look_pay_plan);
        assertEquals(View.VISIBLE, look.getVisibility());
        click(look);
        LaborContractPaymentDetailActivity detail = Screens.next(third);
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.findViewById(R.id.ll_content)).contains("首笔劳务费")));
        // The header shows the contract amount as entered and the amount paid to two decimals.
        // Nothing has been paid yet, so that is 0.00元.
        assertEquals("60000元", text(detail, R.id.tv_contract_amount));
        assertEquals("0.00元", text(detail, R.id.tv_contract_actual_amount));
        List<String> card = Screens.texts(detail.findViewById(R.id.ll_content));
        // Before payment, the card shows the plan's amount and date and an unpaid status.
        assertTrue(card.toString(), card.contains("20000元") && card.contains("2026-05-01") && card.contains("未付款"));

        // paying the payee, the payment form offers the plan; a payment request agreed at once (the form's own request) pays it
        ProjectItemData project = new ProjectItemData();
        project.setId(projectId);
        Intent toPlans = new Intent(MyApplication.getApplication(), ChoosePaymentListActivity.class)
                .putExtra("String", add.payBankEntity.getId()).putExtra("project", project);
        ChoosePaymentListActivity plans = Robolectric.buildActivity(ChoosePaymentListActivity.class, toPlans).setup().get();
        RecyclerView planRows = plans.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows(planRows).contains("首笔劳务费")));
        // Each plan row shows the amount due and the account that created the plan.
        assertTrue(rows(planRows).toString(), rows(planRows).contains("应付金额：20000") && rows(planRows).contains("由13600000071创建"));
        // The row click sets plans.choosePlan, whose id links the payment item to this plan.
        click(planRows.findViewHolderForAdapterPosition(0).itemView);
        // A single payment item to the payee for the full 20000. Its contract payment id ties it
        // to the chosen plan.
        PayBankEntity toPayee = new PayBankEntity();
        toPayee.setPayerId(add.payBankEntity.getId());
        toPayee.setPayTarget("宏达劳务公司");
        toPayee.setActualAmount("20000");
        toPayee.setContractPaymentId(plans.choosePlan.getId());
        // The request carries empty approval and cc lists as the JSON text "[]". The item list is
        // the one item, serialized with GsonUtil.
        PaymentApplyReq req = new PaymentApplyReq();
        req.setProjectId(projectId);
        req.setType("劳务费");
        req.setPayDate("2026-05-03");
        req.setReason("首笔劳务费");
        req.setItemList(GsonUtil.toJson(Collections.singletonList(toPayee)));
        req.setApprovalList("[]");
        req.setCcList("[]");
        // The presenter is bound to the plans screen, and that screen finishing is taken as the
        // sign the request went through. The two empty lists are passed as they are.
        new PaymentPresenter(plans).paymentApply(req, new ArrayList<>(), new ArrayList<>());
        assertTrue(Screens.idleUntil(plans::isFinishing));
        // Rebuilding from the earlier detail screen's intent reloads the same contract's plans.
        LaborContractPaymentDetailActivity paid = Robolectric.buildActivity(LaborContractPaymentDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.texts(paid.findViewById(R.id.ll_content)).contains("已付款")));
        // The amount paid is now 20000 to two decimals. The card shows the pay date from the
        // request, not the plan's due date.
        assertEquals("20000.00元", text(paid, R.id.tv_contract_actual_amount));
        assertTrue(Screens.texts(paid.findViewById(R.id.ll_content)).toString(), Screens.texts(paid.findViewById(R.id.ll_content)).contains("2026-05-03"));
    }
}
