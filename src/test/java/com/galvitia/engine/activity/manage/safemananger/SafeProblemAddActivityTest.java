/*
 * Checks the safety problem form under Robolectric, one requirement at a time. With place and
 * description filled, a submit first asks for a rectifier. Once the user has picked himself from
 * the staff picker, the next submit asks for a file. After a file comes back from the picker, the
 * screen finishes. Each refusal is read from the latest toast. The assignee's to-do list is then
 * opened and must show the problem.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.galvitia.engine.Screens.withText;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A safety problem needs a place, a description, someone to fix it and a file; it then waits in the assignee's to-do list. */
@RunWith(RobolectricTestRunner.class)
public class SafeProblemAddActivityTest {

    @Test
    public void problemIsAssigned() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000009", "质量项目");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SafeProblemAddActivity add = Robolectric.buildActivity(SafeProblemAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_region)).setText("3号楼北侧");
        ((EditText) add.findViewById(R.id.et_description)).setText("临边防护缺失");
        click(add.findViewById(R.id.btn_bottom));
        // Rectifier and attachment are both missing, yet only the rectifier is asked for, so the
        // rectifier is checked before the attachment.
        assertEquals("请选择负责整改人员", ShadowToast.getTextOfLatestToast());

        // the "+" tile of the rectifiers opens the staff picker; the user picks himself
        RecyclerView fixers = add.findViewById(R.id.rv_zhenggai);
        click(laidOut(fixers).getChildAt(0).findViewById(R.id.iv_icon));
        // The staff picker is the activity started by tapping the tile.
        StaffChooseWithDeptActivity staff = Screens.next(add);
        RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
        // The staff list loads asynchronously and is awaited before its first row is tapped.
        assertTrue(Screens.idleUntil(() -> laidOut(people).getChildCount() > 0));
        click(people.getChildAt(0));
        click(staff.findViewById(R.id.tv_comfirm));
        // The rectifier list then shows the login's account number, which confirms that the first
        // staff row was the user.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(fixers)).contains("13500000009")));
        click(add.findViewById(R.id.btn_bottom));
        // With a rectifier set, the next refusal is the missing attachment.
        assertEquals("请上传附件", ShadowToast.getTextOfLatestToast());

        // The file sits in the cache directory and is handed back through the picker result below
        // as a file Uri.
        File photo = new File(add.getCacheDir(), "现场.txt");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("site".getBytes("UTF-8"));
        out.close();
        click(add.findViewById(R.id.btn_enclosure));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件"));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The intent started by the chooser's 文件 entry is answered with RESULT_OK and the file's
        // Uri.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(add.findViewById(R.id.btn_bottom));
        // With place, description, rectifier and file all given, the submit goes through and the
        // screen starts finishing.
        assertTrue(Screens.idleUntil(add::isFinishing));

        MyDealListActivity todo = Robolectric.buildActivity(MyDealListActivity.class).setup().get();
        RecyclerView rows = todo.findViewById(R.id.recycler_view);
        // The submitter is the only rectifier, so the problem appears in the same login's to-do
        // list.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("临边防护缺失")));
    }
}
