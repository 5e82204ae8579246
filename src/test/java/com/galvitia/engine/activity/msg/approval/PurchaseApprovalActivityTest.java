/*
 * Checks the local-purchase approval flow from request to approval. An applicant files a one-item
 * request through the local purchase form, and the list then shows it as 待审批. Its first row is
 * opened on the approval screen, where the approver agrees and confirms. A fresh list shows 待回传.
 * Each stage reads the state the previous one left on the server, so the steps only work in this
 * order.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.manage.purchase.PurchaseListActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseListActivityTest;
import com.galvitia.engine.fragment.PurchaseLocalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The approver agrees to a waiting local purchase, which then waits for its documents. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApprovalActivityTest {

    @Test
    public void approverAgrees() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000006", "审批项目");
        // The approver id is read from the login info after inProject has signed in, so the
        // signed-in user also becomes the approver of their own request.
        PurchaseListActivityTest.approvalSetting("dangdicaigou", MyApplication.getApplication().getLoginInfo().getId());
        PurchaseApplyActivity apply = Robolectric.buildActivity(PurchaseApplyActivity.class).setup().get();
        // The condition is true at once, so this wait is a settling step, not a check; its result
        // is not asserted.
        Screens.idleUntil(() -> true);
        View form = null;
        // The form is the view of the last PurchaseLocalFragment found; if none is found, form
        // stays null and the next line throws NullPointerException.
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseLocalFragment) form = f.getView();
        }
        ((EditText) form.findViewById(R.id.et_reason)).setText("采购砂石");
        // Adding an item comes before reading ll_content, so the row's item fields exist when they
        // are filled.
        click(form.findViewById(R.id.tv_add));
        LinearLayout row = form.findViewById(R.id.ll_content);
        ((EditText) row.findViewById(R.id.et_name)).setText("砂石");
        ((EditText) row.findViewById(R.id.et_model)).setText("中砂");
        ((EditText) row.findViewById(R.id.et_uint)).setText("方");
        ((EditText) row.findViewById(R.id.et_count)).setText("10");
        ((EditText) row.findViewById(R.id.et_price)).setText("120");
        // Submitting with reason and one item (10 at 120) must finish the apply screen; the wait
        // returns false and the assertion fails if it never does.
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(apply::isFinishing));

        // the approval screen opens on the request, as the approval lists open it
        PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(rows).contains("待审批")));
        // Emptying the started-activity queue makes the read after the row click return only the
        // intent that click produced.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // earlier screens' starts are dropped
        }
        click(rows.getChildAt(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The intent keeps the extras the list put on it, but its target is set to the approval
        // screen explicitly.
        open.setClass(list, PurchaseApprovalActivity.class);
        PurchaseApprovalActivity approval = Robolectric.buildActivity(PurchaseApprovalActivity.class, open).setup().get();
        // Both conditions are needed: the agree button must be visible and the loaded request must
        // show its reason before agreeing makes sense.
        assertTrue(Screens.idleUntil(() -> approval.findViewById(R.id.tv_agree).getVisibility() == View.VISIBLE
                && Screens.texts(approval.getWindow().getDecorView()).contains("采购砂石")));
        click(approval.findViewById(R.id.tv_agree));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(Screens.idleUntil(approval::isFinishing));

        // A new list instance loads again from the server, so it shows the status after approval
        // rather than a cached one.
        PurchaseListActivity after = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        RecyclerView agreed = after.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(agreed).contains("待回传")));
    }
}
