/*
 * Collects written feedback with optional photo attachments and hands both to ProblemPresenter.
 * The text box is capped at 300 characters and has a live counter. Tapping the attachment icon
 * checks camera and storage permissions, then builds a CameraHelper whose callback appends each
 * picked photo to fileList and rebuilds the list view; camera results reach that helper through
 * onActivityResult. The submit button sends the text together with fileList, which the list's
 * delete buttons also edit.
 */
package com.galvitia.engine.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.ProblemPresenter;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 用户反馈
 */
public class ProblemActivity extends BaseTopBarActivity<ProblemPresenter> {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("用户反馈");
        // The counter below shows the current length, not the remaining space.
        EditTextUtil.setEditTextLengthLimit(etContent, 300);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions; for example, typing 12 characters
                // shows "12".
                tvCount.setText(etContent.getText().toString().length() + "");
            }
        });
    }

    @Override
    protected ProblemPresenter createPresenter() {
        return new ProblemPresenter(activity);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_problem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper exists only after doTaskAfterPermission has run, so results arriving before
        // that are ignored here.
        if (cameraHelper != null){
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }


    /**
     * Recreated on each permitted attachment tap, replacing the previous helper and its listener.
     */
    CameraHelper cameraHelper;
    /**
     * 相机调取方式
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String mCurrentPhotoPath) {
                // Only a valid path adds an entry. The display name is the file's last path
                // segment, for example "IMG_01.jpg" for "/sdcard/DCIM/IMG_01.jpg", and the full
                // path is kept as the URL.
                if (BaseUtil.isValid(mCurrentPhotoPath)){
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(new File(mCurrentPhotoPath).getName());
                    fileEntity.setEnclosureUrl(mCurrentPhotoPath);
                    fileList.add(fileEntity);
                    initRecyclerView();
                }
            }
        });
        cameraHelper.openMatisse();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the answer to the request made with PERMISSION_REQUEST_CODE_INIT; other
        // request codes pass through untouched.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT) {
            // An empty grantResults array (a cancelled request) counts as not granted.
            boolean isGranted = grantResults.length > 0; // 判断是否所有权限已经授予
            // A single denied permission is enough to fall back to the app-details prompt.
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }

            if (isGranted) { // 如果所有权限都授予了，则打开相机
                doTaskAfterPermission();
            } else {// 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }




    @OnClick({R.id.iv_fu_jian, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fu_jian:
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // Opens the picker directly only when all three permissions are already held;
                // otherwise nothing more happens in this branch.
                if (PermitHelper.checkPermission(activity, perms)){
                    //已经有权限 直接跳转
                    doTaskAfterPermission();
                }
                break;
            case R.id.btn_add:
                String content = etContent.getText().toString();
                // Attachments are optional: only empty text is rejected, and fileList may be empty
                // when sent.
                if (TextUtils.isEmpty(content)) {
                    toastError("请输入反馈意见");
                }else {
                    mPresenter.feedbacks( content, fileList);
                }
                break;
        }
    }

    /**
     * Shared by the camera callback, the adapter's delete buttons and the submit action; its order
     * is the order shown in the list.
     */
    List<FileEntity> fileList = new ArrayList<>();
    public void initRecyclerView() {
        // A new adapter is built on every call, so the positions captured in bindViewHolder always
        // match fileList after an add or delete.
        QuickAdapter<FileEntity, QuickHolder> adapter = new QuickAdapter<FileEntity, QuickHolder>(R.layout.recycler_item_file) {
            @Override
            protected void onItemClick(FileEntity item, int postion) {

            }
            @Override
            protected void bindViewHolder(QuickHolder helper, FileEntity item, int postion) {
                helper.setText(R.id.tv_name, item.getEnclosure());
                ImageView imageView = helper.getView(R.id.iv_icon);
                GlideHelper.loadImageAllUrl(activity, item.getEnclosureUrl(),imageView);
                helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-image attachments have no preview. An image opens ImageScanActivity
                        // with the string "0" followed by a one-element path list.
                        if (AppHelper.isImage(item.getEnclosureUrl())) {
                            List<String> imgs = new ArrayList<>();
                            imgs.add(item.getEnclosureUrl());
                            IntentUtil.getInstance()
                                    .putString("0")
                                    .putSerializable((Serializable) imgs)
                                    .goActivity(activity, ImageScanActivity.class);
                        }

                    }
                });
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing by the bound position and then rebuilding keeps later items
                        // from pointing at shifted indexes; for example, deleting item 0 of three
                        // leaves two items rebound at 0 and 1.
                        fileList.remove(postion);
                        initRecyclerView();
                    }
                });
            }

        };

        // The divider is added only once, because initRecyclerView runs again after each change
        // and every extra add would stack another 1dp gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        }
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(adapter);
        // Fills the fresh adapter with the current fileList.
        adapter.replaceData(fileList);
    }


}
