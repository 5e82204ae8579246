/*
 * Changes the team's logo. The current URL from the incoming record is shown, or an add-logo image
 * when it is empty. Tapping the image checks storage and camera permissions, opens an image
 * picker, uploads the chosen file, and on success replaces logoUrl with the uploaded path and
 * displays it. Save writes logoUrl into the app-wide team info if present and into the record,
 * stamps creator and company ids from the login, and sends the record through companyEdit. Without
 * a new upload, the old URL is sent back unchanged.
 */
package com.galvitia.engine.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.TeamVerifyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 编辑logo
 */
public class TeamVerifyEditLogoActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {

    TeamEntity detail;
    CameraHelper cameraHelper;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * URL sent on save; it starts as the record's URL and changes only when an upload reports
     * success, taking the path the upload returns.
     */
    private String logoUrl;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit_logo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(activity);
        logoUrl = StringUtil.textString(detail.getLogoUrl());
        // An empty URL skips Glide and shows the add-logo image directly.
        if (StringUtil.isEmpty((logoUrl))) {
            ivLogo.setImageDrawable(getResources().getDrawable(R.mipmap.btn_creatteam_tianjia));
        } else {
            // Fallback covers a null load model and error covers a failed load, so a broken URL
            // shows the default image instead of the add-logo image.
            RequestOptions options = new RequestOptions()
                    .fallback(R.mipmap.btn_creatteam_tianjia)
                    .error(R.mipmap.mk_default);
            Glide.with(activity).load(logoUrl).apply(options).into(ivLogo);
        }
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared team info is updated before the request is sent, so it holds the new
                // URL whatever the outcome of companyEdit.
                if (MyApplication.getApplication().teamInfo != null) {
                    MyApplication.getApplication().teamInfo.setLogoUrl(logoUrl);
                }
                detail.setLogoUrl(logoUrl);
                detail.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                detail.setId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                mPresenter.companyEdit(detail);
            }
        });
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this, this);
    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {

    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }

    @OnClick(R.id.iv_logo)
    public void onClick() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The picker opens here only when checkPermission returns true; doTaskAfterPermission is
        // also reached from onRequestPermissionsResult with the same request code.
        if (PermitHelper.checkPermission(activity, perms))
            doTaskAfterPermission();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // Each call makes a new CameraHelper, and onActivityResult forwards results to the latest
        // one.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Only a path that BaseUtil.isValid accepts is uploaded; otherwise the pick is
                // dropped and logoUrl keeps its value.
                if (BaseUtil.isValid(path)) {
                    updataFile(path, bitmap);
                }
            }
        });
        cameraHelper.openMatisseOnlyImage(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT) {
            // An empty grantResults counts as not granted.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // Example: grantResults {0, -1} (granted, denied) stops at the second entry with
                // isAllGranted false, so the app-details prompt opens instead of the picker.
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                doTaskAfterPermission();
            } else {
                // 弹出对话框引导用户去设置
                AppHelper.openAppDetails("添加企业Logo需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until doTaskAfterPermission has run, so results arriving before
        // then are handled only by the superclass.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    private void updataFile(String path, Bitmap bitmap) {
        // Each upload builds a fresh FilePresenter; of its callbacks only fileUpload acts.
        FilePresenter mFilePresenter = new FilePresenter(this, new FileView() {
            @Override
            public void getFile(List<FileEntity> fileEntityList) {

            }

            @Override
            public void fileUpload(String fileName, String path) {
                FileEntity fileEntity = new FileEntity();
                fileEntity.setEnclosure(fileName);
                fileEntity.setEnclosureUrl(path);
                // The path returned by the upload, not the local file path, becomes the URL that
                // save later sends.
                logoUrl = path;
                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                Glide.with(activity).load(logoUrl).apply(options).into(ivLogo);
            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void deleteSuccess() {

            }
        });
        // Starts uploading the local file; the result comes back through fileUpload above.
        mFilePresenter.uploadOneFile(path);
    }

    @Override
    public void getArea(List<AreaData> bean) {

    }
}
