/*
 * Checks that a staff member who can read contracts but not update them sees a contract on the
 * list, detail and edit screens but cannot change it. The company head creates the project and one
 * contract through the contract tests' helpers, then adds the staff member through the staff
 * presenter. The staff member then signs in, loads their own permissions and saves the same
 * project as current. Finally the list, detail and edit screens are opened in turn.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.presenter.PermissionPresenter;
import com.galvitia.engine.presenter.StaffPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Staff who may only read contracts see them but cannot add or edit them. */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailActivityTest {

    @Test
    public void readOnlyStaffCannotAddOrEdit() throws Exception {
        // The head signs in with every permission and makes the project current; its id is reused
        // once the staff member has signed in.
        String projectId = ContractManangeActivityTest.companyProject("13600000081", "只读测试公司", "只读项目");
        // The contract is added while the head is signed in, so the list already has a row for the
        // read-only user to see.
        ContractManangeActivityTest.contractList(projectId, "只读合同", "1000");
        // the head adds a staff member (staff management's presenter)
        ProjectAddActivity any = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        AddStaffReq staff = new AddStaffReq();
        staff.setPhone("13600000082");
        staff.setName("员工乙");
        // The ProjectAddActivity only hosts the presenter; the test waits for that screen to
        // finish before signing in as the new staff member.
        new StaffPresenter(any).companyStaffAdd(staff);
        assertTrue(Screens.idleUntil(any::isFinishing));

        // the staff member signs in, gets the staff permissions and works in the same project
        Screens.signIn("13600000082");
        ProjectAddActivity screen = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        new PermissionPresenter(screen).userPermissions();
        // Both conditions are awaited because permissions load asynchronously: a lingering update
        // permission would mean the head's set is still in PermissionHelper.
        assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("project:contract:read")
                && !PermissionHelper.getInstance().isPermission("project:contract:update")));
        ProjectItemData project = new ProjectItemData();
        project.setId(projectId);
        project.setName("只读项目");
        // The key is built from the signed-in account's saved value plus "project", as
        // companyProject does, so the staff member's screens treat this project as current.
        SPUtil.saveBaseBean(SPUtil.getParam("user_acount", "") + "project", project);

        Intent toList = new Intent(MyApplication.getApplication(), ContractManangeActivity.class).putExtra("String", projectId);
        ContractManangeActivity list = Robolectric.buildActivity(ContractManangeActivity.class, toList).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.texts(list.findViewById(R.id.recycler_view)).contains("只读合同")));
        // no "添加" in the top bar
        assertFalse(list.findViewById(R.id.tvRight).hasOnClickListeners());
        assertEquals("", ((TextView) list.findViewById(R.id.tvRight)).getText().toString());

        // The click helper runs the main looper before and after the tap, so the started detail
        // screen is queued for Screens.next.
        click(list.findViewById(R.id.ll_base_info));
        ContractDetailActivity detail = Screens.next(list);
        assertTrue(Screens.idleUntil(() -> "只读合同".equals(((TextView) detail.findViewById(R.id.et_name)).getText().toString())));
        assertEquals(View.GONE, detail.findViewById(R.id.tvRight).getVisibility());

        // The edit screen is built from the detail's own intent, because the detail hides its edit
        // entry for this user.
        ContractDetailEditActivity edit = Robolectric.buildActivity(ContractDetailEditActivity.class, detail.getIntent()).setup().get();
        assertTrue(Screens.idleUntil(() -> "只读合同".equals(((TextView) edit.findViewById(R.id.et_name)).getText().toString())));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_bottom_button).getVisibility());
        assertFalse(edit.findViewById(R.id.et_name).isEnabled());
        assertFalse(edit.findViewById(R.id.et_money).isEnabled());
    }
}
