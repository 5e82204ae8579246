/*
 * Walks through member management for one project in Robolectric. A company admin adds a staff
 * member through StaffPresenter and creates a project with fill. The flow then follows the result
 * screen to ComProjectDetailActivity and uses the member picker twice, once to add the staff
 * member and once to remove him. editMembers and allMembers both wait for loaded text before
 * clicking. Both also use Screens.next to take the screen that each click starts.
 */
package com.galvitia.engine.activity.manage.project;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.project.ComProjectDetailActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.adminOfNewCompany;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the project detail a staff member is added to the project, shown among all members, then removed. */
@RunWith(RobolectricTestRunner.class)
public class ProjectStaffListActivityTest {

    @Test
    public void addThenRemoveMember() throws Exception {
        adminOfNewCompany("15000000002", "成员管理公司");
        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        AddStaffReq staff = new AddStaffReq();
        staff.setPhone("15000000003");
        staff.setName("员工乙");
        // StaffPresenter needs an activity as host; this form instance serves only for that, and
        // its finishing signals that the staff member was saved.
        new StaffPresenter(add).companyStaffAdd(staff);
        assertTrue(Screens.idleUntil(add::isFinishing));
        ProjectAddActivity form = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        // fill picks row 0 of the staff chooser as manager; the count of one checked below shows
        // the project then has a single member.
        fill(form, "成员项目", "东路2号");
        click(form.findViewById(R.id.rdo_forecast));
        click(form.findViewById(R.id.btn_bottom));
        // Waits until submitting starts the result screen, which is the signal used here rather
        // than the form finishing.
        Screens.idleUntil(() -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity result = Screens.next(form);
        click(result.findViewById(R.id.button2));
        Activity detail = Screens.next(result);
        assertEquals(ComProjectDetailActivity.class, detail.getClass());

        // 编辑成员: the staff member is ticked and saved.
        editMembers(detail, "查看全部成员（1）");
        // The list is read once the staff name appears; the admin is expected among the members,
        // shown by phone number.
        List<String> members = allMembers(detail, "员工乙");
        assertTrue(members.contains("15000000002"));

        // Opened again, the detail counts two; unticking the staff member removes him.
        Activity again = Robolectric.buildActivity(ComProjectDetailActivity.class, detail.getIntent()).setup().get();
        editMembers(again, "查看全部成员（2）");
        members = allMembers(again, "15000000002");
        assertFalse(members.contains("员工乙"));
    }

    /** Opens the member picker from the loaded detail, taps the staff member's row, confirms. */
    private static void editMembers(Activity detail, String count) throws Exception {
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains(count)));
        click(detail.findViewById(R.id.tv_edit_staff));
        StaffChooseWithDeptActivity choose = Screens.next(detail);
        RecyclerView rows = choose.findViewById(R.id.recycler_view_staff);
        // The picker must hold exactly two rows before row 1 is taken as the staff member. Tapping
        // that row ticks him on the first call and unticks him on the second.
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 1);
        click(choose.findViewById(R.id.tv_comfirm));
        assertTrue(Screens.idleUntil(choose::isFinishing));
    }

    /** The names on 查看全部成员, once the given one shows. */
    private static List<String> allMembers(Activity detail, String name) throws Exception {
        click(detail.findViewById(R.id.ll_all_staff));
        ProjectStaffListActivity list = Screens.next(detail);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the texts are returned only after the given one shows.
        assertTrue(Screens.idleUntil(() -> Screens.texts(rows).contains(name)));
        return Screens.texts(rows);
    }
}
