/*
 * Tests the message tab against the stub server. The first test files a leave request whose only
 * approver is the signed-in user, opens the tab and reads the unread and waiting counts on the
 * message home and the badge on the tab. It then marks all as read and checks that the waiting
 * count stays. The second test loads the app configs, opens system messages, and follows a notice
 * to the web screen. Helpers lay a list out at 720 by 2400 and find a home row by its title. They
 * read a count as empty while its view is hidden.
 */
package com.galvitia.engine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.msg.approval.SystemMsgActivity;
import com.galvitia.engine.activity.platform.apply.LeaveApplyActivity;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.presenter.AppconfigsPersenter;
import com.galvitia.engine.presenter.common.CommonPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 消息 tab shows the message home with unread and waiting counts and the tab badge; 全部已读
 * clears them; 系统消息 lists the configured notices, which open in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessegeFragmentTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    /**
     * A fixed exact size gives the list room to bind its rows. The child count returned is how
     * many rows now have views.
     */
    private static int laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        return rows.getChildCount();
    }

    /** The row of the message home with this title. */
    private static View row(RecyclerView rows, String title) {
        // The list is laid out again on each call, so rows that arrived after the last look are
        // found. This is why row can serve as a wait condition.
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a tv_title view, such as rows of another layout, are skipped
            // instead of failing.
            if (t != null && title.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        // Null means no row with this title has appeared yet.
        return null;
    }

    private static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // A hidden count reads as "", so after all are read the cleared unread count compares
        // equal to the empty string.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void homeCountsThenAllReadClearsTheBadge() throws Exception {
        Screens.signInWithCompany("13300000731", "消息测试公司");
        // The user's own id becomes the leave's approver, so the request waits on the same account
        // that reads the messages.
        String me = MyApplication.getApplication().getLoginInfo().getId();
        // a leave waiting for my own approval: one unread message, one waiting
        LeaveApplyActivity apply = Robolectric.buildActivity(LeaveApplyActivity.class).setup().get();
        CommonReq req = new CommonReq();
        req.setType("qingjia");
        ApproveEntity step = new ApproveEntity();
        step.setApproveId(me);
        // A single step with order 1 makes this user the only and first approver.
        step.setApproveOrder(1);
        req.setApproveList(Collections.singletonList(step));
        CommonContent content = new CommonContent();
        content.setType("事假");
        content.setReason("体检");
        req.setContent(content);
        // The apply screen serves as both arguments CommonPresenter takes, and it finishes once
        // the request is accepted.
        new CommonPresenter(apply, apply).commonApply(req);
        assertTrue(Screens.idleUntil(apply::isFinishing));

        // MainActivity is built directly, without the splash screen, because this test needs no
        // app configs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        // Child 3 of the tab row is the 消息 tab.
        tabs.getChildAt(3).performClick();
        View frame = main.findViewById(R.id.lay_frame);
        // The message fragment's list may not exist right after the tab press, so the test waits
        // for it.
        assertTrue(Screens.idleUntil(() -> frame.findViewById(R.id.recycler_view) != null));
        RecyclerView rows = frame.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> row(rows, "全部消息") != null && row(rows, "系统消息") != null));
        // The one leave request gives exactly one unread message and one waiting approval.
        assertEquals("1", text(row(rows, "全部消息"), R.id.tv_un_read_count));
        assertEquals("1条待审批", text(row(rows, "待审批"), R.id.tv_daishen_count));
        TextView badge = tabs.getChildAt(3).findViewById(R.id.messages);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The tab badge shows the same unread count as the 全部消息 row.
        assertEquals("1", badge.getText().toString());

        frame.findViewById(R.id.tv_all_read).performClick();
        // The all-read button asks first. Its confirm dialog is the latest dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定全部消息设为已读？"));
        confirm.findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.idleUntil(() -> !confirm.isShowing()));
        // The unread count is cleared once its view is hidden, which the text helper reads as
        // empty.
        assertTrue(Screens.idleUntil(() -> text(row(rows, "全部消息"), R.id.tv_un_read_count).isEmpty()));
        // The badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());
        // the leave still waits for me: reading does not approve it
        assertEquals("1条待审批", text(row(rows, "待审批"), R.id.tv_daishen_count));
    }

    @Test
    public void systemNoticesOpenTheirPages() throws Exception {
        Screens.signInWithCompany("13300000732", "通知测试公司");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app configs, as the launch screen loads them
        new AppconfigsPersenter(main).appconfigsAll();
        // The wait holds until the configs include the one with this key, which shows the configs
        // have loaded.
        assertTrue(Screens.idleUntil(() -> AppconfigsHelper.getInstance().getConfigsAppconfigsData("xinshouzhinan") != null));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        View frame = main.findViewById(R.id.lay_frame);
        // Both conditions are checked in one wait because the list and its 系统消息 row can appear at
        // different times.
        assertTrue(Screens.idleUntil(() -> frame.findViewById(R.id.recycler_view) != null
                && row(frame.findViewById(R.id.recycler_view), "系统消息") != null));
        row(frame.findViewById(R.id.recycler_view), "系统消息").performClick();
        // The 系统消息 row opens the system notice list, which Screens.next returns as a built
        // activity.
        Activity notices = Screens.next(main);
        assertEquals(SystemMsgActivity.class, notices.getClass());
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // At least two children must be laid out, and child 1 must carry ll_item, before it is
        // treated as a notice card.
        assertTrue(Screens.idleUntil(() -> laidOut(list) >= 2 && list.getChildAt(1).findViewById(R.id.ll_item) != null));
        List<String> shown = Screens.texts(list);
        // The list goes into the failure message so a missing notice shows what was listed.
        assertTrue(shown.toString(), shown.contains("告知全体，点击查看吧") && shown.contains("新手指南，点击查看吧"));
        list.getChildAt(1).findViewById(R.id.ll_item).performClick();
        // Tapping a notice card opens the web screen, which is the next intent started from the
        // notice list.
        assertEquals(ConstructionActivity.class.getName(),
                shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }
}
