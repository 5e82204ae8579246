/*
 * Tests the leave approval flow and provides helpers that the other approval tests call.
 * companyWithClerk and as sign users in, and fileLeave submits a qingjia request through
 * CommonPresenter. open loads a detail screen and laidOut lays out a list, while decide drives the
 * 同意/拒绝 dialog. Each test builds its own company from its own phone pair. It then moves between
 * creator and approvers with as, and reopens the detail by id after each action to read the new
 * state. Which buttons a screen shows depends on who is signed in, so the order of sign-ins
 * matters.
 */
package com.galvitia.engine.activity.msg.approval;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.apply.LeaveApplyActivity;
import com.galvitia.engine.activity.platform.staff.StaffAddActivity;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.presenter.common.CommonPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A leave request with two approvers; the first one's 同意 hands it on to the second, who finds it
 * in 待审批, opens it and agrees; a refusal needs a reason and ends the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    /**
     * These two phones are used only by the first test; the other tests pass their own pairs, so
     * each one builds a separate company.
     */
    private static final String BOSS = "13300000701";
    private static final String CLERK = "13300000702";

    /** The admin signs in with a company and adds the clerk on 添加人员; answers the clerk's id. */
    static String companyWithClerk(String boss, String clerk) throws Exception {
        // The admin's phone is appended to the company name, so each call creates a differently
        // named company.
        Screens.signInWithCompany(boss, "审批测试公司" + boss);
        StaffAddActivity add = Robolectric.buildActivity(StaffAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("审批员" + clerk.substring(9));
        ((EditText) add.findViewById(R.id.et_phone)).setText(clerk);
        long lookup = System.currentTimeMillis() + 1000; // a new phone: the look-up keeps the typed name
        // The looper is idled until a full second of wall time has passed, so the phone look-up
        // started by typing completes before the form is saved.
        Screens.idleUntil(() -> System.currentTimeMillis() > lookup);
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));
        // Returns signed in as the clerk; callers who need the admin must call as again.
        return as(clerk);
    }

    /** Signs in as this phone and waits until the app holds this user's login info; answers the user's id. */
    static String as(String phone) throws Exception {
        Screens.signIn(phone);
        // Both conditions are needed: the phone must match the requested user and the id must be
        // filled in, so login info left from an earlier user does not end the wait early.
        assertTrue(Screens.idleUntil(() -> phone.equals(MyApplication.getApplication().getLoginInfo().getPhone())
                && MyApplication.getApplication().getLoginInfo().getId() != null));
        return MyApplication.getApplication().getLoginInfo().getId();
    }

    /** Files a leave through the app's presenter with the given approvers in order. */
    static void fileLeave(String reason, String... approvers) throws Exception {
        LeaveApplyActivity apply = Robolectric.buildActivity(LeaveApplyActivity.class).setup().get();
        CommonReq req = new CommonReq();
        req.setType("qingjia");
        List<ApproveEntity> list = new ArrayList<>();
        // Approver i gets order i+1 and level "i+1", so approvers[0] acts first. For example,
        // (boss, clerk) gives the boss order 1 with level "1" and the clerk order 2 with level
        // "2". With no approvers the list is sent empty.
        for (int i = 0; i < approvers.length; i++) {
            ApproveEntity e = new ApproveEntity();
            e.setApproveId(approvers[i]);
            e.setApproveOrder(i + 1);
            e.setApprovalLevel(String.valueOf(i + 1));
            list.add(e);
        }
        req.setApproveList(list);
        CommonContent content = new CommonContent();
        content.setType("事假");
        content.setStart("2026-12-20 09:00");
        content.setEnd("2026-12-20 18:00");
        content.setDuration("9");
        content.setReason(reason);
        req.setContent(content);
        new CommonPresenter(apply, apply).commonApply(req);
        // Success is detected only by the apply screen finishing; a rejected submission times out
        // here and fails the assert.
        assertTrue(Screens.idleUntil(apply::isFinishing));
    }

    static LeaveApprovalActivity open(String id) throws Exception {
        Intent intent = new Intent(MyApplication.getApplication(), LeaveApprovalActivity.class).putExtra("String", id);
        LeaveApprovalActivity detail = Robolectric.buildActivity(LeaveApprovalActivity.class, intent).setup().get();
        // Waiting for a non-null detail and a non-empty approval list ensures the bottom bar's
        // visibility has been set from loaded data before callers read it.
        assertTrue(Screens.idleUntil(() -> detail.detail != null && !detail.approvalLeader.approvalList.isEmpty()));
        return detail;
    }

    /** Lays the list out on a phone-sized area (its stand-in layout gives it no height); answers its cards. */
    static int laidOut(RecyclerView rows) {
        // The list is measured and laid out exactly at 720 by 2400, so only the cards that fit in
        // that height become children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        int cards = 0; // the list's footer is no card
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only children containing ll_item are counted, so the footer or any other non-card
            // child is left out.
            if (rows.getChildAt(i).findViewById(R.id.ll_item) != null) cards++;
        }
        return cards;
    }

    /**
     * Reads the status label, such as 审批中, 已同意, 已拒绝 or 已撤回.
     */
    private static String state(Activity detail) {
        return ((android.widget.TextView) detail.findViewById(R.id.tv_state)).getText().toString();
    }

    /** Clicks 同意 or 拒绝 on the bottom bar, types the opinion and confirms. */
    static void decide(Activity detail, boolean agree, String opinion) {
        // Nothing is awaited here; callers check afterwards whether the detail finished or a toast
        // appeared.
        detail.findViewById(agree ? R.id.tv_agree : R.id.tv_refuse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_opinion)).setText(opinion);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void agreeHandsOnToTheNextApproverWhoFindsItAndAgrees() throws Exception {
        String clerkId = companyWithClerk(BOSS, CLERK);
        // companyWithClerk left the clerk signed in. Switching back makes the boss the creator and
        // the first approver, with the clerk second.
        String bossId = as(BOSS);
        fileLeave("家中有事", bossId, clerkId);

        // the boss finds it in 待审批 and opens it from its card
        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> laidOut(rows) > 0));
        assertTrue(Screens.texts(rows).contains("请假通知"));
        // The click goes to the card's ll_item, which is the view that opens the detail.
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        LeaveApprovalActivity detail = Screens.next(pending);
        assertNotNull(detail);
        assertTrue(Screens.idleUntil(() -> detail.detail != null && !detail.approvalLeader.approvalList.isEmpty()));
        String id = detail.detail.getId();
        assertEquals("审批中", state(detail));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("家中有事"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_agree).getVisibility());

        decide(detail, true, "同意");
        assertTrue(Screens.idleUntil(detail::isFinishing));

        // still in approval, now waiting for the clerk: the boss can no longer agree
        LeaveApprovalActivity again = open(id);
        assertEquals("审批中", state(again));
        assertEquals(View.GONE, again.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(clerkId, again.detail.getCurrentApproveUser());

        as(CLERK);
        // Signed in as the clerk, the same request now shows 同意, and the clerk's agreement with an
        // empty opinion completes it as 已同意.
        LeaveApprovalActivity clerkView = open(id);
        assertEquals(View.VISIBLE, clerkView.findViewById(R.id.tv_agree).getVisibility());
        decide(clerkView, true, "");
        assertTrue(Screens.idleUntil(clerkView::isFinishing));
        assertEquals("已同意", state(open(id)));
    }

    @Test
    public void refusalNeedsAReasonAndEndsTheFlow() throws Exception {
        String clerkId = companyWithClerk("13300000703", "13300000704");
        // companyWithClerk leaves the clerk signed in, so he is both creator and sole approver.
        fileLeave("看病", clerkId);
        // the clerk files for himself with himself as approver; he refuses it
        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> laidOut(rows) > 0));
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        LeaveApprovalActivity detail = Screens.next(pending);
        assertTrue(Screens.idleUntil(() -> detail.detail != null && !detail.approvalLeader.approvalList.isEmpty()));
        String id = detail.detail.getId();

        // Refusing with an empty opinion is rejected: the dialog stays open and the reason toast
        // shows, so the reason is typed into that same dialog.
        decide(detail, false, "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请输入拒绝理由", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_opinion)).setText("人手不够");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing));

        LeaveApprovalActivity after = open(id);
        assertEquals("已拒绝", state(after));
        // After a refusal no 同意 is offered, and the resubmit entry ll_recreate is shown.
        assertEquals(View.GONE, after.findViewById(R.id.tv_agree).getVisibility());
        // the creator may edit and resubmit it
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_recreate).getVisibility());
    }

    /** A push of type qingjia opens the leave itself, through the launch screen, and marks its message read. */
    @Test
    public void pushOpensTheLeaveAndMarksItRead() throws Exception {
        String clerkId = companyWithClerk("13300000841", "13300000842");
        fileLeave("搬家", clerkId);
        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> laidOut(rows) > 0));
        // A visible tv_read_state on the card marks the message as unread before the push is
        // handled.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_read_state).getVisibility());
        String id = ((com.galvitia.engine.model.data.approval.ApprovalDetailData) pending.mAdapter.getData().get(0)).getContentId();

        // The push arrives at the launch screen as extras: type qingjia, the contentId of the
        // leave, and unread "1".
        Intent push = new Intent(MyApplication.getApplication(), com.galvitia.engine.activity.SplashActivity.class)
                .putExtra("type", "qingjia").putExtra("contentId", id).putExtra("unread", "1");
        Activity splash = Robolectric.buildActivity(com.galvitia.engine.activity.SplashActivity.class, push).setup().get();
        // The launch screen finishes at once and only starts other screens.
        assertTrue(splash.isFinishing());
        Intent opened = shadowOf(splash).getNextStartedActivity();
        while (opened != null && !LeaveApprovalActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(splash).getNextStartedActivity(); // the sign-in's screens came first
        }
        assertNotNull(opened);
        // The leave screen is built from the very intent the launch screen started, so its extras
        // are the ones the push routing produced.
        LeaveApprovalActivity detail = Robolectric.buildActivity(LeaveApprovalActivity.class, opened).setup().get();
        assertTrue(Screens.idleUntil(() -> detail.detail != null && !detail.approvalLeader.approvalList.isEmpty()));
        assertEquals(id, detail.detail.getId());
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("搬家"));

        ApprovalActivity after = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView again = after.findViewById(R.id.recycler_view);
        // A freshly built pending list must show the card's read marker hidden, meaning opening
        // through the push marked it read.
        assertTrue(Screens.idleUntil(() -> laidOut(again) > 0
                && again.getChildAt(0).findViewById(R.id.tv_read_state).getVisibility() == View.GONE));
    }

    /** The creator urges the approver, then withdraws the leave, and may edit and resubmit it. */
    @Test
    public void creatorUrgesWithdrawsAndResubmits() throws Exception {
        companyWithClerk("13300000711", "13300000712");
        // The boss's id is read first, then the clerk signs in and files the leave with the boss
        // as its only approver.
        String bossId = as("13300000711");
        as("13300000712");
        fileLeave("回老家", bossId);
        ApprovalMyCreateActivity mine = Robolectric.buildActivity(ApprovalMyCreateActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> laidOut(rows) > 0));
        String id = ((com.galvitia.engine.model.data.approval.ApprovalDetailData) mine.mAdapter.getData().get(0)).getContentId();

        LeaveApprovalActivity detail = open(id);
        // The creator sees no 同意 but does see the urge entry ll_cuiban; urging finishes the
        // detail.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cuiban).getVisibility());
        detail.findViewById(R.id.ll_cuiban).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing));

        // the urged approver finds the reminder in 催办, opened as his message list opens it, and its row opens the leave
        as("13300000711");
        com.galvitia.engine.activity.msg.sort.MsgCuibanActivity urged = Robolectric.buildActivity(com.galvitia.engine.activity.msg.sort.MsgCuibanActivity.class,
                new Intent(MyApplication.getApplication(), com.galvitia.engine.activity.msg.sort.MsgCuibanActivity.class).putExtra("String", id)).setup().get();
        RecyclerView reminders = urged.findViewById(R.id.recycler_view);
        // The clerk's name was built in companyWithClerk as 审批员 plus the last two digits of his
        // phone, which gives 审批员12 in the reminder text.
        assertTrue(Screens.idleUntil(() -> laidOut(reminders) > 0 && Screens.texts(reminders).stream().anyMatch(t -> t.startsWith("审批员12催您审批："))));
        reminders.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent toLeave = shadowOf(urged).getNextStartedActivity();
        assertEquals(LeaveApprovalActivity.class.getName(), toLeave.getComponent().getClassName());
        assertEquals(id, toLeave.getStringExtra("String"));
        // and in 全部消息, where its card (the newest) opens the leave too
        ApprovalAllMsgActivity all = Robolectric.buildActivity(ApprovalAllMsgActivity.class).setup().get();
        RecyclerView allRows = all.findViewById(R.id.recycler_view);
        // More than one card must be laid out, and the first child, the newest, must carry both
        // the 催办 tag and the leave's title.
        assertTrue(Screens.idleUntil(() -> laidOut(allRows) > 1
                && Screens.texts(allRows.getChildAt(0)).containsAll(java.util.Arrays.asList("催办", "请假通知"))));
        // Earlier started intents are cleared, so the next one read comes from this click alone.
        Screens.drainStarted();
        allRows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent fromAll = shadowOf(all).getNextStartedActivity();
        assertEquals(LeaveApprovalActivity.class.getName(), fromAll.getComponent().getClassName());
        assertEquals(id, fromAll.getStringExtra("String"));
        as("13300000712");

        LeaveApprovalActivity again = open(id);
        // 撤销 asks for confirmation in a dialog; confirming withdraws the leave and finishes the
        // detail.
        again.findViewById(R.id.ll_chexiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Screens.idleUntil(again::isFinishing));

        LeaveApprovalActivity withdrawn = open(id);
        assertEquals("已撤回", state(withdrawn));
        // Once withdrawn, 撤销 is hidden. ll_recreate opens the apply screen with the same id and
        // finishes the detail.
        assertEquals(View.GONE, withdrawn.findViewById(R.id.ll_chexiao).getVisibility());
        withdrawn.findViewById(R.id.ll_recreate).performClick();
        Intent edit = shadowOf(withdrawn).getNextStartedActivity();
        // Other started screens are skipped until the apply screen's intent is found.
        while (edit != null && !LeaveApplyActivity.class.getName().equals(edit.getComponent().getClassName())) {
            edit = shadowOf(withdrawn).getNextStartedActivity();
        }
        assertNotNull(edit);
        assertEquals(id, edit.getStringExtra("String"));
        assertTrue(withdrawn.isFinishing());

        // resubmitted with no approver, it passes at once
        LeaveApplyActivity apply = Robolectric.buildActivity(LeaveApplyActivity.class, edit).setup().get();
        CommonReq req = new CommonReq();
        req.setId(id);
        req.setType("qingjia");
        // Resubmitting with an empty approver list through commonEdit makes the leave 已同意 at once.
        req.setApproveList(new ArrayList<>());
        new CommonPresenter(apply, apply).commonEdit(req);
        assertTrue(Screens.idleUntil(apply::isFinishing));
        assertEquals("已同意", state(open(id)));
    }

    /** The approver comments (the comment joins the flow) and hands his step over to a colleague. */
    @Test
    public void commentThenTransfer() throws Exception {
        String clerkId = companyWithClerk("13300000713", "13300000714");
        String bossId = as("13300000713");
        // The boss files the leave and is its only approver, so it shows in his own pending list.
        fileLeave("看牙", bossId);
        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> laidOut(rows) > 0));
        String id = ((com.galvitia.engine.model.data.approval.ApprovalDetailData) pending.mAdapter.getData().get(0)).getContentId();

        LeaveApprovalActivity detail = open(id);
        detail.findViewById(R.id.ll_comment).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_content)).setText("请补充病历");
        comment.findViewById(R.id.btn_comfirm).performClick();
        // The comment is confirmed once a pinglun step with its text appears among the approval
        // steps.
        assertTrue(Screens.idleUntil(() -> {
            for (com.galvitia.engine.model.data.approval.ApprovalData2 step : detail.approvalLeader.approvalList) {
                if ("pinglun".equals(step.getLevelType()) && "请补充病历".equals(step.getContent())) return true;
            }
            return false;
        }));

        // All earlier started intents are drained, so the next one read is the transfer's staff
        // picker.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // earlier screens
        }
        detail.findViewById(R.id.ll_transfer).performClick();
        assertEquals(com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // the picker hands back the chosen colleague
        com.galvitia.engine.model.data.staff.StaffData clerk = new com.galvitia.engine.model.data.staff.StaffData();
        clerk.setId(clerkId);
        clerk.setName("审批员14");
        // Posting a StaffData on the EventBus plays the picker's reply; the detail then asks for
        // confirmation, using the chosen name 审批员14 in its question.
        org.greenrobot.eventbus.EventBus.getDefault().post(clerk);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定转交给审批员14审批吗？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing));

        LeaveApprovalActivity after = open(id);
        assertEquals("审批中", state(after));
        // After the transfer the leave is still 审批中, the clerk is its current approver, and the
        // boss no longer sees 同意.
        assertEquals(clerkId, after.detail.getCurrentApproveUser());
        assertEquals(View.GONE, after.findViewById(R.id.tv_agree).getVisibility());
    }
}
