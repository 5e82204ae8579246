/*
 * Checks the safety document form under Robolectric. A submit with a name and description but no
 * file is refused with a toast. A file is then returned through the picker's result, and a second
 * submit makes the screen finish. The project's document list is opened afterwards as its own
 * activity and must show the saved name.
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

/** A safety document needs a name, a description and an attached file; once added it is in the project's list. */
@RunWith(RobolectricTestRunner.class)
public class SafeFileAddActivityTest {

    @Test
    public void documentWithFileIsListed() throws Exception {
        PurchaseApplyActivityTest.inProject("13500000008", "安全项目");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SafeFileAddActivity add = Robolectric.buildActivity(SafeFileAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_file_name)).setText("脚手架验收规范");
        ((EditText) add.findViewById(R.id.et_description)).setText("外架搭设验收要求");
        // Name and description are both filled, so the toast asks only for the missing attachment.
        click(add.findViewById(R.id.btn_bottom));
        assertEquals("请上传附件", ShadowToast.getTextOfLatestToast());

        // the file picker answers with a document on this device
        File doc = new File(add.getCacheDir(), "验收规范.pdf");
        FileOutputStream out = new FileOutputStream(doc);
        out.write("%PDF-1.4 test".getBytes("UTF-8"));
        out.close();
        click(add.findViewById(R.id.btn_enclosure));
        // btn_enclosure opens a chooser dialog; tapping 文件 starts the picker for result, which is
        // then read from the shadow.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件"));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The intent the chooser started is answered with RESULT_OK and the cached file's Uri as
        // data.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        // The picked file's name must appear under ll_fu_jian, and the texts found there form the
        // failure message.
        assertTrue(Screens.texts(add.findViewById(R.id.ll_fu_jian)).toString(),
                Screens.texts(add.findViewById(R.id.ll_fu_jian)).contains("验收规范.pdf"));
        click(add.findViewById(R.id.btn_bottom));
        // The screen starting to finish is the sign that the save succeeded.
        assertTrue(Screens.idleUntil(add::isFinishing));

        SafeQualityFileActivity files = Robolectric.buildActivity(SafeQualityFileActivity.class).setup().get();
        RecyclerView rows = files.findViewById(R.id.recycler_view);
        // The list fills asynchronously after it opens, so the document name is awaited rather
        // than read at once.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("脚手架验收规范")));
    }
}
