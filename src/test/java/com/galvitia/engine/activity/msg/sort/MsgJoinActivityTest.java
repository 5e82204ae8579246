package com.galvitia.engine.activity.msg.sort;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.my.SettingActivity;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Invitation message: a user invited by a company accepts the invitation in the message list and joins. */
@RunWith(RobolectricTestRunner.class)
public class MsgJoinActivityTest {

    /** ButterKnife takes a click only after the previous click's re-enable ran; a test class that ended first leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    @Test
    public void acceptInvitationJoinsCompany() throws Exception {
        String member = "13900000336";
        Screens.signIn(member); // the account exists, without a company
        Screens.signInWithCompany("13900000335", "邀请消息工程队");
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // The owner adds the existing account as staff, which invites it.
        AddStaffReq staff = new AddStaffReq();
        staff.setName("新队员");
        staff.setPhone(member);
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        new StaffPresenter(host).companyStaffAdd(staff);
        Screens.idleUntil(host::isFinishing);

        Screens.signIn(member);
        Screens.idleUntil(() -> member.equals(MyApplication.getApplication().getLoginInfo().getPhone()));
        // The message lists open this screen with the message's content id.
        MsgJoinActivity join = Robolectric.buildActivity(MsgJoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgJoinActivity.class).putExtra("String", companyId))
                .setup().get();
        RecyclerView rows = join.findViewById(R.id.recycler_view);
        Screens.idleUntil(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getAdapter() != null && Screens.hasRows(rows)
                    && rows.findViewHolderForAdapterPosition(0) != null;
        });
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        View accept = row.findViewById(R.id.tv_join);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> companyId.equals(MyApplication.getApplication().getLoginInfo().getCompanyId()));
        assertEquals(companyId, MyApplication.getApplication().getLoginInfo().getCompanyId());
        assertEquals("邀请消息工程队", MyApplication.getApplication().getLoginInfo().getCompanyName());
    }
}
