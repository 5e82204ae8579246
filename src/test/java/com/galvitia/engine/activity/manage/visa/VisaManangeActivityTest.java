/*
 * Runs the whole visa workflow in one Robolectric test. A company project and a contract are set
 * up through ContractManangeActivityTest helpers. A visa is then added against that contract,
 * checked in the list and detail screens, edited, given a second attachment on its own screen, and
 * finally linked to equipment bought under the same contract. Each step depends on the ones before
 * it, because they share the signed-in session and backend data. Two ids are carried forward from
 * started intents: the contract id, reused for the purchase, and the visa id, which opens the
 * append and type-detail screens. Asynchronous loads are awaited by polling with
 * Screens.idleUntil.
 */
package com.galvitia.engine.activity.manage.visa;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest;
import com.galvitia.engine.activity.platform.applynew.ProgressCalculationActivityTest;
import com.galvitia.engine.activity.manage.visatype.VisaEquipmentActivity;
import com.galvitia.engine.activity.manage.visatype.VisaTypeDetailActivity;
import com.galvitia.engine.activity.manage.visatype.VisaZhuijiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galvitia.engine.Screens.withText;
import static com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A visa against a contract of the current project is recorded with its document, listed, shown and edited. */
@RunWith(RobolectricTestRunner.class)
public class VisaManangeActivityTest {

