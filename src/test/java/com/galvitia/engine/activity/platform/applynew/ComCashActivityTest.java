/*
 * Tests petty cash advances, and also holds helpers that the expense claim test reuses. onProject
 * signs in, creates a project through ProjectPresenter, stores it in the static created field and
 * opens the given screen with that project picked by pick. ask then fills in and submits an
 * advance. The main test follows one advance of 500: the request with a receipt picture, the 查看数据
 * list, the approval screen and a return of 200 on CashRevertActivity. It then checks the 300
 * left, the returned sum on the advance and on the company board, and the project's spend page.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.activity.manage.project.ProjectBeiyongjinActivity;
import com.galvitia.engine.activity.platform.CompanyBoardActivity;
import com.galvitia.engine.activity.platform.apply.ComCashListActivity;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.fragment.apply.ComCashListFragment;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.project.ProjectPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.galvitia.engine.Screens.clickRow;
import static com.galvitia.engine.Screens.laidOut;
import static com.galvitia.engine.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A petty cash request for a project (picked on the project screen) shows under 查看数据 and in its approval screen;
 * returning part of it leaves the rest to return.
 */
@RunWith(RobolectricTestRunner.class)
public class ComCashActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        ComCashActivity cash = onProject(ComCashActivity.class, "13400000016", "五组备用金公司");
        // a receipt picture from the gallery goes with the request
        shadowOf(MyApplication.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // The permissions are granted before this tap. The intent the flow starts is answered with
        // RESULT_OK and a file Uri from ContractManangeActivityTest.picture(), so the request
        // carries one attachment, later expected as the single child of ll_fu_jian.
        cash.findViewById(R.id.btn_enclosure).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照/相册").performClick();
        shadowOf(cash).receiveResult(shadowOf(cash).getNextStartedActivity(), Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(ContractManangeActivityTest.picture())));
        ShadowLooper.idleMainLooper();
        // The 500 asked for here is the base for every later figure: 500 approved and left, then
        // 300 after the 200 return.
        ask(cash, "500");

        // A fresh ComCashActivity, moved to its second page, holds the list of submitted requests.
        ComCashActivity again = Robolectric.buildActivity(ComCashActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        ComCashListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            // The last matching fragment wins. If none is attached, list stays null and the next
            // line throws.
            if (f instanceof ComCashListFragment) list = (ComCashListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(rows)));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.contains("申请金额：500元"));
        clickRow(rows, "申请事由：购买零星材料");
        Activity detail = Screens.next(again);
        assertEquals(CashApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("购买零星材料")));
        // The project name on the detail shows that the advance is tied to the project picked in
        // onProject.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("滨江泵站改造"));
        assertTrue(Screens.idleUntil(() -> ((android.view.ViewGroup) detail.findViewById(R.id.ll_fu_jian)).getChildCount() == 1));

        // the advance, agreed (no approver is set), is returned in part; what is left of it goes down by that much
        CashRevertActivity back = Robolectric.buildActivity(CashRevertActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Drains leftover intents so that Screens.next returns the advance chooser opened by the
        // tap below.
        Screens.drainStarted();
        back.findViewById(R.id.tv_project).performClick();
        ComCashListActivity advances = Screens.next(back);
        RecyclerView open = advances.findViewById(R.id.recycler_view);
        // Before any return, the amount left equals the approved 500.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(open)).contains("剩余金额：500")));
        assertTrue(Screens.texts(open).contains("批准金额：500"));
        clickRow(open, "申请事由：购买零星材料");
        // Confirming the chosen advance fills the return form, whose remaining label must then
        // read 500.
        advances.findViewById(R.id.btn_bottom).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("500", ((TextView) back.findViewById(R.id.tv_remain)).getText().toString());
        ((EditText) back.findViewById(R.id.et_money)).setText("200");
        ((EditText) back.findViewById(R.id.et_matter)).setText("余款退回");
        back.findViewById(R.id.tv_date).performClick();
        // The return date is confirmed as offered.
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        back.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(back::isFinishing));
        ComCashListActivity after = Robolectric.buildActivity(ComCashListActivity.class).setup().get();
        RecyclerView left = after.findViewById(R.id.recycler_view);
        // A new list screen is built rather than reusing the earlier one, so it loads afresh; 500
        // less the 200 returned gives 300.
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(left)).contains("剩余金额：300")));
        // and the advance's own screen shows what was returned
        Activity advance = Robolectric.buildActivity(CashApprovalActivity.class, detail.getIntent()).setup().get();
        TextView returned = advance.findViewById(R.id.tv_back_money);
        assertTrue(Screens.idleUntil(() -> returned.getText().toString().equals("200")));
        // the company board's petty cash: 200 returned, nothing offset by claims
        Activity board = Robolectric.buildActivity(CompanyBoardActivity.class).setup().get();
        TextView returnedSum = board.findViewById(R.id.tv_beiyongjin_guihuan);
        // The board shows two decimals. 0.00 under claim offsets holds because no expense claim
        // was made in this test.
        assertTrue(returnedSum.getText().toString(), Screens.idleUntil(() -> returnedSum.getText().toString().equals("200.00")));
        assertEquals("0.00", ((TextView) board.findViewById(R.id.tv_beiyongjin_baoxiaodikou)).getText().toString());

        // the project's petty-cash spend lists the advance, as the project chooser keeps the current project
        SPUtil.saveBaseBean(SPUtil.getParam("user_acount", "") + "project", created);
        Activity spend = Robolectric.buildActivity(ProjectBeiyongjinActivity.class).setup().get();
        android.view.View spent = spend.findViewById(R.id.ll_content_beiyongjin);
        // On failure the message lists the texts that were actually shown.
        assertTrue(Screens.texts(spent).toString(), Screens.idleUntil(() -> Screens.texts(spent).contains("13400000016提交的备用金: ¥500")));
    }

    /** The project onProject created last. */
    static ProjectItemData created;

    /** Asks for an advance of the amount on the form, for its use today. */
    static void ask(ComCashActivity cash, String money) throws Exception {
        ((EditText) cash.findViewById(R.id.et_matter)).setText("购买零星材料");
        ((EditText) cash.findViewById(R.id.et_money)).setText(money);
        // The date dialog is confirmed as offered. The final wait makes the call return only once
        // the screen has finished; otherwise the assertion throws.
        cash.findViewById(R.id.tv_begin_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        cash.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(cash::isFinishing));
    }

    /**
     * A company's project, created through the app's own presenter (ProjectAddActivityTest covers its screen), chosen
     * on the screen's project picker.
     */
    static <T extends Activity> T onProject(Class<T> screen, String phone, String company) throws Exception {
        Screens.signInWithCompany(phone, company);
        // a project of the company, created through the app's own presenter (ProjectAddActivityTest covers its screen)
        ProjectAddActivity projectAdd = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        // The project is built in code with only a name, company and creator. Its id comes from
        // the intents that projectAdd starts after saving.
        ProjectItemData project = new ProjectItemData();
        project.setName("滨江泵站改造");
        project.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        project.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        new ProjectPresenter(projectAdd).projectAdd(project);
        assertTrue(Screens.idleUntil(projectAdd::isFinishing));
        // Every started intent is drained. Any that carries projectId sets the id, the last one
        // winning; if none does, the id stays unset.
        for (android.content.Intent i = shadowOf(projectAdd).getNextStartedActivity(); i != null; i = shadowOf(projectAdd).getNextStartedActivity()) {
            if (i.getStringExtra("projectId") != null) project.setId(i.getStringExtra("projectId"));
        }
        // Shared static state: each later onProject call, as in ComExpensesActivityTest, replaces
        // it.
        created = project;

        // The generic type lets callers get back the exact screen class they asked for, already
        // with the project picked.
        return pick(Robolectric.buildActivity(screen).setup().get());
    }

    /** The company's project 滨江泵站改造, chosen on the screen's project picker. */
    static <T extends Activity> T pick(T cash) throws Exception {
        // Waits for the opening dialogs to close and drains intents, so Screens.next returns the
        // chooser that tv_project opens.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ShadowLooper.idleMainLooper();
        Screens.drainStarted();
        cash.findViewById(R.id.tv_project).performClick();
        Activity choose = Screens.next(cash);
        RecyclerView projects = choose.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.hasRows(projects)));
        // clickRow selects the project's row, btn_bottom confirms the choice, and the label check
        // proves the name came back to the screen.
        clickRow(projects, "滨江泵站改造");
        choose.findViewById(R.id.btn_bottom).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("滨江泵站改造", ((TextView) cash.findViewById(R.id.tv_project)).getText().toString());
        return cash;
    }
}
