/*
 * Adds an expense category on the edit screen reached from TypeSetActivity and checks that it is
 * listed back on TypeSetActivity. It then sets a budget for that category from
 * ProjectExpendActivity and reopens the budget screen to see the amount kept. Every step runs
 * against the project made current by chosenProject.
 */
package com.galvitia.engine.activity.manage.project;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;


import com.galvitia.engine.R;
import com.galvitia.engine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.chosenProject;
import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertTrue;

/** A category added on the 编辑类型 screen is listed in 费用配置, and its budget line is kept for the project. */
@RunWith(RobolectricTestRunner.class)
public class TypeSetActivityTest {

    @Test
    public void addedCategoryAndBudgetAreListed() throws Exception {
        chosenProject("15100000025", "财务配置公司", "东湖泵站", "东湖路1号");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TypeSetActivity.class).putExtra("String", "1");
        TypeSetActivity set = Robolectric.buildActivity(TypeSetActivity.class, open).setup().get();
        click(set.findViewById(R.id.tvRight));
        Activity edit = Screens.next(set);
        LinearLayout rows = edit.findViewById(R.id.ll_content);
        // No condition is checked here: the test idles about 1.5 seconds so that the rows already
        // on the edit screen are in place before tv_bottom appends one.
        long end = System.currentTimeMillis() + 1500;
        Screens.idleUntil(() -> System.currentTimeMillis() > end);
        click(edit.findViewById(R.id.tv_bottom));
        ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.et_pay_type)).setText("人工费");
        click(edit.findViewById(R.id.tvRight));
        assertTrue(Screens.idleUntil(edit::isFinishing));
        // set is the instance that opened the edit screen, so its list must refresh when that
        // screen finishes.
        LinearLayout listed = set.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> Screens.texts(listed).contains("人工费")));

        ProjectExpendActivity expend = Robolectric.buildActivity(ProjectExpendActivity.class).setup().get();
        click(expend.findViewById(R.id.tv_costing_add));
        Activity budgets = Screens.next(expend);
        LinearLayout lines = budgets.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> Screens.texts(lines).contains("人工费")));
        ((EditText) lines.getChildAt(0).findViewById(R.id.et_amount)).setText("5000");
        click(budgets.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(budgets::isFinishing));

        // Rebuilding with the same intent reloads the saved budgets, so 5000 must come from stored
        // data rather than from the typed field.
        Activity reopened = Robolectric.buildActivity(AddProjectbudgetsActivity.class, budgets.getIntent()).setup().get();
        LinearLayout kept = reopened.findViewById(R.id.ll_content);
        assertTrue(Screens.idleUntil(() -> Screens.texts(kept).contains("5000")));
    }
}
