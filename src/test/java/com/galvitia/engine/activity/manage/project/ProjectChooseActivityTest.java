/*
 * Drives ProjectChooseActivity in Robolectric for accounts made by adminOfNewCompany, with a
 * distinct phone and company in each test. One test opens the picker with no projects and follows
 * the alert's positive button to ProjectAddActivity. The other creates two projects through the
 * real add form, then checks two things: how the picker splits them into in-progress and completed
 * tabs, and what choosing a row stores on the application object and in SPUtil preferences.
 * Sign-in through the ProjectAddActivityTest helpers must come before any screen is built.
 */
package com.galvitia.engine.activity.manage.project;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.adminOfNewCompany;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.drainStarted;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user picks the working project; with none yet, the picker offers to create one. */
@RunWith(RobolectricTestRunner.class)
public class ProjectChooseActivityTest {

    @Test
    public void noProjectOffersCreate() throws Exception {
        adminOfNewCompany("13700000016", "二组无项目公司");
        Activity choose = Robolectric.buildActivity(ProjectChooseActivity.class).setup().get();
        // The alert can appear only after the screen's asynchronous work, so the test idles until
        // it exists, and assertTrue fails if it never does.
        assertTrue(Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Screens.texts(offer.getWindow().getDecorView())
                .contains("您还未创建任何项目，请到工作台-项目管理界面右上角的'+'按钮添加项目"));
        // The positive button is expected to start the add form from the picker, which
        // Screens.next then returns.
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(ProjectAddActivity.class, Screens.next(choose).getClass());
    }

    @Test
    public void chosenProjectIsKeptPerAccount() throws Exception {
        adminOfNewCompany("13700000116", "二组选项目公司");
        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        fill(add, "南湖污水厂", "南湖路6号");
        click(add.findViewById(R.id.rdo_calculation));
        click(add.findViewById(R.id.btn_bottom));
        Screens.idleUntil(add::isFinishing);
        drainStarted();
        // Creating a project does not choose it: the current project id stays empty until a row is
        // picked on the chooser.
        assertEquals("", MyApplication.getApplication().getProjectId());
        // a second project, completed today: it is listed under 已完成 only
        ProjectAddActivity done = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        fill(done, "北湖泵站", "北湖路8号");
        // Confirming the completion-date picker as shown sets the second project's completion to
        // today, which is what puts it under 已完成.
        click(done.findViewById(R.id.tv_completed_time));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(done.findViewById(R.id.rdo_calculation));
        click(done.findViewById(R.id.btn_bottom));
        Screens.idleUntil(done::isFinishing);
        drainStarted();

        Activity choose = Robolectric.buildActivity(ProjectChooseActivity.class).setup().get();
        RecyclerView rows = choose.findViewById(R.id.recycler_view);
        // Both tab counts are required so that both projects have loaded before a row is clicked;
        // one in each shows that the completed project is not also counted as in progress.
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)
                && Screens.texts(choose.getWindow().getDecorView()).contains("进行中（1）")
                && Screens.texts(choose.getWindow().getDecorView()).contains("已完成（1）")));
        // With projects present, no create-offer alert should have been raised.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        clickRow(rows, 0);
        assertTrue(choose.isFinishing());
        // Row 0 is expected to be the in-progress project, so choosing it makes 南湖污水厂 current.
        assertEquals("南湖污水厂", MyApplication.getApplication().getProject().getName());
        // The choice is saved under a key made of the account phone followed by project, so each
        // account keeps its own current project; the stored account is checked first to tie the
        // two.
        assertEquals("13700000116", SPUtil.getParam("user_acount", ""));
        assertTrue(SPUtil.getParam("13700000116project", "").toString().contains("南湖污水厂"));
        assertTrue(!MyApplication.getApplication().getProjectId().isEmpty());
    }
}
