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

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J44: a depot's stock is listed, and a counted-out item (盘点出库) makes an out-bill of that depot. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /** Picks the row with the given text in the bottom selector dialog and confirms it. */
    private static void choose(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.recyclerview);
        rowTexts(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (Screens.texts(options.getChildAt(i)).contains(name)) click(options.getChildAt(i));
        }
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** The rows' texts once laid out on a full-size list (the generated layout leaves the list little room). */
    private static List<String> rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Screens.texts(list);
    }

    @Test
    public void stockIsCountedOut() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000004", "仓储项目");
        String depotId = GoodsActivityTest.stockedDepot("一号库", "钢管", "20");

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rowTexts(rows).contains("钢管")));
        assertEquals("一号库", ((TextView) store.findViewById(R.id.tv_distance)).getText().toString());
        List<String> shown = rowTexts(rows);
        assertTrue(shown.toString(), shown.contains("产品型号：DN50"));

        click(rows.findViewById(R.id.tv_transfer));
        StockTransferActivity transfer = Screens.next(store);
        Screens.idleUntil(() -> true);
        click(transfer.findViewById(R.id.btn_bottom));
        assertEquals("请选择出库类型", ShadowToast.getTextOfLatestToast());
        click(transfer.findViewById(R.id.sp_chuku_type));
        choose("盘点出库");
        click(transfer.findViewById(R.id.btn_bottom));
        assertEquals("请选择出库时间", ShadowToast.getTextOfLatestToast());
        click(transfer.findViewById(R.id.tv_clock_in));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) transfer.findViewById(R.id.et_count)).setText("5");
        ((EditText) transfer.findViewById(R.id.et_des)).setText("月末盘亏");
        click(transfer.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(transfer::isFinishing));

        // the stand-in holds the out-bill of that depot with the counted item
        Request get = new Request.Builder().url(System.getProperty("galvitia.server")
                + "engine/depotheads/app/page?depotId=" + depotId).build();
        String bills = new OkHttpClient().newCall(get).execute().body().string();
        assertTrue(bills, bills.contains("月末盘亏") && bills.contains("\"operNumber\":\"5\""));
    }
}
