/*
 * Runs the form for a general approval request of type "tongyong": the user types content and a
 * remark, attaches local files, and picks approvers and copy recipients through ApplyLeader, then
 * submits. If the intent carries an id, the form loads that record's detail, then its stored files
 * and then the approval levels; without an id it loads only the approval levels. Picker screens
 * report approver and copy-recipient changes over EventBus, and onProjectEvent passes them to
 * ApplyLeader. On submit, local attachments are uploaded first, and upData runs only after the
 * upload callback has added their names and URLs to the stored files.
 */
package com.galvitia.engine.activity.platform.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CommonApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.rl_fu_jian_divider)
    RelativeLayout rlFuJianDivider;
    @BindView(R.id.tv_file_add)
    TextView tvFileAdd;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Files already stored on the server for an edited record. The getFile callback replaces this
     * list, and each file's remove button drops its entry, which keeps that file out of the
     * submitted list.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * The attachment list that is actually sent. checkData rebuilds it on each submit from
     * fileList, and the upload callback then adds the newly uploaded files.
     */
    List<FileEntity> allFileList = new ArrayList<>();
    private TextView tvChooseDes;
    /**
     * Starts empty and is set only by the approval-level callback in loadApprovalLevel. Until that runs,
     * checkData collects no approvers.
     */
    private String approvalType = "";
    /**
     * Record id read from the intent. A non-empty value makes the form load that record, and
     * unless isAgain is set, submission edits it instead of creating a new one.
     */
    String cashId;
    /**
     * When true together with cashId, the form is prefilled from the old record but submits a new
     * request with no id.
     */
    boolean isAgain;

    /**
     * Created again on each doTaskAfterPermission call; onActivityResult forwards results to it
     * only when it is non-null.
     */
    CameraHelper cameraHelper;
    /**
     * Selects the picker: 0 means photo/album and 2 means file. The sheet item sets it before the
     * permission check, so it still holds the right value if doTaskAfterPermission runs later from
     * the permission result.
     */
    int fileType = 0;
    /**
     * Picked local files that are not uploaded yet. Each entry keeps the file name and local path
     * in its enclosure fields.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("通用审批申请");
        btnBottom.setText("确认申请");
        // Registration here pairs with the unregister call in onDestroy; without it, picker events
        // never reach onProjectEvent.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        cashId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        // Both branches end up loading approval levels once, because getDetail calls
        // loadApprovalLevel after it has filled the form.
        if (!TextUtils.isEmpty(cashId)) {
            mPresenter.commonDetail(cashId);
        } else {
            loadApprovalLevel();
        }
        // Both text fields are capped at 500 characters.
        EditTextUtil.setEditTextLengthLimit(etContent, 500);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_common_apply;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    /**
     * Event type 12 sets the copy recipients and type 13 sets the approvers for one approval
     * level. Type 11 removes a staff member: usePlace 0 removes from the copy list and 1 removes
     * from the approvers of the given level. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew data) {
        if (data.getType() == 12) {
            applyLeader.setCopyerChoose(data.getItems());
        } else if (data.getType() == 11) {
            if (data.getUsePlace() == 0) {
                applyLeader.removeCopyer(data.getStaffData());
            } else if (data.getUsePlace() == 1) {
                applyLeader.removeApproval(data.getStaffData(), data.getApprovalLevel());
            }
        } else if (data.getType() == 13) {
            applyLeader.setApprovalChoose(data.getItems(), data.getApprovalLevel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the input, builds the request and then either uploads local files first or submits
     * directly; any failed check shows a toast and stops before any network call.
     */
    private void checkData() {

        String details = etContent.getText().toString();
        if (TextUtils.isEmpty(details)) {
            toastError("请输入申请内容");
            return;
        }

        List<ApproveEntity> approveList = new ArrayList<>();
        // Approvers are collected only when the loaded approval type is "0"; for any other type,
        // and before levels have loaded, an empty approver list is sent.
        if (approvalType.equals("0")) {
            // The order counts across all levels, not within each one: a first level with two
            // approvers and a second with one give orders 1, 2 and 3.
            int order = 1;
            List<ApprovalData2.ApprovalLevel> approverList = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel approval : approverList) {
                // One level with no approver is enough to block the whole submission.
                if (approval.getApprovalList() == null || approval.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : approval.getApprovalList()) {
                    // Staff with an empty id are skipped and do not use up an order number.
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity approveEntity = new ApproveEntity();
                        approveEntity.setApproveId(staff.getId());
                        approveEntity.setApproveOrder(order++);
                        approveEntity.setApprovalLevel(approval.getApprovalLevel());
                        approveList.add(approveEntity);
                    }
                }
            }
        }

        CommonReq req = new CommonReq();
        req.setType("tongyong");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);

        CommonContent content = new CommonContent();
        content.setDetails(details);
        content.setRemark(etRemark.getText().toString());

        req.setContent(content);

        // Clearing first keeps repeated submits from adding the same files twice.
        allFileList.clear();
        allFileList.addAll(fileList);

        // With local files present, the request is sent only from fileUploadMore once the upload
        // results arrive; without them it is sent at once.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
                @Override
                public void getFile(List<FileEntity> data) {

                }

                @Override
                public void fileUpload(String res, String data) {

                }

                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {
                    // Uploaded files are added after the stored files that remain, using their
                    // returned name and URL.
                    for (FileData fileData : fileEntityList) {
                        FileEntity entity = new FileEntity();
                        entity.setName(fileData.getFileName());
                        entity.setUrl(fileData.getFileUrl());
                        allFileList.add(entity);
                    }
                    upData(req);

                }

                @Override
                public void deleteSuccess() {

                }
            });
            filePresenter.uploadMoreFile(fileListLocal);
        } else {
            upData(req);
        }


    }

    private void upData(CommonReq req) {
        req.setFiles(allFileList);
        // An edit needs both a record id and isAgain false; every other case, a resubmission
        // included, goes to commonApply without an id.
        if (!TextUtils.isEmpty(cashId) && !isAgain) {
            req.setId(cashId);
            mPresenter.commonEdit(req);
        } else {
            mPresenter.commonApply(req);
        }
    }

    @OnClick({R.id.tv_file_add, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_file_add:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    /**
     * Offers two sources: photo/album needs camera and storage permissions, while file needs
     * storage permissions only.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] perms = {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                };
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack),
                new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();
    }

    /**
     * Runs in three ways: directly when permissions are already held, from
     * onRequestPermissionsResult after a grant, and through the EasyPermissions annotation for
     * this request code.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String imagePath) {
                // Invalid paths are ignored, so no entry or view is added for them.
                if (BaseUtil.isValid(imagePath)) {
                    File file = new File(imagePath);
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(imagePath);

                    fileListLocal.add(fileEntity);

                    final FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    // Removing the view also removes the entity from fileListLocal, so the file is
                    // not uploaded at submit.
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileListLocal.remove(fileEntity);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity data, List<FileEntity> list) {
                        }
                    });
                    fileShowView.setViewListener(activity);
                    // Local picks go into llFuJian, which is separate from llFuJianWeb where the
                    // server files are shown.
                    llFuJian.addView(fileShowView);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT) {
            boolean isGranted = grantResults.length > 0;
            // One denied permission is enough to refuse. An empty grantResults array also
            // refuses.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                doTaskAfterPermission();
            } else {
                // On refusal, the user is sent to the app's settings page with a message about the
                // camera and storage permissions.
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                return;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results reach the helper only through this call; before any picker has been
        // opened, cameraHelper is null and the result is ignored here.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Prefills the form from an existing record, fetches its stored files for type "tongyong", and
     * then loads approval levels.
     */
    @Override
    public void getDetail(CommonData data) {
        etContent.setText(StringUtil.textString(data.getContent().getDetails()));
        etRemark.setText(StringUtil.textString(data.getContent().getRemark()));
        llFuJianWeb.removeAllViews();
        FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> data) {
                // Clearing again in the callback keeps views from piling up if files are delivered
                // more than once.
                llFuJianWeb.removeAllViews();
                // A null response becomes an empty list, so the removal and submit code always has
                // a list to work on.
                fileList = data != null ? data : new ArrayList<>();
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        FileEntity fileEntity = fileList.get(i);
                        final FileShowView fileShowView = new FileShowView(activity);
                        // Each view gets the whole list and its own index instead of just its
                        // single entry.
                        fileShowView.setData(fileList, i, 2);
                        fileShowView.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View view) {
                                llFuJianWeb.removeView(view);
                                fileList.remove(fileEntity);
                            }

                            @Override
                            public void downloadView(View view, FileEntity data, List<FileEntity> list) {
                            }
                        });
                        fileShowView.setViewListener(activity);
                        llFuJianWeb.addView(fileShowView);
                    }
                }
            }

            @Override
            public void fileUpload(String res, String data) {

            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void deleteSuccess() {

            }
        });
        filePresenter.getDetailFiles(data.getId(), "tongyong");

        loadApprovalLevel();

    }

    /**
     * The response sets approvalType, which checkData reads, and passes the copy recipients,
     * approval levels and allow-copy flag to ApplyLeader.
     */
    private void loadApprovalLevel() {
        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil
                        .textString(data.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }
        });
        // Asks for the levels of the "tongyong" request type, with an empty first argument.
        approvePresenter.getApprovalLevel("", "tongyong");

    }

    /**
     * List results from CommonView are not used by this form, so this callback does nothing.
     */
    @Override
    public void getCommonList(List<CommonData> list) {

    }
}
