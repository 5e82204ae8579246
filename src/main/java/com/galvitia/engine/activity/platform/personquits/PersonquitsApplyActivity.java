/*
 * Collects a resignation-procedure form (quit date, reason, remark, a business and an assets
 * handover person with notes, approvers, copy recipients and attachments) and submits it through
 * CommonPresenter as type "lizhi". initView reads an optional detailId and isAgain flag from the
 * launching intent; with a detailId the presenter's result arrives in getDetail, which prefills
 * the form and loads the record's existing files into fileListOld. Staff picks and approver or
 * copy edits arrive over EventBus, so the activity registers in initView and unregisters in
 * onDestroy. Submit runs checkData, which validates, builds the request, uploads any new
 * attachments first and then calls upData to either edit or create.
 */
package com.galvitia.engine.activity.platform.personquits;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 离职离岗  手续
 */

public class PersonquitsApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_personquits_time)
    TextView tvPersonquitsTime;
    @BindView(R.id.et_personquits_reson)
    EditText etPersonquitsReson;
    @BindView(R.id.et_reason_remark)
    ClearEditText etReasonRemark;
    @BindView(R.id.tv_personquits_busUserId)
    TextView tvPersonquitsBusUserId;
    @BindView(R.id.et_personquits_busContent)
    EditText etPersonquitsBusContent;
    @BindView(R.id.tv_personquits_assetsUserId)
    TextView tvPersonquitsAssetsUserId;
    @BindView(R.id.et_personquits_assetsContent)
    EditText etPersonquitsAssetsContent;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    /**
     * Id of an existing record; when non-empty the record is loaded for prefill, and unless
     * isAgain is true the submit edits that record instead of creating a new one.
     */
    String detailId;
    /**
     * True with a detailId means the form is prefilled from the old record but submitted as a new
     * apply without an id.
     */
    boolean isAgain;
    String busUserId = "";
    String assetsUserId = "";
    /**
     * Newly picked local attachments, not yet uploaded; entries hold the file name and local path
     * in the enclosure fields and are uploaded together on submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Picker choice: 2 opens the file picker in doTaskAfterPermission, any other value the photo
     * picker; it is set before the permission check so the choice survives a permission round
     * trip.
     */
    int fileType = 0;
    /**
     * Starts as an empty StaffData, so checkData's empty-id check blocks submit until onStaffEvent
     * or getDetail supplies an id; zichanStaff below follows the same rule.
     */
    StaffData yewuStaff = new StaffData();
    StaffData zichanStaff = new StaffData();
    /**
     * Attachments already stored for the loaded record; checkData copies them to the front of the
     * submit list, so only entries still present here are sent again.
     */
    private List<FileEntity> fileListOld = new ArrayList<>();
    /**
     * Set from the approval-level response; only the value "0" makes checkData require and collect
     * approvers, and it stays empty until that response arrives.
     */
    private String approvalType = "";

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("离职手续");
        btnBottom.setText("确认提交");
        // Registration must come before any picker screen can post results; onDestroy removes it.
        EventBus.getDefault().register(this);
        // 软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // An empty detailId means a fresh form with nothing to load.
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        //输入框长度限制
        EditTextUtil.setEditTextLengthLimit(etPersonquitsReson, 1000);
        EditTextUtil.setEditTextLengthLimit(etReasonRemark, 1000);
        EditTextUtil.setEditTextLengthLimit(etPersonquitsBusContent, 1000);
        EditTextUtil.setEditTextLengthLimit(etPersonquitsAssetsContent, 1000);
        // The detail result comes back through getDetail.
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.commonDetail(detailId);
        }
        // Requests the approval configuration for "lizhi"; only getApprovalLevel acts, storing
        // approvalType and handing copy recipients and approval levels, with the allow-cc flag, to
        // applyLeader.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> lists) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 levels) {
                approvalType = StringUtil.textString(levels.getApprovalType());
                applyLeader.setCopyer(levels.getCc(),
                        StringUtil.textString(levels.getAllowCc()));
                applyLeader.setApproval(levels.getApprovalLevelList(),
                        StringUtil.textString(levels.getApprovalType()),
                        StringUtil.textString(levels.getAllowCc()));
            }

        }).getApprovalLevel("", "lizhi");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_personquits_apply;
    }

    /**
     * Receives a chosen StaffData on the main thread; event type "yewu" fills the business
     * handover slot and "zichan" the assets slot, matching the eventbusTag passed when the chooser
     * is opened; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData staff) {
        if (staff == null) {
            return;
        }
        if (staff.getEventType().equals("yewu")) {
            yewuStaff = staff;
            tvPersonquitsBusUserId.setText(staff.getName());
        } else if (staff.getEventType().equals("zichan")) {
            zichanStaff = staff;
            tvPersonquitsAssetsUserId.setText(staff.getName());
        }
    }

    /**
     * Routes approver and copy edits into applyLeader by numeric type: 12 sets chosen copy
     * recipients, 13 sets chosen approvers for a level, and 11 removes one person, from copy
     * recipients when usePlace is 0 or from the given approval level when usePlace is 1; any other
     * combination is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew eventBusEntity) {
        if (eventBusEntity.getType() == 12) {
            applyLeader.setCopyerChoose(eventBusEntity.getItems());
        } else if (eventBusEntity.getType() == 11) {
            if (eventBusEntity.getUsePlace() == 0) {
                applyLeader.removeCopyer(eventBusEntity.getStaffData());
            } else if (eventBusEntity.getUsePlace() == 1) {
                applyLeader.removeApproval(eventBusEntity.getStaffData(), eventBusEntity.getApprovalLevel());
            }
        } else if (eventBusEntity.getType() == 13) {
            applyLeader.setApprovalChoose(eventBusEntity.getItems(), eventBusEntity.getApprovalLevel());
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: reason, quit date,
     * business handover, assets handover, then approvers when approvalType is "0"; remark and both
     * handover notes may be empty.
     */
    private void checkData() {
        String reason = etPersonquitsReson.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            toastError("请输入离职原因");
            return;
        }
        String leavetime = tvPersonquitsTime.getText().toString();
        if (TextUtils.isEmpty(leavetime)) {
            toastError("请选择离职日期");
            return;
        }
        String remarak = etReasonRemark.getText().toString();
        String bus_comprehensive = etPersonquitsBusContent.getText().toString();
        String assets_comprehensive = etPersonquitsAssetsContent.getText().toString();
        if (yewuStaff == null || TextUtils.isEmpty(yewuStaff.getId())) {
            toastError("请选择业务交接人");
            return;
        }
        if (zichanStaff == null || TextUtils.isEmpty(zichanStaff.getId())) {
            toastError("请选择资产交接人");
            return;
        }
        List<ApproveEntity> approveEntityList = new ArrayList<>();
        // approveOrder counts across all levels, not per level: a level with two approvers
        // followed by one with a single approver gives orders 1, 2 and 3, each tagged with its own
        // level; staff with an empty id are skipped and use no number.
        if (approvalType.equals("0")) {
            int approveOrder = 1;
            for (ApprovalData2.ApprovalLevel levelData : applyLeader.listApprover()) {
                // Any level without approvers aborts the whole submit, even if other levels are
                // filled.
                if (levelData.getApprovalList() == null || levelData.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staffData : levelData.getApprovalList()) {
                    if (!TextUtils.isEmpty(staffData.getId())) {
                        ApproveEntity approveEntity = new ApproveEntity();
                        approveEntity.setApproveId(staffData.getId());
                        approveEntity.setApproveOrder(approveOrder);
                        approveEntity.setApprovalLevel(levelData.getApprovalLevel());
                        approveEntityList.add(approveEntity);
                        approveOrder++;
                    }
                }
            }
        }
        final CommonReq commonReq = new CommonReq();
        commonReq.setType("lizhi");
        // Copy recipients are sent whatever approvalType is, while approvers are only filled for
        // type "0".
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approveEntityList);
        CommonContent<Object> commonContent = new CommonContent<>();
        commonContent.setQuitDate(leavetime);
        commonContent.setReason(reason);
        commonContent.setRemark(remarak);
        commonContent.setBusUserId(yewuStaff.getId());
        commonContent.setBusContent(bus_comprehensive);
        commonContent.setAssetsUserId(zichanStaff.getId());
        commonContent.setAssetsContent(assets_comprehensive);
        commonReq.setContent(commonContent);
        // Kept server files go first; newly uploaded ones are appended after them in the upload
        // callback.
        final List<FileEntity> fileListUp = new ArrayList<>();
        fileListUp.addAll(fileListOld);
        // With new local files the request is sent only from fileUploadMore after the batch upload
        // reports back; without them it is sent at once.
        if (fileList != null && fileList.size() > 0) {
            new FilePresenter(this, new FileView() {
                @Override
                public void fileUpload(String url, String fileName) {
                }

                @Override
                public void fileUploadMore(List<FileData> fileDataList) {
                    // Each uploaded FileData becomes a FileEntity with name and url, the fields
                    // the request carries, unlike local entries that use the enclosure fields.
                    for (FileData fileData : fileDataList) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        fileListUp.add(fileEntity);
                    }
                    upData(commonReq, fileListUp);
                }

                @Override
                public void getFile(List<FileEntity> dadaList) {
                }

                @Override
                public void deleteSuccess() {
                }
            }).uploadMoreFile(fileList);
        } else {
            upData(commonReq, fileListUp);
        }
    }

    /**
     * Sets the final file list, then chooses the call: a detailId with isAgain false sets the id
     * and edits that record; no detailId, or isAgain true, creates a new apply.
     */
    private void upData(CommonReq commonReq, List<FileEntity> fileListUp) {
        commonReq.setFiles(fileListUp);
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            commonReq.setId(detailId);
            mPresenter.commonEdit(commonReq);
        } else {
            mPresenter.commonApply(commonReq);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_personquits_time, R.id.tv_personquits_busUserId, R.id.tv_personquits_assetsUserId,
            R.id.btn_bottom, R.id.btn_enclosure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //离职日期
            case R.id.tv_personquits_time:
                // The calendar opens on the current text read as yyyy-MM-dd; the shown value is
                // times, a dash, then createTime converted from the MM月dd日 pattern to MM-dd.
                new CalendarPopupWindow(this).builder().setTime(tvPersonquitsTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String times, String createTime, String oldTime1) {
                        tvPersonquitsTime.setText(times + "-" + DateUtil.formatDate(createTime, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            //业务交接人
            case R.id.tv_personquits_busUserId:
                // The eventbusTag value is the event type onStaffEvent later matches to pick the
                // slot; the assets case below uses "zichan".
                IntentUtil.getInstance().putBoolean(false).putString("eventbusTag", "yewu").goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            //资产交接人
            case R.id.tv_personquits_assetsUserId:
                IntentUtil.getInstance().putBoolean(false).putString("eventbusTag", "zichan").goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            default:
                break;
        }
    }

    /**
     * Each sheet item records fileType and checks permissions (the photo option also needs the
     * camera); if checkPermission returns true picking starts at once, otherwise it continues only
     * from onRequestPermissionsResult after a full grant.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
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

    /**
     * Rebuilt on every pick; onActivityResult forwards results to it, so it must exist before the
     * picker returns.
     */
    CameraHelper cameraHelper;

    /**
     * Builds a fresh CameraHelper whose listener turns each valid returned path into a FileEntity
     * in fileList plus a removable row in llEnclosure, then opens the file picker for fileType 2
     * or the photo picker otherwise; the annotation lets EasyPermissions rerun it once that
     * request code is fully granted.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String filePath) {
                if (BaseUtil.isValid(filePath)) {
                    File file = new File(filePath);
                    final FileEntity file2 = new FileEntity();
                    file2.setEnclosure(file.getName());
                    file2.setEnclosureUrl(filePath);
                    fileList.add(file2);
                    final FileShowView showView = new FileShowView(activity);
                    showView.setOneData(file2.getEnclosure(), file2.getEnclosureUrl(), 0);
                    showView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> dadaList) {
                        }

                        @Override
                        public void removeView(View clickView) {
                            // The captured entity is removed, so exactly this attachment leaves
                            // fileList along with its row.
                            fileList.remove(file2);
                            llEnclosure.removeView(clickView);
                        }
                    });
                    showView.setViewListener(activity);
                    llEnclosure.addView(showView);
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
        // Only the init request code with a non-empty result is handled; a single denial sends the
        // user to the app settings with an explanation, and only a full grant resumes picking with
        // the fileType recorded before the request.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // 所有权限均已授予才继续
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            } else {
                doTaskAfterPermission();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results reach CameraHelper only through this forwarding; before any pick the
        // helper is null and results are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Prefills the form from an existing record, writing handover ids and names into the same
     * StaffData objects checkData validates, then requests the record's files by its id and type
     * "lizhi".
     */
    @Override
    public void getDetail(CommonData commonData) {
        tvPersonquitsTime.setText(StringUtil.textString(commonData.getContent().getQuitDate()));
        etPersonquitsReson.setText(StringUtil.textString(commonData.getContent().getReason()));
        etReasonRemark.setText(StringUtil.textString(commonData.getContent().getRemark()));
        etPersonquitsBusContent.setText(StringUtil.textString(commonData.getContent().getBusContent()));
        yewuStaff.setId(commonData.getContent().getBusUserId());
        yewuStaff.setName(commonData.getContent().getBusUserName());
        tvPersonquitsBusUserId.setText(yewuStaff.getName());
        etPersonquitsAssetsContent.setText(StringUtil.textString(commonData.getContent().getAssetsContent()));
        zichanStaff.setId(commonData.getContent().getAssetsUserId());
        zichanStaff.setName(commonData.getContent().getAssetsUserName());
        tvPersonquitsAssetsUserId.setText(zichanStaff.getName());
        llFuJianWeb.removeAllViews();
        //请求附件
        new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String url, String fileName) {
            }

            @Override
            public void fileUploadMore(List<FileData> fileDataList) {
            }

            @Override
            public void getFile(List<FileEntity> dadaList) {
                // The row container is cleared both when the request is made and when the list
                // arrives, so only the latest list is shown.
                llFuJianWeb.removeAllViews();
                // fileListOld now is the returned list itself; removing a row removes that entity
                // from it, so checkData resends only the files still shown.
                fileListOld = dadaList;
                if (fileListOld != null && fileListOld.size() > 0) {
                    for (int i = 0; i < fileListOld.size(); i++) {
                        final FileEntity fileEntity = fileListOld.get(i);
                        FileShowView view = new FileShowView(activity);
                        view.setData(fileListOld, i, 2);
                        view.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void downloadView(View view, FileEntity fileEntitys, List<FileEntity> dadaList) {

                            }

                            @Override
                            public void removeView(View clickView) {
                                llFuJianWeb.removeView(clickView);
                                fileListOld.remove(fileEntity);
                            }
                        });
                        view.setViewListener(activity);
                        llFuJianWeb.addView(view);
                    }
                }
            }

            @Override
            public void deleteSuccess() {
            }
        }).getDetailFiles(commonData.getId(), "lizhi");
    }

    @Override
    public void getCommonList(List<CommonData> commonDatas) {
    }
}
