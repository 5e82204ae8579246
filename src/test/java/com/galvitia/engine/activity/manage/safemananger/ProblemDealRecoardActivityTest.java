/*
 * Follows one safety problem through a full cycle under Robolectric. The problem is raised through
 * SafeManangerPresenter with the raiser as the only assignee. It is then rectified with an
 * attached file, refused once, resubmitted and passed. The timeline activity stays open and is
 * refreshed after each child screen finishes. Its rows grow in order, with the problem at index 0
 * and one row for each rectification. The test also reads the stub EngineServer's stored records
 * and, at the end, reopens the problem from the safety message list.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.FileScanActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.msg.sort.MsgAnQUanGuanLiActivity;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.safemananger.SafeProblemReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.stub.server.EngineServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static com.galvitia.engine.Screens.withText;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assignee rectifies a problem from his to-do list, its raiser passes it, and it moves to the handling record. */
@RunWith(RobolectricTestRunner.class)
public class ProblemDealRecoardActivityTest {

    @Test
    public void rectifiedThenPassed() throws Exception {
        PurchaseApplyActivityTest.inProject("15600000001", "整改项目");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String me = MyApplication.getApplication().getLoginInfo().getId();
        // the problem, raised on the add screen (SafeProblemAddActivityTest) and assigned to the raiser himself
        SafeProblemAddActivity add = Robolectric.buildActivity(SafeProblemAddActivity.class).setup().get();
        SafeProblemReq problem = new SafeProblemReq();
        problem.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        problem.setProjectId(MyApplication.getApplication().getProjectId());
        problem.setCreatedBy(me);
        problem.setRegion("5号楼西侧");
        problem.setDescription("脚手架连墙件缺失");
        ApproveEntity fixer = new ApproveEntity();
        fixer.setApproveId(me);
        // A single approver at order 1 makes the raiser the first and only rectifier, so one login
        // can both rectify and review.
        fixer.setApproveOrder(1);
        problem.setApprovalList(Collections.singletonList(fixer));
        new SafeManangerPresenter(add, add).addSecurityproblems(problem);
        // The save is taken as done once the add screen starts finishing.
        assertTrue(Screens.idleUntil(add::isFinishing));

        MyDealListActivity todo = Robolectric.buildActivity(MyDealListActivity.class).setup().get();
        RecyclerView rows = todo.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(rows)).contains("脚手架连墙件缺失")));
        // The project holds only this problem, so the first to-do row is the one just raised and
        // its tv_check_detail opens the timeline.
        click(rows.getChildAt(0).findViewById(R.id.tv_check_detail));
        ProblemDealRecoardActivity timeline = Screens.next(todo);
        RecyclerView steps = timeline.findViewById(R.id.recycler_view);
        // A new problem's first step reads 待整改 and carries the add-rectification button that is
        // clicked next.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(steps)).contains("待整改")));
        click(steps.getChildAt(0).findViewById(R.id.btn_add_rectification));

        AddRectificationActivity fix = Screens.next(timeline);
        ((TextView) fix.findViewById(R.id.tv_rectification_time)).setText("2026-12-18");
        ((EditText) fix.findViewById(R.id.et_description)).setText("已补设连墙件");
        // the picker's copy, where CameraHelper keeps picked files
        File photo = new File(fix.getCacheDir(), "picked/整改.txt");
        // The parent folder is created first, because FileOutputStream fails if the picked
        // directory does not exist yet.
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        out.write("fixed".getBytes("UTF-8"));
        out.close();
        click(fix.findViewById(R.id.btn_enclosure));
        // The attachment button opens a chooser dialog; its 文件 entry starts a picker for result,
        // which the shadow captures.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(withText(sheet, "文件"));
        ShadowActivity.IntentForResult pick = shadowOf(fix).getNextStartedActivityForResult();
        // The picker's answer is delivered by hand with RESULT_OK and a file Uri pointing at the
        // file written above.
        shadowOf(fix).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the picked file opens in the preview, which hands it to another app through the app's file provider
        LinearLayout picked = fix.findViewById(R.id.ll_fu_jian);
        // Each attached file is a child of ll_fu_jian, and the only one here is the file just
        // picked.
        click(picked.getChildAt(0).findViewById(R.id.rl_file_item));
        FileScanActivity preview = Screens.next(fix);
        click(preview.findViewById(R.id.tv_open));
        // The intent sent to the other app must carry a content Uri, not the file Uri that was
        // picked.
        assertEquals("content", shadowOf(preview).getNextStartedActivity().getData().getScheme());
        click(fix.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(fix::isFinishing));

        // pulled down, the timeline shows the rectification waiting for the raiser's review
        timeline.refresh();
        // The child count is checked first so that getChildAt(1) is not null when row 1, the new
        // rectification, is read.
        assertTrue(Screens.idleUntil(() -> laidOut(steps).getChildCount() > 1
                && Screens.texts(steps.getChildAt(1)).contains("已补设连墙件")));
        // While a rectification is pending, the problem row hides its add button and the
        // rectification row shows agree and refuse.
        assertEquals(View.GONE, steps.getChildAt(0).findViewById(R.id.btn_add_rectification).getVisibility());
        assertEquals(View.VISIBLE, steps.getChildAt(1).findViewById(R.id.ll_agree_refuse).getVisibility());

        // sent back once, it is resubmitted with its attachment kept and no new one
        click(steps.getChildAt(1).findViewById(R.id.btn_refuse));
        // The latest dialog is the refusal MaterialDialog. Its et_remark holds the reason, and the
        // positive button sends it.
        MaterialDialog refuse = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.et_remark)).setText("照片不清");
        click(refuse.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The reason appears in the timeline after the 驳回原因 prefix.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(steps)).contains("驳回原因：照片不清")));
        click(steps.getChildAt(1).findViewById(R.id.btn_again_rectification));
        AddRectificationActivity resubmit = Screens.next(timeline);
        LinearLayout kept = resubmit.findViewById(R.id.ll_fu_jian_web);
        // ll_fu_jian_web lists attachments already stored on the server. One child means the
        // earlier file was carried into the resubmission.
        assertTrue(Screens.idleUntil(() -> kept.getChildCount() == 1));
        ((EditText) resubmit.findViewById(R.id.et_description)).setText("已补设连墙件并复拍");
        click(resubmit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(resubmit::isFinishing));
        timeline.refresh();
        // The resubmission adds row 2, after the refused row 1.
        assertTrue(Screens.idleUntil(() -> laidOut(steps).getChildCount() > 2
                && Screens.texts(steps.getChildAt(2)).contains("已补设连墙件并复拍")));
        // Index 1 of the securityproblemitems records is the resubmission. Its first fileList
        // entry still has the name of the file uploaded the first time.
        assertEquals("整改.txt", EngineServer.records("securityproblemitems").get(1)
                .getAsJsonArray("fileList").get(0).getAsJsonObject().get("name").getAsString());
        // Passing is done on row 2, the latest rectification, through the same remark dialog with
        // its positive button.
        click(steps.getChildAt(2).findViewById(R.id.btn_agree));
        MaterialDialog pass = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_remark)).setText("复查合格");
        click(pass.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(steps)).contains("通过原因：复查合格")));
        // After the pass, the problem row at index 0 reads 已完成.
        assertTrue(Screens.texts(steps.getChildAt(0)).contains("已完成"));

        // The handling-record list is a new activity that loads asynchronously, so the problem's
        // description is awaited.
        ProblemRecordListActivity done = Robolectric.buildActivity(ProblemRecordListActivity.class).setup().get();
        RecyclerView record = done.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(record)).contains("脚手架连墙件缺失")));

        // the rectifier is told the result among his safety messages, which open the problem
        MsgDetailData sort = new MsgDetailData();
        sort.setTitle("安全问题");
        // The message screen takes its category from an MsgDetailData passed under the
        // intent_util_serializable key.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgAnQUanGuanLiActivity.class)
                .putExtra("intent_util_serializable", sort);
        MsgAnQUanGuanLiActivity told = Robolectric.buildActivity(MsgAnQUanGuanLiActivity.class, open).setup().get();
        RecyclerView msgs = told.findViewById(R.id.recycler_view);
        // The pass notice joins a fixed phrase with the reviewer's remark.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(msgs)).contains("您的整改已通过：复查合格")));
        click(msgs.getChildAt(0).findViewById(R.id.ll_item));
        // Tapping the card's ll_item starts ProblemDealRecoardActivity again, and it shows the
        // same problem.
        RecyclerView again = Screens.<ProblemDealRecoardActivity>next(told).findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(again)).contains("脚手架连墙件缺失")));
    }
}
