/*
 * Builds and submits a general application form with required content, an optional remark,
 * attachments and an approval chain. initView asks ApprovePresenter for the "tongyong" approval
 * configuration, which fills the ApplyLeader widget. EventBus events tagged with startPlace "1"
 * then add or remove copy recipients and approvers. Attachments are picked through CameraHelper
 * after a permission check, kept in fileList and redrawn by showFile. On submit, checkData
 * validates the form and builds a CommonReq. Any attachments are uploaded first through
 * FilePresenter, and upData then sends the request through CommonPresenter.commonApply with the
 * uploaded file names and URLs.
 */
package com.galvitia.engine.fragment.apply;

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

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.PickerItem;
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

public class CommonApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.tv_file_add)
    TextView tvFileAdd;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.rl_fu_jian_divider)
    RelativeLayout rlFuJianDivider;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    String detailId;
    boolean isAgain;

    CameraHelper cameraHelper;
    /**
     * 0 opens the photo/album picker and 2 opens the file picker. The popup sets it before the
     * permission check because doTaskAfterPermission may only run later, from the permission
     * callback.
     */
    int fileType = 0;
    /**
     * Locally picked attachments, each holding a file name and a local path, waiting to be
     * uploaded on submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Filled from the approval-level response; it stays "" until that asynchronous answer arrives,
     * and only "0" makes checkData collect and validate approvers.
     */
    private String approvalType = "";
    /**
     * Name/URL pairs returned by the upload, rebuilt on every submission and attached to the
     * request in upData.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    private final static String ARGUMENT_LIST = "bean";

    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static CommonApplyFragment newInstance(PickerItem bean) {
        CommonApplyFragment fragment = new CommonApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_common_apply;
    }

    @Override
    protected void initView() {
        btnBottom.setText("确认申请");
        // Registered here and unregistered in onDestroy, so onProjectEvent receives events on the
        // main thread for the fragment's lifetime.
        EventBus.getDefault().register(this);
        // Pan mode keeps the layout from being resized when the keyboard covers the text fields.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        //字符长度过滤器，限制500个字
        EditTextUtil.setEditTextLengthLimit(etContent, 500);
        EditTextUtil.setEditTextLengthLimit(etRemark,500);

        // Matches the startPlace value "1" that onProjectEvent accepts; events carrying any other
        // startPlace are ignored.
        applyLeader.startPlace = 1;
        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> approvalDataList) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 bean) {
                // Stores the approval type for checkData, then hands the copy list, approval
                // levels and the allow-cc flag to ApplyLeader.
                approvalType = StringUtil.textString(bean.getApprovalType());
                applyLeader.setCopyer(bean.getCc(), StringUtil.textString(bean.getAllowCc()));
                applyLeader.setApproval(bean.getApprovalLevelList(), StringUtil.textString(bean.getApprovalType()), StringUtil.textString(bean.getAllowCc()));
            }
        });
        // The result arrives asynchronously in getApprovalLevel above; submitting before then
        // leaves approvalType empty and skips approver collection.
        approvePresenter.getApprovalLevel("", "tongyong");
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {

        // Type 12 sets chosen copy recipients, type 11 removes one person (usePlace 0 from the
        // copy list, 1 from an approval level), and type 13 sets the approvers of one level.
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(event.getItems());// 抄送人接收实体
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());// 审批人接收实体
        }
    }

    /**
     * 校验添加的数据是否符合要求
     */
    private void checkData() {
        String content = etContent.getText().toString();

        // Empty content stops the submission before any request or upload is built.
        if (TextUtils.isEmpty(content)) {
            toastError("请输入申请内容");
            return;
        }

        List<ApproveEntity> approveList = new ArrayList<>();
        // Approvers are gathered only for approval type "0"; for any other type the request
        // carries an empty approve list.
        if (approvalType.equals("0")) {
            // The order is numbered across all levels. For example, level A with two approvers and
            // level B with one gives orders 1, 2 and 3. Staff with an empty id are skipped and use
            // no number.
            int count = 1;
            for (ApprovalData2.ApprovalLevel level : applyLeader.listApprover()) {
                // A single level with no approver aborts the whole submission with an error toast.
                if (level.getApprovalList() == null || level.getApprovalList().size() == 0){
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData dataEntity:level.getApprovalList()){
                    if (!TextUtils.isEmpty(dataEntity.getId())){
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(dataEntity.getId());
                        entity.setApproveOrder(count);
                        entity.setApprovalLevel(level.getApprovalLevel());
                        count++;
                        approveList.add(entity);
                    }
                }
            }
        }

        CommonReq data = new CommonReq();
        data.setType("tongyong");
        data.setCcList(applyLeader.listCopyer());
        data.setApproveList(approveList);
        CommonContent commonContent = new CommonContent();
        commonContent.setDetails(content);
        commonContent.setRemark(etRemark.getText().toString());

        data.setContent(commonContent);

        // Cleared so that a repeated submit does not carry upload results from an earlier attempt.
        allFileList.clear();

        // With attachments, sending is deferred until fileUploadMore reports the uploaded files;
        // without them, the request goes out at once.
        if (fileList != null && fileList.size() > 0) {
            new FilePresenter(activity, new FileView() {
                @Override
                public void fileUpload(String ossfileName, String filePath) {

                }

                @Override
                public void getFile(List<FileEntity> fileList) {

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void fileUploadMore(List<FileData> fileUrlAndName) {
                    // Each uploaded result becomes a FileEntity holding the name and remote URL,
                    // which is the form that upData attaches to the request.
                    for (FileData fileData : fileUrlAndName) {
                        FileEntity file = new FileEntity();
                        file.setName(fileData.getFileName());
                        file.setUrl(fileData.getFileUrl());
                        allFileList.add(file);
                    }
                    // The request is sent only from this callback, so nothing is submitted unless
                    // the upload reports back.
                    upData(data);
                }
            }).uploadMoreFile(fileList);
        } else {
            upData(data);
        }
    }

    private void upData(CommonReq commonReq) {
        // Attaches the uploaded files, which is an empty list when nothing was attached.
        commonReq.setFiles(allFileList);
        mPresenter.commonApply(commonReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void openChoosePop() {
        new BottomPopupWindow(activity).builder().setCancelable(false).setCanceled(true).addSheetItem("拍照/相册",
                ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        // The photo option needs storage and camera permissions, while the file
                        // option below needs storage only. When they are missing nothing opens
                        // here, and onRequestPermissionsResult calls doTaskAfterPermission once
                        // every permission is granted.
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        boolean hasPermission = PermitHelper.checkPermission(activity, perms);
                        if (hasPermission) {
                            doTaskAfterPermission();
                        }
                    }
                }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 2;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean hasPermission = PermitHelper.checkPermission(activity, perms);
                if (hasPermission) {
                    doTaskAfterPermission();
                }
            }
        }).show();
    }

    /**
     * Runs from three places: directly from the popup, from onRequestPermissionsResult, and
     * through EasyPermissions via this annotation for the init request code.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper replaces any earlier one, so onActivityResult always forwards results to
        // the picker that was opened last.
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap mBitmap, String cameraPath) {
                // A picker result without a valid path is dropped, and the list is left unchanged.
                if (BaseUtil.isValid(cameraPath)) {
                    FileEntity entity = new FileEntity();
                    // The last path segment becomes the display name, and the full local path is
                    // kept for the later upload.
                    entity.setEnclosure(new File(cameraPath).getName());
                    entity.setEnclosureUrl(cameraPath);
                    fileList.add(entity);
                    showFile();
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

        // A request that returns no grant results, for example one that was interrupted, is
        // ignored.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                doTaskAfterPermission();
            } else {
                // Any single denial sends the user to the app's settings with an explanation
                // instead of opening the picker.
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is null until a pick has first been started, and results that arrive before
        // then are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    private void showFile() {
        // All rows are rebuilt from fileList on each call, so the container always mirrors the
        // list.
        llFuJian.removeAllViews();
        for (int i = 0; i < fileList.size(); i++) {
            // Each row captures its own entity, so removing it deletes the right file even after
            // earlier rows have shifted the indices.
            FileEntity bean = fileList.get(i);
            FileShowView fileShowView = new FileShowView(activity);
            fileShowView.setData(fileList, i, 0);
            fileShowView.setListener(new FileShowView.OnClickListener() {

                @Override
                public void removeView(View view) {
                    fileList.remove(bean);
                    llFuJian.removeView(view);
                    // The divider is hidden only when both the local and the web attachment
                    // containers are empty.
                    if ((llFuJianWeb.getChildCount() + llFuJian.getChildCount()) == 0) {
                        rlFuJianDivider.setVisibility(View.GONE);
                    } else {
                        rlFuJianDivider.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void downloadView(View view, FileEntity bean, List<FileEntity> fileList) {

                }
            });
            fileShowView.setViewListener(activity);
            llFuJian.addView(fileShowView);
            // Any added row means at least one attachment exists, so the divider is shown.
            rlFuJianDivider.setVisibility(View.VISIBLE);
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

    @Override
    public void getCommonList(List<CommonData> commonDataList) {

    }

    @Override
    public void getDetail(CommonData datas) {

    }
}
