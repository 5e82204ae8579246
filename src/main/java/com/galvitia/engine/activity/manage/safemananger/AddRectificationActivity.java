/*
 * Collects a rectification for a safety problem, with a time, a description and attachments, and
 * submits it through SafeManangerPresenter. When the intent carries a record id, the presenter's
 * recordDetail callback refills the form and the record's stored attachments. New attachments are
 * picked through CameraHelper after a permission check and kept in fileList, while stored ones sit
 * in fileListWeb. On submit the new ones are uploaded first through FilePresenter, and their
 * returned names and URLs are appended after the stored ones before addRectification sends the
 * request. Among the view callbacks here only recordDetail has a body.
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galvitia.engine.MyApplication;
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
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/*
 * 创建整改
 */
public class AddRectificationActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {

    @BindView(R.id.iv_bananer)
    ImageView ivBananer;
    @BindView(R.id.tv_rectification_time)
    TextView tvRectificationTime;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;

    /**
     * Recreated on each pick in doTaskAfterPermission; onActivityResult forwards results to the
     * current one and skips it while it is still null.
     */
    CameraHelper cameraHelper;
    /**
     * Pick mode read by doTaskAfterPermission: 0 opens the media picker and 2 the file chooser;
     * the sheet item sets it just before the permission check.
     */
    int fileType = 0;
    /**
     * Local attachments not yet uploaded; each entry holds the file name and the local path.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Attachments already stored for a loaded record; they are sent again unchanged on submit.
     */
    List<FileEntity> fileListWeb = new ArrayList<>();

    /**
     * Stays empty unless the intent's default string extra carries a record id, in which case
     * initView asks the presenter for that record.
     */
    String detailId = "";
    String problemId = "";
    String projectId = "";
    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_rectification;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("整改提交");
        // Pan mode keeps the focused description field visible above the keyboard without resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        btnBottom.setText("确认上传");

        problemId = IntentUtil.getInstance().getString("problemId",this);
        projectId = IntentUtil.getInstance().getString("projectId",this);
        detailId = IntentUtil.getInstance().getString(this);
        if(!StringUtil.isEmpty(detailId)){
            mPresenter.recordDetail(detailId);
        }

