/*
 * Checks the project store under Robolectric. A depot seeded with 20 pipes is listed. A 盘点出库 of 5
 * is then entered on the transfer screen, after its required-field toasts for type and time, and
 * reopening the store shows 15 left. The helper choose picks entries in the bottom selector
 * dialog. rowTexts forces a full-size layout on a list before reading it.
 */
package com.galvitia.engine.activity.manage.stock;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.platform.applynew.GoodsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The project store (项目库存) lists a depot's stock, and a counted-out item (盘点出库) lowers it by the number entered. */
@RunWith(RobolectricTestRunner.class)
public class ProjectStoreActivityTest {

    /** Picks the row with the given text in the bottom selector dialog and confirms it. */
    private static void choose(String name) {
        // Every row whose texts contain the name is clicked, not just the first; tv_confirm then
        // closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.recyclerview);
        // Called only for the layout it forces, so the dialog's list has row children to scan; the
        // returned texts are ignored.
        rowTexts(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (Screens.texts(options.getChildAt(i)).contains(name)) click(options.getChildAt(i));
        }
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** The rows' texts once laid out on a full-size list (the generated layout leaves the list little room). */
    private static List<String> rowTexts(RecyclerView list) {
        // Exact specs of 1080 by 1920 give the list a screen-sized box, which is what lets its
        // rows be created and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Screens.texts(list);
    }

    @Test
    public void stockIsCountedOut() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000004", "仓储项目");
        // Seeds a depot named 一号库 holding 20 of 钢管 in the current project.
        GoodsActivityTest.stockedDepot("一号库", "钢管", "20");

        // the 项目库存 tile's screen
        ProjectStoreActivity store = Robolectric.buildActivity(ProjectStoreActivity.class).setup().get();
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rowTexts(rows).contains("钢管")));
        // tv_distance shows the name of the depot the store screen opened on.
        assertEquals("一号库", ((TextView) store.findViewById(R.id.tv_distance)).getText().toString());
        List<String> shown = rowTexts(rows);
        assertTrue(shown.toString(), shown.contains("型号：DN50") && shown.contains("库存：20 根"));

        // findViewById on the list returns the first tv_transfer, which belongs to the only stock
        // row.
        click(rows.findViewById(R.id.tv_transfer));
        StockTransferActivity transfer = Screens.next(store);
        // The result is ignored; the call only gives the newly started transfer screen time to
        // load.
        Screens.idleUntil(() -> true);
        click(transfer.findViewById(R.id.btn_bottom));
        // The outbound type is validated before the time. Each is filled only after its toast has
        // been checked.
        assertEquals("请选择出库类型", ShadowToast.getTextOfLatestToast());
        click(transfer.findViewById(R.id.sp_chuku_type));
        choose("盘点出库");
        click(transfer.findViewById(R.id.btn_bottom));
        assertEquals("请选择出库时间", ShadowToast.getTextOfLatestToast());
        click(transfer.findViewById(R.id.tv_clock_in));
        // The time dialog is confirmed with whatever value it opens on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) transfer.findViewById(R.id.et_count)).setText("5");
        ((EditText) transfer.findViewById(R.id.et_des)).setText("月末盘亏");
        click(transfer.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(transfer::isFinishing));

        // opened again, the store holds 5 fewer
        ProjectStoreActivity again = Robolectric.buildActivity(ProjectStoreActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.recycler_view);
        // 20 seeded minus 5 counted out leaves 15 in stock, shown in the same 库存 format as before.
        assertTrue(Screens.texts(after).toString(), Screens.idleUntil(() -> rowTexts(after).contains("库存：15 根")));
    }
}
