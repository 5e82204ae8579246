package com.galvitia.engine.activity.msg.approval;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J72: one leave seen from each message list: 全部消息 and 待审批 for its approver, 我已审批 once he agreed,
 * 我发起的 for its creator.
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
        LeaveApprovalActivityTest.as("13300000721");
        LeaveApprovalActivityTest.fileLeave("陪考", clerkId);
        assertTrue(rows(ApprovalMyCreateActivity.class).contains("请假通知"));

        LeaveApprovalActivityTest.as("13300000722");
        assertTrue(rows(ApprovalAllMsgActivity.class).contains("请假通知"));
        assertTrue(rows(ApprovalActivity.class).contains("点击卡片查看详情"));
        assertEquals(0, rows(ApprovaledActivity.class).size());

        ApprovalActivity pending = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView list = pending.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> LeaveApprovalActivityTest.laidOut(list) > 0));
        String id = ((ApprovalDetailData) pending.mAdapter.getData().get(0)).getContentId();
        LeaveApprovalActivity detail = LeaveApprovalActivityTest.open(id);
        LeaveApprovalActivityTest.decide(detail, true, "");
        assertTrue(Screens.idleUntil(detail::isFinishing));

        assertEquals(0, rows(ApprovalActivity.class).size());
        List<String> done = rows(ApprovaledActivity.class);
        assertTrue(done.toString(), done.contains("请假通知") && done.contains("查看详情"));
    }
}
