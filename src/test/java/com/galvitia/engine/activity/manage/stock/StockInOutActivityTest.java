/*
 * Checks a transfer between two depots of one project under Robolectric. Depots and stock are
 * seeded through GoodsActivityTest and through HTTP posts to the server named by the
 * galvitia.server property. The transfer is entered from StoreActivity and found again from the
 * checker's 调拨 message card and from the in-list of StockInOutActivity. It is confirmed there and
 * checked both on screen and by querying the receiving depot's products over HTTP. Seeding order
 * matters because the store screen opens on the newest depot.
 */
package com.galvitia.engine.activity.manage.stock;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.msg.sort.MsgDiaoboActivity;
import com.galvitia.engine.activity.platform.applynew.GoodsActivityTest;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.fragment.StockFragment;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A transfer out of one depot waits in the other's in-list (and in its checker's 调拨 messages, whose card opens it) until
 * its checker confirms it: then it is in stock there.
 */
@RunWith(RobolectricTestRunner.class)
public class StockInOutActivityTest {

    /** Picks the row with the given text in the bottom selector dialog and confirms it. */
    private static void choose(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list is laid out before scanning so it has rows; every row containing the
        // name is clicked, then confirmed.
        RecyclerView options = laidOut(dialog.findViewById(R.id.recyclerview));
        for (int i = 0; i < options.getChildCount(); i++) {
            if (Screens.texts(options.getChildAt(i)).contains(name)) click(options.getChildAt(i));
        }
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** Posts a record to the backend as its web console does (depots and stock have no screen in the app). */
    private static void console(String path, String json) throws Exception {
        // The server base from the system property is joined directly with engine/ and the path.
        Request post = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The response is only closed and never checked, so a failed post shows up later as
        // missing data.
        new OkHttpClient().newCall(post).execute().close();
    }

    /** The in-list (its first tab) of the in/out screen. */
    private static RecyclerView inList(StockInOutActivity inOut) {
        // Scans the attached fragments for the StockFragment and returns its laid-out list, or
        // null if none is attached.
        for (Fragment f : inOut.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockFragment) return laidOut(f.getView().findViewById(R.id.recycler_view));
        }
        return null;
    }

    @Test
    public void transferIsConfirmedIn() throws Exception {
        PurchaseApplyActivityTest.inProject("15300000003", "调拨项目");
        // 二号库 first: the store screen opens on the newest depot, 一号库, which gets the pipes
        String to = GoodsActivityTest.stockedDepot("二号库", "扣件", "50");
        // 一号库 is posted after 二号库, so it is the newer depot and starts empty.
        console("depots", "{\"name\":\"一号库\",\"projectId\":\"" + MyApplication.getApplication().getProjectId() + "\",\"depotType\":1}");
        Request depots = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/depots/project/"
                + MyApplication.getApplication().getProjectId()).build();
        // Index 0 of the project's depot listing is used as 一号库's id, which relies on the listing
        // putting the newest depot first.
        String from = JsonParser.parseString(new OkHttpClient().newCall(depots).execute().body().string())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Twenty pipes are posted straight into 一号库 by id and name, so only the source depot holds
        // them.
        console("products", "{\"name\":\"钢管\",\"model\":\"DN50\",\"unit\":\"根\",\"stock\":\"20\",\"projectId\":\""
                + MyApplication.getApplication().getProjectId() + "\",\"depotId\":\"" + from + "\",\"depotName\":\"一号库\"}");

        // 5 pipes leave 一号库 for 二号库, checked by the user
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView stock = store.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(stock)).contains("钢管")));
        // Confirms the store opened on 一号库, the depot that holds the pipes to be transferred.
        assertEquals("一号库", ((TextView) store.findViewById(R.id.tv_distance)).getText().toString());
        click(stock.findViewById(R.id.tv_transfer));
        StockTransferActivity transfer = Screens.next(store);
        // The result is ignored; the call only lets the transfer screen finish loading before its
        // fields are used.
        Screens.idleUntil(() -> true);
        click(transfer.findViewById(R.id.sp_chuku_type));
        choose("调拨出库");
        click(transfer.findViewById(R.id.sp_store));
        // The destination is chosen from sp_store after the outbound type has been set to 调拨出库.
        choose("二号库");
        click(transfer.findViewById(R.id.tv_checkUser));
        StaffChooseWithDeptActivity staff = Screens.next(transfer);
        RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> laidOut(people).getChildCount() > 0));
        // The first staff row becomes the checker, and the same login then reads the checker's
        // messages and confirms the check-in.
        click(people.getChildAt(0));
        click(staff.findViewById(R.id.tv_comfirm));
        click(transfer.findViewById(R.id.tv_clock_in));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) transfer.findViewById(R.id.et_count)).setText("5");
        ((EditText) transfer.findViewById(R.id.et_des)).setText("二号库缺管");
        click(transfer.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(transfer::isFinishing));

        // the checker's 调拨 message list, opened as a push opens it, shows it; its card opens the check-in
        MsgDiaoboActivity msgs = Robolectric.buildActivity(MsgDiaoboActivity.class,
                new Intent(MyApplication.getApplication(), MsgDiaoboActivity.class).putExtra("String", "")).setup().get();
        RecyclerView cards = msgs.findViewById(R.id.recycler_view);
        // Only the fixed ending of a card's text is matched.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(cards)).stream().anyMatch(t -> t.endsWith("调拨的物料待您核对入库"))));
        click(cards.getChildAt(0).findViewById(R.id.ll_item));
        StockSureInActivity fromCard = Screens.next(msgs);
        // One child in ll_content means the check-in screen opened from the card has loaded the
        // single transferred item.
        assertTrue(Screens.idleUntil(() -> ((LinearLayout) fromCard.findViewById(R.id.ll_content)).getChildCount() == 1));

        StockInOutActivity inOut = Robolectric.buildActivity(StockInOutActivity.class).setup().get();
        RecyclerView in = inList(inOut);
        // Before confirmation, the in-list row shows 待核对, the type 调拨入库 and the source depot 一号库.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(in)).contains("待核对")));
        assertTrue(Screens.texts(in).toString(), Screens.texts(in).contains("调拨入库"));
        assertTrue(Screens.texts(in).contains("一号库"));
        // The first confirm button in the list belongs to the only pending row.
        click(in.findViewById(R.id.btn_sure_ruku));
        StockSureInActivity sure = Screens.next(inOut);
        assertTrue(Screens.idleUntil(() -> ((LinearLayout) sure.findViewById(R.id.ll_content)).getChildCount() == 1));
        click(sure.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(sure::isFinishing));

        // A fresh StockInOutActivity reloads the in-list after the check-in.
        RecyclerView after = inList(Robolectric.buildActivity(StockInOutActivity.class).setup().get());
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(after)).contains("已入库")));
        // Once a row is confirmed, its confirm button is hidden.
        assertEquals(View.GONE, after.findViewById(R.id.btn_sure_ruku).getVisibility());
        Request get = new Request.Builder().url(System.getProperty("galvitia.server")
                + "engine/products/app/page?depotId=" + to).build();
        String held = new OkHttpClient().newCall(get).execute().body().string();
        // The destination depot now holds a 钢管 record with stock 5, the count transferred; the 扣件
        // seeded there are not checked.
        assertTrue(held, held.contains("\"name\":\"钢管\"") && held.contains("\"stock\":\"5\""));
    }
}
