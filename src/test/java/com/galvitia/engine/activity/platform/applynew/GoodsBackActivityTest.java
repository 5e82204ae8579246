/*
 * Takes 3 pipes out of a 20-pipe depot through the requisition form, returns 2 of them through the
 * return form, agrees to the return from its list row, and then checks the stock screen. The pick
 * and submit helpers serve both forms, which use the same pick-screen and form ids. The order of
 * setup matters: the return approver is set only after the requisition has gone through, so the
 * requisition passes at once while the return waits.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.goods.GoodsBackChooseActivity;
import com.galvitia.engine.activity.manage.goods.GoodsChooseActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.manage.purchase.PurchaseListActivityTest;
import com.galvitia.engine.activity.manage.stock.StoreActivity;
import com.galvitia.engine.activity.msg.approval.GoodsBackApprovalActivity;
import com.galvitia.engine.fragment.apply.GoodsApplyFragment;
import com.galvitia.engine.fragment.apply.GoodsBackApplyFragment;
import com.galvitia.engine.fragment.apply.GoodsBackListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Of 3 pipes taken out, 2 are returned; once the return is agreed the depot holds 19 of its 20 again. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBackActivityTest {

    /**
     * Returns the view of the first attached fragment of the given type, or null if none is
     * attached.
     */
    private static View page(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Picks the item offered first, with the given count, and confirms the pick. */
    private static void pick(Activity choose, int count) throws Exception {
        LinearLayout offered = choose.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> Screens.texts(offered).contains("钢管")));
        // Each tap on the first offered plus control adds one, so count taps give that count; for
        // example, 3 taps take 3 pipes.
        for (int i = 0; i < count; i++) click(offered.findViewById(R.id.iv_jia));
        click(choose.findViewById(R.id.btn_bottom));
    }

    /** Fills in the reason and today's date and submits the form. */
    private static void submit(View form, String reason) {
        ((EditText) form.findViewById(R.id.et_remark)).setText(reason);
        // The date dialog is confirmed as it opens, without any change.
        click(form.findViewById(R.id.tv_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The method returns right after the click, so callers wait for the screen to finish
        // themselves.
        click(form.findViewById(R.id.btn_bottom));
    }

    @Test
    public void returnIsAgreedIntoStock() throws Exception {
        PurchaseApplyActivityTest.inProject("15400000001", "归还项目");
        GoodsActivityTest.stockedDepot("一号库", "钢管", "20");
        // 3 pipes are taken out (no approver set for requisitions: agreed at once)
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        Screens.idleUntil(() -> true);
        View take = page(goods, GoodsApplyFragment.class);
        click(take.findViewById(R.id.tv_equipment_add));
        pick(Screens.<GoodsChooseActivity>next(goods), 3);
        submit(take, "二层管道安装");
        assertTrue(Screens.idleUntil(goods::isFinishing));

        // The approver is this same account, which lets the session agree to the return below.
        PurchaseListActivityTest.approvalSetting("wuliaoguihuan", MyApplication.getApplication().getLoginInfo().getId());
        GoodsBackActivity back = Robolectric.buildActivity(GoodsBackActivity.class).setup().get();
        Screens.idleUntil(() -> true);
        View form = page(back, GoodsBackApplyFragment.class);
        // The return form's add control is ll_equipment_add, not the requisition's
        // tv_equipment_add.
        click(form.findViewById(R.id.ll_equipment_add));
        GoodsBackChooseActivity choose = Screens.next(back);
        // what was taken out and is not yet back
        assertTrue(Screens.idleUntil(() -> Screens.texts(choose.findViewById(R.id.ll_content)).contains("产品数量：3 根")));
        // Two of the 3 pipes taken out are picked for return.
        pick(choose, 2);
        assertTrue(choose.isFinishing());
        // The picked count shows on the form as a decimal, 2.0.
        assertTrue(Screens.texts(form).toString(), Screens.texts(form).contains("2.0"));
        submit(form, "余料退库");
        assertTrue(Screens.idleUntil(back::isFinishing));

        // the return waits for its approver, who agrees to it from the list's row
        GoodsBackActivity again = Robolectric.buildActivity(GoodsBackActivity.class).setup().get();
        RecyclerView rows = page(again, GoodsBackListFragment.class).findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("申请事由：余料退库")));
        // The return is pending because of the approver set above.
        assertTrue(Screens.texts(rows).contains("审批中"));
        // Emptying the queue of started intents here means the intent read after the row click is
        // that click's own.
        while (shadowOf(again).getNextStartedActivity() != null) {
            // earlier screens' starts are dropped
        }
        click(rows.getChildAt(0));
        Intent open = shadowOf(again).getNextStartedActivity();
        // The approval screen is built by hand from the captured intent, carrying whatever extras
        // the row put on it.
        GoodsBackApprovalActivity approval = Robolectric.buildActivity(GoodsBackApprovalActivity.class, open).setup().get();
        assertTrue(Screens.idleUntil(() -> approval.findViewById(R.id.tv_agree).getVisibility() == View.VISIBLE
                && Screens.texts(approval.getWindow().getDecorView()).contains("钢管")));
        click(approval.findViewById(R.id.tv_agree));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(Screens.idleUntil(approval::isFinishing));

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView stock = store.findViewById(R.id.recycler_view);
        // Stock goes from 20 to 20 - 3 = 17 when the requisition passes, then to 17 + 2 = 19 once
        // the return is agreed.
        assertTrue(Screens.texts(stock).toString(), Screens.idleUntil(() -> Screens.texts(laidOut(stock)).contains("19 根")));
    }
}
