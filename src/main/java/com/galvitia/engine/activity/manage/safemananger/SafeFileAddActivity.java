/*
 * Lets the user create or edit a safety file record with a name, description, remark and
 * attachments. An id passed in the intent switches to edit mode. That mode loads the record and
 * shows its existing attachments in llFuJianWeb, while newly picked local files go to llFuJian. On
 * submit, checkData validates the form and uploads any local files through FilePresenter, adding
 * the returned names and URLs after the existing entries. upData then sends an add or an edit
 * request depending on whether the id is empty. Picking an attachment goes through a permission
 * check, then a CameraHelper picker whose result comes back through onActivityResult.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeFileReq;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.SafeManangerView;
import com.galvitia.engine.widget.FileShowView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

//文件添加修改
public class SafeFileAddActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {

    @BindView(R.id.iv_bananer)
    ImageView ivBananer;
    @BindView(R.id.et_file_name)
    ClearEditText etFileName;
    @BindView(R.id.et_description)
    ClearEditText etDescription;
    @BindView(R.id.et_worklog_remrak)
    ClearEditText etWorklogRemrak;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    CameraHelper cameraHelper;
    /**
     * 0 selects the camera/gallery picker and 2 the file picker. It is set before the permission
     * check, so a picker opened later from the permission callback still uses the choice the user
     * made.
     */
    int fileType = 0;
    /**
     * Local files picked on this screen, uploaded only at submit. fileListWeb holds the
     * attachments that came with the record detail.
     */
    List<FileEntity> fileList = new ArrayList<>();
    List<FileEntity> fileListWeb = new ArrayList<>();//网络地址的文件
    String detailId = "";//有这个id说明是编辑


    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe_file_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An empty id means add mode. Anything else is the record to edit.
        detailId = IntentUtil.getInstance().getString(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (StringUtil.isEmpty(detailId)) {
            setTitle("添加文件");
            btnBottom.setText("确认添加");
        } else {
            setTitle("编辑文件");
            btnBottom.setText("确认修改");
            // Edit mode fetches the existing record, and safeFileDetail then fills the form and
            // attachment list.
            mPresenter.safeFileDetail(detailId);

        }
        EditTextUtil.setEditTextLengthLimit(etFileName, 200);//限制多少字
        EditTextUtil.setEditTextLengthLimit(etDescription, 500);//限制多少字
        EditTextUtil.setEditTextLengthLimit(etWorklogRemrak, 500);//限制多少字

    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }


    @OnClick({R.id.btn_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                //提交按钮
                checkData();
                break;

        }
    }

    private void checkData() {
        String fileName = etFileName.getText().toString().trim();
        if (StringUtil.isEmpty(fileName)) {
            toastError("请输入文件名称");
            return;
        }
        String description = etDescription.getText().toString().trim();
        if (StringUtil.isEmpty(description)) {
            toastError("请输入文件描述");
            return;
        }
        // At least one attachment is required, counting kept existing files and new local ones
        // together. For example, one existing file and no new files passes.
        if (fileListWeb.size() + fileList.size() <= 0) {
            toastError("请上传附件");
            return;
        }

        SafeFileReq req = new SafeFileReq();

        req.setName(fileName);
        req.setDescription(description);
        req.setRemark(etWorklogRemrak.getText().toString().trim());

        // Existing entries go in first and uploaded ones are appended in the upload callback, so
        // the request lists existing files before new ones.
        List<FileEntity> fileListUp = new ArrayList<>();
        fileListUp.addAll(fileListWeb);//先把网址地址的放入集合

        if (fileList.size() > 0) {
            // With local files present, the request is sent only from fileUploadMore. Submission
            // therefore waits for the upload result.
            new FilePresenter(this, new FileView() {
                @Override
                public void fileUpload(String url, String filePath) {

                }

                @Override
                public void fileUploadMore(List<FileData> list) {

                    for (FileData itemfile : list) {
                        // Turns each uploaded result into a FileEntity carrying its returned name
                        // and URL.
                        FileEntity file = new FileEntity();
                        file.setName(itemfile.getFileName());
                        file.setUrl(itemfile.getFileUrl());
                        fileListUp.add(file);
                    }
                    upData(req, fileListUp);

                }

                @Override
                public void getFile(List<FileEntity> list) {

                }

                @Override
                public void deleteSuccess() {

                }
            }).uploadMoreFile(fileList);
        } else {
            upData(req, fileListUp);
        }
    }

    private void upData(SafeFileReq req, List<FileEntity> fileListUp) {
        req.setFileList(fileListUp);

        //提交
        req.setId(StringUtil.textString(detailId));

        if (StringUtil.isEmpty(detailId)) {
            mPresenter.addSecurityfiles(req);
        } else {
            mPresenter.editSecurityfiles(req);
        }
    }

    private void openChoosePop() {

        new BottomPopupWindow(this).builder()
                .setCancelable(false)
                .setCanceled(true)

                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // When the permissions are already held, the picker opens at once.
                        // Otherwise it can open later from onRequestPermissionsResult once every
                        // permission is granted.
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper replaces any earlier one each time. onActivityResult forwards results to
        // whichever helper is current.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    final FileEntity entity = new FileEntity();

                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    // The same entity object is captured by removeView below. This keeps fileList
                    // and the views in llFuJian in step when a file is removed.
                    fileList.add(entity);
                    final FileShowView fileView = new FileShowView(activity);
                    fileView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);

                    fileView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileList.remove(entity);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity entity, List<FileEntity> files) {

                        }
                    });
                    fileView.setViewListener(activity);
                    llFuJian.addView(fileView);
                }
            }
        });
        // fileType 2 opens the file picker, and any other value opens openMatisse.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code with a non-empty result array is handled. An empty array is
        // ignored.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isPass = true;
            // One denied permission fails the whole set. The user is then sent to the app details
            // screen with a message, instead of a picker opening.
            for (int i : grantResults
            ) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isPass = false;
                    break;
                }
            }
            if (isPass) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until an attachment source has been chosen with permission
        // granted. Results that arrive before then are not forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void listSafeFile(List<SafeFileData> list) {

    }

    @Override
    public void safeFileDetail(SafeFileData detail) {
        etFileName.setText(StringUtil.textString(detail.getName()));
        etDescription.setText(StringUtil.textString(detail.getDescription()));
        etWorklogRemrak.setText(StringUtil.textString(detail.getRemark()));
        // Cleared first so that loading the detail again does not duplicate entries.
        fileListWeb.clear();
        fileListWeb.addAll(detail.getFileList());
        showFile(detail.getFileList());


    }

    private void showFile(List<FileEntity> fileList) {
        // A null or empty list returns early and leaves llFuJianWeb as it is. Otherwise the
        // container is rebuilt from scratch.
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        llFuJianWeb.removeAllViews();
        for (int i = 0; i < fileList.size(); i++) {
            final FileEntity entity = fileList.get(i);
            FileShowView fileView = new FileShowView(this);
            // Each row receives the full list plus its own index.
            fileView.setData(fileList, i, 2);
            fileView.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    // Removing a row drops its entity from fileListWeb, so that file is left out
                    // of the list sent on submit.
                    fileListWeb.remove(entity);
                    llFuJianWeb.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity entity, List<FileEntity> fileList) {

                }
            });
            fileView.setViewListener(activity);
            llFuJianWeb.addView(fileView);
        }
    }

    @Override
    public void listSafeProblem(List<SafeProblemData> list) {

    }

    @Override
    public void problemDetail(SafeProblemData detail) {

    }

    @Override
    public void recordDetail(SafeProblemData detail) {

    }

    @Override
    public void refresh() {

    }
}