        EditTextUtil.setEditTextLengthLimit(etDescription,2000);
    }

    @Override
    public void listSafeProblem(List<SafeProblemData> mList) {

    }

    @Override
    public void problemDetail(SafeProblemData entity) {

    }

    /**
     * Presenter callback for the record requested in initView; it overwrites the time and
     * description fields with the stored values.
     */
    @Override
    public void recordDetail(SafeProblemData entity) {
        tvRectificationTime.setText(StringUtil.textString(entity.getAbarbeitungTime()));
        etDescription.setText(StringUtil.textString(entity.getAbarbeitungDescription()));
        // The loaded record's attachments go back into fileListWeb and show, so they count
        // toward the attachment check and are sent again with any new ones.
        fileListWeb.clear();
        fileListWeb.addAll(entity.getFileList());
        showFile(entity.getFileList());
    }


    @OnClick({ R.id.tv_rectification_time, R.id.btn_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rectification_time:
                // The popup opens on the date currently shown, parsed as yyyy-MM-dd. The picked
                // month value is converted from MM月dd日 to MM-dd and joined to the year, so the
                // field again reads in the format the popup parses next time.
                new CalendarPopupWindow(activity).builder().setTime(tvRectificationTime.getText().toString(), "yyyy-MM-dd")
                        .setListener((year, month, day) -> {
                            tvRectificationTime.setText(year + "-" + DateUtil.formatDate(month, "MM月dd日", "MM-dd"));
                        }).show();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;

        }
    }

    /**
     * Validates the time, then the description, then the attachments, stopping at the first
     * failure with a toast. It then builds the request and either uploads the new files first or
     * submits at once.
     */
    private void checkData() {
        String str = tvRectificationTime.getText().toString().trim();
        if (StringUtil.isEmpty(str)) {
            toastError("请选择整改时间");
            return;
        }

        // str is reused: from here it holds the trimmed description, which is what goes into the
        // request below.
        str = etDescription.getText().toString().trim();


        if (StringUtil.isEmpty(str)) {
            toastError("请输入描述");
            return;
        }

        // Stored and new attachments count together, so a loaded record with stored files passes
        // even with no new picks.
        if (fileListWeb.size()+fileList.size() <= 0) {
            toastError("请上传附件");
            return;
        }
        SafeFileReq req = new SafeFileReq();
        req.setProblemId(problemId);
        req.setProjectId(projectId);
        req.setAbarbeitungDescription(str);
        req.setAbarbeitungTime(tvRectificationTime.getText().toString().trim()
        );
        // The creator and company come from the current login info, not from the intent.
        req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        List<FileEntity> fileListUp = new ArrayList<>();
        // Stored attachments go first and uploaded ones are appended after them in the callback,
        // so the request keeps that order.
        fileListUp.addAll(fileListWeb);
        if (fileList.size() > 0) {
            // Submission waits for the batch upload: only fileUploadMore calls upData here, so if
            // that callback never comes nothing is sent.
            new FilePresenter(this, new FileView() {
                @Override
                public void getFile(List<FileEntity> mList) {

                }

                @Override
                public void fileUpload(String fileId, String path) {

                }

                @Override
                public void fileUploadMore(List<FileData> fileList) {
                    for(FileData entity:fileList){
                        FileEntity entity1 = new FileEntity();
                        // Each upload result becomes a FileEntity with only its name and URL set.
                        entity1.setName(entity.getFileName());
                        entity1.setUrl(entity.getFileUrl());
                        fileListUp.add(entity1);
                    }
                    upData(req, fileListUp);
                }

                @Override
                public void deleteSuccess() {

                }


            }).uploadMoreFile(fileList);
        } else {
            // With no new files the stored list goes out directly.
            upData(req, fileListUp);
        }
    }

    /**
     * Attaches the final list to the request and hands it to the presenter's addRectification.
     */
    private void upData(SafeFileReq req, List<FileEntity> fileListUp) {
        req.setFileList(fileListUp);
        mPresenter.addRectification(req);
    }

    @Override
    public void listSafeFile(List<SafeFileData> mList) {

    }

    @Override
    public void safeFileDetail(SafeFileData entity) {

    }

    /**
     * 提示选择文件类型
     */
    private void openChoosePop() {
        new BottomPopupWindow(this).builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Camera or album needs storage and camera permission. fileType is set
                        // before the check, so doTaskAfterPermission opens the matching picker
                        // whether it runs here or after a later grant.
                        fileType = 0;
                        String[] params = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, params)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The file option asks only for storage permission.
                        fileType = 2;
                        String[] params = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};

                        if (PermitHelper.checkPermission(activity, params)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A fresh helper each time replaces the old listener, so results go to the latest pick.
        cameraHelper = new CameraHelper(AddRectificationActivity.this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap mBitmap, String photoPath) {
                // Only a valid path adds an attachment; otherwise the pick is ignored.
                if (BaseUtil.isValid(photoPath)) {
                    File file = new File(photoPath);
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(photoPath);
                    fileList.add(entity);
                    FileShowView view = new FileShowView(activity);
                    // The row shows the file name and local path. Its remove action drops that
                    // same entity from fileList and the row from the layout, so a removed file is
                    // not uploaded.
                    view.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    view.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View inflate) {
                            fileList.remove(entity);
                            llFuJian.removeView(inflate);
                        }

                        @Override
                        public void downloadView(View inflate, FileEntity fileEntity, List<FileEntity> fileEntityList) {

                        }
                    });
                    view.setViewListener(activity);
                    llFuJian.addView(view);
                }
            }
        });
        if (fileType == 2) {
            // start file manage
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the init request code are handled here; a denial leads to the app
        // details screen with a message instead of the picker.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isOK = true;
            // Every result must be granted. An empty result array (an interrupted request) does
            // nothing.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isOK = false;
                    break;
                }
            }
            if (isOK) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” " +
                        "中授予！", this.activity);
            }
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper exists only after a pick has started; before that, results reach only the
        // superclass.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rebuilds the stored-attachment rows. A null or empty list returns before clearing, so
     * earlier rows stay.
     */
    private void showFile(List<FileEntity> fileList) {
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        llFuJianWeb.removeAllViews();
        for (int i = 0; i < fileList.size(); i++) {
            FileEntity entity = fileList.get(i);
            FileShowView view = new FileShowView(this);
            view.setData(fileList, i, 2);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View inflate) {
                    // Removing a stored file's row also takes its entity out of fileListWeb, which
                    // is the list checkData sends.
                    fileListWeb.remove(entity);
                    llFuJianWeb.removeView(inflate);
                }

                @Override
                public void downloadView(View inflate, FileEntity fileEntity, List<FileEntity> fileEntityList) {

                }
            });
            view.setViewListener(activity);
            llFuJianWeb.addView(view);
        }
    }

}
