/*
 * Records a received payment against a planned contract payment. The planned entry and the
 * outstanding amount come from the intent. The user picks a date, enters the amount received,
 * chooses a payee on a staff-picker screen (returned as an EventBus StaffData event) and may
 * attach photos or files. On confirm, the required fields are checked and a MoneyBackReq is built.
 * If there are attachments, they are uploaded through a FilePresenter whose callback adds the
 * uploaded list to the request and then calls actualPayments; otherwise actualPayments is called
 * at once.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.MoneyBackReq;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class MoneyBackActivity extends BaseTopBarActivity<ContractPresenter> {
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_real_money)
    ClearEditText etRealMoney;
    @BindView(R.id.tv_charger)
    TextView tvCharger;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.rl_fu_jian_divider)
    RelativeLayout rlFuJianDivider;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_un_money)
    TextView tvUnMoney;

    /**
     * Planned entry from the intent. If it is null, the amount labels stay empty and confirm stops
     * with "回款信息缺失".
     */
    PaymentData payment;
    /**
     * Planned amount parsed once in initView. It is sent as sumPayable + "", so 1500 goes out as
     * "1500.0".
     */
    double sumPayable;
    /**
     * Payee chosen on the staff screen. It stays null until onStaffEvent runs, and confirm refuses
     * while it is null.
     */
    StaffData charagAInfo;

    /**
     * A new helper is created each time picking starts. onActivityResult forwards results to it
     * only once it exists.
     */
    CameraHelper cameraHelper;
    /**
     * 0 opens camera/gallery through openMatisse and 2 opens the file picker through openFile. It
     * is set before the permission check, so a later doTaskAfterPermission call from the
     * permission callback still opens the right picker.
     */
    int fileType = 0;

    /**
     * Local attachments picked so far. Each one also has a FileShowView in llFuJian, and removing
     * the view removes the entity too.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Server-side file list, rebuilt from the upload response just before the request is sent.
     */
    List<FileEntity> fileListUp = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_money_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目回款");
        btnBottom.setText("确认回款");

        // Registered before the early return below, so onDestroy's unregister always has a
        // matching registration.
        EventBus.getDefault().register(this);
        payment = (PaymentData) IntentUtil.getInstance().getSerializableExtra(this);
        String unPayMoney = IntentUtil.getInstance().getString(this);

        // Without an entry, the amount labels and the 10-character limit are never set up.
        if (payment == null) {
            return;
        }

        tvMoney.setText(StringUtil.strToDoubleStr(payment.getSumPayable()));
        sumPayable = StringUtil.strToDouble(payment.getSumPayable());
        // The formatted outstanding amount shown here is the same text later sent as
        // remainingPayment.
        tvUnMoney.setText(StringUtil.strToDoubleStr(unPayMoney));
        EditTextUtil.setEditTextLengthLimit(etRealMoney, 10);
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this);
    }

    /**
     * Delivered on the main thread, so it can update the TextView directly. Any StaffData posted
     * while this screen is registered replaces the payee.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData data) {
        charagAInfo = data;
        tvCharger.setText(data.getName());
    }


    /**
     * 附件选择框
     */
    private void openChoosePop() {
        // Each option records fileType and then opens the picker only when checkPermission returns
        // true. Otherwise doTaskAfterPermission is reached only through onRequestPermissionsResult
        // or the @AfterPermissionGranted hook for PERMISSION_REQUEST_CODE_INIT.
        new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                // Camera/gallery needs camera plus both storage permissions; the
                                // file option needs only storage.
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        // The listener is called with the chosen path after onActivityResult passes the result to
        // onCustomResult.
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Invalid paths are skipped. Otherwise the entity keeps the file name for display
                // and the full path for upload.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    fileList.add(entity);
                    FileShowView view = new FileShowView(activity);
                    view.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    view.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View v) {
                            // Removes the entity and its row together. The divider is hidden once
                            // no rows remain.
                            fileList.remove(entity);
                            llFuJian.removeView(v);
                            if (llFuJian.getChildCount() == 0) {
                                rlFuJianDivider.setVisibility(View.GONE);
                            } else {
                                rlFuJianDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View v, FileEntity fileEntity, List<FileEntity> fileList) {
                        }
                    });
                    view.setViewListener(activity);
                    llFuJian.addView(view);
                    // The divider is shown whenever at least one attachment row exists.
                    rlFuJianDivider.setVisibility(View.VISIBLE);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT: {
                // An empty grantResults array means the request was interrupted, so it counts as not granted.
                boolean hasAllGranted = grantResults.length > 0;
                // A single denied permission is enough to stop the loop and take the settings
                // path.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasAllGranted = false;
                        break;
                    }
                }
                if (hasAllGranted) {//同意了授权
                    doTaskAfterPermission();
                } else {
                    // On denial, the user is pointed to the app's settings page with the message
                    // naming the camera and storage permissions.
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any picker was opened are ignored, because the helper is
        // still null.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }


    @OnClick({R.id.tv_end_time, R.id.tv_charger, R.id.tv_fu_jian, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // Checks run in order: date, amount, payee, entry. The first one missing shows an
                // error toast and nothing is sent.
                String time = tvEndTime.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    toastError("请选择回款时间");
                    return;
                }
                String realMoney = etRealMoney.getText().toString();
                if (TextUtils.isEmpty(realMoney)) {
                    toastError("请输入回款金额");
                    return;
                }
                if (charagAInfo == null) {
                    toastError("请选择回款人员");
                    return;
                }
                if (payment == null) {
                    toastError("回款信息缺失");
                    return;
                }

                MoneyBackReq req = new MoneyBackReq();
                // Receivables come from the parsed planned amount, the received amount is the raw
                // typed text, and remaining comes from the label text.
                req.setAmountReceivables(sumPayable + "");
                req.setAmountReceived(realMoney);
                req.setPaymentDate(time);
                req.setRemainingPayment(tvUnMoney.getText().toString());
                req.setPayee(charagAInfo.getId());

                req.setContractPaymentId(payment.getId());
                req.setContractId(payment.getContractId());

                // With attachments, actualPayments is called only from the fileUploadMore
                // callback, after the server file list has been added to req.
                if (fileList != null && fileList.size() > 0) {
                    FilePresenter filePresenter = new FilePresenter(MoneyBackActivity.this, new FileView() {
                        @Override
                        public void fileUpload(String fileName, String filePath) {
                        }

                        @Override
                        public void fileUploadMore(List<FileData> fileEntityList) {
                            // Cleared so a repeated confirm does not append an earlier upload's
                            // files.
                            fileListUp.clear();
                            for (FileData file : fileEntityList) {
                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setName(file.getFileName());
                                fileEntity.setUrl(file.getFileUrl());
                                fileListUp.add(fileEntity);
                            }
                            req.setFiles(fileListUp);
                            mPresenter.actualPayments(req);
                        }

                        @Override
                        public void deleteSuccess() {
                        }

                        @Override
                        public void getFile(List<FileEntity> fileEntityList) {
                        }
                    });
                    // Uploads the local entities; the result comes back through fileUploadMore
                    // above.
                    filePresenter.uploadMoreFile(fileList);
                } else {
                    mPresenter.actualPayments(req);
                }
                break;
            case R.id.tv_end_time:
                new CalendarPopupWindow(this).builder()
                        .setTime(tvEndTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Same picker and yyyy-MM-dd date format as the other date fields.
                                tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_charger:
                // Opens the staff picker with a false boolean extra; the selection arrives through
                // onStaffEvent.
                IntentUtil.getInstance().putBoolean(false).goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_fu_jian:
                openChoosePop();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events are no longer delivered to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
