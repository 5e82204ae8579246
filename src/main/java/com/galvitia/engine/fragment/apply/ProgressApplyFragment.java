/*
 * Builds and submits a "jindugengxin" progress-update application: an update date, a list of
 * product rows with install quantities, a remark, attachments, and approvers and copy recipients
 * kept by ApplyLeader. Product rows arrive as an EventBus list and are rebuilt as ProgreeUpView
 * rows in llContent, while approver and copy-recipient picks arrive as EventBusEntityNew events
 * and are passed to applyLeader. The bottom button runs checkData, which validates the form,
 * builds a CommonReq, uploads any local attachments first, and only then calls upData to hand the
 * request to CommonPresenter. The fragment must be created through newInstance so onCreate finds
 * its arguments, and the EventBus registration made in initView is undone in onDestroy.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.progress.ProgressPruductChooseActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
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
import com.galvitia.engine.widget.progress.ProgreeUpView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements CommonView so the CommonPresenter built in createPresenter can report back to it; the
 * list and detail callbacks are left empty.
 */
public class ProgressApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_shebei_divider)
    RelativeLayout rlShebeiDivider;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_enclosure)
    TextView tvEnclosure;//附件
    @BindView(R.id.tv_time)
    TextView tvTime;//更新时间

    String detailId;
    String projectId;

    /**
     * Running row number given to each row while rows are rebuilt; it restarts at 0 on every
     * rebuild.
     */
    int detailCount = 0;

    /**
     * Filled from the approval-level reply; only "0" makes checkData collect ordered approvers,
     * and while it is still "" no approvers are sent.
     */
    private String approvalType = "";

    /**
     * Rows shown in llContent, kept in the same order; getItemList reads it and removal renumbers
     * from it.
     */
    List<ProgreeUpView> payViewList = new ArrayList<>();

    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;

    CameraHelper cameraHelper;
    /**
     * 0 opens the camera or album and 2 opens the file picker; it is set just before
     * doTaskAfterPermission runs.
     */
    int fileType = 0;
    /**
     * fileList entries go first into allFileList; fileListLocal holds picked local files still to
     * be uploaded; allFileList is rebuilt on every submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    List<FileEntity> fileListLocal = new ArrayList<>();
    List<FileEntity> allFileList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_addctivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is null unless the fragment came from newInstance, in which case this line
        // throws.
        bean = (PickerItem) arguments.getSerializable(ARGUMENT_LIST);
    }

    public static ProgressApplyFragment newInstance(PickerItem bean) {
        ProgressApplyFragment fragment = new ProgressApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        btnBottom.setText("确认更新");
        projectId = MyApplication.getApplication().getProjectId();
        // Paired with the unregister in onDestroy; without it neither subscriber method below
        // would receive events.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EditTextUtil.setEditTextLengthLimit(etContent, 500);

        detailId = IntentUtil.getInstance().getString(activity);
        // Marks which events this screen accepts: onProjectEvent acts only on events whose
        // startPlace is "1".
        applyLeader.startPlace = 1;
        // Asks for the approval setup of "jindugengxin"; the reply sets approvalType and fills the
        // copy recipients and approval levels in applyLeader.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        }).getApprovalLevel(projectId, "jindugengxin");
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }


    /**
     * 获取合同内产品
     * @param list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductContractEvent(List<ConstructionProgressDetailEntity> list) {
        // Generic types are erased, so a List of any element type can arrive here; if any element
        // is not a ConstructionProgressDetailEntity the method returns and leaves the rows
        // untouched.
        for (Object object : list) {
            if (!(object instanceof ConstructionProgressDetailEntity)) {
                return;
            }
        }
        // The received list replaces every existing row, and numbering restarts at 1.
        llContent.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;
        for (ConstructionProgressDetailEntity entity : list) {
            ProgreeUpView paydetailView = new ProgreeUpView(activity);
            detailCount++;
            paydetailView.setData(detailCount);
            paydetailView.setPurchaseData(entity);
            paydetailView.setListener(new ProgreeUpView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    // After removal every remaining row is renumbered from its position, so
                    // removing row 2 of 3 leaves rows labelled 1 and 2.
                    detailCount--;
                    llContent.removeView(paydetailView);
                    payViewList.remove(paydetailView);
                    if (llContent.getChildCount() == 0) {
                        rlShebeiDivider.setVisibility(View.GONE);
                    } else {
                        rlShebeiDivider.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < payViewList.size(); i++) {
                        payViewList.get(i).setData(i + 1);
                    }
                }
            });
            llContent.addView(paydetailView);
            payViewList.add(paydetailView);
            rlShebeiDivider.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew contract) {
        // Type 12 sets copy recipients, 13 sets approvers for a level, and 11 removes one person,
        // from the copy recipients when usePlace is 0 or from an approval level when it is 1.
        if (contract.getType() == 12 && StringUtil.textString(contract.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(contract.getItems());
        } else if (contract.getType() == 11 && StringUtil.textString(contract.getStartPlace()).equals("1")) {
            if (contract.getUsePlace() == 0) {
                applyLeader.removeCopyer(contract.getStaffData());
            } else if (contract.getUsePlace() == 1) {
                applyLeader.removeApproval(contract.getStaffData(), contract.getApprovalLevel());
            }
        } else if (contract.getType() == 13 && StringUtil.textString(contract.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(contract.getItems(), contract.getApprovalLevel());
        }
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData data) {
    }


    @OnClick({R.id.tv_time, R.id.tv_add_shebei, R.id.tv_enclosure, R.id.btn_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The calendar opens at the date currently shown, read as yyyy-MM-dd.
                new CalendarPopupWindow(activity).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The displayed text is the year, "-", then the reformatted date.
                        // checkData later sends this text unchanged as the record date.
                        tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_add_shebei:
                //添加已存在的安装列表
                List<ConstructionProgressDetailEntity> list = getItemList();
                IntentUtil.getInstance().putSerializable((Serializable) list).goActivity(activity, ProgressPruductChooseActivity.class);
                break;
            case R.id.tv_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }


    private void checkData() {
        String updataTime = tvTime.getText().toString();
        if (TextUtils.isEmpty(updataTime)) {
            toastError("请选择更新时间");
            return;
        }

        List<ConstructionProgressDetailEntity> itemList = getItemList();
        // getItemList drops rows whose quantity is empty or zero, so a form with only zero
        // quantities is rejected here.
        if (itemList.size() == 0) {
            toastError("请输入安装数量");
            return;
        }

        String content = etContent.getText().toString();

        List<ApproveEntity> approveIdList = new ArrayList<>();
        // Orders run across all levels: with two approvers on level 1 and one on level 2, they get
        // orders 1, 2 and 3.
        if (approvalType.equals("0")) {//流转审批
            int order = 1;
            List<ApprovalData2.ApprovalLevel> listApprover = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel approvalLevel : listApprover) {
                //检测是否选中审批人
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData data : approvalLevel.getApprovalList()) {
                    // Entries with a blank id are skipped and use up no order number.
                    if (!TextUtils.isEmpty(data.getId())) {
                        ApproveEntity approveEntity = new ApproveEntity();
                        approveEntity.setApproveId(data.getId());
                        approveEntity.setApproveOrder(order);
                        approveEntity.setApprovalLevel(approvalLevel.getApprovalLevel());
                        ++order;
                        approveIdList.add(approveEntity);
                    }
                }
            }
        }
        CommonReq commonReq = new CommonReq();
        commonReq.setType("jindugengxin");
        commonReq.setCcList(applyLeader.listCopyer());
        // Stays empty when approvalType is not "0".
        commonReq.setApproveList(approveIdList);
        commonReq.setProjectId(projectId);



        CommonContent commonContent = new CommonContent();
        commonContent.setRecordDate(updataTime);
        commonContent.setRemark(content);
        commonContent.setItemList(GsonUtil.toJson(itemList));

        commonReq.setContent(commonContent);
        // Cleared first so that submitting again does not repeat the attachments from an earlier
        // attempt.
        allFileList.clear();
        allFileList.addAll(fileList);
        // With local files, submission happens only inside fileUploadMore, after their uploaded
        // names and URLs are added after the fileList entries.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            new FilePresenter(activity, new FileView() {
                @Override
                public void getFile(List<FileEntity> data) {

                }

                @Override
                public void fileUpload(String url, String fileId) {

                }

                @Override
                public void fileUploadMore(List<FileData> data) {
                    for (FileData fileData : data) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(commonReq);

                }

                @Override
                public void deleteSuccess() {

                }
            }).uploadMoreFile(fileListLocal);
        } else {
            upData(commonReq);
        }
    }

    private void upData(CommonReq commonReq) {
        // Files are set here rather than in checkData so the list includes the entries added after
        // upload.
        commonReq.setFiles(allFileList);
        mPresenter.commonApply(commonReq);
    }

    private List<ConstructionProgressDetailEntity> getItemList() {
        List<ConstructionProgressDetailEntity> list = new ArrayList<>();
        for (ProgreeUpView progreeUpView : payViewList) {
            if (progreeUpView.getPurchase() != null) {
                // An empty quantity counts as "0"; for example "2.5" gives 2.5 and the row is
                // kept, while "0" or "0.000" gives 0 and the row is dropped.
                String install = StringUtil.isEmpty(progreeUpView.getPurchase().getInstallNum()) ? "0" : progreeUpView.getPurchase().getInstallNum();
                BigDecimal b1 = new BigDecimal(install);
                double v1 = b1.setScale(3).doubleValue();
                if (v1 != 0) {
                    list.add(progreeUpView.getPurchase());
                }
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both choices set fileType and open the picker right away when the permission check returns
     * true; otherwise the picker opens only from onRequestPermissionsResult.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder()
                .setCancelable(false).setCanceled(true).addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 0;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();
                }

            }
        }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 2;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();
                }
            }
        }).show();
    }

    /**
     * A new CameraHelper is made on each call, and its listener adds each valid picked path to
     * fileListLocal and shows it as a row in llFuJian.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String localPath) {
                if (BaseUtil.isValid(localPath)) {
                    File file = new File(localPath);
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(localPath);
                    fileListLocal.add(fileEntity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // The attachment divider hides only when llFuJianWeb and llFuJian are
                            // both empty.
                            fileListLocal.remove(fileEntity);
                            llFuJian.removeView(view);
                            if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> fileEntityList) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }


    //权限获取监听
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PERMISSION_REQUEST_CODE_INIT are handled here.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {//相机
            boolean flag = true;
            // Any denied permission counts as failure. An empty result array (an interrupted
            // request) does nothing.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {//获取成功
                doTaskAfterPermission();
            } else {//获取失败
                // A denied permission sends the user to the app's details page with a message
                // instead of opening the picker.
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    //拍照回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until a picker has been opened once, so results that arrive earlier
        // are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }
}
