/*
 * Robolectric test that drives one project through its whole life: it is created on
 * ProjectAddActivity, found in the list, opened, edited and then deleted. Each stage is reached
 * through the screen the previous stage started, as returned by Screens.next. A fresh
 * ProjectManageActivity is built after the edit, so its setup loads the saved data.
 * Screens.idleUntil polls each asynchronous load, and rowTexts forces a layout so list rows exist
 * when they are read.
 */
package com.galvitia.engine.activity.platform.project;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.activity.manage.project.ProjectEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.adminOfNewCompany;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.drainStarted;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.fill;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.pickFirstArea;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's projects are listed; one opens in its detail, is edited there, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProjectManageActivityTest {

    @Test
    public void browseEditDelete() throws Exception {
        // Row 0 is taken to be this project from here on, and the empty list checked at the end
        // needs the company to hold no other project.
        adminOfNewCompany("13700000021", "二组项目管理公司");
        ProjectAddActivity add = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        fill(add, "城北管网", "北环路1号");
        click(add.findViewById(R.id.rdo_calculation));
        click(add.findViewById(R.id.btn_bottom));
        // The add screen closing marks the save as done; only after that is the list opened, so
        // the project is already stored.
        Screens.idleUntil(add::isFinishing);
        drainStarted();

        // The list shows the project; tapping it opens the detail.
        ProjectManageActivity manage = Robolectric.buildActivity(ProjectManageActivity.class).setup().get();
        RecyclerView rows = manage.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so rowTexts is polled, and each call lays the rows out
        // again.
        assertTrue(Screens.idleUntil(() -> rowTexts(rows, 0).contains("城北管网")));
        assertTrue(rowTexts(rows, 0).contains("项目负责人：13700000021"));
        assertTrue(rowTexts(rows, 0).contains("执行中"));
        clickRow(rows, 0);
        // Screens.next yields the activity that the row click started.
        Activity detail = Screens.next(manage);
        assertEquals(ComProjectDetailActivity.class, detail.getClass());
        // The detail loads its data asynchronously; the edit opened next is expected to be filled
        // from it.
        Screens.idleUntil(() -> "城北管网".equals(text(detail, R.id.tv_name)));

        // 编辑: the form comes filled in; a new name and area are saved.
        click(detail.findViewById(R.id.tvRight));
        Activity edit = Screens.next(detail);
        assertEquals(ProjectEditActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.et_name);
        // The form is filled in only after its data arrives, so the name field is polled instead
        // of read once.
        assertTrue(Screens.idleUntil(() -> "城北管网".equals(name.getText().toString())));
        assertEquals("北环路1号", ((EditText) edit.findViewById(R.id.et_location)).getText().toString());
        assertEquals("北京市北京市东城区", text(edit, R.id.tv_choose_adress));
        name.setText("城北管网二期");
        pickFirstArea(edit);
        click(edit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(edit::isFinishing));

        // A new list instance is built so that its setup fetches the renamed project.
        ProjectManageActivity again = Robolectric.buildActivity(ProjectManageActivity.class).setup().get();
        RecyclerView rows2 = again.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rowTexts(rows2, 0).contains("城北管网二期")));
        clickRow(rows2, 0);
        Activity detail2 = Screens.next(again);
        Screens.idleUntil(() -> "城北管网二期".equals(text(detail2, R.id.tv_name)));

        // Delete, confirmed: the list opens afresh without the project.
        click(detail2.findViewById(R.id.tv_delete));
        // The confirmation is the most recently shown dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("删除后，该项目所有数据信息会被删除，是否确认删除？"));
        click(confirm.findViewById(R.id.tv_sure));
        // Deleting waits on the server before the next screen starts, so the test polls for a
        // started activity.
        assertTrue(Screens.idleUntil(() -> shadowOf(detail2).peekNextStartedActivity() != null));
        Activity list = Screens.next(detail2);
        assertEquals(ProjectManageActivity.class, list.getClass());
        RecyclerView rows3 = list.findViewById(R.id.recycler_view);
        // The no-data view turns visible only once the reloaded list comes back empty.
        Screens.idleUntil(() -> list.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_no_data).getVisibility());
        // With no rows, no holder exists at position 0, so rowTexts returns an empty list.
        assertTrue(rowTexts(rows3, 0).isEmpty());
    }

    /**
     * Returns every text inside the row bound at position, or an empty list when no holder is
     * bound there.
     */
    static java.util.List<String> rowTexts(RecyclerView rows, int position) {
        // A measure and layout pass at a fixed 1080 by 1920 size is forced so the adapter's rows
        // are bound before the holder is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(position);
        return h == null ? new java.util.ArrayList<>() : Screens.texts(h.itemView);
    }
}
