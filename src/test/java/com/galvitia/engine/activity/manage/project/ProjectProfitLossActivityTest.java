/*
 * Records two expenses through AddPayActivity for a freshly chosen project. It then reads the
 * total back on three screens: ProjectExpendActivity, ProjectProfitLossActivity and
 * CompanyBoardActivity. Each screen is built after the expenses are saved and is polled until its
 * text matches, because the figures arrive asynchronously. The setup reuses chosenProject and
 * expenseType from the sibling tests in this package.
 */
package com.galvitia.engine.activity.manage.project;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.platform.CompanyBoardActivity;
import com.galvitia.engine.activity.platform.project.AddPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.chosenProject;
import static com.galvitia.engine.activity.manage.project.ProjectExpendActivityTest.expenseType;
import static com.galvitia.engine.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Two expenses recorded through the app are summed by the server on 项目收支, 项目盈亏 and the company dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ProjectProfitLossActivityTest {

    @Test
    public void recordedExpensesAreSummed() throws Exception {
        chosenProject("15100000024", "收支分析公司", "南岸管廊", "南岸路3号");

        ProjectExpendActivity expend = Robolectric.buildActivity(ProjectExpendActivity.class).setup().get();
        expenseType(expend, "机械费");
        // 800 plus 450.5 is 1250.5, which the screens must show with two decimals as 1250.50; the
        // fractional amount checks that decimals survive.
        for (String money : new String[]{"800", "450.5"}) {
            click(expend.findViewById(R.id.tv_add_pay));
            AddPayActivity pay = Screens.next(expend);
            ((EditText) pay.findViewById(R.id.et_pay_money)).setText(money);
            click(pay.findViewById(R.id.tv_pay_time));
            // The date picker's confirm is reached through Screens.shown here rather than through
            // the latest dialog, and it keeps today's date.
            Screens.shown(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
            click(pay.findViewById(R.id.tv_pay_type));
            Activity types = Screens.next(pay);
            LinearLayout rows = types.findViewById(R.id.ll_content);
            assertTrue(Screens.idleUntil(() -> rows.getChildCount() > 0));
            // Row 0 is taken as the category; its name is not checked in this loop.
            click(rows.getChildAt(0).findViewById(R.id.rl_type));
            click(pay.findViewById(R.id.btn_addpay_add));
            assertTrue(Screens.idleUntil(pay::isFinishing));
        }

        ProjectExpendActivity again = Robolectric.buildActivity(ProjectExpendActivity.class).setup().get();
        TextView totalPay = again.findViewById(R.id.tv_total_pay);
        assertTrue(Screens.idleUntil(() -> totalPay.getText().toString().equals("1250.50")));

        ProjectProfitLossActivity loss = Robolectric.buildActivity(ProjectProfitLossActivity.class).setup().get();
        TextView spent = loss.findViewById(R.id.tv_project_zhichu);
        assertTrue(Screens.idleUntil(() -> spent.getText().toString().equals("1250.50")));
        // With no income recorded, profit is zero minus 1250.50, hence the negative value; it is
        // read without polling, once the spending figure has appeared.
        assertEquals("-1250.50", ((TextView) loss.findViewById(R.id.tv_project_yingkui)).getText().toString());

        // The company dashboard's total spending is expected to equal this project's sum, since
        // the new company has only this project.
        CompanyBoardActivity board = Robolectric.buildActivity(CompanyBoardActivity.class).setup().get();
        TextView total = board.findViewById(R.id.tv_shuju_zongzhichu);
        assertTrue(Screens.idleUntil(() -> total.getText().toString().equals("1250.50")));
    }
}
