package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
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

/** J65: a petty cash request for a project (picked on the project screen) shows under 查看数据 and in its approval screen. */
@RunWith(RobolectricTestRunner.class)
public class ComCashActivityTest {

    @Test
    public void applyThenListThenDetail() throws Exception {
        ComCashActivity cash = onProject(ComCashActivity.class, "13400000016", "五组备用金公司");
        ((EditText) cash.findViewById(R.id.et_matter)).setText("购买零星材料");
        ((EditText) cash.findViewById(R.id.et_money)).setText("500");
        cash.findViewById(R.id.tv_begin_time).performClick();
        shown(R.id.iv_year_jia).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        cash.findViewById(R.id.btn_bottom).performClick();
        assertTrue(Screens.idleUntil(cash::isFinishing));

        ComCashActivity again = Robolectric.buildActivity(ComCashActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        ComCashListFragment list = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof ComCashListFragment) list = (ComCashListFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> rows.getAdapter().getItemCount() > 0));
        List<String> row = Screens.texts(laidOut(rows).getChildAt(0));
        assertTrue(row.toString(), row.contains("申请金额：500元"));
        clickRow(rows, "申请事由：购买零星材料");
        Activity detail = Screens.next(again);
        assertEquals(CashApprovalActivity.class, detail.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("购买零星材料")));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("滨江泵站改造"));
    }

    /** A company's project, created through the app's own presenter (J20 covers its screen), chosen on the screen's project picker. */
    static <T extends Activity> T onProject(Class<T> screen, String phone, String company) throws Exception {
        Screens.signInWithCompany(phone, company);
        // a project of the company, created through the app's own presenter (J20 covers its screen)
        ProjectAddActivity projectAdd = Robolectric.buildActivity(ProjectAddActivity.class).setup().get();
        ProjectItemData project = new ProjectItemData();
        project.setName("滨江泵站改造");
        project.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        project.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        new ProjectPresenter(projectAdd).projectAdd(project);
        assertTrue(Screens.idleUntil(projectAdd::isFinishing));

        T cash = Robolectric.buildActivity(screen).setup().get();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        ShadowLooper.idleMainLooper();
        cash.findViewById(R.id.tv_project).performClick();
        Activity choose = Screens.next(cash);
        RecyclerView projects = choose.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> projects.getAdapter().getItemCount() > 0));
        clickRow(projects, "滨江泵站改造");
        choose.findViewById(R.id.btn_bottom).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("滨江泵站改造", ((TextView) cash.findViewById(R.id.tv_project)).getText().toString());
        return cash;
    }
}
