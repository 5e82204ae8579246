/*
 * Signs in with a company, opens the 消息 tab (tab index 3) and reads the unread count of its 全部消息
 * row through unreadOfAll. The network is taken away and given back by setting the shadow
 * ConnectivityManager's active network and sending CONNECTIVITY_ACTION. Between the two, a leave
 * application awaiting the signed-in user's approval is made through CommonPresenter. The count
 * can therefore change only when the tab reloads.
 */
package com.galvitia.engine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.apply.LeaveApplyActivity;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.presenter.common.CommonPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Losing the network shows the no-network bar; when it returns the bar hides and the 消息 tab reloads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    /** The unread count on the 全部消息 row of the message home ("" when hidden). */
    private static String unreadOfAll(RecyclerView rows) {
        // Rows exist only after layout, so the list is measured and laid out at 720 by 2400 px on
        // each call; null means no laid-out row is titled 全部消息.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            TextView count = rows.getChildAt(i).findViewById(R.id.tv_un_read_count);
            if (title != null && "全部消息".contentEquals(title.getText())) {
                return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
            }
        }
        return null;
    }

    @Test
    public void noNetworkBarThenReloadOnReturn() throws Exception {
        Screens.signInWithCompany("13300000891", "网络测试公司");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        View frame = main.findViewById(R.id.lay_frame);
        // Waits until the tab's list has appeared and 全部消息 shows no unread count.
        assertTrue(Screens.idleUntil(() -> frame.findViewById(R.id.recycler_view) != null
                && "".equals(unreadOfAll(frame.findViewById(R.id.recycler_view)))));
        RecyclerView rows = frame.findViewById(R.id.recycler_view);
        View bar = main.findViewById(R.id.ll_nonet_view);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow reports no connection; the broadcast lets
        // the app notice the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Screens.idleUntil(() -> bar.getVisibility() == View.VISIBLE));

        // meanwhile a leave arrives for my approval; the tab has not reloaded yet
        LeaveApplyActivity apply = Robolectric.buildActivity(LeaveApplyActivity.class).setup().get();
        CommonReq req = new CommonReq();
        req.setType("qingjia");
        ApproveEntity step = new ApproveEntity();
        // The signed-in user is the only approver, first in order, so the leave becomes their
        // unread message.
        step.setApproveId(MyApplication.getApplication().getLoginInfo().getId());
        step.setApproveOrder(1);
        req.setApproveList(Collections.singletonList(step));
        CommonContent content = new CommonContent();
        content.setReason("断网期间");
        req.setContent(content);
        new CommonPresenter(apply, apply).commonApply(req);
        // The application is done once LeaveApplyActivity finishes; the count is still empty
        // because the tab has not reloaded.
        assertTrue(Screens.idleUntil(apply::isFinishing));
        assertEquals("", unreadOfAll(rows));

        // A connected Wi-Fi network is set back before the second broadcast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Screens.idleUntil(() -> bar.getVisibility() == View.GONE));
        // The count can turn to 1 only through the reload that follows the network's return.
        assertTrue(Screens.idleUntil(() -> "1".equals(unreadOfAll(rows))));
    }
}
