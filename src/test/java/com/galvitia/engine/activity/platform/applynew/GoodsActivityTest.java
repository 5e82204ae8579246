/*
 * Drives a full material requisition against a running backend. A depot holding 20 pipes is
 * created over HTTP, and the signed-in user is made the requisition approver. The request is then
 * built on the form page, run past the form's refusals, submitted, found on the list page and in
 * the message list, and agreed. Each step relies on the backend state the earlier steps left, down
 * to the final stock screen. stockedDepot must run after a project is chosen, because it reads the
 * current project and company from the application.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.goods.GoodsChooseActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.manage.purchase.PurchaseListActivityTest;
import com.galvitia.engine.activity.manage.stock.StoreActivity;
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.activity.msg.sort.MsgGoodsActivity;
import com.galvitia.engine.fragment.apply.GoodsApplyFragment;
import com.galvitia.engine.fragment.apply.GoodsListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Items are picked from the project's stock, requested with a date and reason, listed as awaiting approval (also in the
 * 物料领用 message list, whose card opens it), then agreed out of stock.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /** Posts a record to the backend as its web console does (depots and stock have no screen in the app). */
    static void console(String path, String json) throws Exception {
        // The base URL comes from the galvitia.server system property and must end with a slash,
        // since "engine/" is appended directly.
        Request post = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The response is closed unread, so a post the backend refuses raises nothing here.
        new OkHttpClient().newCall(post).execute().close();
    }

    /** The current project gets a depot holding one stocked product; answers the depot's id. */
    public static String stockedDepot(String depot, String product, String stock) throws Exception {
        String projectId = MyApplication.getApplication().getProjectId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Names are concatenated into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        console("depots", "{\"name\":\"" + depot + "\",\"projectId\":\"" + projectId + "\",\"companyId\":\"" + companyId + "\",\"depotType\":1}");
        Request get = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/depots/project/" + projectId).build();
        String body = new OkHttpClient().newCall(get).execute().body().string();
        JsonArray depots = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        // The depot just posted is taken to be the last entry of the project's data array. This
        // relies on the backend listing depots in creation order.
        String depotId = depots.get(depots.size() - 1).getAsJsonObject().get("id").getAsString();
        // The product is stocked with the given count as a string, such as "20", and is tied to
        // the depot by both its id and its name.
        console("products", "{\"name\":\"" + product + "\",\"model\":\"DN50\",\"brand\":\"华岐\",\"unit\":\"根\",\"stock\":\"" + stock
                + "\",\"projectId\":\"" + projectId + "\",\"companyId\":\"" + companyId + "\",\"depotId\":\"" + depotId
                + "\",\"depotName\":\"" + depot + "\"}");
        return depotId;
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null if none is
     * attached; in that case the caller's next findViewById throws.
     */
    private static View page(GoodsActivity goods, Class<?> type) {
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void stockIsRequestedThenListed() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000003", "领料项目");
        stockedDepot("一号库", "钢管", "20");
        // Making the signed-in user the approver keeps the requisition pending, which the list
        // later shows as awaiting this same account. It also lets the same session agree to it
        // further down.
        PurchaseListActivityTest.approvalSetting("wuliaolingyong", MyApplication.getApplication().getLoginInfo().getId());
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        // The result is not checked, and the condition is true from the start.
        Screens.idleUntil(() -> true);
        View form = page(goods, GoodsApplyFragment.class);

        click(form.findViewById(R.id.tv_equipment_add));
        GoodsChooseActivity choose = Screens.next(goods);
        LinearLayout offered = choose.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> Screens.texts(offered).contains("钢管")));
        // Two taps still give a single row in the form, as asserted below. The quantity is set
        // later by typing into that row.
        click(offered.findViewById(R.id.iv_jia));
        click(offered.findViewById(R.id.iv_jia));
        click(choose.findViewById(R.id.btn_bottom));
        assertTrue(choose.isFinishing());

        LinearLayout picked = form.findViewById(R.id.ll_content);
        assertEquals(1, picked.getChildCount());
        ((EditText) form.findViewById(R.id.et_remark)).setText("二层管道安装");
        // The first submit has no date yet and is refused for that. The count is tested only after
        // a date is set.
        click(form.findViewById(R.id.btn_bottom));
        assertEquals("请选择领用时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) picked.findViewById(R.id.et_count)).setText("25");
        // 25 exceeds the 20 in stock, so this submit is refused with a stock message and the
        // screen stays open.
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("超过库存数量"));
        // a quantity typed with a trailing dot is read without it
        ((EditText) picked.findViewById(R.id.et_count)).setText("1.5.");
        // With "1.5." the trailing dot is dropped and 1.5 is requested. Once agreed, this leaves
        // 20 - 1.5 = 18.5 pipes, which the stock screen shows as 18.50 at the end.
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(goods::isFinishing));

        GoodsActivity again = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        // The list fragment is read without switching the pager, so its view must already exist
        // alongside the form page.
        View list = page(again, GoodsListFragment.class);
        // This result is not asserted; the three checks below print the list text if the row never
        // appears.
        Screens.idleUntil(() -> Screens.texts(list).contains("领用事由：二层管道安装"));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("领用事由：二层管道安装"));
        assertTrue(shown.toString(), shown.contains("审批中"));
        assertTrue(shown.toString(), shown.contains("由13500000003审批"));

        // the 物料领用 message list, opened as a push opens it, shows it; its card opens the requisition
        MsgGoodsActivity msgs = Robolectric.buildActivity(MsgGoodsActivity.class,
                new Intent(MyApplication.getApplication(), MsgGoodsActivity.class).putExtra("String", "")).setup().get();
        // The cards are laid out before their texts are read, because a RecyclerView that has not
        // been laid out has no child views.
        RecyclerView cards = msgs.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(cards)).contains("领用事由：二层管道安装")));
        // The click goes to the first card's ll_item view rather than to the card root.
        click(cards.getChildAt(0).findViewById(R.id.ll_item));
        GoodsApprovalActivity fromCard = Screens.next(msgs);
        assertTrue(Screens.idleUntil(() -> Screens.texts(fromCard.findViewById(R.id.ll_content)).contains("钢管")));

        // the approver opens it from the row, sees its item and agrees: the depot's stock goes down by it
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // This is called right before the row click, like the explicit loop in
        // GoodsBackActivityTest, so the start read next belongs to that click.
        Screens.drainStarted();
        Screens.clickRow(rows, "领用事由：二层管道安装");
        GoodsApprovalActivity approval = Screens.next(again);
        // Both the agree control and the item line must be present before agreeing.
        assertTrue(Screens.idleUntil(() -> approval.findViewById(R.id.tv_agree).getVisibility() == View.VISIBLE
                && Screens.texts(approval.findViewById(R.id.ll_content)).contains("钢管")));
        click(approval.findViewById(R.id.tv_agree));
        // Agreeing asks for confirmation in a dialog, and the latest dialog's confirm completes
        // it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(Screens.idleUntil(approval::isFinishing));
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView stock = store.findViewById(R.id.recycler_view);
        // The expected text carries two decimals: 20 minus 1.5 gives 18.50 根.
        assertTrue(Screens.texts(stock).toString(), Screens.idleUntil(() -> Screens.texts(Screens.laidOut(stock)).contains("18.50 根")));
    }
}
