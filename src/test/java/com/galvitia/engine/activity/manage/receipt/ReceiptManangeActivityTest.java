/*
 * Runs an invoice through its whole life in the current project. The list starts empty, and the
 * add screen's checks are met one by one. A picture is returned to the gallery chooser. The saved
 * invoice is then read back in the list, detail and edit screens before it is voided. Each change
 * is followed by a newly built screen, so the assertions read what was loaded after the save. The
 * same ReceiptAddActivity serves both adding and editing, told apart by its title.
 */
package com.galvitia.engine.activity.manage.receipt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An invoice of the current project is recorded with its picture, listed, edited and voided. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptManangeActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ReceiptManangeActivity openList() {
        return Robolectric.buildActivity(ReceiptManangeActivity.class).setup().get();
    }

    private static List<String> rows(ReceiptManangeActivity list) {
        return Screens.texts(list.findViewById(R.id.recycler_view));
    }

    @Test
    public void recordEditAndVoidInvoice() throws Exception {
        // Starts from a new company and project, so the invoice list's first state is empty.
        ContractManangeActivityTest.companyProject("13600000021", "发票测试公司", "发票项目");
        ReceiptManangeActivity list = openList();
        // isShown requires the no-data view and all its ancestors to be visible.
        assertTrue(Screens.idleUntil(() -> list.findViewById(R.id.view_no_data).isShown()));

        ContractManangeActivityTest.click(list.findViewById(R.id.fab));
        ReceiptAddActivity add = Screens.next(list);
        assertEquals("添加发票", text(add, R.id.tvTitle));
        ((EditText) add.findViewById(R.id.et_open_unit)).setText("供货商有限公司");
        ((EditText) add.findViewById(R.id.et_get_uint)).setText("发票测试公司");
        ((EditText) add.findViewById(R.id.et_num)).setText("No.0001");
        ((EditText) add.findViewById(R.id.et_open_money)).setText("5000");
        ((TextView) add.findViewById(R.id.tv_open_time)).setText("2026-05-20"); // the calendar's answer
        // The type picker is a dialog with its own recycler.
        ContractManangeActivityTest.click(add.findViewById(R.id.tv_receipt_type));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        // The dialog's recycler is measured and laid out by hand so its view holders exist;
        // otherwise findViewHolderForAdapterPosition returns null.
        typeList.measure(0, 0);
        typeList.layout(0, 0, 1000, 2000);
        // Position 1 is the second type in the picker, which the next assertion expects to read as
        // 增值税普通发票.
        ContractManangeActivityTest.click(typeList.findViewHolderForAdapterPosition(1).itemView);
        ContractManangeActivityTest.click(types.findViewById(R.id.tv_confirm));
        assertEquals("增值税普通发票", text(add, R.id.tv_receipt_type));

        ((EditText) add.findViewById(R.id.et_tax_rate)).setText("0");
        // A tax rate of 0 is refused before the picture is checked.
        ContractManangeActivityTest.click(add.findViewById(R.id.btn_bottom));
        assertEquals("税率须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_tax_rate)).setText("13");
        ContractManangeActivityTest.click(add.findViewById(R.id.btn_bottom));
        // With a rate of 13, the next missing item is the picture.
        assertEquals("请添加发票图片", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the screen open.
        assertFalse(add.isFinishing());

        // the picture, picked from the gallery
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With the permissions granted, the attach button starts a chooser intent rather than a
        // permission request.
        ContractManangeActivityTest.click(add.findViewById(R.id.btn_enclosure));
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File picture = ContractManangeActivityTest.picture();
        // Replies to the chooser with a file Uri, and the screen adds one attachment view for it.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.ll_enclosure)).getChildCount());
        ContractManangeActivityTest.click(add.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(add::isFinishing));

        // A new list reads the saved invoice, and its row shows both the issuing and the receiving
        // unit.
        ReceiptManangeActivity list2 = openList();
        assertTrue(Screens.idleUntil(() -> rows(list2).contains("供货商有限公司")));
        assertTrue(rows(list2).contains("发票测试公司"));

        RecyclerView rv = list2.findViewById(R.id.recycler_view);
        // Position 0 is the only invoice.
        ContractManangeActivityTest.click(rv.findViewHolderForAdapterPosition(0).itemView);
        ReceiptDetailActivity detail = Screens.next(list2);
        assertTrue(Screens.idleUntil(() -> "供货商有限公司".equals(text(detail, R.id.tv_open_unit))));
        assertEquals("No.0001", text(detail, R.id.tv_num));
        assertEquals("增值税普通发票", text(detail, R.id.tv_receipt_type));
        // The detail adds units: the amount is followed by 元 and the rate by %, so 13 shows as
        // 13%.
        assertEquals("5000元", text(detail, R.id.tv_open_money));
        assertEquals("13%", text(detail, R.id.tv_tax_rate));
        assertEquals("2026-05-20", text(detail, R.id.tv_open_time));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_fu_jian)).getChildCount());

        // tvRight in the detail's title bar opens the add screen again, in edit mode.
        ContractManangeActivityTest.click(detail.findViewById(R.id.tvRight));
        ReceiptAddActivity edit = Screens.next(detail);
        assertEquals("修改发票", text(edit, R.id.tvTitle));
        assertTrue(Screens.idleUntil(() -> "供货商有限公司".equals(((EditText) edit.findViewById(R.id.et_open_unit)).getText().toString())));
        // When editing, saved pictures are listed in ll_enclosure_web, apart from newly picked
        // ones in ll_enclosure, so the one picture is already there.
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.ll_enclosure_web)).getChildCount());
        ((EditText) edit.findViewById(R.id.et_open_money)).setText("5200");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("金额更正");
        ContractManangeActivityTest.click(edit.findViewById(R.id.btn_bottom));
        assertTrue(Screens.idleUntil(edit::isFinishing));

        // Rebuilding the detail from its original intent reloads the edited invoice.
        ReceiptDetailActivity detail2 = Robolectric.buildActivity(ReceiptDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(Screens.idleUntil(() -> "5200元".equals(text(detail2, R.id.tv_open_money))));
        assertEquals("金额更正", text(detail2, R.id.tv_remark));
        // The edit kept the existing picture, so there is still one attachment.
        assertEquals(1, ((ViewGroup) detail2.findViewById(R.id.ll_fu_jian)).getChildCount());

        // The detail's bottom button voids the invoice, after confirmation in a MaterialDialog.
        ContractManangeActivityTest.click(detail2.findViewById(R.id.btn_bottom));
        ContractManangeActivityTest.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(Screens.idleUntil(detail2::isFinishing));
        ReceiptManangeActivity list3 = openList();
        // After voiding, a new list is empty again.
        assertTrue(Screens.idleUntil(() -> list3.findViewById(R.id.view_no_data).isShown()));
    }
}
