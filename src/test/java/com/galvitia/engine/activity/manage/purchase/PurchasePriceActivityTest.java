/*
 * Walks purchases through the buyer's later steps. listShowing and openRow are reused by other
 * tests: listShowing opens a new list, waits for a row in a given state, and empties that list's
 * queue of started screens, so the start caused by openRow's click is not mixed with older ones.
 * shippedPurchase submits a company purchase through PurchasePresenter, quotes it, and enters its
 * order number, which leaves it at the on-site check. The test then adds a local purchase, reaches
 * its pass-back screen both from a message card and from the list, and returns a file so that the
 * purchase is put in stock.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.msg.sort.MsgCaigouHuichuanActivity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.presenter.PurchasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer quotes an agreed company purchase, then uploads its order number: it waits for the on-site check;
 * a local purchase (in the 待回传 messages, whose card opens it) is put in stock by its returned document.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePriceActivityTest {

    /** The purchase list once the row with that state shows. */
    static PurchaseListActivity listShowing(String state) throws Exception {
        PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The state is the failure message, so a timeout names the state that never appeared.
        assertTrue(state, Screens.idleUntil(() -> Screens.texts(rows).contains(state)));
        // Each call removes one queued start, and looping until null empties the queue.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // earlier screens' starts are dropped
        }
        return list;
    }

    /** The screen the list's (only) row opens. */
    static <T extends android.app.Activity> T openRow(PurchaseListActivity list) throws Exception {
        // Clicks the first row only, so the list should hold a single request in that state.
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0));
        T next = Screens.next(list);
        // Waits for the opened screen's item rows to load; a timeout is not asserted here.
        Screens.idleUntil(() -> ((LinearLayout) next.findViewById(R.id.ll_content)).getChildCount() > 0);
        return next;
    }

    /**
     * In a new project, a company purchase of 4 pumps whose buyer and checker is the user, sent as the company tab
     * sends it (no approver set: agreed at once), then quoted and shipped through the buyer's screens.
     */
    public static void shippedPurchase(String phone, String project) throws Exception {
        PurchaseApplyActivityTest.inProject(phone, project);
        String me = MyApplication.getApplication().getLoginInfo().getId();
        PurchaseEntity pump = new PurchaseEntity();
        pump.setName("水泵");
        pump.setModel("QW50");
        pump.setBrand("南方");
        pump.setUnit("台");
        // The quantity is 4, which the order-number screen later shows with the unit as 4台.
        pump.setOperNumber("4");
        PurchaseReq req = new PurchaseReq();
        req.setMatter("泵房设备");
        req.setProjectId(MyApplication.getApplication().getProjectId());
        req.setDeliveryTime("2026-12-30");
        req.setUserId(me);
        // The same user is buyer and checker, so every later step runs under one sign-in.
        req.setCheckUser(me);
        req.setType("公司采购");
        req.setApproveList(new ArrayList<>());
        req.setItemList(new ArrayList<>(Collections.singletonList(pump)));
        // The list screen only hosts the presenter; success shows as the presenter's callback
        // finishing it.
        PurchaseListActivity host = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        new PurchasePresenter(host, host).depotheadsCom(req);
        assertTrue(Screens.idleUntil(host::isFinishing));

        // An agreed company purchase first waits for a price, and the price screen takes a unit
        // price and a supplier for its one row.
        PurchasePriceActivity price = openRow(listShowing("待报价"));
        LinearLayout row = price.findViewById(R.id.ll_content);
        ((EditText) row.findViewById(R.id.et_price)).setText("1500");
        ((EditText) row.findViewById(R.id.et_supplier)).setText("南方泵业");
        click(price.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(price::isFinishing));

        // After the quote, the row waits for the shipment's order number.
        PurchaseOrderNoActivity orderNo = openRow(listShowing("上传货单号"));
        assertTrue(Screens.texts(orderNo.findViewById(R.id.ll_content)).contains("4台"));
        ((EditText) orderNo.findViewById(R.id.et_order_no)).setText("SF1234567");
        // Submits the order number, and the screen finishes once it is saved.
        click(orderNo.findViewById(R.id.btn_all));
        assertTrue(Screens.idleUntil(orderNo::isFinishing));
    }

    @Test
    public void quotedThenShippedAndLocalPassedBack() throws Exception {
        shippedPurchase("15300000001", "报价项目");
        // With the quote and the order number done, the purchase waits for the on-site check.
        PurchaseListActivity list = listShowing("现场核对");
        assertTrue(Screens.texts(list.findViewById(R.id.recycler_view)).contains("采购事由：泵房设备"));

        // a local purchase's document is passed back: it is then in stock
        PurchaseEntity cable = new PurchaseEntity();
        cable.setName("电缆");
        cable.setUnit("米");
        cable.setOperNumber("100");
        PurchaseReq req = new PurchaseReq();
        req.setMatter("补电缆");
        req.setProjectId(MyApplication.getApplication().getProjectId());
        req.setType("当地采购");
        req.setApproveList(new ArrayList<>());
        req.setItemList(new ArrayList<>(Collections.singletonList(cable)));
        PurchaseListActivity host = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        // depotheadsLocal sends the local kind, unlike depotheadsCom above; with no approval rule
        // in this company, it goes straight to 待回传.
        new PurchasePresenter(host, host).depotheadsLocal(req);
        assertTrue(Screens.idleUntil(host::isFinishing));
        // the 待回传 message list, opened as a push opens it, shows it; its card opens the pass-back
        MsgCaigouHuichuanActivity msgs = Robolectric.buildActivity(MsgCaigouHuichuanActivity.class,
                new Intent(MyApplication.getApplication(), MsgCaigouHuichuanActivity.class).putExtra("String", "")).setup().get();
        // The message list is opened with an empty String extra, the way a push opens it.
        RecyclerView cards = msgs.findViewById(R.id.recycler_view);
        // laidOut is applied before reading so the recycler's cards exist; the card text joins the
        // kind, the state and the reason.
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(cards)).contains("当地采购待回传：补电缆")));
        // The click goes to the card's ll_item, not to the card root.
        click(cards.getChildAt(0).findViewById(R.id.ll_item));
        PurchasePassBackActivity fromCard = Screens.next(msgs);
        assertTrue(Screens.idleUntil(() -> ((LinearLayout) fromCard.findViewById(R.id.ll_content)).getChildCount() > 0));
        // The card path only checks that the pass-back screen opens and loads; the upload itself
        // runs on the screen opened from the list.
        PurchasePassBackActivity back = openRow(listShowing("待回传"));
        // Writes a small PDF-headed file into the app cache, to be returned as the picked
        // document.
        File doc = new File(back.getCacheDir(), "回传单.pdf");
        FileOutputStream out = new FileOutputStream(doc);
        out.write("%PDF-1.4 test".getBytes("UTF-8"));
        out.close();
        // Permissions are granted up front, so the pass-back dialog's choices go straight to their
        // pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(back.findViewById(R.id.tv_back_pass));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicks the dialog's touchable whose text is exactly 文件, choosing the file source over
        // the others.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && "文件".contentEquals(((TextView) v).getText())) click(v);
        }
        // The file choice starts an activity for a result; replying RESULT_OK with a file Uri
        // returns the document to the screen.
        ShadowActivity.IntentForResult pick = shadowOf(back).getNextStartedActivityForResult();
        shadowOf(back).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        click(back.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(back::isFinishing));
        // Once the document is stored, the purchase shows as 已入库, which listShowing asserts.
        listShowing("已入库");
    }
}
