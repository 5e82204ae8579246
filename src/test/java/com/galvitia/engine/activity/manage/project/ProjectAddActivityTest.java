package com.galvitia.engine.activity.manage.project;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.project.ComProjectDetailActivity;
import com.galvitia.engine.activity.platform.project.ProjectResultActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.drainStarted;
import static com.galvitia.engine.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project typed in, its dates, area and manager picked, is created; the result page leads to its detail. */
@RunWith(RobolectricTestRunner.class)
public class ProjectAddActivityTest {

    @Test
    public void createProjectThenOpenDetail() throws Exception {
        adminOfNewCompany("13700000020", "二组工程公司");
        ProjectAddActivity host = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        AddStaffReq staff = new AddStaffReq();
        staff.setPhone("13700000120");
        staff.setName("员工丙");
        new StaffPresenter(host).companyStaffAdd(staff);
        assertTrue(Screens.idleUntil(host::isFinishing));
        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        fill(add, "滨江泵站改造", "江滨路88号");
        // the staff member leads the project
        click(add.findViewById(R.id.tv_charger));
        RecyclerView people = Screens.next(add).findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(people)).contains("员工丙")));
        clickRow(people, "员工丙");

        // Without a progress mode the project is not sent.
        click(add.findViewById(R.id.btn_bottom));
        Screens.idleUntil(() -> false);
        assertNull(shadowOf(add).peekNextStartedActivity());

        click(add.findViewById(R.id.rdo_forecast));
        click(add.findViewById(R.id.btn_bottom));
        Screens.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Activity result = Screens.next(add);
        assertEquals(ProjectResultActivity.class, result.getClass());
        assertTrue(add.isFinishing());

        click(result.findViewById(R.id.button2));
        Activity detail = Screens.next(result);
        assertEquals(ComProjectDetailActivity.class, detail.getClass());
        // the creator and the leader are its members
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("查看全部成员（2）")));
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals("滨江泵站改造", text(detail, R.id.tv_name));
        assertEquals(today + " --- " + today, text(detail, R.id.tv_project_time));
        assertEquals("员工丙", text(detail, R.id.tv_charger));
        // the area picked (the first province, city and district) by name, then the address
        assertEquals("北京市北京市东城区江滨路88号", text(detail, R.id.tv_location));
        // Only its leader may delete it.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_delete).getVisibility());
    }

    /** Fills the form as the user does: name, start and end today, the first area, the address, the user as manager. */
    public static void fill(Activity form, String name, String address) throws Exception {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        click(form.findViewById(R.id.tv_begin_time));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(form.findViewById(R.id.tv_end_time));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        pickFirstArea(form);
        ((EditText) form.findViewById(R.id.et_location)).setText(address);
        click(form.findViewById(R.id.tv_charger));
        Activity choose = Screens.next(form);
        assertEquals(StaffChooseWithDeptActivity.class, choose.getClass());
        RecyclerView staff = choose.findViewById(R.id.recycler_view_staff);
        Screens.idleUntil(() -> Screens.hasRows(staff));
        clickRow(staff, 0);
        assertTrue(choose.isFinishing());
    }

    /** Opens the area picker and takes the first province, city and district. */
    public static void pickFirstArea(Activity form) throws Exception {
        Screens.idleUntil(() -> {
            click(form.findViewById(R.id.tv_choose_adress));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null;
        });
        Dialog area = ShadowDialog.getLatestDialog();
        RecyclerView rows = area.findViewById(R.id.recycler_view);
        for (int level = 0; level < 3; level++) {
            clickRow(rows, 0);
        }
        assertTrue(!area.isShowing());
    }

    /** A new company's admin adds a project on ProjectAddActivity (progress by calculation) and chooses it as the current one. */
    public static void chosenProject(String phone, String company, String name, String address) throws Exception {
        adminOfNewCompany(phone, company);
        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        fill(add, name, address);
        click(add.findViewById(R.id.rdo_calculation));
        click(add.findViewById(R.id.btn_bottom));
        Screens.idleUntil(add::isFinishing);
        drainStarted();
        Activity choose = Robolectric.buildActivity(ProjectChooseActivity.class).setup().get();
        RecyclerView projects = choose.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(projects)).contains(name)));
        clickRow(projects, name);
    }

    /** Signs in, certifies a company, signs in again (the roles come with the login), forgets the screens started. */
    public static void adminOfNewCompany(String phone, String company) throws Exception {
        Screens.signInWithCompany(phone, company);
        Screens.signIn(phone);
        Screens.idleUntil(() -> com.galvitia.engine.helper.PermissionHelper.getInstance().isPermission("project:project:read"));
        drainStarted();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
