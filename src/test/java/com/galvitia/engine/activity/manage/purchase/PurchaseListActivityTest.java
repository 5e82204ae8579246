/*
 * Follows a local purchase that needs approval. approvalSetting posts a one-level approval rule
 * naming the signed-in user as approver, so the request stays waiting instead of being agreed at
 * once as in PurchaseApplyActivityTest. The rule must be posted before the apply screen submits.
 * The request is then withdrawn from its detail screen and deleted from a newly opened list, whose
 * delete control shows only once the row is withdrawn.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.fragment.PurchaseLocalFragment;

import java.util.Arrays;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My purchase request waits for its approver, is withdrawn from its detail, then deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListActivityTest {

    /**
     * The company's approval setting for a type, as the web console keeps it: one level whose
     * approver is the given user, chosen by the applicant ("0").
     */
    public static void approvalSetting(String type, String approverId) throws Exception {
        // The rule is scoped to the signed-in user's company, so a sign-in must come first.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // type and approverId are spliced into the JSON text as they are, so they must not contain
        // double quotes; the single level holds a single approver.
        String json = "{\"companyId\":\"" + companyId + "\",\"type\":\"" + type + "\",\"approvalType\":\"0\",\"allowCc\":\"2\","
                + "\"cc\":[],\"approvalLevelList\":[{\"approvalLevel\":\"1\",\"approvalList\":[{\"id\":\"" + approverId + "\",\"name\":\"审批人\"}]}]}";
        // The server base comes from the galvitia.server system property and must end with a
        // slash, because the path is appended directly.
        Request post = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/approvalcompanys")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The call runs synchronously, and the response is closed unread, so a refused post does
        // not fail here.
        new OkHttpClient().newCall(post).execute().close();
    }

    private static RecyclerView rows(PurchaseListActivity list) {
        return list.findViewById(R.id.recycler_view);
    }

    @Test
    public void waitingRequestIsWithdrawnThenDeleted() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000002", "撤回项目");
        // Making the user their own approver keeps the request at 待审批 rather than agreed.
        approvalSetting("dangdicaigou", MyApplication.getApplication().getLoginInfo().getId());
        PurchaseApplyActivity apply = Robolectric.buildActivity(PurchaseApplyActivity.class).setup().get();
        Screens.idleUntil(() -> true);
        View form = null;
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseLocalFragment) form = f.getView();
        }
        ((EditText) form.findViewById(R.id.et_reason)).setText("采购水泥");
        click(form.findViewById(R.id.tv_add));
        LinearLayout row = form.findViewById(R.id.ll_content);
        ((EditText) row.findViewById(R.id.et_name)).setText("水泥");
        ((EditText) row.findViewById(R.id.et_model)).setText("P.O42.5");
        ((EditText) row.findViewById(R.id.et_uint)).setText("吨");
        ((EditText) row.findViewById(R.id.et_count)).setText("3");
        ((EditText) row.findViewById(R.id.et_price)).setText("450");
        // Submits the filled form; the apply screen finishing is the sign that the request was
        // sent.
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(apply::isFinishing));

        PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        // Waits for the new row's state; the applicant label is the signed-in phone number
        // followed by a suffix.
        assertTrue(Screens.idleUntil(() -> Screens.texts(rows(list)).contains("待审批")));
        assertTrue(Screens.texts(rows(list)).containsAll(Arrays.asList("采购事由：采购水泥", "13500000002-提交的申请")));
        // While the request waits for approval, its row has no delete control.
        assertEquals(View.GONE, rows(list).findViewById(R.id.ll_delete).getVisibility());

        // the row opens the detail, whose withdraw button asks first
        click(rows(list).getChildAt(0));
        PurchaseDetail2Activity detail = Screens.next(list);
        // The withdraw control becomes visible only after the detail has loaded.
        assertTrue(Screens.idleUntil(() -> detail.findViewById(R.id.ll_purchase_chehui).getVisibility() == View.VISIBLE));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("采购水泥"));
        click(detail.findViewById(R.id.ll_purchase_chehui));
        // The withdraw click only opens a confirmation, and nothing changes until its positive
        // button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Either the detail finishing or the old list showing 撤回 ends the wait; a new list is
        // opened next to read the saved state.
        assertTrue(Screens.idleUntil(() -> detail.isFinishing() || Screens.texts(rows(list)).contains("撤回")));

        PurchaseListActivity again = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.texts(rows(again)).contains("撤回")));
        View delete = rows(again).findViewById(R.id.ll_delete);
        // A withdrawn row, unlike a waiting one, shows its delete control.
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // Deleting asks again in a custom dialog whose confirm control is tv_sure.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // the emptied list shows its no-data view in place of the rows
        assertTrue(Screens.idleUntil(() -> again.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE));
        // The rows' refresh container is hidden while the no-data view shows.
        assertEquals(View.GONE, again.findViewById(R.id.swipe_refresh).getVisibility());
    }
}
