/*
 * Collects attachment files picked from the camera/album or a file chooser, shows each as a
 * removable FileShowView row inside llEnclosure, and submits them with the service id through
 * VisaPresenter.zhuijiaVisaList. Picking starts from a bottom sheet that records fileType and
 * checks permissions. Once permissions are present, doTaskAfterPermission builds a CameraHelper
 * and launches the matching picker. Picker results come back through onActivityResult, which
 * forwards them to the helper, and the helper's onCameraPath callback appends to fileList and the
 * layout together. A denied permission request sends the user to the app details screen instead.
 */
package com.galvitia.engine.activity.manage.visatype;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.visa.VisaZhuijiaData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.VisaPresenter;
import com.galvitia.engine.widget.FileShowView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class VisaZhuijiaActivity extends BaseTopBarActivity<VisaPresenter> {


    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.btn_bottom)
    Button btnBottom;


    /**
     * Null until the first pick starts, and rebuilt on every doTaskAfterPermission call, so only
     * the latest helper receives forwarded results.
     */
    CameraHelper cameraHelper;
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("追加签证手续");
        btnBottom.setText("确认添加");
        // The id comes from the launching intent and is sent as the service id on submit.
        id = IntentUtil.getInstance().getString(this);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_zhuijia;
    }

    @Override
    protected VisaPresenter createPresenter() {
        return new VisaPresenter(this);
    }

    @OnClick({R.id.btn_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                // Submitting is blocked until at least one valid path has passed through
                // onCameraPath.
                if (fileList.size() <= 0) {
                    toastError("请选择签证附件");
                    return;
                }

                VisaZhuijiaData param = new VisaZhuijiaData();
                param.setServiceId(id);
                // The presenter gets the same list instance that the row remove buttons edit, so
                // it holds exactly the rows still on screen.
                mPresenter.zhuijiaVisaList(param,fileList);

                break;
            default:
                break;
        }
    }

    /**
     * 添加凭证
     */
    List<FileEntity> fileList = new ArrayList<>();

    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // Any value other than 2 makes doTaskAfterPermission call openMatisse, so
                        // 0 means camera/album.
                        fileType = 0;
                        String[] permList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // When the check passes, the picker opens at once; otherwise the picker is
                        // reached later through the permission-result path, which reads the
                        // fileType already set here.
                        if (PermitHelper.checkPermission(activity, permList))
                            doTaskAfterPermission();
                    }
                }).addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {

                // The file option asks only for the storage permissions, not the camera, and value
                // 2 selects openFile.
                fileType = 2;
                String[] permList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermitHelper.checkPermission(activity, permList))
                    doTaskAfterPermission();

            }
        }).show();
    }

    /**
     * This must be set before the permission check, because a grant that arrives later still reads
     * it to choose the picker.
     */
    int fileType = 0;

    /**
     * @AfterPermissionGranted 取得权限后，调起
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {


                // A result with an invalid path is dropped, so neither the list nor the layout
                // changes.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);


                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);

                    fileList.add(entity);


                    FileShowView fileView1 = new FileShowView(activity);
                    fileView1.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    fileView1.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removes this row's captured entity and its view together, so the
                            // submit list matches what is shown.
                            fileList.remove(entity);
                            llEnclosure.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {

                        }
                    });
                    fileView1.setViewListener(activity);
                    llEnclosure.addView(fileView1);
                }
            }
        });

        if (fileType == 2) {
            cameraHelper.openFile();
        } else
            cameraHelper.openMatisse();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the init request code is handled. An empty result array, as from an interrupted
        // request, does nothing.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean granted = true;
            // Every requested permission must be granted: a single denial routes to the app
            // details screen with an explanatory message instead of opening a picker.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) { // 成功后的逻辑代码
                doTaskAfterPermission();
            } else
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive here and must be forwarded so the helper can fire onCameraPath.
        // Before any pick has started, the helper is null and results are ignored.
        if (cameraHelper != null)
            cameraHelper.onCustomResult(requestCode, resultCode, data);

    }
}
