/*
 * Creates a sub-project through the real ProjectChildAddActivity form for a project chosen by
 * chosenProject. Along the way it checks that submitting without an approver is refused with a
 * toast. It then reads the new row on a fresh ProjectChildManageActivity. confirmPicker covers
 * date pickers that may or may not be dialogs, and rowTexts forces the list to lay out before its
 * first row is read. ProjectChildDetailActivityTest also uses rowTexts.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.galvitia.engine.Screens.withText;
import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.chosenProject;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A sub-project with one branch task, dates and its manager is added and listed under the chosen project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectChildManageActivityTest {

    @Test
    public void addedSubProjectIsListed() throws Exception {
        chosenProject("13700000026", "二组子项公司", "北站枢纽", "站前路2号");

        ProjectChildManageActivity manage = Robolectric.buildActivity(ProjectChildManageActivity.class).setup().get();
        // ivRight on the list screen opens the add form, which Screens.next returns.
        click(manage.findViewById(R.id.ivRight));
        ProjectChildAddActivity child = Screens.next(manage);
        ((EditText) child.findViewById(R.id.et_name)).setText("一号泵房");
        ((EditText) child.findViewById(R.id.et_content)).setText("泵房土建与安装");
        click(child.findViewById(R.id.tv_begin_time));
        confirmPicker(child);
        click(child.findViewById(R.id.tv_wish_time));
        confirmPicker(child);
        // The first row of ll_content is filled as the single branch task.
        ViewGroup task = (ViewGroup) ((ViewGroup) child.findViewById(R.id.ll_content)).getChildAt(0);
        ((EditText) task.findViewById(R.id.et_name)).setText("基坑开挖");
        ((EditText) task.findViewById(R.id.et_total)).setText("300");
        ((EditText) task.findViewById(R.id.et_unit)).setText("立方米");
        // submitted before an approver is picked, the form asks for one
        click(child.findViewById(R.id.btn_add));
        // Every other field is filled at this point, so the toast isolates the approver check, and
        // the form must stay open.
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
        assertFalse(child.isFinishing());
        click(child.findViewById(R.id.tv_approver));
        Activity staff = Screens.next(child);
        RecyclerView people = staff.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> people.getAdapter() != null && Screens.hasRows(people)));
        // Row 0 is taken as approver; the form then shows that account's phone number.
        clickRow(people, 0);
        assertEquals("13700000026", ((TextView) child.findViewById(R.id.tv_approver)).getText().toString());
        click(child.findViewById(R.id.btn_add));
        assertTrue(Screens.idleUntil(child::isFinishing));

        ProjectChildManageActivity list = Robolectric.buildActivity(ProjectChildManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Both conditions are required so that the first row is bound with text before it is read.
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows) && !rowTexts(rows).isEmpty()));
        List<String> row = rowTexts(rows);
        // Both dates were confirmed as shown, so the expected end date is today in the row's dash
        // format.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(row.toString(), row.contains("一号泵房"));
        assertTrue(row.toString(), row.contains("预计结束时间：" + today));
        assertTrue(row.toString(), row.contains("项目进度：0%"));
    }

    /** Confirms the date wheel as shown (today). */
    static void confirmPicker(Activity on) {
        // The latest dialog is searched only while it is showing; otherwise the 确定 button is
        // looked for in the activity's own window.
        View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : on.getWindow().getDecorView();
        click(withText(root, "确定"));
    }

    static List<String> rowTexts(RecyclerView rows) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its rows
        // before the first holder is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Only position 0 is read; an unbound holder yields an empty list, which callers treat as
        // not loaded yet.
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
        return h == null ? new java.util.ArrayList<>() : Screens.texts(h.itemView);
    }
}
