/*
 * Fills the seal request form, including a file type picked from a dialog and a seal picked on
 * YinzhangChooseActivity, and submits it. It then reopens the screen and follows the request from
 * its list page to its approval screen. The seal name travels from the chooser back into the form,
 * and the submit comes only after the test checks that the form shows it.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.activity.platform.apply.YinzhangChooseActivity;
import com.galvitia.engine.fragment.apply.OfficialsealsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A seal request (file type, seal chosen on its own screen) shows under 查看数据 and opens in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class OfficialsealsActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        Screens.signInWithCompany("13400000011", "五组用章公司");
        OfficialsealsActivity seal = Robolectric.buildActivity(OfficialsealsActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ((EditText) seal.findViewById(R.id.et_matter)).setText("分包合同盖章");
        seal.findViewById(R.id.rdo_4).performClick();
        ((EditText) seal.findViewById(R.id.et_scope)).setText("项目部");
        // Idling before each dialog-opening click lets the click guard reopen.
        ShadowLooper.idleMainLooper();
        seal.findViewById(R.id.tv_time).performClick();
        // The date dialog is confirmed with its preselected value.
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ((EditText) seal.findViewById(R.id.et_name)).setText("钢筋分包合同");
        ((EditText) seal.findViewById(R.id.et_count)).setText("3");
        ShadowLooper.idleMainLooper();
        seal.findViewById(R.id.tv_file_type).performClick();
        // The file type dialog is found by its tv_head view, and its row is picked by text before
        // confirming.
        Dialog types = shown(R.id.tv_head);
        clickRow(types.findViewById(R.id.recycler_view), "合同");
        types.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        seal.findViewById(R.id.tv_use_type).performClick();
        // The seal is not picked in a dialog but on a separate screen started from this one.
        Activity choose = Screens.next(seal);
        assertEquals(YinzhangChooseActivity.class, choose.getClass());
        RecyclerView seals = choose.findViewById(R.id.recycler_view);
        // The seal rows arrive after loading, so the test waits for them before clicking one by
        // its text.
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(seals)));
        clickRow(seals, "合同章");
        // tvRight confirms the choice on the chooser screen.
        choose.findViewById(R.id.tvRight).performClick();
        // Idling lets the chosen seal reach the form before its field is read.
        ShadowLooper.idleMainLooper();
        assertEquals("合同章", ((TextView) seal.findViewById(R.id.tv_use_type)).getText().toString());
        seal.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(seal::isFinishing));

        OfficialsealsActivity again = Robolectric.buildActivity(OfficialsealsActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        OfficialsealsListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfficialsealsListFragment) list = (OfficialsealsListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        // Row 0 is expected to be this request, because no other test uses this company.
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.contains("用章事由：分包合同盖章"));
        clickRow(rows, "用章事由：分包合同盖章");
        Activity detail = Screens.next(again);
        assertEquals(OfficialsealsApprovalActivity.class, detail.getClass());
        // The test waits on the detail until the file name appears, and the detail must then also
        // show the chosen seal.
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("钢筋分包合同")));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("合同章"));
    }
}
