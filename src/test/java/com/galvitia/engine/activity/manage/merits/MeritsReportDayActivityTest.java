/*
 * Sends a daily work log end to end and follows it to its receiver. inProject from
 * PurchaseApplyActivityTest signs in and sets the current project. The log is reached from the add
 * button through the report-type menu, then filled in field by field until each prompt is cleared.
 * The only receiver is the signed-in user, picked from staff. The test then confirms that the
 * server stored the log under that user and project. Finally it opens the receiver's report list
 * and the report itself, and checks the read counts and a comment.
 */
package com.galvitia.engine.activity.manage.merits;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.activity.manage.report.ReportDetailAllActivity;
import com.galvitia.engine.activity.msg.sort.MsgReportListActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The add button leads to the daily log, which needs its fields and a receiver, then is sent; the
 * receiver finds its report message in his 工作汇报 list, and its row opens the report.
 */
@RunWith(RobolectricTestRunner.class)
public class MeritsReportDayActivityTest {

    @Test
    public void dailyLogIsSentToItsReceiver() throws Exception {
        // The project name given here shows on the log form and ends the report row's title.
        PurchaseApplyActivityTest.inProject("13500000005", "日志项目");
        MeritsManageActivity manage = Robolectric.buildActivity(MeritsManageActivity.class).setup().get();
        Screens.idleUntil(() -> true);
        // The add button opens the report-type menu, and its daily-log icon opens the form.
        click(manage.findViewById(R.id.btn_add));
        WorkReportChooseActivity kind = Screens.next(manage);
        click(kind.findViewById(R.id.iv_worklog_day));
        MeritsReportDayActivity day = Screens.next(kind);
        assertEquals("日志项目", ((android.widget.TextView) day.findViewById(R.id.tv_report_prejectname)).getText().toString());

        // The prompts show the check order: log number, then work content, then receiver. Weather
        // and temperature are filled in, but no prompt for them is asserted.
        click(day.findViewById(R.id.btn_bottom));
        assertEquals("请输入日志编号", ShadowToast.getTextOfLatestToast());
        ((EditText) day.findViewById(R.id.et_report_num)).setText("RZ-001");
        ((EditText) day.findViewById(R.id.et_report_weather)).setText("晴");
        ((EditText) day.findViewById(R.id.et_report_temperature)).setText("12℃");
        click(day.findViewById(R.id.btn_bottom));
        assertEquals("请输入工作内容", ShadowToast.getTextOfLatestToast());
        ((EditText) day.findViewById(R.id.et_content)).setText("三层楼板浇筑");
        click(day.findViewById(R.id.btn_bottom));
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        // the "+" receiver tile opens the staff picker; the user picks himself
        RecyclerView receivers = day.findViewById(R.id.recycler_view_user);
        // The first tile in the receiver list opens the staff picker.
        click(laidOut(receivers).getChildAt(0).findViewById(R.id.iv_icon));
        StaffChooseWithDeptActivity staff = Screens.next(day);
        RecyclerView people = staff.findViewById(R.id.recycler_view_staff);
        assertTrue(Screens.idleUntil(() -> laidOut(people).getChildCount() > 0));
        // This picker needs a confirm after a row is picked, which the single-pick pickers in the
        // other tests do not.
        click(people.getChildAt(0));
        click(staff.findViewById(R.id.tv_comfirm));
        // The picked account appears among the receiver tiles once the list has been laid out
        // again.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(receivers)).contains("13500000005")));

        click(day.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(day::isFinishing));

        // The query below is filtered by project id, so an empty id would make the content check
        // meaningless.
        assertTrue(MyApplication.getApplication().getProjectId().length() > 0);
        String me = MyApplication.getApplication().getLoginInfo().getId();
        // The query asks for this user's logs in the current project. The body is searched for the
        // content, the number and the project id.
        Request get = new Request.Builder().url(System.getProperty("galvitia.server") + "engine/weeklys/month?userId=" + me + "&projectId=" + MyApplication.getApplication().getProjectId()).build();
        String logs = new OkHttpClient().newCall(get).execute().body().string();
        assertTrue(logs, logs.contains("三层楼板浇筑") && logs.contains("RZ-001")
                && logs.contains("\"projectId\":\"" + MyApplication.getApplication().getProjectId() + "\""));

        // the receiver's report list, opened as the message list opens it (the message's content id under "String")
        MsgReportListActivity received = Robolectric.buildActivity(MsgReportListActivity.class,
                new Intent(manage, MsgReportListActivity.class).putExtra("String", "")).setup().get();
        RecyclerView reports = received.findViewById(R.id.recycler_view);
        // The row must show the content, and a title that ends with the report label and the
        // project name.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(reports)).contains("三层楼板浇筑")
                && Screens.texts(reports).stream().anyMatch(t -> t.endsWith("的工作汇报：日志项目"))));
        // its row opens the report itself
        reports.getChildAt(0).findViewById(R.id.ll_item).performClick();
        ReportDetailAllActivity report = Screens.next(received);
        assertTrue(Screens.idleUntil(() -> Screens.texts(report.getWindow().getDecorView()).contains("三层楼板浇筑")));
        // its receiver, who opened it, counts among those who read it
        assertTrue(Screens.idleUntil(() -> Screens.texts(report.getWindow().getDecorView()).contains("已读(1)")));
        assertTrue(Screens.texts(report.getWindow().getDecorView()).contains("未读(0)"));
        // his comment on it shows under his name
        report.findViewById(R.id.ll_comment).performClick();
        // The comment click opens a dialog, and ShadowDialog returns it as the latest one shown.
        android.app.Dialog comment = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_content)).setText("收到");
        comment.findViewById(R.id.btn_comfirm).performClick();
        android.view.View comments = report.findViewById(R.id.view_comment);
        // The comment header shows the count as "（1）", and the list below it shows the commenter's
        // account.
        assertTrue(Screens.idleUntil(() -> Screens.texts(comments).contains("（1）")));
        assertTrue(Screens.texts(comments).toString(), Screens.texts(comments).contains("13500000005"));
    }
}
