/*
 * Checks the company-stock screen against data posted straight to the backend. It first sets up a
 * project depot with cement and a company depot named 总部仓库 holding 20 steel pipes. It expects the
 * list to show only the company depot's stock. countOut runs the 调拨 form as 盘点出库 for a given
 * count. Counting 5 pipes out leaves 15 on a freshly built screen. A product with 0.3 t in stock
 * is then counted out in full.
 */
package com.galvitia.engine.activity.platform.stock;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.platform.applynew.GoodsActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company's own depots' stock is listed, and counting 5 pipes out (盘点出库) leaves 15; 0.3 t of sand in stock can be counted out whole. */
@RunWith(RobolectricTestRunner.class)
public class CompanyStockNewActivityTest {

    /** Calls the backend as its web console does (depots and products have no screen in the app). */
    private static String console(String path, String json) throws Exception {
        // The base URL comes from the galvitia.server system property, with "engine/" and the path
        // appended.
        Request.Builder call = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/" + path);
        // A non-null json turns the call into a JSON POST; with null it stays a GET. The response
        // body is read as a string either way.
        if (json != null) call.post(RequestBody.create(MediaType.parse("application/json"), json));
        return new OkHttpClient().newCall(call.build()).execute().body().string();
    }

    @Test
    public void companyStockIsCountedOut() throws Exception {
        // These helpers from other tests create a project and a project depot holding cement. The
        // cement row is checked as absent further down.
        PurchaseApplyActivityTest.inProject("15400000002", "库存项目");
        GoodsActivityTest.stockedDepot("项目库", "水泥", "50");
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        console("depots", "{\"name\":\"总部仓库\",\"companyId\":\"" + companyId + "\",\"type\":\"1\"}");
        // Reads the data array of the company's depots and keeps the id of the one named 总部仓库. If
        // several share that name, the last one wins.
        JsonArray depots = JsonParser.parseString(console("depots/company/" + companyId, null)).getAsJsonObject().getAsJsonArray("data");
        String depotId = null;
        for (int i = 0; i < depots.size(); i++) {
            if (depots.get(i).getAsJsonObject().get("name").getAsString().equals("总部仓库")) depotId = depots.get(i).getAsJsonObject().get("id").getAsString();
        }
        console("products", "{\"name\":\"钢管\",\"model\":\"DN50\",\"brand\":\"华岐\",\"unit\":\"根\",\"stock\":\"20\",\"companyId\":\""
                + companyId + "\",\"depotId\":\"" + depotId + "\",\"depotName\":\"总部仓库\"}");

        CompanyStockNewActivity stock = Robolectric.buildActivity(CompanyStockNewActivity.class).setup().get();
        RecyclerView rows = stock.findViewById(R.id.recycler_view);
        // Polls until the laid-out list shows the 20 pipes from the product just posted.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("库存：20 根")));
        assertTrue(Screens.texts(rows).contains("仓库名称：总部仓库"));
        assertFalse(Screens.texts(rows).contains("水泥"));

        // rows.findViewById returns the first tv_transfer in the list, which is the pipe row while
        // it is the only product.
        countOut(stock, rows.findViewById(R.id.tv_transfer), "5");

        // a stock with decimals can be counted out whole
        console("products", "{\"name\":\"石英砂\",\"model\":\"40目\",\"brand\":\"华岐\",\"unit\":\"吨\",\"stock\":\"0.3\",\"companyId\":\""
                + companyId + "\",\"depotId\":\"" + depotId + "\",\"depotName\":\"总部仓库\"}");
        // A new activity is built so the list is fetched again; 20 − 5 = 15 is the expected
        // remainder.
        CompanyStockNewActivity after = Robolectric.buildActivity(CompanyStockNewActivity.class).setup().get();
        RecyclerView left = after.findViewById(R.id.recycler_view);
        assertTrue(Screens.texts(left).toString(), Screens.idleUntil(() -> Screens.texts(laidOut(left)).contains("库存：15 根")));
        View sand = null;
        // Finds the sand row by its name; if several rows match, the last one is kept.
        for (int i = 0; i < left.getChildCount(); i++) {
            if (Screens.texts(left.getChildAt(i)).contains("石英砂")) sand = left.getChildAt(i);
        }
        // Counts out exactly the 0.3 t in stock, the whole quantity.
        countOut(after, sand.findViewById(R.id.tv_transfer), "0.3");
    }

    /** 调拨 on the row: counts the quantity out as 盘点出库, and the form closes. */
    private static void countOut(CompanyStockNewActivity stock, View transfer, String count) throws Exception {
        click(transfer);
        // Builds the activity that the 调拨 tap started, as a CompanyStockTransferActivity.
        CompanyStockTransferActivity out = Screens.next(stock);
        click(out.findViewById(R.id.sp_chuku_type));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView options = laidOut(types.findViewById(R.id.recyclerview));
        // Picks the second option (index 1) of the type dialog, then checks that it reads 盘点出库.
        click(options.getChildAt(1));
        assertTrue(Screens.texts(options.getChildAt(1)).contains("盘点出库"));
        click(types.findViewById(R.id.tv_confirm));
        click(out.findViewById(R.id.tv_clock_in));
        // tv_clock_in opens a second dialog, which is confirmed before the form is filled in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) out.findViewById(R.id.et_count)).setText(count);
        ((EditText) out.findViewById(R.id.et_des)).setText("月末盘亏");
        click(out.findViewById(R.id.btn_bottom));
        // The form finishing is taken as the sign that the count-out was submitted.
        assertTrue(Screens.idleUntil(out::isFinishing));
    }
}
