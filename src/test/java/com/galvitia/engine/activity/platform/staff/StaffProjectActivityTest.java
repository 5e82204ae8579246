/*
 * Drives the project-assignment flow end to end under Robolectric. It signs in with a company,
 * creates two projects through ProjectPresenter, adds a staff member, and opens that person's
 * detail screen from the staff list. It then calls assign twice, ticking both projects and then
 * unticking one. rowOf forces a layout pass and finds a row by its text. assign opens
 * StaffProjectActivity from the Intent the detail screen started, taps rows, saves, and cycles the
 * detail controller through pause and resume. The test then waits for the profile's project block
 * to change.
 */
package com.galvitia.engine.activity.platform.staff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.project.ProjectPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person's profile → 分配项目: the company's projects are listed; those ticked and saved show on the profile,
 * and one unticked and saved leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffProjectActivityTest {

    /**
     * Runs before every test method of this class, ahead of any sign-in.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife lets a click through only after the previous one's re-enable ran
        Screens.clicksEnabled();
    }

    /**
     * Returns the first child of rows whose texts contain text, or null if no child matches. Only
     * children that exist after the fixed 720×2400 layout are searched.
     */
    private static View rowOf(RecyclerView rows, String text) {
        // Measures and lays out on every call, so rows the adapter gained since the last call
        // become children before the search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void assignAProject() throws Exception {
        // Both calls use the same phone, so the signed-in user belongs to the company just
        // created.
        Screens.signInWithCompany("13300000791", "分配测试公司");
        Screens.signIn("13300000791");
        // The test goes on only once the loaded permissions include the allot permission;
        // assertTrue fails if idleUntil gives up.
        assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("workbench:users:allot")));
        // two projects of the company, made through the app's presenter
        for (String name : new String[]{"滨江一期", "滨江二期"}) {
            // The activity exists only to be the presenter's view; the loop waits for it to finish
            // as the sign that the project was saved.
            ProjectAddActivity addProject = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
            ProjectItemData project = new ProjectItemData();
            project.setName(name);
            // Company and creator come from the current login info, so the projects belong to the
            // signed-in company.
            project.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
            project.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            project.setStartTime("2026-12-01");
            project.setEndTime("2027-12-01");
            new ProjectPresenter(addProject).projectAdd(project);
            assertTrue(Screens.idleUntil(addProject::isFinishing));
        }

        // a person added by hand
        StaffAddActivity add = Robolectric.buildActivity(StaffAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李工");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13300000792");
        long lookup = System.currentTimeMillis() + 1000; // a new phone: the look-up keeps the typed name
        // The result is ignored; the wait only lets at least one second pass on the main looper
        // before saving.
        Screens.idleUntil(() -> System.currentTimeMillis() > lookup);
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));

        Activity list = Robolectric.buildActivity(StaffManageNewActivity.class).setup().get();
        RecyclerView staff = list.findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> rowOf(staff, "李工") != null));
        // Empties the list activity's queue of started intents, so the next read after the row
        // click returns the detail Intent.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // earlier screens
        }
        rowOf(staff, "李工").performClick();
        // The controller is kept so that assign can pause and resume the detail screen later.
        ActivityController<StaffDetailActivity> detailCtl =
                Robolectric.buildActivity(StaffDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        StaffDetailActivity detail = detailCtl.get();
        // A non-null staffData means the profile has loaded; before that, the project block would
        // read as empty anyway.
        assertTrue(Screens.idleUntil(() -> detail.staffData != null));
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.ll_project_content)).getChildCount());

        // Both rows start unticked, so tapping each one ticks it.
        assign(detail, detailCtl, "滨江一期", "滨江二期");
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.findViewById(R.id.ll_project_content)).containsAll(
                java.util.Arrays.asList("滨江一期", "滨江二期"))));
        // 一期 unticked: the profile keeps 二期 only
        assign(detail, detailCtl, "滨江一期");
        // Both checks sit in one condition, so they must hold on the same poll.
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.findViewById(R.id.ll_project_content)).contains("滨江二期")
                && !Screens.texts(detail.findViewById(R.id.ll_project_content)).contains("滨江一期")));
    }

    /** 分配项目 from the profile: the rows tapped (ticked or unticked), saved, and back on the profile. */
    private static void assign(StaffDetailActivity detail, ActivityController<StaffDetailActivity> detailCtl, String... taps) throws Exception {
        // Runs pending main-looper work before tapping, so the detail screen is settled.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_project).performClick();
        Intent toProjects = shadowOf(detail).getNextStartedActivity();
        assertEquals(StaffProjectActivity.class.getName(), toProjects.getComponent().getClassName());
        Activity projects = Robolectric.buildActivity(StaffProjectActivity.class, toProjects).setup().get();
        RecyclerView rows = projects.findViewById(R.id.recycler_view);
        // Each row is waited for because the list fills asynchronously. A tap toggles the row, so
        // tapping a ticked project unticks it.
        for (String tap : taps) {
            assertTrue(Screens.idleUntil(() -> rowOf(rows, tap) != null));
            rowOf(rows, tap).performClick();
        }
        projects.findViewById(R.id.tvRight).performClick(); // 保存
        assertTrue(Screens.idleUntil(projects::isFinishing));
        // Sends the detail screen through onPause and onResume, after which the caller polls for
        // the updated project block.
        detailCtl.pause().resume();
    }
}
