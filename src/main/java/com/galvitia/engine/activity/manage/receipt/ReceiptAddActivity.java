/*
 * Screen for entering a new invoice or editing an existing one, chosen by whether the intent
 * carries an id. In edit mode, initView asks the presenter for the record, and receiptDetail later
 * fills the form and the strip of server attachments. The attachment button checks camera and
 * storage permissions, then opens the picker, and each picked image goes into fileList and the
 * local strip. The confirm button runs checkData, which validates the form and builds a
 * ReceiptDetailData. In add mode that goes to addReceipt with the local files; in edit mode any
 * new files are uploaded first, and editReceipt then gets the server and uploaded files merged.
 */
package com.galvitia.engine.activity.manage.receipt;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.receipt.ReceiptDetailData;
import com.galvitia.engine.model.data.receipt.ReceiptTypeData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.ReceiptPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.ReceiptView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.ImageShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * @Description 发票- -添加
 */
public class ReceiptAddActivity extends BaseTopBarActivity<ReceiptPresenter> implements ReceiptView {

    /**
     * Bottom sheet for choosing the invoice type. It is a field so that the cancel and confirm
     * listeners, built before the dialog exists, can dismiss it.
     */
    private CommonBOTTOMDialog diolog;

    @BindView(R.id.et_open_unit)
    ClearEditText etOpenUnit;//开票单位
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;//开票时间
    @BindView(R.id.et_get_uint)
    ClearEditText etGetUint;//收票单位
    @BindView(R.id.et_num)
    ClearEditText etNum;//发票号
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;//发票类型
    @BindView(R.id.et_open_money)
    ClearEditText etOpenMoney;//开票金额
    @BindView(R.id.et_tax_rate)
    ClearEditText etTaxRate;//税率
    @BindView(R.id.et_receipt_content)
    ClearEditText etReceiptContent;//发票事由
    @BindView(R.id.et_remark)
    ClearEditText etRemark;//备注
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;//本地附件
    @BindView(R.id.ll_enclosure_web)
    LinearLayout llEnclosureWeb;//服务器网络附件
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    int fileType = 0;
    /**
     * Local images picked on this screen and not yet on the server; checkData requires this list
     * and fileWebList together to hold at least one entry.
     */
    List<FileEntity> fileList;
    /**
     * Attachments already on the server, loaded by receiptDetail; removing a thumbnail drops its
     * entry here so the edit request leaves it out.
     */
    List<FileEntity> fileWebList;
    /**
     * Empty or null means add mode; otherwise it is the record being edited, read from the intent
     * in initView.
     */
    String receiptId;//id

    @Override
    protected int getLayoutView() {
        return R.layout.activity_receipt_add;
    }

