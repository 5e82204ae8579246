/*
 * Covers the local purchase form's checks and its hand-off to the purchase list. inProject is
 * shared setup that other tests reuse: it signs in, creates a project through ProjectPresenter,
 * and waits until both the new project id and the local-purchase permission are available. It then
 * stores that project as the current one. The test presses submit repeatedly, filling one more
 * field each time, so each toast names the next check the form fails in the order it runs them.
 * The last submit succeeds, and a new list is opened to read the request's row.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.fragment.PurchaseLocalFragment;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.PermissionPresenter;
import com.galvitia.engine.presenter.project.ProjectPresenter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A local purchase is checked, submitted, and then listed in the purchase list. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApplyActivityTest {

    /** Signs in as a company's creator, creates a project through the app and makes it the current one. */
    public static void inProject(String phone, String project) throws Exception {
        // Signs in with a company named after the project, so each project gets its own company.
        Screens.signInWithCompany(phone, project + "公司");
        // The set-up add screen serves only as the BaseActivity host the presenters need; its own
        // form is never filled.
        Activity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        // Loads the user's permissions; the wait below checks one of them.
        new PermissionPresenter((com.galvitia.common.base.BaseActivity) add).userPermissions();
        // The creator and charge fields both take the signed-in user's id, making that user the
        // project's owner.
        ProjectItemData p = new ProjectItemData();
        p.setName(project);
        p.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        p.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        p.setChargeB(MyApplication.getApplication().getLoginInfo().getId());
        new ProjectPresenter((com.galvitia.common.base.BaseActivity) add).projectAdd(p);
        // A one-element array lets the lambda write the id back, since a captured local must be
        // effectively final.
        String[] id = new String[1];
        Screens.idleUntil(() -> {
            // the started screens are queued app-wide: the sign-in's come first, then the project's result
            for (Intent i = shadowOf(add).getNextStartedActivity(); i != null; i = shadowOf(add).getNextStartedActivity()) {
                // Every queued start is drained on each poll; the last one carrying a projectId
                // wins, and starts without that extra are skipped.
                if (i.getStringExtra("projectId") != null) id[0] = i.getStringExtra("projectId");
            }
            // The wait ends only when the id has arrived and the permission is granted, since
            // either may come first.
            return id[0] != null && PermissionHelper.getInstance().isPermission("project:local:custom");
        });
        // The saved bean carries the id that the project's result screen was started with.
        p.setId(id[0]);
        // as the project chooser stores the user's pick
        SPUtil.saveBaseBean(SPUtil.getParam("user_acount", "") + "project", p);
    }

    @Test
    public void localPurchaseIsCheckedThenListed() throws Exception {
        inProject("13500000001", "采购项目");
        PurchaseApplyActivity apply = Robolectric.buildActivity(PurchaseApplyActivity.class).setup().get();
        // If several PurchaseLocalFragment instances are attached, the last one's view is kept; if
        // none is attached, form stays null and the first findViewById throws.
        View local = null;
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseLocalFragment) local = f.getView();
        }
        View form = local;
        // An empty form fails first on the missing reason.
        click(form.findViewById(R.id.btn_bottom));
        assertEquals("请输入采购事由", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_reason)).setText("补充电缆");
        click(form.findViewById(R.id.btn_bottom));
        // With a reason but no item rows, the next check is on the item list.
        assertEquals("请添加采购明细", ShadowToast.getTextOfLatestToast());

        // tv_add appends one empty item row to ll_content.
        click(form.findViewById(R.id.tv_add));
        LinearLayout rows = form.findViewById(R.id.ll_content);
        assertEquals(1, rows.getChildCount());
        ((EditText) rows.findViewById(R.id.et_name)).setText("电缆");
        ((EditText) rows.findViewById(R.id.et_model)).setText("YJV-3x4");
        ((EditText) rows.findViewById(R.id.et_uint)).setText("米");
        ((EditText) rows.findViewById(R.id.et_count)).setText("0");
        // A count of 0 is refused, and the message names the row by its position, here row 1.
        click(form.findViewById(R.id.btn_bottom));
        assertEquals("采购明细（1）采购数量需大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.findViewById(R.id.et_count)).setText("120");
        ((EditText) rows.findViewById(R.id.et_price)).setText("8.5");
        // With a positive count and a price, the request is sent and the apply screen finishes.
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(apply::isFinishing));

        PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        // The result of this wait is not asserted; the asserts below fail instead, with the shown
        // texts as their message.
        Screens.idleUntil(() -> Screens.texts(list.findViewById(R.id.recycler_view)).contains("采购事由：补充电缆"));
        List<String> shown = Screens.texts(list.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("采购事由：补充电缆"));
        assertTrue(shown.toString(), shown.contains("采购类型：当地采购"));
        // with no approver set for the company the request is agreed at once: it waits for its documents,
        // and its row opens the pass-back screen
        assertTrue(shown.toString(), shown.contains("待回传"));
        // The only request in this new project is the first row.
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0));
        assertEquals(PurchasePassBackActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
