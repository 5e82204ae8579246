package com.galvitia.engine.activity.manage.contracts;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contractslabor.ContractTypeChooseActivity;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.PermissionPresenter;
import com.galvitia.engine.presenter.project.ProjectPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An owner contract is added from the contract menu, listed, shown and edited. */
@RunWith(RobolectricTestRunner.class)
public class ContractManangeActivityTest {

    /**
     * Signs in as the head of a new company (all permissions loaded through the app's presenter),
     * adds a project through the app's presenter and makes it the current project, as the project
     * picker does. Answers the project's id.
     */
    public static String companyProject(String phone, String company, String project) throws Exception {
        return companyProject(phone, company, project, 0);
    }

    /** The same, for a project whose progress is kept by the given update way (1: by tasks). */
    public static String companyProject(String phone, String company, String project, int progressUpdateType) throws Exception {
        Screens.signInWithCompany(phone, company);
        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        new PermissionPresenter(add).userPermissions();
        Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("project:contract:create"));
        ProjectItemData req = new ProjectItemData();
        req.setName(project);
        req.setStartTime("2026-01-01");
        req.setEndTime("2026-12-31");
        req.setAddress("地址");
        req.setProgressUpdateType(progressUpdateType);
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        drainStarted();
        new ProjectPresenter(add).projectAdd(req);
        Intent[] result = new Intent[1];
        assertTrue(Screens.idleUntil(() -> (result[0] = shadowOf(add).getNextStartedActivity()) != null));
        String id = result[0].getStringExtra("projectId");
        assertTrue(result[0].toString(), id != null && !id.isEmpty());
        req.setId(id);
        SPUtil.saveBaseBean(SPUtil.getParam("user_acount", "") + "project", req);
        assertEquals(id, MyApplication.getApplication().getProjectId());
        return id;
    }

    /**
     * Taps a view as a user does: ButterKnife's click handlers take one tap until the main looper
     * runs again, so the looper runs before and after. A tap it swallowed in an earlier test (whose
     * looper was reset) is forgiven first.
     */
    public static void click(android.view.View view) throws Exception {
        drainStarted();
        Screens.clicksEnabled();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Forgets the screens started so far (Robolectric keeps one queue for the whole app). */
    public static void drainStarted() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (shadowOf(MyApplication.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** A small real picture file, as the gallery hands it over. */
    public static java.io.File picture() throws Exception {
        java.io.File f = java.io.File.createTempFile("picked", ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /** The title shown in the screen's top bar. */
    public static String title(Activity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Adds an owner contract through the list's add screen, and answers the list screen
     * (reloaded, showing the contract) with its controller.
     */
    /** The project's contract list, opened afresh. */
    public static ActivityController<ContractManangeActivity> contractList(String projectId) {
        Intent toList = new Intent(MyApplication.getApplication(), ContractManangeActivity.class).putExtra("String", projectId);
        return Robolectric.buildActivity(ContractManangeActivity.class, toList).setup();
    }

    public static ActivityController<ContractManangeActivity> contractList(String projectId, String name, String money) throws Exception {
        Intent toList = new Intent(MyApplication.getApplication(), ContractManangeActivity.class).putExtra("String", projectId);
        ActivityController<ContractManangeActivity> listCtl = Robolectric.buildActivity(ContractManangeActivity.class, toList).setup();
        ContractManangeActivity list = listCtl.get();
        click(list.findViewById(R.id.tvRight));
        ContractAddActivity add = Screens.next(list);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_money)).setText(money);
        ((EditText) add.findViewById(R.id.et_retention)).setText("5");
        ((EditText) add.findViewById(R.id.et_warranty)).setText("365");
        click(add.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(add::isFinishing));
        listCtl.pause().resume();
        assertTrue(Screens.idleUntil(() -> Screens.texts(list.findViewById(R.id.recycler_view)).contains(name)));
        return listCtl;
    }

    @Test
    public void addListShowAndEditContract() throws Exception {
        String projectId = companyProject("13600000001", "合同测试公司", "合同项目");

        Activity menu = Robolectric.buildActivity(ContractTypeChooseActivity.class).setup().get();
        click(menu.findViewById(R.id.ll_duijia_contract));
        Intent toList = shadowOf(menu).getNextStartedActivity();
        ActivityController<ContractManangeActivity> listCtl = Robolectric.buildActivity(ContractManangeActivity.class, toList).setup();
        ContractManangeActivity list = listCtl.get();
        assertEquals(projectId, list.projectId);
        assertTrue(Screens.idleUntil(() -> list.findViewById(R.id.view_no_data).isShown()));

        click(list.findViewById(R.id.tvRight));
        ContractAddActivity add = Screens.next(list);
        assertEquals("添加合同", title(add));
        ((EditText) add.findViewById(R.id.et_name)).setText("设备供货合同");
        ((EditText) add.findViewById(R.id.et_num)).setText("HT-001");
        ((EditText) add.findViewById(R.id.et_a_uint)).setText("甲方单位");
        ((EditText) add.findViewById(R.id.et_money)).setText("12000.5");
        ((EditText) add.findViewById(R.id.et_retention)).setText("101");
        click(add.findViewById(R.id.btn_bottom));
        assertEquals("质保金占比不能大于100", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_retention)).setText("5");
        click(add.findViewById(R.id.btn_bottom));
        // the warranty days are missing: nothing is sent
        assertEquals("请输入质保期天数", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_warranty)).setText("365");
        click(add.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(add::isFinishing));

        listCtl.pause().resume();
        assertTrue(Screens.idleUntil(() -> Screens.texts(list.findViewById(R.id.recycler_view)).contains("设备供货合同")));
        assertTrue(Screens.texts(list.findViewById(R.id.recycler_view)).toString(),
                Screens.texts(list.findViewById(R.id.recycler_view)).stream().anyMatch(t -> t.contains("12000.5")));

        click(list.findViewById(R.id.ll_base_info));
        ContractDetailActivity detail = Screens.next(list);
        assertTrue(Screens.idleUntil(() -> "设备供货合同".equals(((android.widget.TextView) detail.findViewById(R.id.et_name)).getText().toString())));
        assertEquals("HT-001", ((android.widget.TextView) detail.findViewById(R.id.et_num)).getText().toString());
        assertEquals("甲方单位", ((android.widget.TextView) detail.findViewById(R.id.et_a_uint)).getText().toString());
        assertEquals("365", ((android.widget.TextView) detail.findViewById(R.id.et_warranty)).getText().toString());

        click(detail.findViewById(R.id.tvRight));
        ContractDetailEditActivity edit = Screens.next(detail);
        assertTrue(Screens.idleUntil(() -> "设备供货合同".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString())));
        ((EditText) edit.findViewById(R.id.et_name)).setText("设备供货合同（补充）");
        ((EditText) edit.findViewById(R.id.et_money)).setText("15000");
        click(edit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(edit::isFinishing));

        listCtl.pause().resume();
        assertTrue(Screens.idleUntil(() -> Screens.texts(list.findViewById(R.id.recycler_view)).contains("设备供货合同（补充）")));
    }
}
