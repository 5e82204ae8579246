/*
 * Lets a user submit a progress update for a sub-project: a date, an overall percentage, a
 * description, per-person workload shares, per-branch progress and attachments. initView reads the
 * sub-project detail and its last actual progress from the launching intent, then asks
 * ProjectBanchPresenter for the branch list. That presenter's callback, showViewData, builds the
 * person rows and the branch rows. When branches exist, the overall field is locked and kept at
 * their mean by setProgressData. Attachments pass through a bottom sheet, a camera-permission
 * check and CameraHelper into fileList, which initFuJian redraws; checkData validates the form and
 * hands the request and fileList to the activity's presenter.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.model.requst.ProjectChildProgressAddReq;
import com.galvitia.engine.presenter.project.ProjectBanchPresenter;
import com.galvitia.engine.presenter.project.ProjectChildProgressPresenter;
import com.galvitia.engine.view.project.ProjectBanchView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.project.BanchTotalView;
import com.galvitia.engine.widget.project.ProjectChildUserView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ProjectChildProgressAddActivity extends BaseTopBarActivity<ProjectChildProgressPresenter> {

    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.iv_fu_jian)
    ImageView ivFuJian;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_old_progress)
    TextView tvOldProgress;
    @BindView(R.id.et_progress)
    EditText etProgress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    /**
     * Null until the first pick starts; each pick replaces it, and onActivityResult forwards
     * results only to the latest one.
     */
    CameraHelper cameraHelper;
    /**
     * Set by the bottom sheet before the permission check; 2 opens the file picker, any other
     * value opens the photo picker.
     */
    int fileType = 0;
    /**
     * Attachments sent with the request, grown by the CameraHelper callback and shrunk by each
     * row's remove action.
     */
    List<FileEntity> fileList = new ArrayList<>();
    ProjectChildDetailData detail;
    /**
     * Last actual progress as a plain string, shown as the old progress only when it is non-empty.
     */
    String actualProgress = "";
    /**
     * One row per person in the detail's user list, read back in checkData for the workload
     * shares.
     */
    List<ProjectChildUserView> viewList = new ArrayList<>();
    /**
     * Editable branch rows, whose mean drives etProgress and whose data is sent as the children
     * list.
     */
    List<BanchTotalView> progressList = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        // Both the detail and the old progress come from the launching intent through IntentUtil
        // with no explicit key.
        detail = (ProjectChildDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        actualProgress =IntentUtil.getInstance().getString(this);

        // The branch list arrives through this callback, so every row is built in showViewData
        // rather than here.
        ProjectBanchPresenter presenter = new ProjectBanchPresenter(this, new ProjectBanchView() {
            @Override
            public void listProjectBanch(List<ProjectChildProgressEntity> projectList) {
                showViewData(projectList);
            }
        });

        presenter.listProjectChildBanch(detail.getSubProject().getId());
    }

    private void showViewData(List<ProjectChildProgressEntity> childrenList){
        if (!TextUtils.isEmpty(actualProgress)){
            // A stored value of "45" shows as "45%".
            tvOldProgress.setText(actualProgress +"%");
        }

        if (detail != null && detail.getUserList() != null){
            for (int i = 0;i <detail.getUserList().size();i++){

                final UserInfoData data = detail.getUserList().get(i);

                ProjectChildUserView view = new ProjectChildUserView(this);
                // The second argument is true for every row but the last; with three users it is
                // true, true, false.
                view.initDetail(data,((i+1) < detail.getUserList().size()));
                viewList.add(view);

                llContent.addView(view);
            }
        }

        // With no branches the overall progress stays a field the user types freely.
        if (childrenList != null && childrenList.size() >0){

            for (final ProjectChildProgressEntity entity : childrenList) {
                final BanchTotalView view = new BanchTotalView(this);
                view.setEditData(entity);

                view.setListener(new BanchTotalView.OnClickListener() {
                    @Override
                    public void progressEdit() {
                        // Every edit in any branch row recomputes the overall mean.
                        setProgressData();
                    }

                    @Override
                    public void removeView(View child) {
                    }
                });

                llProgress.addView(view);
                progressList.add(view);

            }

            setProgressData();
            // Locked so that the overall value can only come from the branch mean.
            etProgress.setEnabled(false);

        }

    }

    /**
     * Overall progress is the plain mean of the branch progresses; branches at 40 and 80 give 60.
     * This runs only once branch rows exist, so progressList has at least one entry and the
     * count is never zero.
     */
    private void setProgressData(){

        double allProgress = 0;

        for (BanchTotalView view : progressList){
            allProgress += view.getProgress();
        }

        etProgress.setText(StringUtil.doubleToStr(allProgress /progressList.size()));

    }

    @Override
    protected ProjectChildProgressPresenter createPresenter() {
        return new ProjectChildProgressPresenter(this);
    }

    /**
     * Clears and rebuilds the attachment rows from fileList, so it can be called after each
     * addition without duplicating rows; an empty list leaves the container empty.
     */
    public void initFuJian() {

        llFuJian.removeAllViews();

        if (fileList == null || fileList.size() == 0) {
            return;
        }

        for (final FileEntity bean : fileList) {

            FileShowView view = new FileShowView(this);
            view.setOneData(bean.getEnclosure(), bean.getEnclosureUrl(), 0);
            view.setViewListener(this);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void downloadView(View view, FileEntity entity, List<FileEntity> list) {

                }

                @Override
                public void removeView(View view) {
                    // Removing both the entity and its row keeps fileList in step with what is
                    // shown, so a removed file is not submitted.
                    fileList.remove(bean);
                    llFuJian.removeView(view);
                }
            });

            llFuJian.addView(view);
        }
    }

    /**
     * Each sheet item stores its mode in fileType first, because doTaskAfterPermission may run
     * later, after the permission prompt, and reads it only then.
     */
    private void openChoosePop() {

        BottomPopupWindow bottomPopup = new BottomPopupWindow(this);

        bottomPopup.builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                // If the check fails here, the pick resumes from
                                // onRequestPermissionsResult once the camera request is granted.
                                if (PermitHelper.checkCameraPermission(ProjectChildProgressAddActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                if (PermitHelper.checkCameraPermission(ProjectChildProgressAddActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();


    }

    /**
     * Runs directly when permission is already held, or from the permission result handler; it
     * wires the callback before opening the picker.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_CAMERA)
    private void doTaskAfterPermission() {

        cameraHelper = new CameraHelper(this);

        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Only a valid path becomes an attachment, keeping the file name for display and
                // the full local path as its URL.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);

                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);
                    fileList.add(fileEntity);

                    // Redraws the whole list so the new file appears as the last row.
                    initFuJian();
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
        // Only the first grant result of the camera request code is checked.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doTaskAfterPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until a pick has started, so results arriving before that are
        // ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: time, progress present,
     * progress at most 100, description present.
     */
    private void checkData(){

        String timeStr = tvTime.getText().toString();
        if (TextUtils.isEmpty(timeStr)){
            toastError("请选择进度更新时间");
            return;
        }

        String progress = etProgress.getText().toString();
        if (TextUtils.isEmpty(progress)){
            toastError("请输入项目进度");
            return;
        }

        double progressD = StringUtil.strToDouble(progress);
        if (progressD > 100){
            toastError("项目进度不能超过100%");
            return;
        }

        String content = etContent.getText().toString();

        if (TextUtils.isEmpty(content)){
            toastError("请输入更新描述");
            return;
        }

        // Each branch row's current edits become one entry, in row order.
        List<ProjectChildProgressEntity> childrenList = new ArrayList<>();
        if (progressList != null && progressList.size() > 0){
            for (BanchTotalView view : progressList){
                ProjectChildProgressEntity entity = view.getEditData();
                childrenList.add(entity);
            }
        }

        ProjectChildProgressAddReq req = new ProjectChildProgressAddReq();
        req.setProgress(progress);
        req.setRemark(content);
        req.setSubProjectId(detail.getSubProject().getId());

        List<UserScaleData> userScaleList = new ArrayList<>();
        BigDecimal progressBig;
        try {
            // A progress string BigDecimal cannot parse stops the submission with the same "enter
            // progress" message.
            progressBig = new BigDecimal(progress);
        } catch (NumberFormatException e) {
            toastError("请输入项目进度");
            return;
        }
        BigDecimal userScaleBig = new BigDecimal("0");

        // Shares are summed exactly with BigDecimal, so 33.3 + 33.3 + 33.4 totals exactly 100;
        // person rows returning null data are left out of both the sum and the list.
        for (ProjectChildUserView view : viewList){
            UserScaleData data = view.getData();
            if (data != null){
                userScaleBig = userScaleBig.add(new BigDecimal(data.getProportion()));
                userScaleList.add(data);
            }
        }

        // The check applies only when the sum is positive. Shares of 30 + 40 = 70 against
        // progress 60 are rejected, and so is a total of 0.5 against progress 0.3.
        if (userScaleBig.signum() > 0 && userScaleBig.compareTo(progressBig) >0){
            toastError("人员工作量占比和不得超过本次更新进度");
            return;
        }

        req.setProgressTime(timeStr);
        // Person shares and branch entries are sent as JSON strings.
        req.setUserScale(GsonUtil.toJson(userScaleList));
        req.setChildrenList(GsonUtil.toJson(childrenList));

        // Attachments are passed alongside the request rather than inside it.
        mPresenter.subprojectProgresss(fileList,req);

    }


    @OnClick({R.id.iv_fu_jian, R.id.tv_time,R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The picker writes the chosen date into tvTime as yyyy-MM-dd, which checkData
                // reads back as the update time.
                PickerViewUtil.showPickerTimeAsPop(this, tvTime, "yyyy-MM-dd", null);
                break;
            case R.id.iv_fu_jian:
                openChoosePop();
                break;
            case R.id.btn_add:
                checkData();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_progress_add;
    }
}
