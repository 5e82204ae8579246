/*
 * Exercises the cloud drive end to end in one test, and each step relies on what the earlier ones
 * left on the server. A folder is made, then a file is uploaded into it, announced, searched,
 * downloaded, opened, moved, deleted with a folder, and restored. Robolectric only records started
 * screens, so the helpers build and drive them. plus replays the bottom sheet and returns its
 * result code to the folder, and rows and row lay a list out at a fixed size to read or find a
 * row. clickText clicks the nearest clickable ancestor of a label, and viewers reads the two tabs
 * of the view record.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drive's top level (with the space used) opens a folder, where "+" makes a new folder and
 * the search finds by name.
 * "+" → 上传文件 picks a file from the device, uploads it and files it in the folder, for the chosen people,
 * who find its message in their 云文档 list.
 * The ticked file downloads; once opened, 浏览记录 lists who has opened it and who has not.
 * The file moves into a folder; two entries deleted go to 回收站, and one restored is back where it was.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondCloudFolderActivityTest {

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife lets a click through only after the previous one's re-enable ran
        Screens.clicksEnabled();
    }

    /**
     * Rows that fall below the 2400-pixel height are not laid out, so they are missing from the
     * returned texts.
     */
    private static List<String> rows(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2400);
        return Screens.texts(rows);
    }

    /**
     * Returns the first laid-out row whose texts include the name, or null if none does. A
     * caller's click on null then fails with a NullPointerException.
     */
    private static View row(Activity screen, String name) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * Searches depth-first for a TextView whose text equals the label, then walks up its parents
     * to the first view with a click listener and returns that view's performClick result. A match
     * with no clickable ancestor is passed over, so false means no clickable match was found.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** "+" on the folder, then the given entry of the sheet; the sheet's answer goes back to the folder. */
    private static void plus(SecondCloudFolderActivity folder, int entry) throws Exception {
        // Pending posts run first so the fab click is not dropped.
        ShadowLooper.idleMainLooper();
        folder.findViewById(R.id.fab).performClick();
        // The sheet is started for a result, so its intent comes from the for-result queue and not
        // the plain started queue.
        ShadowActivity.IntentForResult sheetIntent = shadowOf(folder).getNextStartedActivityForResult();
        assertEquals(CloudDocumentDialogActivity.class.getName(), sheetIntent.intent.getComponent().getClassName());
        Activity sheet = Robolectric.buildActivity(CloudDocumentDialogActivity.class, sheetIntent.intent).setup().get();
        sheet.findViewById(entry).performClick();
        assertTrue(Screens.idleUntil(sheet::isFinishing));
        // Only the sheet's result code is carried back, with an empty data intent, and the folder
        // then opens the matching flow.
        shadowOf(folder).receiveResult(sheetIntent.intent, shadowOf(sheet).getResultCode(), new Intent());
    }

    /** The names that the 浏览记录 tab (0 浏览人员, 1 未浏览人员) lists. */
    private static List<String> viewers(Activity records, int tab) {
        // Fragments are collected in fragment-manager order, which is taken as the tab order. A
        // tab not yet created yields an empty list, so polling can continue.
        List<View> pages = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galvitia.engine.fragment.FileRecordListFragment) pages.add(f.getView());
        }
        View page = pages.size() > tab ? pages.get(tab) : null;
        return page == null ? java.util.Collections.emptyList()
                : Screens.texts(Screens.laidOut(page.findViewById(R.id.recycler_view)));
    }

    /** A colleague added by hand to the company (人员管理 → 手动添加). */
    private static void newColleague(String name, String phone) throws Exception {
        // Adds a company member who will not have opened the file, so the unviewed tab has someone
        // to list.
        Activity add = Robolectric.buildActivity(com.galvitia.engine.activity.platform.staff.StaffAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        // The wait is measured in real time. The idling call only lets the looper run while that
        // second passes.
        long lookup = System.currentTimeMillis() + 1000; // a new phone: the look-up keeps the typed name
        Screens.idleUntil(() -> System.currentTimeMillis() > lookup);
        add.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(add::isFinishing));
    }

    @Test
    public void browseMakeAFolderAndUploadAFile() throws Exception {
        Screens.signInWithCompany("13300000741", "云文档测试公司");
        FirstCloudFolderActivity home = Robolectric.buildActivity(FirstCloudFolderActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> rows(home).contains("企业文档") && rows(home).contains("回收站")));
        // A fresh company drive starts empty, shown as 0K used out of 1G.
        assertEquals("0K/1G", ((TextView) home.findViewById(R.id.tv_rongliang)).getText().toString());

        // Empties the started queue so the screen returned by Screens.next is the one the row
        // click starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the sign-in's own screens
        }
        row(home, "企业文档").performClick();
        SecondCloudFolderActivity folder = Screens.next(home);
        assertNotNull(folder);

        // a new folder
        plus(folder, R.id.ll_creat_file);
        // After the sheet's result reaches the folder, the folder-name prompt is the latest
        // dialog.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_context)).setText("图纸");
        name.findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.idleUntil(() -> rows(folder).contains("图纸")));

        // a file from the device, downloadable
        plus(folder, R.id.ll_up_file);
        // Choosing upload makes the folder start the upload screen as a plain started activity.
        Intent toUpload = shadowOf(folder).getNextStartedActivity();
        assertEquals(CloudUploadFileActivity.class.getName(), toUpload.getComponent().getClassName());
        CloudUploadFileActivity upload = Robolectric.buildActivity(CloudUploadFileActivity.class, toUpload).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        upload.findViewById(R.id.iv_choose_file).performClick();
        // The choose-file icon opens a dialog whose 文件 entry starts the picker for a result. The
        // picker is recorded, not shown.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件"));
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertNotNull(picker);
        // A 4096-byte zero-filled file in the cache directory is handed back as the picked
        // document's file URI.
        File doc = new File(upload.getCacheDir(), "施工方案.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write(new byte[4096]);
        }
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        assertEquals(1, upload.ViewList.size());
        // The screen keeps one entry per picked file, and the entry's file data is set once its
        // upload returns.
        assertTrue(Screens.idleUntil(() -> upload.ViewList.get(0).getFileData() != null)); // uploaded
        upload.findViewById(R.id.rdo_yes).performClick();
        // the people to tell, as the staff picker hands them back
        com.galvitia.engine.model.data.staff.StaffData me = new com.galvitia.engine.model.data.staff.StaffData();
        me.setId(com.galvitia.engine.MyApplication.getApplication().getLoginInfo().getId());
        me.setName("云文档管理员");
        // The staff picker is skipped. Its answer is posted on the default EventBus as a one-item
        // list for the upload screen to receive.
        org.greenrobot.eventbus.EventBus.getDefault().post(java.util.Collections.singletonList(me));
        ShadowLooper.idleMainLooper();
        assertEquals(2, upload.userDataList.size());
        upload.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(upload::isFinishing));
        assertTrue(Screens.idleUntil(() -> rows(folder).contains("施工方案.pdf")));
        // the notified user's 云文档 list, opened as the message list opens it (the message's content id under "String")
        Activity told = Robolectric.buildActivity(com.galvitia.engine.activity.msg.sort.MsgYunWenDangActivity.class,
                new Intent(folder, com.galvitia.engine.activity.msg.sort.MsgYunWenDangActivity.class).putExtra("String", "")).setup().get();
        // The message text is the uploader's phone followed by the file name.
        assertTrue(Screens.idleUntil(() -> rows(told).contains("13300000741上传了文件：施工方案.pdf")));
        // in 全部消息 its card opens the folder that holds the file
        Activity all = Robolectric.buildActivity(com.galvitia.engine.activity.msg.approval.ApprovalAllMsgActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> rows(all).contains("云文档通知")));
        // Stale started intents are drained so the intent peeked after the card click is the one
        // used to build the folder.
        Screens.drainStarted();
        row(all, "云文档通知").findViewById(R.id.ll_item).performClick();
        assertTrue(Screens.idleUntil(() -> shadowOf(all).peekNextStartedActivity() != null));
        SecondCloudFolderActivity itsFolder = Robolectric.buildActivity(SecondCloudFolderActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        assertTrue(Screens.idleUntil(() -> rows(itsFolder).contains("施工方案.pdf") && rows(itsFolder).contains("图纸")));

        // search by name
        ((EditText) folder.findViewById(R.id.actv_search)).setText("方案");
        // The search keeps only names containing the typed text.
        assertTrue(Screens.idleUntil(() -> rows(folder).contains("施工方案.pdf") && !rows(folder).contains("图纸")));
        ((EditText) folder.findViewById(R.id.actv_search)).setText("");
        assertTrue(Screens.idleUntil(() -> rows(folder).contains("图纸")));

        // The ticked file downloads into the device's download folder
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Shared storage is added and mounted so the download has a place to write.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The more icon ticks the file, and the download action works on the ticked entry.
        row(folder, "施工方案.pdf").findViewById(R.id.iv_more).performClick();
        folder.findViewById(R.id.ll_download).performClick();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_containner_download) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(sheet.findViewById(R.id.ll_containner_download)).contains("施工方案.pdf"));
        // The title counts finished downloads out of the total, so 1/1 means the single file is
        // done.
        assertTrue(Screens.idleUntil(() -> "（1/1）".contentEquals(((TextView) sheet.findViewById(R.id.tv_title)).getText())));
        sheet.dismiss();

        // opened by its uploader; a colleague has not opened it
        newColleague("王工", "13300000742");
        while (shadowOf(folder).getNextStartedActivity() != null) {
            // the download's own screens
        }
        row(folder, "施工方案.pdf").performClick();
        Intent[] opened = new Intent[1];
        // The preview starts only after the file's address is fetched, so the intent is polled
        // for. The assignment inside the lambda keeps it in the array.
        assertTrue(Screens.idleUntil(() -> (opened[0] = shadowOf(folder).getNextStartedActivity()) != null)); // its address first
        Intent toPreview = opened[0];
        assertEquals(com.galvitia.engine.activity.FileScanActivity.class.getName(), toPreview.getComponent().getClassName());
        // The preview is built so it can send its view receipt, and the half-second real-time wait
        // gives that receipt time to go out.
        Robolectric.buildActivity(com.galvitia.engine.activity.FileScanActivity.class, toPreview).setup();
        long receipt = System.currentTimeMillis() + 500; // the preview's view receipt goes out
        Screens.idleUntil(() -> System.currentTimeMillis() > receipt);
        folder.findViewById(R.id.ll_record).performClick(); // the file is still ticked
        Activity records = Screens.next(folder);
        assertEquals(FileRecordListActivity.class, records.getClass());
        String uploader = com.galvitia.engine.MyApplication.getApplication().getLoginInfo().getName();
        assertTrue(Screens.idleUntil(() -> viewers(records, 0).contains(uploader) && viewers(records, 1).contains("王工")));
        // Each person must appear in exactly one tab: the uploader in the viewed tab and the
        // colleague in the unviewed one.
        assertTrue(!viewers(records, 0).contains("王工") && !viewers(records, 1).contains(uploader));

        // The file moves into 图纸
        ShadowLooper.idleMainLooper();
        folder.findViewById(R.id.ll_move).performClick();
        Activity choose = Screens.next(folder);
        assertEquals(CloudChooseFolderActivity.class, choose.getClass());
        // The chooser starts at the top level and does not offer the recycle bin as a target.
        assertTrue(Screens.idleUntil(() -> rows(choose).contains("企业文档") && !rows(choose).contains("回收站")));
        row(choose, "企业文档").performClick();
        assertTrue(Screens.idleUntil(() -> rows(choose).contains("图纸")));
        // Clicking the more icon on this folder selects it as the move target.
        row(choose, "图纸").findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        choose.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(choose::isFinishing));
        // The file leaving the list shows the move was applied to the open folder.
        assertTrue(Screens.idleUntil(() -> !rows(folder).contains("施工方案.pdf") && rows(folder).contains("图纸")));

        // two entries deleted go to 回收站
        plus(folder, R.id.ll_creat_file);
        Dialog name2 = ShadowDialog.getLatestDialog();
        ((EditText) name2.findViewById(R.id.et_context)).setText("合同");
        name2.findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.idleUntil(() -> rows(folder).contains("合同")));
        // Both folders are ticked before delete, so one action removes both.
        row(folder, "图纸").findViewById(R.id.iv_more).performClick();
        row(folder, "合同").findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        folder.findViewById(R.id.ll_delete).performClick();
        // The confirm dialog is found through Screens.shown by its confirm button.
        Screens.shown(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.idleUntil(() -> !rows(folder).contains("图纸") && !rows(folder).contains("合同")));
        // The home screen built at the start is still live, so the bin is opened from its row.
        row(home, "回收站").performClick();
        Activity bin = Screens.next(home);
        assertEquals(RecyclingCloudFolderActivity.class, bin.getClass());
        assertTrue(Screens.idleUntil(() -> rows(bin).contains("图纸") && rows(bin).contains("合同")));

        // 图纸 restored: back in 企业文档 with the file it holds; 合同 stays in the bin
        row(bin, "图纸").performClick();
        ShadowLooper.idleMainLooper();
        bin.findViewById(R.id.ll_huifu).performClick();
        assertTrue(Screens.idleUntil(() -> !rows(bin).contains("图纸") && rows(bin).contains("合同")));
        row(home, "企业文档").performClick();
        Activity again = Screens.next(home);
        assertTrue(Screens.idleUntil(() -> rows(again).contains("图纸") && !rows(again).contains("合同")));
        row(again, "图纸").performClick();
        Activity drawings = Screens.next(again);
        // Opening the restored folder shows it still holds the file moved into it earlier.
        assertTrue(Screens.idleUntil(() -> rows(drawings).contains("施工方案.pdf")));
    }
}
