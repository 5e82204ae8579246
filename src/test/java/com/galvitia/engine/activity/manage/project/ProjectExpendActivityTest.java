/*
 * Records an expense for a newly chosen project through the app's own screens and checks that it
 * comes back on ProjectExpendActivity. chosenProject creates and selects the project, and
 * expenseType adds a category through ProjectExpendPresenter. AddPayActivity is then filled, with
 * its category picked on a child screen. A fresh ProjectExpendActivity must then list the category
 * together with the amount. expenseType is package-visible so that other tests here reuse it.
 */
package com.galvitia.engine.activity.manage.project;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;


import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.project.AddPayActivity;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.chosenProject;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.Screens.drainStarted;
import static org.junit.Assert.assertTrue;

/** An expense typed on AddPayActivity (amount, category, date) is stored and shows on the project's 收支 screen. */
@RunWith(RobolectricTestRunner.class)
public class ProjectExpendActivityTest {

    @Test
    public void addedExpenseShowsUnderItsCategory() throws Exception {
        chosenProject("13700000023", "二组收支公司", "西岭隧道", "西岭路9号");

        // The company's expense category, set up as TypeSetActivity does it.
        ProjectExpendActivity expend = Robolectric.buildActivity(ProjectExpendActivity.class).setup().get();
        // The category must exist before AddPayActivity opens, because its type picker lists the
        // company's categories and the test takes the first row.
        expenseType(expend, "材料费");

        click(expend.findViewById(R.id.tv_add_pay));
        AddPayActivity pay = Screens.next(expend);
        ((EditText) pay.findViewById(R.id.et_pay_money)).setText("1200");
        ((EditText) pay.findViewById(R.id.et_pay_remark)).setText("钢筋");
        click(pay.findViewById(R.id.tv_pay_time));
        // Confirms the date dialog as shown, which sets the expense date to today.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(pay.findViewById(R.id.tv_pay_type));
        Activity types = Screens.next(pay);
        LinearLayout rows = types.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> rows.getChildCount() > 0));
        click(rows.getChildAt(0).findViewById(R.id.rl_type));
        // Picking a type returns to AddPayActivity, whose views must now show the category name.
        assertTrue(Screens.texts(pay.getWindow().getDecorView()).contains("材料费"));
        click(pay.findViewById(R.id.btn_addpay_add));
        assertTrue(Screens.idleUntil(pay::isFinishing));

        // A new instance is built so that the list is loaded again rather than read from the first
        // screen.
        ProjectExpendActivity again = Robolectric.buildActivity(ProjectExpendActivity.class).setup().get();
        LinearLayout shown = again.findViewById(R.id.ll_content_project_expend);
        assertTrue(Screens.idleUntil(() -> shown.getChildCount() > 0));
        List<String> texts = Screens.texts(shown);
        assertTrue(texts.contains("材料费"));
        assertTrue(texts.contains("实际支出：1200元"));
    }

    /** The company's expense category, added through the presenter of the screen that sets them up (TypeSetActivity's). */
    static void expenseType(ProjectExpendActivity expend, String name) throws Exception {
        ProjectItemData type = new ProjectItemData();
        type.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        type.setName(name);
        type.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        new ProjectExpendPresenter(expend).payTypeAdd(type);
        // No condition is checked here: the lambda only turns true once about 1.5 seconds of wall
        // time have passed, which gives the add request time to finish.
        long end = System.currentTimeMillis() + 1500;
        Screens.idleUntil(() -> System.currentTimeMillis() > end);
        // Drops the screens recorded as started so far, so that later Screens.next calls see only
        // screens started after this point.
        drainStarted();
    }
}
