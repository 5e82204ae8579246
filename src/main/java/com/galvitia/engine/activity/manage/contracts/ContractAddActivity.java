/*
 * Collects the fields of a new contract, checks them and hands an AddContractReq plus the picked
 * attachments to ContractPresenter.contractAdd. The amount and retention boxes are normalized as
 * the user types, and checkData repeats a lighter cleanup before building the request. Attachments
 * flow from the bottom sheet (openChoosePop) through a permission check into
 * doTaskAfterPermission, which creates a CameraHelper. Picker results come back through
 * onActivityResult to that helper, whose listener appends to fileList and to llFuJian in step.
 * fileList is the one list both the UI rows and the submitted request read, so a row and its
 * entity are always added and removed together.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.AddContractReq;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.contract.ContractPaymentAddView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ContractAddActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_num)
    ClearEditText etNum;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.et_retention)
    EditText etRetention;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.et_warranty)
    ClearEditText etWarranty;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.et_a_uint)
    ClearEditText etUintA;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.view_fu_jian_divider)
    View viewFuJianDivider;

    List<ContractPaymentAddView> payViewList = new ArrayList<>();
    CameraHelper cameraHelper;
    /**
     * Set by the sheet item before the permission check; doTaskAfterPermission reads it to choose
     * openFile (2) or openMatisse (any other value).
     */
    int fileType = 0;//0:拍照、相册，2:文件
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Starts empty so the isEmpty fallback in initView applies when no "projectId" extra is
     * passed.
     */
    private String projectId = "";
    int detailCount = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加合同");
        btnBottom.setText("确认添加");
        // The intent extra wins; the application-wide project id is only a fallback when the extra
        // is null or empty.
        projectId = IntentUtil.getInstance().getString("projectId", activity);
        if (TextUtils.isEmpty(projectId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }
        // Pan mode shifts the window instead of resizing it, so the keyboard covers the form
        // without relaying out the scroll view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        EditTextUtil.setEditTextLengthLimit(etName, 200);
        EditTextUtil.setEditTextLengthLimit(etNum, 100);
        EditTextUtil.setEditTextLengthLimit(etMoney, 20);
        EditTextUtil.setEditTextLengthLimit(etRetention, 10);
        EditTextUtil.setEditTextLengthLimit(etContent, 200);
        EditTextUtil.setEditTextLengthLimit(etWarranty, 10);

        // Keeps the amount as a number with at most two decimals. A leading dot gets a "0" prefix:
        // ".5" (length 2) becomes "0.5". A longer value such as ".567" is prefixed and passed to
        // StringUtil.strToDoubleStr. Without a leading dot, "12.345" splits into "12" and "345",
        // and the three-digit fraction sends the whole text through strToDoubleStr.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = StringUtil.textString(etMoney.getText().toString());
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;
                    }
                    // setText fires this watcher again. The second pass changes nothing once the
                    // text neither starts with a dot nor has more than two decimals, as with
                    // "0.5".
                    etMoney.setText(temp);
                    // Moves the caret to the end; otherwise the rewrite leaves it at the start and
                    // later typing goes in front.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    String[] strs = temp.split("\\.");
                    if (strs.length == 2 && strs[1].length() > 2) {
                        temp = StringUtil.strToDoubleStr(etMoney.getText().toString());
                        etMoney.setText(temp);
                        etMoney.setSelection(temp.length());
                    }
                }
            }
        });

        // Same normalization as the amount watcher, applied to the retention percentage.
        etRetention.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = StringUtil.textString(etRetention.getText().toString());
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;
                    }
                    etRetention.setText(temp);
                    etRetention.setSelection(etRetention.getText().toString().trim().length());
                } else {
                    String[] strs = temp.split("\\.");
                    if (strs.length == 2 && strs[1].length() > 2) {
                        temp = StringUtil.strToDoubleStr(etRetention.getText().toString());
                        etRetention.setText(temp);
                        etRetention.setSelection(temp.length());
                    }
                }
            }
        });
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    /**
     * Validates in order: name, amount, retention, warranty. It stops at the first failure, so
     * only one error shows at a time and nothing is sent. Empty name or amount shakes the field;
     * the other failures show a toast.
     */
    private void checkData() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            etName.setShakeAnimation();//edit shake animation
            return;
        }

        String m = etMoney.getText().toString();
        if (TextUtils.isEmpty(m)) {
            etMoney.setShakeAnimation();//edit shake animation
            return;
        }

        // A trailing dot is allowed while typing but is cut for submission, so "12." becomes "12".
        if (m.endsWith(".")) {
            m = m.substring(0, m.length() - 1);
        }
        // A leading zero, as in "0.5" or "007", is passed through strToDoubleStr before it is
        // used.
        if (m.startsWith("0")) {
            m = StringUtil.strToDoubleStr(m);
        }

        String retention = etRetention.getText().toString();
        if (TextUtils.isEmpty(retention)) {
            toastError("请输入质保金占比");
            return;
        }

        if (retention.endsWith(".")) {
            retention = retention.substring(0, retention.length() - 1);
        }
        if (retention.startsWith("0")) {
            retention = StringUtil.strToDoubleStr(retention);
        }

        // The retention value is a percentage; both bounds are inclusive, so 0 and 100 pass and
        // 100.01 is rejected.
        if (Double.parseDouble(retention) < 0) {
            toastError("质保金占不能小于0");
            return;
        }
        if (Double.parseDouble(retention) > 100) {
            toastError("质保金占比不能大于100");
            return;
        }

        String warranty = etWarranty.getText().toString();
        if (TextUtils.isEmpty(warranty)) {
            toastError("请输入质保期天数");
            return;
        }

        AddContractReq req = new AddContractReq();
        req.setContent(EditTextUtil.getText(etContent));
        // The amount goes through strToDoubleStr a second time here, whatever form the earlier
        // steps left it in.
        req.setContractAmount(StringUtil.strToDoubleStr(m));
        req.setRetentionMoney(retention);

        req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        // The end date is taken straight from the label text set by the calendar popup, and is
        // sent even if no date was picked.
        req.setEnd(tvEndTime.getText().toString());
        req.setName(name);
        req.setNum(EditTextUtil.getText(etNum));
        req.setOppositeUnit(EditTextUtil.getText(etUintA));
        req.setWarranty(warranty);
        req.setProjectId(projectId);
        // fileList is handed over as it stands at submit time, including every attachment still
        // shown in llFuJian.
        mPresenter.contractAdd(req, fileList);
    }

    /**
     * Collects the Payment of each view in payViewList, skipping views whose getPayment returns
     * null. An empty payViewList yields an empty list.
     */
    private List<AddContractReq.Payment> getPaymentList() {
        List<AddContractReq.Payment> list = new ArrayList<>();
        for (ContractPaymentAddView view : payViewList) {
            if (view.getPayment() != null) {
                list.add(view.getPayment());
            }
        }
        return list;
    }

    /**
     * 打开 选择附件类型
     */
    private void openChoosePop() {
        // Not cancelable by back press but cancelable by touch outside, so the user dismisses it
        // only by tapping outside or picking an item.
        new BottomPopupWindow(this).builder().
                setCancelable(false).
                setCanceled(true).
                addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Photo/album needs storage and camera permissions; the picker
                                // opens at once only when checkPermission already returns true.
                                fileType = 0;
                                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                if (PermitHelper.checkPermission(activity, permissions)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }).
                addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The file picker needs only the two storage permissions.
                                fileType = 2;
                                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, permissions)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }).
                show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 6 matches @AfterPermissionGranted on doTaskAfterPermission. Any denied
            // permission sends the user to the app settings page. An empty grantResults array
            // leaves isAllPermit false.
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Starting from length > 0 stops an empty result from counting as all granted.
                boolean isAllPermit = grantResults.length > 0;//是否所有的权限都已经授权
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllPermit = false;
                        break;
                    }
                }
                if (isAllPermit) {
                    doTaskAfterPermission();
                } else {
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
        }
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper replaces any earlier one on each pick. onActivityResult forwards only to
        // the latest instance, so the listener set here receives the result.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Paths that BaseUtil.isValid rejects are dropped, and no entity or row is added
                // for them.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);
                    // The entity is added to fileList before its row is built, so the list and
                    // llFuJian stay in the same order.
                    fileList.add(fileEntity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View v) {
                            // Removes the exact entity captured for this row, so two files with
                            // the same name are removed independently.
                            fileList.remove(fileEntity);
                            llFuJian.removeView(v);
                            // The divider is shown only while at least one attachment row remains.
                            if (llFuJian.getChildCount() == 0) {
                                viewFuJianDivider.setVisibility(View.GONE);
                            } else {
                                viewFuJianDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View v, FileEntity downloadFileEntity, List<FileEntity> fileEntityList) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                    viewFuJianDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until the first attachment pick, so results from other requests
        // before then are ignored here.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.btn_bottom, R.id.tv_end_time, R.id.tv_fu_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fu_jian:
                openChoosePop();
                break;
            case R.id.tv_end_time:
                // Opens the calendar at the label's current value, parsed as yyyy-MM-dd.
                new CalendarPopupWindow(this).builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String time1, String time2) {
                        // The picker gives month and day as "MM月dd日"; this is converted to MM-dd
                        // and joined with the year into a yyyy-MM-dd string.
                        tvEndTime.setText(year + "-" + DateUtil.formatDate(time1, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.btn_bottom:
                // Submitting always goes through checkData, which sends the request only when
                // every check passes.
                checkData();
                break;
        }
    }

    /**
     * No-op: this screen renders neither a contract list nor a contract detail.
     */
    @Override
    public void listContract(List<ContractDetailData> contractList) {

    }

    @Override
    public void contractDetail(ContractDetailData contractData) {

    }
}
