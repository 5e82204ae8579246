/*
 * Builds a company, a project and one sub-project through ProjectChildPresenter, then drives the
 * sub-project screens in Robolectric. ProjectChildManageActivity opens ProjectChildDetailActivity
 * from its first row. From the detail, the test reaches the branch task list
 * ProjectBanchListActivity and ProjectChildEditActivity. A renamed sub-project is finally read
 * back from a fresh list. openFirst relies on rowTexts from ProjectChildManageActivityTest and on
 * the detail's tvName field.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.model.requst.ProjectChildAddReq;
import com.galvitia.engine.presenter.project.ProjectChildPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.companyProject;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.activity.manage.project.child.ProjectChildManageActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sub-project opens from the list with its branch task, and its edit shows in the detail. */
@RunWith(RobolectricTestRunner.class)
public class ProjectChildDetailActivityTest {

    /** A project of a new company with one sub-project (managed by the signed-in admin) of one branch task. */
    static void subProject(String phone, String name, String branch, String total) throws Exception {
        // companyProject comes from the contracts tests; the company and project names are built
        // from the sub-project name, so each distinct name gets its own company.
        companyProject(phone, name + "公司", name + "项目");
        ProjectChildAddActivity add = Robolectric.buildActivity(ProjectChildAddActivity.class).setup().get();
        ProjectChildAddReq req = new ProjectChildAddReq();
        req.setName(name);
        req.setStart("2026-03-01");
        req.setEnd("2026-09-30");
        req.setRemark(name + "施工");
        // The signed-in admin is set as the user, which is why the detail is expected to show the
        // admin's phone as approver.
        req.setUserId(MyApplication.getApplication().getLoginInfo().getId());
        // Progress starts at zero, which the detail must show as 0%.
        req.setInitProgress("0");
        ProjectChildProgressEntity task = new ProjectChildProgressEntity();
        task.setName(branch);
        task.setTotal(total);
        task.setUnit("米");
        // There is one branch task; the task list is expected to show its total and unit joined by
        // two spaces, as 200  米.
        req.setChildrenList(Collections.singletonList(task));
        // The add screen serves only as the presenter's host; success is seen when that screen
        // finishes.
        new ProjectChildPresenter(add).addProjectChild(req);
        assertTrue(Screens.idleUntil(add::isFinishing));
    }

    /** Opens the first sub-project of the list, as its row does. */
    static ProjectChildDetailActivity openFirst(String name) throws Exception {
        ProjectChildManageActivity list = Robolectric.buildActivity(ProjectChildManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // rowTexts reads only the first row, which is the wanted one when the project has a single
        // sub-project.
        assertTrue(Screens.idleUntil(() -> rowTexts(rows).contains(name)));
        clickRow(rows, 0);
        ProjectChildDetailActivity detail = Screens.next(list);
        assertTrue(Screens.idleUntil(() -> detail.tvName.length() > 0)); // its own views: each progress row holds the same ids
        return detail;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsBranchesAndEdits() throws Exception {
        subProject("15200000026", "三号泵房", "管沟开挖", "200");
        ProjectChildDetailActivity detail = openFirst("三号泵房");
        assertEquals("2026-09-30", text(detail, R.id.tv_wish_time));
        assertEquals("15200000026", text(detail, R.id.tv_approver));
        assertEquals("0%", text(detail, R.id.tv_progress));

        click(detail.findViewById(R.id.tv_child));
        ProjectBanchListActivity tasks = Screens.next(detail);
        RecyclerView rows = tasks.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rowTexts(rows).contains("管沟开挖")));
        // The row texts are passed as the failure message, so a mismatch shows what was actually
        // found.
        assertTrue(rowTexts(rows).toString(), rowTexts(rows).contains("200  米"));

        click(detail.findViewById(R.id.tvRight));
        ProjectChildEditActivity edit = Screens.next(detail);
        assertTrue(Screens.idleUntil(() -> text(edit, R.id.et_name).equals("三号泵房")));
        ((EditText) edit.findViewById(R.id.et_name)).setText("三号泵房扩建");
        click(edit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(edit::isFinishing));

        // A new list and a new detail are built, so the new name comes from reloaded data rather
        // than from the edit screen.
        assertEquals("三号泵房扩建", openFirst("三号泵房扩建").tvName.getText().toString());
    }
}
