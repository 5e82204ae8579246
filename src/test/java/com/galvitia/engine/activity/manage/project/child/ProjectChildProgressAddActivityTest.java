/*
 * Drives a branch-task progress report through entry, review and the recorded total: a sub-project
 * with a total of 200 is created, a report of 50 is entered, and the reviewer accepts 40. After
 * each submit a new detail screen is opened through openFirst, so the assertions read what that
 * later screen loads rather than the state of the closed screens. The add, report-detail and
 * approval screens are each reached with Screens.next from the screen that started them.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static com.galvitia.engine.activity.manage.project.child.ProjectChildDetailActivityTest.openFirst;
import static com.galvitia.engine.activity.manage.project.child.ProjectChildDetailActivityTest.subProject;
import static com.galvitia.engine.activity.manage.project.child.ProjectChildDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Progress on a branch task is reported, reviewed by the sub-project's manager, and counted in its total. */
@RunWith(RobolectricTestRunner.class)
public class ProjectChildProgressAddActivityTest {

    /**
     * Reads the text of a TextView inside a list row; the cast throws ClassCastException if the id
     * names another kind of view.
     */
    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reportIsReviewedAndCounted() throws Exception {
        // The 200 here is what the percentages below are checked against: 50 of 200 is 25, and 40
        // of 200 is 20.
        subProject("15200000027", "四号泵房", "电缆敷设", "200");
        ProjectChildDetailActivity detail = openFirst("四号泵房");
        click(detail.findViewById(R.id.btn_add));
        ProjectChildProgressAddActivity add = Screens.next(detail);
        ViewGroup branches = add.findViewById(R.id.ll_progress);
        // The branch rows are filled in asynchronously; waiting for exactly one row makes
        // getChildAt(0) below that branch.
        assertTrue(Screens.idleUntil(() -> branches.getChildCount() == 1));
        ((TextView) add.findViewById(R.id.tv_time)).setText("2026-04-01"); // the date wheel's answer
        ((EditText) branches.getChildAt(0).findViewById(R.id.et_total)).setText("50");
        // Entering 50 recomputes the overall progress from the branch total: 50 / 200 × 100 = 25.
        assertEquals("25", text(add, R.id.et_progress));
        ((EditText) add.findViewById(R.id.et_content)).setText("敷设五十米");
        click(add.findViewById(R.id.btn_add));
        // Submission counts as done once the add screen finishes itself; the assertion fails if
        // that never happens within idleUntil's wait.
        assertTrue(Screens.idleUntil(add::isFinishing));

        // The newest report is expected as the first row of the reopened detail, still unreviewed.
        detail = openFirst("四号泵房");
        View row = detail.llContent.getChildAt(0);
        assertEquals("未审核", shown(row, R.id.tv_state));
        assertEquals("更新进度：25%", shown(row, R.id.tv_change_progress));
        // The row opens the report's detail, whose add button leads to the reviewer's approval
        // screen.
        click(row);
        ProjectChildProgressDetailActivity report = Screens.next(detail);
        click(report.findViewById(R.id.btn_add));
        ProjectChildProgressApprovalActivity review = Screens.next(report);
        ViewGroup accepted = review.findViewById(R.id.ll_total_real);
        ((EditText) accepted.getChildAt(0).findViewById(R.id.et_total)).setText("40");
        // The accepted quantity gives the real progress the same way: 40 / 200 × 100 = 20.
        assertEquals("20", text(review, R.id.et_progress_real));
        ((EditText) review.findViewById(R.id.et_content)).setText("实测四十米");
        click(review.findViewById(R.id.btn_add));
        assertTrue(Screens.idleUntil(review::isFinishing));

        detail = openFirst("四号泵房");
        // After review, the sub-project's overall progress takes the accepted 20%, not the
        // reported 25%.
        assertEquals("20%", detail.tvProgress.getText().toString());
        row = detail.llContent.getChildAt(0);
        assertEquals("已审核", shown(row, R.id.tv_state));
        assertEquals("实际进度：20%", shown(row, R.id.tv_real_progress));
    }
}
