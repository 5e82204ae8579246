/*
 * Shows one contract's details in editable fields and submits changes to it. The contract id comes
 * from the launching intent, initData asks the presenter for the detail, and the contractDetail
 * callback fills the fields and lists the contract's existing attachments. Users with the update
 * permission can add attachments from a camera/gallery or file chooser, behind runtime
 * permissions, and these collect in fileList. The bottom button validates the fields and sends an
 * edit request together with that list. Without the permission, the inputs and attachment controls
 * are disabled and the bottom bar is hidden.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.ContractEditReq;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 合同编辑
 */
public class ContractDetailEditActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {


    /**
     * Holds the views of newly picked local attachments, which showFile rebuilds from fileList.
     */
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.et_num)
    ClearEditText etNum;
    @BindView(R.id.et_a_uint)
    ClearEditText etAUint;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.et_retention)
    EditText etRetention;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_warranty)
    ClearEditText etWarranty;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Holds the views of the contract's attachments already on the server, rebuilt on each
     * contractDetail callback.
     */
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Bound as a LinearLayout despite the tv prefix; tapping it opens the attachment source
     * chooser.
     */
    @BindView(R.id.tv_fu_jian)
    LinearLayout tvFuJian;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Null until the presenter delivers the detail; checkData will not submit before then because
     * the request needs its id and project id.
     */
    ContractDetailData detail;
    CameraHelper cameraHelper;
    /**
     * Local attachments picked on this screen and sent with the edit request; an entry is dropped
     * when its view's remove action fires.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Source of the next pick: 0 for camera/gallery, 2 for a file chooser. It is set before the
     * permission check so the choice is still known after a permission request returns.
     */
    int fileType = 0;
    String detailId;
    /**
     * True when the user holds the contract update permission; it decides read-only mode and
     * whether existing attachments can be deleted.
     */
    boolean isUpdate;
    String outstandingPayment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("合同明细");
        btnBottom.setText("确认修改");
        detailId = IntentUtil.getInstance().getString(this);
        isUpdate = PermissionHelper.getInstance().isPermission("project:contract:update");
        // Read-only mode disables every input and the attachment trigger and hides the confirm
        // bar, so checkData cannot be reached.
        if (!isUpdate) {
            llBottomButton.setVisibility(View.GONE);
            etAUint.setEnabled(false);
            etContent.setEnabled(false);
            etMoney.setEnabled(false);
            etName.setEnabled(false);
            etNum.setEnabled(false);
            etRetention.setEnabled(false);
            etWarranty.setEnabled(false);
            tvEndTime.setEnabled(false);
            tvEndTime.setClickable(false);
            tvFuJian.setEnabled(false);
            tvFuJian.setClickable(false);
        }
        // Caps the input length of each field; the money and retention watchers below then shape
        // the decimal format.
        EditTextUtil.setEditTextLengthLimit(etName,200);
        EditTextUtil.setEditTextLengthLimit(etNum,100);
        EditTextUtil.setEditTextLengthLimit(etMoney,20);
        EditTextUtil.setEditTextLengthLimit(etRetention,10);
        EditTextUtil.setEditTextLengthLimit(etContent,200);
        EditTextUtil.setEditTextLengthLimit(etWarranty,10);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Normalizes the amount to at most two decimals. A leading dot gets a zero in front:
            // '.5' becomes '0.5', and longer input such as '.123' becomes '0.123' and is then
            // reformatted by StringUtil.strToDoubleStr. Calling setText here fires this watcher
            // again; that second pass sees '0.5' with no leading dot and one decimal, so it
            // changes nothing.
            @Override
            public void afterTextChanged(Editable s) {
                String str = etMoney.getText().toString();
                str = StringUtil.textString(str);
                if (str.startsWith(".")) {
                    if (str.length() > 3) {
                        String valueStr = "0" + str;
                        str = StringUtil.strToDoubleStr(valueStr);
                    } else {
                        str = "0" + str;
                    }
                    etMoney.setText(str);
                    // Moves the cursor back to the end after setText replaced the content.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {

                    // split takes a regex, so the dot is escaped. '12.345' gives ['12', '345'],
                    // and its three decimals trigger the reformat. '12.' gives only ['12'] because
                    // trailing empty strings are dropped.
                    String[] valueArray = str.split("\\.");
                    if (valueArray.length == 2 && valueArray[1].length() > 2) {
                        str = StringUtil.strToDoubleStr(etMoney.getText().toString());
                        etMoney.setText(str);
                        etMoney.setSelection(str.length());
                    }
                }
            }
        });
        etRetention.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Applies the same normalization as the amount field to the retention percentage.
            @Override
            public void afterTextChanged(Editable s) {
                String str = etRetention.getText().toString();
                str = StringUtil.textString(str);
                if (str.startsWith(".")) {
                    if (str.length() > 3) {
                        String valueStr = "0" + str;
                        str = StringUtil.strToDoubleStr(valueStr);
                    } else {
                        str = "0" + str;
                    }
                    etRetention.setText(str);
                    etRetention.setSelection(etRetention.getText().toString().trim().length());
                } else {

                    String[] valueArray = str.split("\\.");
                    if (valueArray.length == 2 && valueArray[1].length() > 2) {
                        str = StringUtil.strToDoubleStr(etRetention.getText().toString());
                        etRetention.setText(str);
                        etRetention.setSelection(str.length());
                    }
                }

            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Loads the detail asynchronously; the result arrives in contractDetail.
        mPresenter.contractsDetail(detailId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler declared in this class.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_edit_detail;
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    @Override
    public void listContract(List<ContractDetailData> list) {

    }

    /**
     * Presenter callback with the loaded contract. It fills every field, passing each value
     * through StringUtil.textString, then rebuilds the list of existing attachments. Both
     * containers are cleared first so a repeated callback does not duplicate views.
     */
    @Override
    public void contractDetail(ContractDetailData detail) {
        this.detail = detail;
        this.outstandingPayment = detail.getOutstandingPayment();
        llFuJian.removeAllViews();

        etNum.setText(StringUtil.textString(detail.getNum()));
        etAUint.setText(StringUtil.textString(detail.getOppositeUnit()));
        etName.setText(StringUtil.textString(detail.getName()));
        etMoney.setText(StringUtil.textString(detail.getContractAmount()));
        etRetention.setText(StringUtil.textString(detail.getRetentionMoney()));
        tvEndTime.setText(StringUtil.textString(detail.getEnd()));
        etWarranty.setText(StringUtil.textString(detail.getWarranty()));
        etContent.setText(StringUtil.textString(detail.getContent()));

        llFuJianWeb.removeAllViews();
        if (detail.getFiles() != null && detail.getFiles().size() > 0) {
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileShowView view = new FileShowView(this);
                // Each view receives the whole list plus its own index; the mode passed is 2 when
                // the user may update and 1 otherwise.
                view.setData(detail.getFiles(), i, isUpdate ? 2 : 1);
                view.setViewListener(this);
                FileEntity bean = detail.getFiles().get(i);
                view.setListener(new FileShowView.OnClickListener() {
                    // Deleting an existing attachment goes to the server and is allowed only with
                    // update permission. A FilePresenter removes the file by its id, and the view
                    // is taken out only when deleteSuccess is called back. The view removed there
                    // is this method's parameter, which shadows the outer one.
                    @Override
                    public void removeView(View view) {
                        if (isUpdate) {
                            FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
                                @Override
                                public void getFile(List<FileEntity> fileEntityList) {

                                }

                                @Override
                                public void fileUpload(String filePath, String url) {

                                }

                                @Override
                                public void fileUploadMore(List<FileData> fileEntityList) {

                                }

                                @Override
                                public void deleteSuccess() {
                                    llFuJianWeb.removeView(view);
                                }
                            });
                            filePresenter.removeFile(bean.getId());
                        }
                    }

                    @Override
                    public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {
                    }
                });
                llFuJianWeb.addView(view);
            }
        }

    }

    /**
     * Validates the form in order and stops at the first problem. An empty name or amount shakes
     * that field; an empty or out-of-range retention or an empty warranty shows a toast. A
     * trailing dot is stripped, e.g. '12.' becomes '12'. The edit request is then built from the
     * loaded detail's id and project id plus the field texts, and submitted with the new local
     * attachments.
     */
    private void checkData() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            etName.setShakeAnimation();
            return;
        }
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            etMoney.setShakeAnimation();
            return;
        }
        if (money.endsWith(".")) {
            money = money.substring(0, money.length() - 1);
        }

        String retention = etRetention.getText().toString();
        if (TextUtils.isEmpty(retention)) {
            toastError("请输入质保金占比");
            return;
        }
        if (retention.endsWith(".")) {
            retention = retention.substring(0, retention.length() - 1);
        }
        // A retention value with a leading zero, such as '05', is reformatted through
        // StringUtil.strToDoubleStr before parsing.
        if (retention.startsWith("0")) {
            retention = StringUtil.strToDoubleStr(retention);
        }

        // The accepted range is 0 to 100 inclusive because the value is a percentage: '100' passes
        // and '100.5' is rejected.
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

        // The detail loads asynchronously, so a tap before it arrives is silently ignored.
        if (detail == null) {
            return;
        }
        ContractEditReq req = new ContractEditReq();
        req.setId(detail.getId());
        req.setContent(etContent.getText().toString());
        req.setContractAmount(StringUtil.strToDoubleStr(money));
        req.setRetentionMoney(StringUtil.strToDoubleStr(retention));
        // The creator id comes from the current login, not from the loaded contract.
        req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        req.setEnd(tvEndTime.getText().toString());
        req.setName(name);
        req.setNum(etNum.getText().toString());
        req.setOppositeUnit(etAUint.getText().toString());
        req.setWarranty(warranty);
        req.setProjectId(detail.getProjectId());
        mPresenter.contractUpdate(req, fileList);
    }

    /**
     * Routes the three bound click targets; any other id does nothing.
     */
    @OnClick({R.id.tv_end_time, R.id.btn_bottom, R.id.tv_fu_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_fu_jian:
                openChoosePop();
                break;
            case R.id.tv_end_time:
                // Opens the calendar preset to the current end date in yyyy-MM-dd form. The picker
                // reports the month and day as MM月dd日, which are converted to MM-dd and joined to
                // the year so the field keeps the yyyy-MM-dd shape.
                new CalendarPopupWindow(this).builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Offers two attachment sources. Each records its source in fileType and goes straight to
     * picking only when PermitHelper reports the listed permissions as held. The camera option
     * also needs CAMERA; the file option needs only storage.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                }).addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 2;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();
                }
            }
        }).show();
    }

    /**
     * Runs once the permissions are held, either directly from the chooser or from
     * onRequestPermissionsResult. A new CameraHelper is created on every call. Its listener turns
     * each valid returned path into an entity named after the file, appends it to fileList and
     * redraws the local list.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity bean = new FileEntity();
                    bean.setEnclosure(file.getName());
                    bean.setEnclosureUrl(path);
                    fileList.add(bean);
                    showFile();
                }
            }
        });
        // fileType 2 opens the file chooser; any other value opens the image picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    /**
     * Rebuilds every local attachment view from fileList so the views and the list stay in step.
     * Removing a view also drops its entity, which keeps it out of the next edit request.
     */
    private void showFile() {
        llFuJian.removeAllViews();
        for (FileEntity bean : fileList) {
            FileShowView view = new FileShowView(this);
            view.setOneData(bean.getEnclosure(), bean.getEnclosureUrl(), 0);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    fileList.remove(bean);
                    llFuJian.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {

                }
            });
            view.setViewListener(this);
            llFuJian.addView(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Every requested permission must be granted. A single denial, or an empty result
                // array (an interrupted request), sends the user to the app settings page instead.
                boolean perRet = grantResults.length > 0;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        perRet = false;
                    }
                }
                // Once granted, the pick resumes using the fileType chosen before the request.
                if (perRet) {
                    doTaskAfterPermission();
                } else {
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards results to the helper that started the pick; before any pick there is no helper,
     * and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }
}
