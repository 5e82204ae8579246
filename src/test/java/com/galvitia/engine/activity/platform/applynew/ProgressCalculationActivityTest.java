/*
 * Records installed equipment against a project's purchase and checks that the count reaches three
 * places. Four pumps are bought through PurchasePresenter. The progress form then picks three of
 * them and is submitted. The saved record is checked in the list tab, in the chooser's installed
 * count, and in the chart's monthly records. page and firstEquipment wait for fragments and rows
 * that load after setup. buyFourPumps is public static so other tests can create the same
 * purchase.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.progress.ProgressBarChartActivity;
import com.galvitia.engine.activity.manage.progress.ProgressMananger;
import com.galvitia.engine.activity.manage.progress.ProgressPruductChooseActivity;
import com.galvitia.engine.activity.manage.progress.ProgressRecordListActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivity;
import com.galvitia.engine.fragment.apply.ProgressApplyFragment;
import com.galvitia.engine.fragment.apply.ProgressCalculationList2Fragment;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.presenter.PurchasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.companyProject;
import static com.galvitia.engine.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Installed equipment of the project's purchases is recorded (jindugengxin), listed, and counted as installed. */
@RunWith(RobolectricTestRunner.class)
public class ProgressCalculationActivityTest {

    /**
     * The fragment may attach after setup, so the lookup repeats until a fragment of the type
     * exists and has a view. The one-element array lets the lambda hand back what it found. The
     * idleUntil result is not asserted, so a fragment that never appears surfaces as a
     * NullPointerException on found[0].
     */
    private static View page(ProgressCalculationActivity screen, Class<? extends Fragment> type) throws Exception {
        Fragment[] found = new Fragment[1];
        Screens.idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null && found[0].getView() != null;
        });
        return found[0].getView();
    }

    /** The equipment chooser as the form opens it (nothing chosen yet), with its first row once loaded. */
    private static View firstEquipment(ProgressPruductChooseActivity choose) throws Exception {
        ViewGroup rows = choose.findViewById(R.id.ll_content);
        // Exactly one row is expected, since the project has a single purchased item.
        assertTrue(Screens.idleUntil(() -> rows.getChildCount() == 1));
        return rows.getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void installedEquipmentIsRecorded() throws Exception {
        // Creates the account, company and project; the project id read from MyApplication below
        // is the one set up here.
        companyProject("15200000028", "安装公司", "安装项目");
        // four pumps bought for the project (the purchase screen's own request; agreed at once without approvers)
        buyFourPumps("泵房设备", MyApplication.getApplication().getProjectId(), null);

        Activity home = Robolectric.buildActivity(ProgressMananger.class).setup().get();
        // iv_jdlr on the progress home opens the calculation screen. The type Screens.next returns
        // is inferred from the variable it is assigned to.
        click(home.findViewById(R.id.iv_jdlr));
        ProgressCalculationActivity screen = Screens.next(home);
        View form = page(screen, ProgressApplyFragment.class);
        click(form.findViewById(R.id.tv_add_shebei));
        ProgressPruductChooseActivity choose = Screens.next(screen);
        View row = firstEquipment(choose);
        assertEquals("水泵", text(row, R.id.tv_name));
        // tv_total_count shows the bought quantity as a decimal, so 4 pumps read 4.0.
        assertEquals("4.0", text(row, R.id.tv_total_count));
        ((EditText) row.findViewById(R.id.et_count)).setText("3");
        // Confirming closes the chooser without further idling, and copies one chosen row into the
        // form's ll_content.
        click(choose.findViewById(R.id.btn_bottom));
        assertTrue(choose.isFinishing());
        ViewGroup chosen = form.findViewById(R.id.ll_content);
        assertEquals(1, chosen.getChildCount());

        ((TextView) form.findViewById(R.id.tv_time)).setText("2026-03-05"); // the calendar's answer
        ((EditText) form.findViewById(R.id.et_content)).setText("三台水泵就位");
        // Submitting saves the record and finishes the screen, which the next line waits for.
        click(form.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(screen::isFinishing));

        // A new activity instance loads the list tab afresh after the submit.
        ProgressCalculationActivity again = Robolectric.buildActivity(ProgressCalculationActivity.class).setup().get();
        RecyclerView records = page(again, ProgressCalculationList2Fragment.class).findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(laidOut(records)).contains("所属项目：安装项目")));
        assertTrue(Screens.texts(records).toString(), Screens.texts(records).contains("已同意"));

        // the three installed now count against the four bought
        click(page(again, ProgressApplyFragment.class).findViewById(R.id.tv_add_shebei));
        // The row count now reads 3, the installed number, against the 4.0 bought that was shown
        // earlier.
        assertEquals("3", text(firstEquipment(Screens.next(again)), R.id.tv_count));

        // the chart counts the equipment; its records list the update by month
        ProgressBarChartActivity chart = Robolectric.buildActivity(ProgressBarChartActivity.class).setup().get();
        // chart1 is waited on until it turns visible, which shows the chart received its data.
        assertTrue(Screens.idleUntil(() -> chart.findViewById(R.id.chart1).getVisibility() == View.VISIBLE));
        click(chart.findViewById(R.id.ll_top_bar_right));
        ProgressRecordListActivity months = Screens.next(chart);
        // Monthly records are matched by the submitter's phone number, which appears in
        // ll_content.
        assertTrue(Screens.idleUntil(() -> Screens.texts(months.findViewById(R.id.ll_content)).contains("15200000028")));
        List<String> shown = Screens.texts(months.findViewById(R.id.ll_content));
        // filed under the month of its date
        assertTrue(shown.toString(), shown.contains("1种") && shown.contains("2026-03") && shown.contains("2026-03-05"));
    }

    /** Four pumps bought for the project (under the contract, if one is named): the purchase screen's own request, agreed at once without approvers. */
    public static void buyFourPumps(String matter, String projectId, String contractId) throws Exception {
        // The activity serves only as the presenter's view here; the request is built directly
        // rather than typed into the form.
        PurchaseApplyActivity buy = Robolectric.buildActivity(PurchaseApplyActivity.class).setup().get();
        PurchaseEntity pump = new PurchaseEntity();
        pump.setName("水泵");
        pump.setModel("IS80");
        pump.setUnit("台");
        // PurchaseEntity takes quantity and price as strings: 4 units at 1000 each.
        pump.setOperNumber("4");
        pump.setPrice("1000");
        PurchaseReq req = new PurchaseReq();
        req.setMatter(matter);
        req.setType("当地采购");
        req.setProjectId(projectId);
        // contractId may be null, as the test above passes, for a purchase not tied to a contract.
        req.setContractId(contractId);
        req.setApproveList(new ArrayList<>());
        req.setItemList(Collections.singletonList(pump));
        // depotheadsLocal sends the built request, and the buying activity finishing is taken as
        // the sign that it completed.
        new PurchasePresenter(buy).depotheadsLocal(req);
        assertTrue(Screens.idleUntil(buy::isFinishing));
    }
}
