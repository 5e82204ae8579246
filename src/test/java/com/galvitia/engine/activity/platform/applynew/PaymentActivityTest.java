/*
 * Drives one payment request end to end through Robolectric activities. A purchase is submitted
 * first so that the payment form has a bill to pick. The payment form is then filled field by
 * field, and a payee is created, selected and given an amount before the request is submitted. The
 * same record is followed into the approver's pending list, agreed with an opinion, and reopened
 * from the same intent to read its new state. Finally it is found again in the requester's own
 * list. Each step relies on the one before having finished, which the test checks by asserting
 * that Screens.idleUntil returns true for a finishing activity or an expected row.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.manage.purchase.PurchaseListActivityTest;
import com.galvitia.engine.activity.msg.approval.ApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.fragment.apply.PaymentApplyFragment;
import com.galvitia.engine.fragment.apply.PaymentListFragment;
import com.galvitia.engine.fragment.PurchaseLocalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 采购费用 payment for an agreed purchase, to a payee added on the spot, goes to its approver's 待审批, who agrees to it;
 * the requester finds it in 付款's list.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Returns the view of the first attached fragment of the given type. The cast assumes every
     * activity passed in is a FragmentActivity. Throwing here, instead of returning null, makes a
     * missing tab fail at the lookup rather than at a later findViewById.
     */
    private static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Fills a picker field in three steps: click the field, click the row labelled item in the
     * dialog that Screens.shown finds by its cancel view, then confirm. The confirm click is what
     * writes the choice back to the form, so leaving it out leaves the field unset.
     */
    private static void choose(View form, int field, String item) {
        click(form.findViewById(field));
        Dialog d = shown(R.id.tv_cancle);
        clickRow(d.findViewById(R.id.recyclerview), item);
        click(d.findViewById(R.id.tv_confirm));
    }

    @Test
    public void paymentIsAppliedThenAgreed() throws Exception {
        PurchaseApplyActivityTest.inProject("15600000003", "付款项目");
        // Makes the logged-in user the approver for the fukuan flow, so the payment submitted
        // below lands in this same user's 待审批 list.
        PurchaseListActivityTest.approvalSetting("fukuan", MyApplication.getApplication().getLoginInfo().getId());
        // an agreed purchase of the project (no purchase approver is set), which the payment pays
        PurchaseApplyActivity buy = Robolectric.buildActivity(PurchaseApplyActivity.class).setup().get();
        View order = page(buy, PurchaseLocalFragment.class);
        ((EditText) order.findViewById(R.id.et_reason)).setText("首批钢筋");
        click(order.findViewById(R.id.tv_add));
        ((EditText) order.findViewById(R.id.et_name)).setText("钢筋");
        ((EditText) order.findViewById(R.id.et_model)).setText("HRB400");
        ((EditText) order.findViewById(R.id.et_uint)).setText("吨");
        ((EditText) order.findViewById(R.id.et_count)).setText("3");
        ((EditText) order.findViewById(R.id.et_price)).setText("4200");
        // The purchase screen must finish before the payment form opens, because the bill picker
        // lists only saved orders.
        click(order.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(buy::isFinishing));
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        View form = page(pay, PaymentApplyFragment.class);
        // Waits until no shown dialog is still showing, so the clicks that follow reach the form
        // itself.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));

        click(form.findViewById(R.id.tv_project));
        // Screens.next takes the launching activity; here it yields the project picker that
        // tv_project started.
        Activity projects = Screens.next(pay);
        RecyclerView rows = projects.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("付款项目")));
        clickRow(rows, "付款项目");
        click(projects.findViewById(R.id.btn_bottom));
        assertEquals("付款项目", ((TextView) form.findViewById(R.id.tv_project)).getText().toString());
        // The type is set to 采购费用 before the bill is picked, because the order chosen next is a
        // purchase.
        choose(form, R.id.tv_type, "采购费用");
        // Screens.drainStarted is called before each click whose started screen Screens.next must
        // return.
        Screens.drainStarted();
        click(form.findViewById(R.id.tv_bill));
        Activity orders = Screens.next(pay);
        RecyclerView bills = orders.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(bills)).contains("采购事由：首批钢筋")));
        clickRow(bills, "采购事由：首批钢筋");
        // Only the suffix of the bill label is fixed, so the start of the label is not asserted.
        assertTrue(((TextView) form.findViewById(R.id.tv_bill)).getText().toString().endsWith("-提交的申请"));
        choose(form, R.id.tv_settlement, "本次结算");
        choose(form, R.id.tv_mode, "银行转账");
        click(form.findViewById(R.id.tv_time));
        // Confirms the date dialog as soon as it opens, which keeps its starting date.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        // the payee is added on the payee screen, then picked
        click(form.findViewById(R.id.tv_adds));
        // The payee list screen; its tvRight opens the form for a new payee.
        Activity payees = Screens.next(pay);
        click(payees.findViewById(R.id.tvRight));
        Activity add = Screens.next(payees);
        ((EditText) add.findViewById(R.id.et_name)).setText("宏达建材");
        ((EditText) add.findViewById(R.id.et_bank)).setText("建设银行朝阳支行");
        ((EditText) add.findViewById(R.id.et_account)).setText("6222000011112222");
        click(add.findViewById(R.id.btn_bottom));
        // The add form must close before its new entry can appear on the payee list.
        assertTrue(Screens.idleUntil(add::isFinishing));
        RecyclerView payers = payees.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(payers)).contains("付款对象：宏达建材")));
        // The new payee is expected as the list's first child. Its check box marks it, and
        // btn_bottom hands the selection back to the form.
        click(payers.getChildAt(0).findViewById(R.id.cb_isselect));
        click(payees.findViewById(R.id.btn_bottom));

        // Each selected payee gets its own row in ll_pay_detail, and that row carries its own
        // amount field. With a single payee, that row is child 0.
        View payee = ((ViewGroup) form.findViewById(R.id.ll_pay_detail)).getChildAt(0);
        ((EditText) payee.findViewById(R.id.et_pay_money)).setText("12800");
        ((EditText) form.findViewById(R.id.et_reason)).setText("首批钢筋款");
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(pay::isFinishing));

        // the approver finds it in 待审批 and opens it from its card
        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView mine = pending.findViewById(R.id.recycler_view);
        // The approver's card is matched by its 付款通知 title and then by its project line.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(mine)).contains("付款通知")));
        assertTrue(Screens.texts(mine).contains("所属项目：付款项目"));
        Screens.drainStarted();
        // Clicking ll_item on the first card opens the detail, so the new payment must be the top
        // card.
        click(mine.getChildAt(0).findViewById(R.id.ll_item));
        PaymentApprovalActivity detail = Screens.next(pending);
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("宏达建材")));
        List<String> shownTexts = Screens.texts(detail.getWindow().getDecorView());
        // Passing the collected texts as the assertion message shows everything on screen if any
        // one value is missing.
        assertTrue(shownTexts.toString(), shownTexts.contains("审批中") && shownTexts.contains("采购费用")
                && shownTexts.contains("银行转账") && shownTexts.contains("12800"));

        // Agreeing opens an opinion dialog. Its confirm sends the decision, and the detail screen
        // then finishes.
        detail.findViewById(R.id.tv_agree).performClick();
        Dialog opinion = ShadowDialog.getLatestDialog();
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("同意付款");
        opinion.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing));
        // Rebuilds the detail from the same intent to read the state after approval: 已同意, where it
        // showed 审批中 before.
        PaymentApprovalActivity after = Robolectric.buildActivity(PaymentApprovalActivity.class, detail.getIntent()).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.texts(after.getWindow().getDecorView()).contains("已同意")));

        // the requester finds it in 付款's list and opens it
        PaymentActivity again = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The requester's list is a separate fragment of a fresh PaymentActivity.
        RecyclerView requests = page(again, PaymentListFragment.class).findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(requests)).contains("付款原因：首批钢筋款")));
        Screens.drainStarted();
        clickRow(requests, "付款原因：首批钢筋款");
        // The row opens the same PaymentApprovalActivity the approver used, recognised here by the
        // payee name.
        PaymentApprovalActivity opened = Screens.next(again);
        assertTrue(Screens.idleUntil(() -> Screens.texts(opened.getWindow().getDecorView()).contains("宏达建材")));
    }
}
