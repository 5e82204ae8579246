/*
 * Submits a resignation and then finds it as the applicant. The apply screen takes a reason and a
 * date from a picker dialog. It also takes the work and asset handover people, each picked on a
 * staff screen that the apply screen starts, plus the two handover contents. After submit, the
 * work list is built with a message-kind extra naming the resignation list. Its first row is
 * checked and opened into the approval detail screen, which must show the reason.
 */
package com.galvitia.engine.activity.platform.personquits;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.approval.PersonquitsApprovalActivity;
import com.galvitia.engine.activity.msg.sort.PersonquitsWorkActivity;
import com.galvitia.engine.model.data.msg.MsgDetailData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A resignation with its date and the work and asset handover people (picked on the staff screen) is submitted,
 * and the applicant finds it in the 离职 list.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonquitsApplyActivityTest {

    @Test
    public void applyWithHandover() throws Exception {
        Screens.signInWithCompany("13400000012", "五组离职公司");
        PersonquitsApplyActivity quit = Robolectric.buildActivity(PersonquitsApplyActivity.class).setup().get();
        // Waiting until no dialog is showing lets the screen's start-up loading end before fields
        // are typed.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ((EditText) quit.findViewById(R.id.et_personquits_reson)).setText("回老家发展");
        ShadowLooper.idleMainLooper();
        quit.findViewById(R.id.tv_personquits_time).performClick();
        // The date dialog is found by its year control and confirmed with the date it already
        // offers.
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        // Both handover fields open the staff screen and take back the picked person, so they go
        // through the same steps.
        for (int id : new int[]{R.id.tv_personquits_busUserId, R.id.tv_personquits_assetsUserId}) {
            ShadowLooper.idleMainLooper();
            quit.findViewById(id).performClick();
            Activity staff = Screens.next(quit);
            RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
            assertTrue(Screens.idleUntil(() -> Screens.hasRows(people)));
            // The applicant picks themselves, found by phone, so the field afterwards shows that
            // phone.
            clickRow(people, "13400000012");
            ShadowLooper.idleMainLooper();
            assertEquals("13400000012", ((TextView) quit.findViewById(id)).getText().toString());
        }
        ((EditText) quit.findViewById(R.id.et_personquits_busContent)).setText("滨江项目资料");
        ((EditText) quit.findViewById(R.id.et_personquits_assetsContent)).setText("笔记本电脑一台");
        ShadowLooper.idleMainLooper();
        quit.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(quit::isFinishing));
        // The success toast and the screen finishing together show that the request was accepted.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the applicant's 离职 list shows the request in words, and its card opens it
        MsgDetailData kind = new MsgDetailData();
        kind.setTitle("离职");
        // The work list is chosen by the title of the message kind, passed as a serializable extra
        // under this key.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonquitsWorkActivity.class).putExtra("intent_util_serializable", kind);
        PersonquitsWorkActivity mine = Robolectric.buildActivity(PersonquitsWorkActivity.class, open).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("离职原因：回老家发展")));
        // The row is titled by the applicant's phone followed by the application suffix.
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("13400000012的申请"));
        // Earlier started screens are cleared so the detail screen is the one found next.
        Screens.drainStarted();
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        PersonquitsApprovalActivity detail = Screens.next(mine);
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("回老家发展")));
    }
}
