/*
 * Checks the imprest (beiyongjin) approval. A one-step request for 1000 is filed through
 * CommonPresenter with the signed-in clerk as its only approver. The request is found in 待审批 and
 * opened on CashApprovalActivity. Agreeing opens an opinion dialog whose amount field starts at
 * the amount asked; zero is refused with a toast while the dialog stays open, and 800 is accepted.
 * Reopening the request then shows 800 as the granted amount and hides 同意. Sign-in and list layout
 * come from LeaveApprovalActivityTest helpers.
 */
package com.galvitia.engine.activity.msg.approval;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.apply.ComCashApplyActivity;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.presenter.common.CommonPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * For an imprest (备用金): agreeing asks for the amount granted, which must be above zero, and the
 * request then shows the amount granted beside the amount asked.
 */
@RunWith(RobolectricTestRunner.class)
public class CashApprovalActivityTest {

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife lets a click through only after the previous one's re-enable ran
        Screens.clicksEnabled();
    }

    /**
     * Opens the request by content id and waits until both its detail and its approval steps have
     * loaded, so callers can read views and visibility at once.
     */
    private static CashApprovalActivity open(String id) throws Exception {
        Intent intent = new Intent(MyApplication.getApplication(), CashApprovalActivity.class).putExtra("String", id);
        CashApprovalActivity cash = Robolectric.buildActivity(CashApprovalActivity.class, intent).setup().get();
        assertTrue(Screens.idleUntil(() -> cash.detail != null && !cash.approvalLeader.approvalList.isEmpty()));
        return cash;
    }

    @Test
    public void grantedAmountMustBePositiveAndIsShown() throws Exception {
        // companyWithClerk ends signed in as the clerk, so me is the clerk's id, and the clerk
        // both files and approves the request.
        String me = LeaveApprovalActivityTest.companyWithClerk("13300000705", "13300000706");
        // The apply activity only serves as view and context for the presenter; it finishes when
        // the submission succeeds, which is what the wait below watches.
        ComCashApplyActivity apply = Robolectric.buildActivity(ComCashApplyActivity.class).setup().get();
        CommonReq req = new CommonReq();
        req.setType("beiyongjin");
        ApproveEntity step = new ApproveEntity();
        step.setApproveId(me);
        step.setApproveOrder(1);
        req.setApproveList(Collections.singletonList(step));
        CommonContent content = new CommonContent();
        content.setAmount("1000");
        content.setReason("材料零星采购");
        req.setContent(content);
        new CommonPresenter(apply, apply).commonApply(req);
        assertTrue(Screens.idleUntil(apply::isFinishing));

        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> LeaveApprovalActivityTest.laidOut(rows) > 0));
        // The pending card already shows the amount asked, formatted as 申请金额：1000元.
        assertTrue(Screens.texts(rows).contains("申请金额：1000元"));
        // The adapter's first item gives the content id, which is what the detail screen is opened
        // with.
        String id = ((ApprovalDetailData) pending.mAdapter.getData().get(0)).getContentId();

        CashApprovalActivity cash = open(id);
        assertEquals("1000", ((TextView) cash.findViewById(R.id.tv_money)).getText().toString());
        cash.findViewById(R.id.tv_agree).performClick();
        Dialog opinion = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, opinion.findViewById(R.id.ll_money).getVisibility());
        EditText money = opinion.findViewById(R.id.et_money);
        // The granted amount is prefilled with the amount asked, 1000.
        assertEquals("1000", money.getText().toString());
        money.setText("0");
        opinion.findViewById(R.id.tv_confirm).performClick();
        // An amount of 0 is refused: the toast appears and the dialog is still showing, so nothing
        // was sent.
        assertEquals("请输入正确的批准金额", ShadowToast.getTextOfLatestToast());
        assertTrue(opinion.isShowing());
        money.setText("800");
        opinion.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Screens.idleUntil(cash::isFinishing));

        CashApprovalActivity after = open(id);
        // After the only step has agreed, tv_real_money carries the granted 800 beside tv_money's
        // 1000, and 同意 is gone because no approval is left for this user.
        assertEquals("800", ((TextView) after.findViewById(R.id.tv_real_money)).getText().toString());
        assertEquals(View.GONE, after.findViewById(R.id.tv_agree).getVisibility());
    }
}
