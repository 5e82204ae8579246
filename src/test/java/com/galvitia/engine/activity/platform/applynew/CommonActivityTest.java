/*
 * Signs a new account into its own company, fills the general request form with content and a
 * remark, and submits it. It then opens the screen again and follows the request from its list
 * page to its approval screen. The two CommonActivity instances share only the backend and the
 * signed-in session, so the second one sees the request only because the first submit went
 * through.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.approval.CommonApprovalActivity;
import com.galvitia.engine.fragment.apply.commonListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A general approval request shows under 查看数据 and opens in its approval screen with its remark. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        Screens.signInWithCompany("13400000008", "五组通用公司");
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // Filling starts only once every shown dialog has closed, that is, once the screen has
        // finished loading.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ((EditText) common.findViewById(R.id.et_content)).setText("申请购买安全帽二十顶");
        ((EditText) common.findViewById(R.id.et_remark)).setText("下周进场前到货");
        ShadowLooper.idleMainLooper();
        common.findViewById(R.id.btn_bottom).performClick();
        // Finishing is the only sign of a successful submit that the test checks.
        assertTrue(Screens.idleUntil(common::isFinishing));

        CommonActivity again = Robolectric.buildActivity(CommonActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The loop keeps the last fragment of the list type. If none is attached, list stays null
        // and the lookup below throws.
        commonListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof commonListFragment) list = (commonListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        // Only row 0 is read. Because no other test uses this company, its single request is
        // expected to be the top row.
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.contains("申请内容：申请购买安全帽二十顶"));
        clickRow(rows, "申请内容：申请购买安全帽二十顶");
        Activity detail = Screens.next(again);
        assertEquals(CommonApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("下周进场前到货")));
        // No approval setting is made for this company, so the request is expected to show as
        // already agreed.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("已同意"));
    }
}
