/*
 * Checks task planning for a project that is kept by tasks. It opens the progress home, adds a
 * task with checks on the name, the dates and the description, then confirms the task is listed
 * and reopens for editing with its plan. Last it checks that the Gantt tab replaces the list and
 * draws the task. The add and edit forms are the same AddProjectTaskActivity class and are told
 * apart by their title and button text.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest;
import com.galvitia.engine.activity.manage.progress.ProgressMananger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A project kept by tasks gets a planned task, listed with its plan and drawn on the Gantt tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTaskActivityTest {

    /**
     * Reads the text of a TextView by id. It throws ClassCastException for any other view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The rows the list holds, laid out at phone size: in this build's flat layout the Gantt view
     * leaves the list no height of its own.
     */
    private static java.util.List<String> rows(RecyclerView list) {
        // Exact specs force the list to the given size, and the layout call binds its rows before
        // the texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Screens.texts(list);
    }

    @Test
    public void planTaskListAndGantt() throws Exception {
        // The trailing argument is passed through to companyProject as it stands.
        ContractManangeActivityTest.companyProject("13600000041", "任务测试公司", "任务项目", 1);
        Activity home = Robolectric.buildActivity(ProgressMananger.class).setup().get();
        click(home.findViewById(R.id.iv_xmjd));
        ProjectsTaskActivity tasks = Screens.next(home);
        assertEquals("项目进度", text(tasks, R.id.tvTitle));
        // A project with no tasks shows the empty-state view.
        assertTrue(Screens.idleUntil(() -> tasks.findViewById(R.id.view_no_data).isShown()));

        click(tasks.findViewById(R.id.fab));
        AddProjectTaskActivity add = Screens.next(tasks);
        assertEquals("添加子任务", text(add, R.id.tvTitle));
        click(add.findViewById(R.id.btn_bottom));
        // The prompts show the check order: name, then date order, then description.
        assertEquals("请填写“子任务”名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_task_name)).setText("设备基础施工");
        // the calendars' answers
        ((TextView) add.findViewById(R.id.tv_startTime)).setText("2026年03月10日");
        ((TextView) add.findViewById(R.id.tv_endTime)).setText("2026年03月01日");
        click(add.findViewById(R.id.btn_bottom));
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_endTime)).setText("2026年04月30日");
        click(add.findViewById(R.id.btn_bottom));
        assertEquals("请填写子任务描述", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_des)).setText("浇筑设备基础");
        click(add.findViewById(R.id.btn_bottom));
        // Saving is asynchronous, so the test waits until the form finishes itself.
        assertTrue(Screens.idleUntil(add::isFinishing));

        // the list reloads on the app's event
        RecyclerView rows = tasks.findViewById(R.id.recycler_view);
        // The list reloads in place. Its rows carry both the name and the description.
        assertTrue(Screens.idleUntil(() -> rows(rows).contains("设备基础施工")));
        assertTrue(rows(rows).contains("浇筑设备基础"));

        // the task opens for editing with its plan
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit_task));
        AddProjectTaskActivity edit = Screens.next(tasks);
        assertEquals("编辑子任务", text(edit, R.id.tvTitle));
        assertTrue(Screens.idleUntil(() -> "设备基础施工".equals(((EditText) edit.findViewById(R.id.et_task_name)).getText().toString())));
        assertEquals("2026年03月10日", text(edit, R.id.tv_startTime));
        assertEquals("2026年04月30日", text(edit, R.id.tv_endTime));
        // In edit mode, both the title and the submit button's text change.
        assertEquals("确认修改", text(edit, R.id.btn_bottom));

        // the Gantt tab draws the planned task
        click(tasks.findViewById(R.id.ll_tab2_click));
        // Switching to the Gantt tab hides that tab's empty view once there is a task to draw, and
        // hides the list tab.
        assertTrue(Screens.idleUntil(() -> tasks.findViewById(R.id.view_no_data_grant).getVisibility() == View.GONE));
        assertEquals(View.GONE, tasks.findViewById(R.id.ll_tab1).getVisibility());
    }
}
