/*
 * Drives a daily log from sending to reading under Robolectric. The test logs into a project and
 * sends a log through MeritsPresenter. It then walks the log management list, the writer's month
 * list and the detail screen. Each screen is taken from the one before it with Screens.next, so
 * the clicks must run in this order. Every list that loads asynchronously is awaited with
 * Screens.idleUntil before its texts are read.
 */
package com.galvitia.engine.activity.manage.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.util.DateUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.merits.MeritsReportDayActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivityTest;
import com.galvitia.engine.model.entity.WeeklyReceiverEntity;
import com.galvitia.engine.model.requst.MeritsReportReq;
import com.galvitia.engine.presenter.MeritsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sent daily log is listed in 日志管理 under its project, and opens the writer's logs of the month, where it opens. */
@RunWith(RobolectricTestRunner.class)
public class ReportManangeActivityTest {

    @Test
    public void sentLogIsReadByProjectThenByWriter() throws Exception {
        // Sets the login and current project; later calls read the user id, company id and project
        // id back from MyApplication, and the same account number reappears in the rows checked
        // below.
        PurchaseApplyActivityTest.inProject("13500000007", "报告项目");
        String me = MyApplication.getApplication().getLoginInfo().getId();
        // Start and end are both today, and the first seven characters of this string are matched
        // later in the month title.
        String today = DateUtil.getSystemDate();
        // a daily log sent to oneself, through the log screen's presenter (MeritsReportDayActivityTest tests its form)
        MeritsReportDayActivity day = Robolectric.buildActivity(MeritsReportDayActivity.class).setup().get();
        MeritsReportReq req = new MeritsReportReq();
        req.setStart(today);
        req.setEnd(today);
        req.setCurrent("外墙保温施工");
        req.setWeather("多云");
        req.setTemperature("8℃");
        req.setNum("RZ-002");
        req.setType("2");
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        req.setCreatedBy(me);
        req.setProjectId(MyApplication.getApplication().getProjectId());
        WeeklyReceiverEntity receiver = new WeeklyReceiverEntity();
        receiver.setUserId(me);
        // The sender is the only receiver, so the same login can read the log in the management
        // list without switching users.
        req.setReceiverList(Collections.singletonList(receiver));
        // The day activity is passed as both arguments of the presenter. The send counts as done
        // once that activity starts finishing.
        new MeritsPresenter(day, day).meritsReport(req);
        assertTrue(Screens.idleUntil(day::isFinishing));

        ReportManangeActivity reports = Robolectric.buildActivity(ReportManangeActivity.class).setup().get();
        RecyclerView byProject = reports.findViewById(R.id.recycler_view);
        // The by-project list fills asynchronously, so its project row is awaited before any other
        // row is checked.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(byProject)).contains("所属项目：报告项目")));
        List<String> rows = Screens.texts(byProject);
        assertTrue(rows.toString(), rows.contains("13500000007提交的日志"));
        // One log sent in this project gives a count of one; any other log in the same project
        // would break this check.
        assertTrue(rows.toString(), rows.contains("共1篇日志"));
        // Each call pops one queued intent until none is left, so the next Screens.next call sees
        // only the tap below.
        while (shadowOf(reports).getNextStartedActivity() != null) {
            // earlier screens' starts are dropped
        }
        click(byProject.getChildAt(0));
        ReportListByUseridActivity month = Screens.next(reports);
        RecyclerView logs = month.findViewById(R.id.recycler_view);
        // The month header joins the writer's account, two spaces and the first seven characters
        // of today's date.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(logs)).contains("13500000007  " + today.substring(0, 7))));
        // the month's weeks open on a tap of its title
        View weeks = logs.getChildAt(0).findViewById(R.id.ll_content);
        View title = logs.getChildAt(0).findViewById(R.id.ll_title);
        assertTrue(Screens.texts(title).contains("13500000007  " + today.substring(0, 7)));
        click(title);
        // Today's entry is looked for under ll_content only after the title has been tapped.
        assertTrue(Screens.texts(weeks).contains(today));
        View log = Screens.withText(weeks, today);
        // Clears the queued intents again, so Screens.next(month) returns the detail screen and
        // not an earlier start.
        Screens.drainStarted();
        // The click goes to ll_main, which is looked up from the parent of the view showing
        // today's date, not to the date text itself.
        click(((View) log.getParent()).findViewById(R.id.ll_main));
        ReportDetailAllActivity detail = Screens.next(month);
        // The detail screen is waited on until its decor view shows the work content set on the
        // request.
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("外墙保温施工")));
    }
}
