package com.galvitia.engine.activity.msg.approval;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.sort.MsgAtMeActivity;
import com.galvitia.engine.activity.msg.sort.MsgLeaveActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One leave seen from each message list: 全部消息 and 待审批 for its approver, 我已审批 once he agreed,
 * 我发起的 for its creator (also one filed with no approver); the 请假 category list, opened as a push opens it, whose
 * card opens the leave; the comment in which the approver mentions its creator, in the creator's @我的 list.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalAllMsgActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    private static <T extends Activity> List<String> rows(Class<T> list) throws Exception {
        T screen = Robolectric.buildActivity(list).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        Screens.idleUntil(() -> LeaveApprovalActivityTest.laidOut(rows) > 0);
        LeaveApprovalActivityTest.laidOut(rows);
        return Screens.texts(rows);
    }

    @Test
    public void oneLeaveInEachList() throws Exception {
        String clerkId = LeaveApprovalActivityTest.companyWithClerk("13300000721", "13300000722");
        String creatorId = LeaveApprovalActivityTest.as("13300000721");
        LeaveApprovalActivityTest.fileLeave("陪考", clerkId);
        LeaveApprovalActivityTest.fileLeave("补休");
        List<String> mine = rows(ApprovalMyCreateActivity.class);
        assertEquals(mine.toString(), 2, mine.stream().filter("请假通知"::equals).count());

        LeaveApprovalActivityTest.as("13300000722");
        assertTrue(rows(ApprovalAllMsgActivity.class).contains("请假通知"));
        MsgLeaveActivity leaves = Robolectric.buildActivity(MsgLeaveActivity.class,
                new Intent(MyApplication.getApplication(), MsgLeaveActivity.class).putExtra("String", "")).setup().get();
        RecyclerView leaveRows = leaves.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> LeaveApprovalActivityTest.laidOut(leaveRows) > 0
                && Screens.texts(leaveRows).contains("点击卡片查看详情")));
        // its card opens the leave itself
        Screens.click(leaveRows.getChildAt(0).findViewById(R.id.ll_item));
        LeaveApprovalActivity fromRow = Screens.next(leaves);
        assertTrue(Screens.idleUntil(() -> Screens.texts(fromRow.getWindow().getDecorView()).contains("陪考")));
        assertTrue(rows(ApprovalActivity.class).contains("点击卡片查看详情"));
        assertEquals(0, rows(ApprovaledActivity.class).size());

        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView list = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> LeaveApprovalActivityTest.laidOut(list) > 0));
        String id = ((ApprovalDetailData) pending.mAdapter.getData().get(0)).getContentId();
        LeaveApprovalActivity detail = LeaveApprovalActivityTest.open(id);
        // he mentions its creator in a comment
        detail.findViewById(R.id.ll_comment).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_content)).setText("请补充病历");
        StaffData creator = new StaffData();
        creator.setId(creatorId);
        creator.setName("发起人");
        EventBus.getDefault().post(creator);
        comment.findViewById(R.id.btn_comfirm).performClick();
        LeaveApprovalActivityTest.decide(detail, true, "");
        assertTrue(Screens.idleUntil(detail::isFinishing));

        assertEquals(0, rows(ApprovalActivity.class).size());
        List<String> done = rows(ApprovaledActivity.class);
        assertTrue(done.toString(), done.contains("请假通知") && done.contains("查看详情"));

        LeaveApprovalActivityTest.as("13300000721");
        List<String> atMe = rows(MsgAtMeActivity.class);
        assertTrue(atMe.toString(), atMe.stream().anyMatch(t -> t.endsWith("请补充病历")));
    }
}
