/*
 * Checks the on-site count that closes a company purchase. shippedPurchase leaves four pumps at
 * 现场核对, and a depot is stocked separately. The checker enters 4 on the equipment tab. The test
 * then confirms both the list state and, over HTTP, the depot's stock.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.applynew.GoodsActivityTest;
import com.galvitia.engine.fragment.purchase.PurchaseShebeiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertTrue;

/** The checker counts the delivered pumps on site: the purchase is in stock, and the project's depot holds them. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseVerify2ActivityTest {

    @Test
    public void deliveryIsChecked() throws Exception {
        PurchasePriceActivityTest.shippedPurchase("15300000002", "核对项目");
        // stockedDepot returns the id of the depot it stocked with another item; the counted pumps
        // are expected in that depot.
        String depotId = GoodsActivityTest.stockedDepot("一号库", "钢管", "20");
        PurchaseListActivity list = PurchasePriceActivityTest.listShowing("现场核对");
        click(((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0));
        PurchaseVerify2Activity verify = Screens.next(list);
        // btn_bottom starts the check, and the equipment tab's rows load after it.
        click(verify.findViewById(R.id.btn_bottom));
        View[] page = new View[1];
        // The fragments are scanned again on every poll, because the tab's fragment may be
        // attached after the click.
        assertTrue(Screens.idleUntil(() -> {
            for (Fragment f : verify.getSupportFragmentManager().getFragments()) {
                if (f instanceof PurchaseShebeiFragment) page[0] = f.getView();
            }
            return page[0] != null && ((LinearLayout) page[0].findViewById(R.id.ll_content)).getChildCount() > 0;
        }));
        LinearLayout rows = page[0].findViewById(R.id.ll_content);
        assertTrue(Screens.texts(rows).contains("水泵"));
        ((EditText) rows.findViewById(R.id.et_count)).setText("4");
        click(rows.findViewById(R.id.tv_all));
        // the screen stays, its row now checked: 4 arrived, no more counting
        assertTrue(Screens.idleUntil(() -> page[0].findViewById(R.id.ll_check).getVisibility() == View.GONE));
        // ll_yidao, holding the arrived count, shows once ll_check hides.
        assertTrue(page[0].findViewById(R.id.ll_yidao).getVisibility() == View.VISIBLE);

        // The purchase reaches 已入库 once all four pumps are counted.
        PurchasePriceActivityTest.listShowing("已入库");
        // Queries the server's product page for that depot directly, without going through the
        // app's screens.
        Request get = new Request.Builder().url(System.getProperty("galvitia.server")
                + "engine/products/app/page?depotId=" + depotId).build();
        String stock = new OkHttpClient().newCall(get).execute().body().string();
        // The raw JSON text is matched, so stock must be serialized as the string "4"; the body is
        // the failure message.
        assertTrue(stock, stock.contains("\"name\":\"水泵\"") && stock.contains("\"stock\":\"4\""));
    }
}