    {
        // The instance initializer runs before any lifecycle method, so both lists exist before
        // any callback touches them.
        fileList = new ArrayList<>();
        fileWebList = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The assignment inside the test stores the intent id and picks the mode; only edit mode
        // requests the detail, whose answer arrives later through receiptDetail.
        if (StringUtil.isEmpty(receiptId = IntentUtil.getInstance().getString(this))) {
            setTitle("添加发票");
            btnBottom.setText("确认添加");
        } else {
            setTitle("修改发票");
            btnBottom.setText("确认修改");
            mPresenter.receiptDetail(receiptId);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //输入框不遮挡

        // Caps typed length per field; the money and tax rate boxes allow 10 characters each.
        EditTextUtil.setEditTextLengthLimit(etOpenUnit, 200);
        EditTextUtil.setEditTextLengthLimit(etGetUint, 200);
        EditTextUtil.setEditTextLengthLimit(etReceiptContent, 500);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);
        EditTextUtil.setEditTextLengthLimit(etNum, 60);
        EditTextUtil.setEditTextLengthLimit(etOpenMoney, 10);
        EditTextUtil.setEditTextLengthLimit(etTaxRate, 10);

        etTaxRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the tax rate to at most two decimals. A leading dot gets a zero in front,
                // so ".5" becomes "0.5", while longer input such as ".123" is prefixed and passed
                // through strToDoubleStr. Text with more than two digits after a single dot, such
                // as "12.345", is also passed through strToDoubleStr.
                String inStr = StringUtil.textString(etTaxRate.getText().toString());
                if (inStr.startsWith(".")) {
                    String outString = inStr.length() > 3 ? StringUtil.strToDoubleStr("0" + inStr) : "0" + inStr;
                    // setText fires this watcher again, so the rewritten text must fall outside
                    // both branches for the calls to stop.
                    etTaxRate.setText(outString);
                    // setText puts the cursor at the start; moving it to the end lets typing
                    // continue where it left off.
                    etTaxRate.setSelection(etTaxRate.getText().toString().trim().length());
                } else if (inStr.split("\\.").length == 2 && inStr.split("\\.")[1].length() > 2) {
                    String outString = StringUtil.strToDoubleStr(etTaxRate.getText().toString());
                    etTaxRate.setText(outString);
                    etTaxRate.setSelection(outString.length());
                }

            }
        });

    }

    @Override
    protected ReceiptPresenter createPresenter() {
        return new ReceiptPresenter(this, this);
    }

    /**
     * All four click targets route here; the binding class attaches a debounced listener to each.
     */
    @OnClick({R.id.btn_enclosure, R.id.btn_bottom, R.id.tv_open_time, R.id.tv_receipt_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                // When this check returns false, the picker opens only later, from
                // onRequestPermissionsResult, once every permission is granted.
                if (PermitHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    doTaskAfterPermission();
                }
                break;

            case R.id.btn_bottom:
                checkData();
                break;

            case R.id.tv_open_time:
                CalendarPopupWindow popupWindow = new CalendarPopupWindow(this);
                // The picker starts from the current text read as yyyy-MM-dd. Its callback
                // rebuilds that same format by joining the year with the date turned from "MM月dd日"
                // into "MM-dd".
                popupWindow.builder().setTime(tvOpenTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvOpenTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();

                break;
            case R.id.tv_receipt_type:
                // Both the selection and the saved value use the display name, not the code passed
                // beside it.
                List<ReceiptTypeData> list = new ArrayList<>();

                list.add(new ReceiptTypeData("1","增值税专用发票"));
                list.add(new ReceiptTypeData("2","增值税普通发票"));
                list.add(new ReceiptTypeData("3","专业发票"));
                list.add(new ReceiptTypeData("4","普通发票"));

                initRecycleView(list, tvReceiptType.getText().toString());

                break;


        }
    }

    /**
     * Name picked in the type dialog. It is seeded from the current text view and written back
     * only on confirm; an empty string means nothing is picked.
     */
    private String checkedType;
    /**
     * Shows a bottom sheet with a single-choice list. A row is highlighted and checked when its
     * name equals checkedType; tapping the checked row clears it, and tapping another replaces it.
     * Cancel leaves tvReceiptType unchanged, while confirm copies checkedType, so confirming with
     * no row checked empties the field.
     */
    private void initRecycleView(List<ReceiptTypeData> list, String type) {
        checkedType = type;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_common_select, null);

        TextView tvHead = dialogView.findViewById(R.id.tv_head);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        TextView tvCancle = dialogView.findViewById(R.id.tv_cancle);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);

        tvHead.setText("发票类型");

        QuickAdapter<ReceiptTypeData, QuickHolder> adapter = new QuickAdapter<ReceiptTypeData, QuickHolder>(R.layout.item_select_layout) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ReceiptTypeData item, int postion) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                CheckBox cbSelect = helper.getView(R.id.cb_select);
                View viewSplit = helper.getView(R.id.view_split);

                tvTitle.setText(item.getName());

                tvTitle.setTextColor(checkedType.equals(item.getName()) ? getResources().getColor(R.color.blue015) : getResources().getColor(R.color.black19));
                cbSelect.setChecked(checkedType.equals(item.getName()));

                // Hides the divider under the last row only.
                if (postion == list.size() - 1) {
                    viewSplit.setVisibility(View.GONE);
                } else {
                    viewSplit.setVisibility(View.VISIBLE);
                }


            }

            @Override
            protected void onItemClick(ReceiptTypeData item, int postion) {
                if (checkedType.equals(item.getName())) {
                    checkedType = "";
                } else {
                    checkedType = item.getName();
                }
                // Every tap redraws all rows, so the old row loses its highlight and the new one
                // gains it.
                notifyDataSetChanged();

            }
        };


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReceiptType.setText(checkedType);
                diolog.dismiss();
            }
        });

        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(activity, recyclerView).setRecyclerViewAdapter(adapter);
        adapter.replaceData(list);

        // Created after the listeners are attached; they read the field only when clicked, by
        // which time it holds this dialog.
        diolog = new CommonBOTTOMDialog(activity, dialogView, false);
        diolog.show();

    }

    /**
     * 验证数据完整性
     */
    private void checkData() {
        // Checks run in order and stop at the first failure: issuer and recipient must be
        // non-empty, and the empty box shakes; then the tax rate, then the attachments.
        String openUnit = etOpenUnit.getText().toString();
        if (TextUtils.isEmpty(openUnit)) {
            etOpenUnit.setShakeAnimation();
            return;
        }
        String getUnit = etGetUint.getText().toString();
        if (TextUtils.isEmpty(getUnit)) {
            etGetUint.setShakeAnimation();
            return;
        }

        // 税率
        String taxRate = etTaxRate.getText().toString();
        // An empty tax rate is allowed; otherwise it must lie in (0, 100], so "0" and "100.5" are
        // rejected while "100" passes.
        if (!TextUtils.isEmpty(taxRate)) {
            if (Double.parseDouble(taxRate) <= 0) {
                toastError("税率须大于0");
                return;
            }
            if (Double.parseDouble(taxRate) > 100) {
                toastError("税率不能大于100");
                return;
            }
        }

        // Local and server attachments are counted together, so an edit that keeps one server
        // image passes with no new pictures.
        if (fileList.size() + fileWebList.size() == 0) {
            toastError("请添加发票图片");
            return;
        }

        ReceiptDetailData receiptDetailData = new ReceiptDetailData();
        receiptDetailData.setProjectId(MyApplication.getApplication().getProjectId());
        receiptDetailData.setIssuingOffice(openUnit);
        // Open time and type are taken as displayed, so either may be an empty string.
        receiptDetailData.setBillTime(tvOpenTime.getText().toString());
        receiptDetailData.setReceivingUnit(getUnit);
        receiptDetailData.setType(tvReceiptType.getText().toString());
        receiptDetailData.setInvoiceNum(EditTextUtil.getText(etNum));

        receiptDetailData.setRemark(EditTextUtil.getText(etRemark));
        receiptDetailData.setContent(EditTextUtil.getText(etReceiptContent));
        receiptDetailData.setAmount(EditTextUtil.getText(etOpenMoney));
        receiptDetailData.setPaymentAmount("");
        receiptDetailData.setTaxRate(taxRate);
        receiptDetailData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());

        // Add mode hands the local files to the presenter as they are; edit mode must first turn
        // them into server URLs.
        if (StringUtil.isEmpty(receiptId)) {// 新增
            mPresenter.addReceipt(receiptDetailData, fileList);

        } else {// 修改
            receiptDetailData.setId(receiptId);
            // New local images are uploaded first, and the edit request is sent only from the
            // upload callback, so it carries the returned URLs.
            if (fileList.size() > 0) {// 本地添加的照片
                new FilePresenter(activity, new FileView() {
                    @Override
                    public void deleteSuccess() {

                    }

                    @Override
                    public void fileUpload(String tag, String path) {

                    }

                    @Override
                    public void getFile(List<FileEntity> list) {

                    }

                    @Override
                    public void fileUploadMore(List<FileData> list) {
                        // Lists the kept server attachments first and then the newly uploaded
                        // ones, each reduced to a name and URL.
                        List<FileEntity> listFile = new ArrayList<>();
                        for (int i = 0; i < fileWebList.size(); i++) {
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setName(fileWebList.get(i).getFileName());
                            fileEntity.setUrl(fileWebList.get(i).getFileUrl());
                            listFile.add(fileEntity);

                        }
                        for (FileData fileData : list) {
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setName(fileData.getFileName());
                            fileEntity.setUrl(fileData.getFileUrl());
                            listFile.add(fileEntity);
                        }
                        receiptDetailData.setFiles(listFile);
                        mPresenter.editReceipt(receiptDetailData);
                    }

                }).uploadMoreFile(fileList);

            } else {
                // With no new images, the request lists only the server attachments still shown.
                List<FileEntity> listFile = new ArrayList<>();
                for (int i = 0; i < fileWebList.size(); i++) {
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setName(fileWebList.get(i).getFileName());
                    fileEntity.setUrl(fileWebList.get(i).getFileUrl());
                    listFile.add(fileEntity);
                }

                receiptDetailData.setFiles(listFile);
                mPresenter.editReceipt(receiptDetailData);
            }
        }
    }


    /**
     * Null until the attachment task has run at least once; onActivityResult checks for this
     * before forwarding.
     */
    CameraHelper cameraHelper;

    /**
     * Called directly when permissions are already held and from onRequestPermissionsResult when
     * all are granted. Each call makes a new CameraHelper, which replaces the one onActivityResult
     * forwards to, and then opens the picker.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // A picked path becomes a FileEntity in fileList and a thumbnail in llEnclosure;
                // the remove handler drops that same entity and view, keeping the list and the
                // strip in step.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);
                    fileList.add(fileEntity);

                    ImageShowView imageView = new ImageShowView(activity);
                    imageView.setOneData(fileEntity.getEnclosureUrl(), 0);
                    imageView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileList.remove(fileEntity);
                            llEnclosure.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> list) {

                        }
                    });
                    imageView.setViewListener(activity);
                    llEnclosure.addView(imageView);
                }
            }
        });

        cameraHelper.openMatisse();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT: {
                boolean allGrant = true;
                // An empty grantResults array leaves allGrant true, so the task still runs.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allGrant = false;
                        break;
                    }
                }
                if (allGrant) {
                    doTaskAfterPermission();
                } else {
                    // If any permission is denied, the user is sent to the app's settings page
                    // with an explanation.
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to the helper, which then calls onCameraPath.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void listReceipt(List<ReceiptDetailData> list) {

    }

    @Override
    public void receiptDetail(ReceiptDetailData detailData) {

        // Fills the form from the server record; the amount goes through strToDoubleStr, while the
        // other text fields pass through textString.
        etOpenUnit.setText(StringUtil.textString(detailData.getIssuingOffice()));
        tvOpenTime.setText(StringUtil.textString(detailData.getBillTime()));
        etGetUint.setText(StringUtil.textString(detailData.getReceivingUnit()));
        etNum.setText(StringUtil.textString(detailData.getInvoiceNum()));
        tvReceiptType.setText(StringUtil.textString(detailData.getType()));
        etOpenMoney.setText(StringUtil.strToDoubleStr(detailData.getAmount()));
        etTaxRate.setText(StringUtil.textString(detailData.getTaxRate()));
        etReceiptContent.setText(StringUtil.textString(detailData.getContent()));
        etRemark.setText(StringUtil.textString(detailData.getRemark()));


        // Each server file gets a thumbnail in llEnclosureWeb and an entry in fileWebList;
        // removing the thumbnail drops both, so checkData sends only the files left.
        if (detailData.getFiles() != null && detailData.getFiles().size() > 0) {
            for (int i = 0; i < detailData.getFiles().size(); i++) {

                FileEntity fileEntity = new FileEntity();
                fileEntity.setEnclosure(detailData.getFiles().get(i).getFileName());
                fileEntity.setEnclosureUrl(detailData.getFiles().get(i).getFileUrl());

                ImageShowView imageView = new ImageShowView(activity);
                imageView.setOneData(fileEntity.getEnclosureUrl(), 2);
                imageView.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        fileWebList.remove(fileEntity);
                        llEnclosureWeb.removeView(view);
                    }

                    @Override
                    public void downloadView(View view, FileEntity file, List<FileEntity> list) {
                    }
                });

                fileWebList.add(fileEntity);
                imageView.setViewListener(activity);
                llEnclosureWeb.addView(imageView);
            }
        }

    }
}