    /**
     * Casts the view found by id to TextView and copies its current text, so an id missing from
     * the activity's layout fails with a NullPointerException rather than an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recordShowAndEditVisa() throws Exception {
        // Signs in, creates the project and puts one contract named 签证合同 worth 50000 in it; the
        // project id is kept for the equipment purchase at the end.
        String projectId = ContractManangeActivityTest.companyProject("13600000031", "签证测试公司", "签证项目");
        Activity contractList = ContractManangeActivityTest.contractList(projectId, "签证合同", "50000").get();
        RecyclerView contractRows = contractList.findViewById(R.id.recycler_view);
        // Clicking the first contract's info area starts its detail screen, and the contract id is
        // read from that started intent's "String" extra instead of from the adapter.
        click(contractRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_base_info));
        String contractId = shadowOf(contractList).getNextStartedActivity().getStringExtra("String");

        // The list is built before any visa exists, so its empty view view_no_data2 must show once
        // the first load returns.
        VisaManangeActivity list = org.robolectric.Robolectric.buildActivity(VisaManangeActivity.class).setup().get();
        assertEquals("签证管理", text(list, R.id.tvTitle));
        assertTrue(Screens.idleUntil(() -> list.findViewById(R.id.view_no_data2).isShown()));
        click(list.findViewById(R.id.ll_bottom_button));
        VisaAddActivity add = Screens.next(list);
        assertEquals("添加签证", text(add, R.id.tvTitle));
        // Submitting an empty form is refused first for the missing contract, before any other
        // field is checked.
        click(add.findViewById(R.id.btn_bottom));
        assertEquals("请选择签证合同", ShadowToast.getTextOfLatestToast());

        // the contract, picked from the project's contracts
        click(add.findViewById(R.id.tv_contract));
        // The chooser loads the project's contracts asynchronously, so its rows are awaited before
        // the first one is clicked.
        VisaChooseContactActivity choose = Screens.next(add);
        RecyclerView contracts = choose.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.texts(contracts).contains("签证合同")));
        click(contracts.findViewHolderForAdapterPosition(0).itemView);
        click(choose.findViewById(R.id.btn_bottom));
        // Confirming the choice finishes the chooser and writes the contract name straight into
        // the add form's tv_contract.
        assertTrue(choose.isFinishing());
        assertEquals("签证合同", text(add, R.id.tv_contract));

        ((EditText) add.findViewById(R.id.et_build_unit)).setText("建设单位甲");
        ((EditText) add.findViewById(R.id.et_money)).setText("800");
        ((EditText) add.findViewById(R.id.et_sg)).setText("施工单位乙");
        ((EditText) add.findViewById(R.id.et_jl)).setText("监理单位丙");
        ((EditText) add.findViewById(R.id.et_xmgl)).setText("项目管理丁");
        // Every text field is filled but no document is attached, so the save is refused with the
        // attachment toast and the form stays open.
        click(add.findViewById(R.id.btn_bottom));
        assertEquals("请选择签证附件", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // the visa document, from the gallery
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With storage and camera already granted, the attachment button opens its bottom sheet
        // without any permission prompt, and the 拍照/相册 entry then launches a system chooser.
        click(add.findViewById(R.id.btn_enclosure));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(withText(sheet.getWindow().getDecorView(), "拍照/相册"));
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Returning RESULT_OK with a file Uri to that chooser adds exactly one child view to the
        // ll_enclosure strip.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ContractManangeActivityTest.picture())));
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.ll_enclosure)).getChildCount());
        click(add.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(add::isFinishing));

        // the list refreshes on the app's event
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list activity was built before the save and is not rebuilt here, so the new row can
        // only come from a reload triggered after the save.
        assertTrue(Screens.idleUntil(() -> Screens.texts(rows).contains("建设单位甲")));
        // The list writes the amount with a ¥ prefix (¥800), while the detail below writes it with
        // a 元 suffix (800元); the failure message dumps all row texts.
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("¥800"));

        click(rows.findViewHolderForAdapterPosition(0).itemView);
        VisaDetailActivity detail = Screens.next(list);
        // The detail fetches the visa after opening, so the first field is awaited and the rest
        // are then read directly.
        assertTrue(Screens.idleUntil(() -> "建设单位甲".equals(text(detail, R.id.tv_build_unit))));
        assertEquals("施工单位乙", text(detail, R.id.tv_sg));
        assertEquals("监理单位丙", text(detail, R.id.tv_jl));
        assertEquals("项目管理丁", text(detail, R.id.tv_xmgl));
        assertEquals("签证合同", text(detail, R.id.tv_contract));
        assertEquals("800元", text(detail, R.id.tv_money));
        // The one document attached on the add screen appears as one child of ll_fu_jian.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_fu_jian)).getChildCount());

        // The right-hand title action opens the same add activity in edit mode, titled 修改签证. There
        // the existing document is shown in ll_fujian_web rather than ll_enclosure.
        click(detail.findViewById(R.id.tvRight));
        VisaAddActivity edit = Screens.next(detail);
        assertEquals("修改签证", text(edit, R.id.tvTitle));
        assertTrue(Screens.idleUntil(() -> "建设单位甲".equals(((EditText) edit.findViewById(R.id.et_build_unit)).getText().toString())));
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.ll_fujian_web)).getChildCount());
        click(edit.findViewById(R.id.tv_contract));
        // In edit mode the contract cannot be changed; tapping it only raises a toast.
        assertEquals("签证合同不可编辑", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_money)).setText("950");
        click(edit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(edit::isFinishing));
        // the open detail reloads on the same event
        assertTrue(Screens.idleUntil(() -> "950元".equals(text(detail, R.id.tv_money))));
        // The list's row is checked too, with the ¥ form of the new amount.
        assertTrue(Screens.idleUntil(() -> Screens.texts(rows).contains("¥950")));

        // another document appended to the visa on its own screen: the visa's detail shows both
        String visaId = detail.getIntent().getStringExtra("String");
        // The append screen and the type detail both take the visa id under the same "String"
        // extra the visa detail was opened with.
        Intent toVisa = new Intent(MyApplication.getApplication(), VisaZhuijiaActivity.class).putExtra("String", visaId);
        VisaZhuijiaActivity more = org.robolectric.Robolectric.buildActivity(VisaZhuijiaActivity.class, toVisa).setup().get();
        click(more.findViewById(R.id.btn_enclosure));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照/相册"));
        shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ContractManangeActivityTest.picture())));
        click(more.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(more::isFinishing));
        VisaTypeDetailActivity typeDetail = org.robolectric.Robolectric.buildActivity(VisaTypeDetailActivity.class,
                new Intent(MyApplication.getApplication(), VisaTypeDetailActivity.class).putExtra("String", visaId)).setup().get();
        // Two documents are expected: the one from the add screen and the one just appended on the
        // append screen.
        assertTrue(Screens.idleUntil(() -> ((ViewGroup) typeDetail.findViewById(R.id.ll_fu_jian)).getChildCount() == 2));
        assertEquals(2, ((ViewGroup) typeDetail.findViewById(R.id.ll_fu_jian)).getChildCount());

        // the visa's equipment: what was bought under its contract (a purchase agreed at once, the purchase screen's own request)
        ProgressCalculationActivityTest.buyFourPumps("签证设备", projectId, contractId);
        // The equipment list shows items bought under the visa's contract, so it is opened only
        // after buyFourPumps has used the same project and contract ids.
        click(typeDetail.findViewById(R.id.tv_shebei));
        VisaEquipmentActivity equipment = Screens.next(typeDetail);
        RecyclerView kit = equipment.findViewById(R.id.recycler_view);
        // Screens.laidOut lays the list out before its texts are read, since rows exist only as
        // laid-out children; the later checks reuse that layout.
        assertTrue(Screens.idleUntil(() -> Screens.texts(Screens.laidOut(kit)).contains("水泵（台）")));
        assertTrue(Screens.texts(kit).toString(), Screens.texts(kit).contains("IS80"));
        TextView bought = kit.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number1);
        // The first row's tv_number1 holds the quantity bought, four pumps.
        assertEquals("4", bought.getText().toString());
    }
}
