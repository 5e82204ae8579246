/*
 * Exercises the progress report form's validation order, then follows the report through listing
 * and task history. A planned task is created first. Each submit attempt, with one more field
 * filled in, must raise the next expected toast, so the asserted messages also fix the order in
 * which the form checks its fields. After a valid submit, the list tab, the plan's percentage and
 * the task's monthly history are each read from fresh activities. page and find wait for fragments
 * to attach, and rows lays a RecyclerView out at a fixed size so its children exist before their
 * texts are read.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest;
import com.galvitia.engine.activity.manage.progress.ProgressMananger;
import com.galvitia.engine.activity.manage.progress.forecast.AddProjectTaskActivity;
import com.galvitia.engine.activity.manage.progress.forecast.ProgressForecastListActivity;
import com.galvitia.engine.activity.manage.progress.forecast.ProjectsTaskActivity;
import com.galvitia.engine.activity.manage.progress.forecast.TaskChooseActivity;
import com.galvitia.engine.fragment.apply.ProgressForecastApplyFragment;
import com.galvitia.engine.fragment.apply.ProgressForecastListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A task's progress is reported (type subjindugengxin) with its checks, and the report is listed with its approval state. */
@RunWith(RobolectricTestRunner.class)
public class ProgressForecastActivityTest {

    /**
     * Waits until a fragment of the type is attached and has a view. The idleUntil result is not
     * asserted, so a fragment that never appears fails with a NullPointerException on the final
     * getView.
     */
    private static View page(ProgressForecastActivity screen, Class<? extends Fragment> type) throws Exception {
        Screens.idleUntil(() -> find(screen, type) != null && find(screen, type).getView() != null);
        return find(screen, type).getView();
    }

    /**
     * Returns the first matching fragment, or null while none is attached yet.
     */
    private static Fragment find(ProgressForecastActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Writes text straight into a view; this is used for date fields that would otherwise take a
     * picker's answer.
     */
    private static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Each call expects the submit to stop with the given validation message.
     */
    private static void submitExpecting(View form, String toast) throws Exception {
        click(form.findViewById(R.id.btn_bottom));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Measures and lays the list out at 1080 by 1920 on every call. Item views are created only by
     * layout, so without this the text list would stay empty.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Screens.texts(list);
    }

    @Test
    public void reportTaskProgress() throws Exception {
        ContractManangeActivityTest.companyProject("13600000051", "进度测试公司", "进度项目", 1);
        // a planned task to report on (ProjectsTaskActivityTest covers its screen)
        AddProjectTaskActivity task = Robolectric.buildActivity(AddProjectTaskActivity.class).setup().get();
        ((EditText) task.findViewById(R.id.et_task_name)).setText("管道安装");
        set(task.getWindow().getDecorView(), R.id.tv_startTime, "2026年03月01日");
        set(task.getWindow().getDecorView(), R.id.tv_endTime, "2026年06月30日");
        ((EditText) task.findViewById(R.id.et_des)).setText("主管道");
        // The task must be saved before the task chooser can list it.
        click(task.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(task::isFinishing));

        Activity home = Robolectric.buildActivity(ProgressMananger.class).setup().get();
        click(home.findViewById(R.id.iv_jdlr));
        ProgressForecastActivity screen = Screens.next(home);
        View form = page(screen, ProgressForecastApplyFragment.class);
        // The first check to fail on an empty form is the missing sub-task.
        submitExpecting(form, "请选择子任务");

        click(form.findViewById(R.id.tv_choose_task));
        TaskChooseActivity choose = Screens.next(screen);
        RecyclerView tasks = choose.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows(tasks).contains("管道安装")));
        // Clicking the first row's item view selects it; confirming then writes the task name into
        // tv_choose_task.
        click(tasks.findViewHolderForAdapterPosition(0).itemView);
        click(choose.findViewById(R.id.btn_bottom));
        assertTrue(choose.isFinishing());
        assertEquals("管道安装", ((TextView) form.findViewById(R.id.tv_choose_task)).getText().toString());

        submitExpecting(form, "请选择子任务实际开始时间");
        set(form, R.id.tv_task_time, "2026-03-10"); // the calendars' answers
        set(form, R.id.tv_up_time, "2026-03-05");
        // An update date of 03-05, earlier than the 03-10 start, is refused. Changing it to 03-20
        // gets past this check.
        submitExpecting(form, "更新时间不能早于子任务实际开始时间");
        set(form, R.id.tv_up_time, "2026-03-20");
        submitExpecting(form, "请输入更新进度");
        ((EditText) form.findViewById(R.id.et_up_progress)).setText("150");
        // Typing 150 reads back as 100, so the field caps progress at 100. 30 is then entered as a
        // valid value.
        assertEquals("100", ((EditText) form.findViewById(R.id.et_up_progress)).getText().toString());
        ((EditText) form.findViewById(R.id.et_up_progress)).setText("30");
        submitExpecting(form, "请输入进度描述");
        ((EditText) form.findViewById(R.id.et_content)).setText("完成三成");
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(screen::isFinishing));

        // the report is listed on the second tab; with no approval flow set up it passes at once
        ProgressForecastActivity again = Robolectric.buildActivity(ProgressForecastActivity.class).setup().get();
        RecyclerView reports = page(again, ProgressForecastListFragment.class).findViewById(R.id.recycler_view);
        // Row titles end in 提交的进度更新申请, so only the suffix is matched.
        assertTrue(Screens.idleUntil(() -> rows(reports).stream().anyMatch(t -> t.endsWith("提交的进度更新申请"))));
        assertTrue(rows(reports).toString(), rows(reports).contains("所属项目：进度项目") && rows(reports).contains("已同意"));

        // the agreed report is the task's progress, and its history lists it under the month of its date
        ProjectsTaskActivity plan = Robolectric.buildActivity(ProjectsTaskActivity.class).setup().get();
        RecyclerView taskRows = plan.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows(taskRows).contains("管道安装")));
        // The task row shows 30%, the value of the agreed report.
        assertTrue(rows(taskRows).toString(), rows(taskRows).contains("30%"));
        // tv_check_progress on the first task row opens that task's history.
        click(taskRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check_progress));
        ProgressForecastListActivity history = Screens.next(plan);
        assertTrue(Screens.idleUntil(() -> Screens.texts(history.findViewById(R.id.ll_content)).contains("2026-03")));
        List<String> month = Screens.texts(history.findViewById(R.id.ll_content));
        // The report is grouped under 2026-03, taken from its update date 2026-03-20, and credited
        // to the submitting phone number.
        assertTrue(month.toString(), month.contains("30%") && month.contains("更新时间：2026-03-20") && month.contains("由13600000051更新"));
    }
}
