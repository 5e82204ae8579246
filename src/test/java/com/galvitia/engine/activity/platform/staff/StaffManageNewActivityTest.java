package com.galvitia.engine.activity.platform.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.helper.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admin adds a person by hand (人员管理 → 添加人员 → 手动添加), with a role and an attendance group, and
 * finds him in the staff list; the invitation QR screen draws a code. The person's profile names his role and
 * group, is edited and the person removed; the staff screen shows the company's departments with their people, and a
 * department opened shows its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffManageNewActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    private static View staffRow(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view_staff);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i);
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A record of the company named so, made as the PC console makes it. */
    private static void console(String path, String name) throws Exception {
        String company = com.galvitia.engine.MyApplication.getApplication().getLoginInfo().getCompanyId();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(System.getProperty("galvitia.server") + "engine/" + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                        "{\"name\":\"" + name + "\",\"companyId\":\"" + company + "\"}")).build()).execute().close();
    }

    @Test
    public void addByHandThenEditThenRemove() throws Exception {
        Screens.signInWithCompany("13300000771", "人员测试公司");
        // signed in again, the company's creator holds the staff permissions
        Screens.signIn("13300000771");
        assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("workbench:users:create")));
        Activity list = Robolectric.buildActivity(StaffManageNewActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> staffRow(list, "13300000771") != null));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_right).getVisibility());

        list.findViewById(R.id.tv_right).performClick();
        Activity method = Screens.next(list);
        assertEquals(StaffAddMethodActivity.class, method.getClass());
        method.findViewById(R.id.ll_staff_method3).performClick();
        Activity add = Screens.next(method);
        assertEquals(StaffAddActivity.class, add.getClass());
        add.findViewById(R.id.btn_bottom).performClick();
        assertEquals("请输入姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // a phone that has an account fills in its name
        ((EditText) add.findViewById(R.id.et_phone)).setText("13300000771");
        assertTrue(Screens.idleUntil(() -> "13300000771".contentEquals(((EditText) add.findViewById(R.id.et_name)).getText())));
        ((EditText) add.findViewById(R.id.et_name)).setText("张工");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13300000772");
        long lookup = System.currentTimeMillis() + 1000; // a new phone: the look-up keeps the typed name
        Screens.idleUntil(() -> System.currentTimeMillis() > lookup);
        ((EditText) add.findViewById(R.id.et_positon)).setText("施工员");
        // a role and an attendance group the PC console made, picked on the form
        console("roles", "质检员");
        console("attendanceruless", "白班组");
        add.findViewById(R.id.tv_group).performClick();
        Activity groups = Screens.next(add);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(groups.findViewById(R.id.recycler_view))).contains("白班组")));
        Screens.clickRow(groups.findViewById(R.id.recycler_view), "白班组");
        add.findViewById(R.id.tv_staffAdd_role).performClick();
        Activity roles = Screens.next(add);
        RecyclerView roleRows = roles.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(roleRows)).contains("质检员")));
        Screens.clickRow(roleRows, "质检员");
        roles.findViewById(R.id.tvRight).performClick();
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));

        // the list, entered again, shows him with his position
        Activity again = Robolectric.buildActivity(StaffManageNewActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> staffRow(again, "张工") != null));
        assertTrue(Screens.texts(staffRow(again, "张工")).contains("职位：施工员"));

        staffRow(again, "张工").performClick();
        Intent toDetail = shadowOf(again).getNextStartedActivity();
        assertEquals(StaffDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ActivityController<StaffDetailActivity> detailCtl = Robolectric.buildActivity(StaffDetailActivity.class, toDetail).setup();
        StaffDetailActivity detail = detailCtl.get();
        assertTrue(Screens.idleUntil(() -> "13300000772".equals(text(detail, R.id.tv_phone))));
        assertEquals("施工员", text(detail, R.id.tv_positon));
        assertEquals("质检员", text(detail, R.id.tv_role));
        assertEquals("白班组", text(detail, R.id.tv_group));

        detail.findViewById(R.id.tv_edit_staff).performClick();
        Activity change = Screens.next(detail);
        assertEquals(StaffDetailChangeActivity.class, change.getClass());
        EditText position = change.findViewById(R.id.et_staffchange_position);
        assertEquals("施工员", position.getText().toString());
        position.setText("项目经理");
        change.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(change::isFinishing));
        detailCtl.pause().resume(); // back on the profile
        assertTrue(Screens.idleUntil(() -> "项目经理".equals(text(detail, R.id.tv_positon))));

        // 离职: confirmed, the person leaves the company and the list
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_exit).getVisibility());
        detail.findViewById(R.id.tv_exit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing));
        assertTrue(Screens.idleUntil(() -> staffRow(again, "张工") == null && staffRow(again, "13300000771") != null));
    }

    /** A department the PC console makes (the app makes none); answers its id. */
    private static String consoleDept(String name, String parentId) throws Exception {
        String company = com.galvitia.engine.MyApplication.getApplication().getLoginInfo().getCompanyId();
        String engine = System.getProperty("galvitia.server") + "engine/";
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        http.newCall(new okhttp3.Request.Builder().url(engine + "depts").post(okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json"), "{\"name\":\"" + name + "\",\"companyId\":\"" + company
                        + "\",\"parentId\":\"" + parentId + "\"}")).build()).execute().close();
        String all = http.newCall(new okhttp3.Request.Builder().url(engine + "depts/company/" + company).build()).execute().body().string();
        for (com.google.gson.JsonElement d : com.google.gson.JsonParser.parseString(all).getAsJsonObject().getAsJsonArray("data")) {
            if (name.equals(d.getAsJsonObject().get("name").getAsString())) return d.getAsJsonObject().get("id").getAsString();
        }
        throw new AssertionError("no department " + name);
    }

    private static RecyclerView laidOut(Activity a, int id) {
        return Screens.laidOut(a.findViewById(id));
    }

    @Test
    public void departmentsAndTheirPeople() throws Exception {
        Screens.signInWithCompany("13300000774", "部门测试公司");
        String works = consoleDept("工程部", "");
        consoleDept("测量组", works);
        // a person added by hand into 工程部, picked from the company's departments
        StaffAddActivity add = Robolectric.buildActivity(StaffAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("赵工");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13300000775");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tv_staffAdd_department).performClick();
        Activity depts = Screens.next(add);
        assertEquals(DepartmentChooseActivity.class, depts.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.withText(depts.getWindow().getDecorView(), "工程部\t\t") != null));
        Screens.withText(depts.getWindow().getDecorView(), "工程部\t\t").performClick();
        assertEquals("工程部", text(add, R.id.tv_staffAdd_department));
        long lookup = System.currentTimeMillis() + 1000; // a new phone: the look-up keeps the typed name
        Screens.idleUntil(() -> System.currentTimeMillis() > lookup);
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));

        // the top level: 工程部 with its one person; the people of no department
        Activity list = Robolectric.buildActivity(StaffManageNewActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(list, R.id.recycler_view_dept)).contains("工程部（1）")
                && staffRow(list, "13300000774") != null));
        assertNull(staffRow(list, "赵工"));
        Screens.clickRow(laidOut(list, R.id.recycler_view_dept), "工程部（1）");
        // 工程部: its 测量组 and its person, under the way back to the company
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(list, R.id.recycler_view_dept)).contains("测量组（0）")
                && staffRow(list, "赵工") != null && staffRow(list, "13300000774") == null));
        assertTrue(Screens.texts(laidOut(list, R.id.recycler_view_dept_choose)).contains("工程部"));
        // back: up to the company's level, not out of the screen
        list.onBackPressed();
        assertTrue(Screens.idleUntil(() -> staffRow(list, "13300000774") != null && staffRow(list, "赵工") == null));
        assertTrue(!list.isFinishing());
    }

    @Test
    public void invitationQrCodeIsDrawn() throws Exception {
        Screens.signInWithCompany("13300000773", "邀请测试公司");
        Activity method = Robolectric.buildActivity(StaffAddMethodActivity.class).setup().get();
        // the invitation address comes from the app configs, loaded on the first tap
        method.findViewById(R.id.ll_staff_method2).performClick();
        Screens.idleUntil(() -> com.galvitia.engine.helper.AppconfigsHelper.getInstance().getConfigs("renyuanyaoqing") != null
                && !com.galvitia.engine.helper.AppconfigsHelper.getInstance().getConfigs("renyuanyaoqing").isEmpty());
        Activity again = Robolectric.buildActivity(StaffAddMethodActivity.class).setup().get();
        again.findViewById(R.id.ll_staff_method2).performClick();
        Activity qr = Screens.next(again);
        assertNotNull(qr);
        assertEquals(QRcodectivity.class, qr.getClass());
        assertTrue(Screens.idleUntil(() -> hasImage(qr.getWindow().getDecorView())));
    }

    private static boolean hasImage(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasImage(((android.view.ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
