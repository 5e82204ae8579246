/*
 * Runs the screen for entering a construction progress update, which collects a record date, a
 * remark, a list of progress detail rows, attachments, approvers and copy recipients, then submits
 * them as a "jindugengxin" request. On start it reads a detail id from the intent. With an id it
 * loads that record through the presenter, getDetail fills the form, and then the approval levels
 * are fetched; without an id the approval levels are fetched at once. Detail rows are rebuilt from
 * a list posted on the EventBus, and approver and copy-recipient changes also arrive as EventBus
 * events. At submit, checkData validates the form, uploads any newly picked local files first, and
 * then upData sends the request as a new apply or as an edit.
 */
package com.galvitia.engine.activity.manage.progress;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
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

public class ProgressAddctivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {


   @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Holds one ProgreeUpView per detail row and is kept in the same order as payViewList, so
     * removing a row must touch both.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Holds views for attachments picked on this device in this session; these are backed by
     * fileListLocal.
     */
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    /**
     * Holds views for attachments already stored with the loaded record; these are backed by
     * fileList.
     */
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.tv_enclosure)
    TextView tvEnclosure;
    /**
     * Shown while at least one detail row exists and hidden when the last row is removed.
     */
    @BindView(R.id.rl_shebei_divider)
    RelativeLayout rlShebeiDivider;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Shown while either attachment container has a child and hidden only when both are empty.
     */
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    /**
     * 1-based number handed to the next row built; it is reset to 0 before each rebuild and
     * decremented on each removal.
     */
    int detailCount = 0;
    /**
     * Source for getItemList at submit, so a row only counts if it is in this list.
     */
    List<ProgreeUpView> payViewList = new ArrayList<>();
    /**
     * projectId starts as the application's project and is replaced by the loaded record's project
     * in getDetail. A non-empty detailId means an existing record is shown.
     */
    String projectId,detailId;
    /**
     * When true, upData sends a new apply even though a detailId is present.
     */
    boolean isAgain;
    /**
     * Filled only by the approval-level callback; checkData collects approvers only when it equals
     * "0".
     */
    private String approvalType = "";
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("录入更新进度");
        btnBottom.setText("确认更新");
        EditTextUtil.setEditTextLengthLimit(etContent, 500);
        projectId = MyApplication.getApplication().getProjectId();
        // Both flags come from the launching intent; an empty detailId selects the new-entry path
        // below.
        isAgain = IntentUtil.getInstance().getBoolean(this);
        // Registered before any load so the subscriber methods can receive events while the screen
        // lives; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //解决键盘遮挡编辑框问题
        detailId = IntentUtil.getInstance().getString(this);
        // For an existing record, loadApprovalLevel runs from getDetail after the record's
        // projectId is known, not here.
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.commonDetail(detailId);
        } else {
            loadApprovalLevel();
        }
    }
    /**
     * 已选择的进度明细
     *
     * @param productList 进度明细列表
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductContractEvent(List<ConstructionProgressDetailEntity> productList) {
        for (Object o : productList) {
            if (!(o instanceof ConstructionProgressDetailEntity)) {
                return;
            }
        }
        // The incoming list replaces the current rows entirely, so numbering restarts from 1.
        llContent.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;

        for (ConstructionProgressDetailEntity data : productList) {
            ProgreeUpView detailView = new ProgreeUpView(this);
            detailView.setData(++detailCount);
            detailView.setPurchaseData(data);
            // Removing a row renumbers the rest from their list position. For example, rows 1, 2,
            // 3 with row 2 removed become 1 and 2.
            detailView.setListener(new ProgreeUpView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    detailCount--;
                    llContent.removeView(detailView);
                    payViewList.remove(detailView);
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

            llContent.addView(detailView);
            payViewList.add(detailView);
            rlShebeiDivider.setVisibility(View.VISIBLE);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type values other than 12, 11 and 13 are ignored, and so is type 11 with a usePlace
        // other than 0 or 1.
        if (event.getType() == 12) {
            //选择抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            //移除已选择的抄送人或审批人
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());

            }
        } else if (event.getType() == 13) {
            //选择审批人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }


    @OnClick({R.id.tv_time, R.id.tv_add_shebei, R.id.tv_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The popup opens on the date currently shown, parsed with the yyyy-MM-dd pattern.
                CalendarPopupWindow popTime = new CalendarPopupWindow(activity);
                popTime.builder().setTime(tvTime.getText().toString(),"yyyy-MM-dd")
                    .setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String result, String full, String time) {
                        // The shown date joins result, a dash, and full converted from the MM月dd日
                        // pattern to MM-dd.
                        tvTime.setText(result + "-" + DateUtil.formatDate(full, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_add_shebei:
                // Only rows with a nonzero install count are passed on, because getItemList
                // filters them. The cast holds because getItemList returns an ArrayList.
                List<ConstructionProgressDetailEntity> list = getItemList();
                IntentUtil.getInstance().putSerializable((Serializable) list).goActivity(this, ProgressPruductChooseActivity.class);
                break;
            case R.id.tv_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops the submit with nothing
     * sent.
     */
    private void checkData() {
        String recordTime = tvTime.getText().toString();
        if (TextUtils.isEmpty(recordTime)) {
            toastError("请选择更新时间");
            return;
        }
        List<ConstructionProgressDetailEntity> itemList = getItemList();
        // This also triggers when rows exist but every row has an empty or zero install count.
        if (itemList.size() == 0) {
            toastError("请输入安装数量");
            return;
        }
        String remark = etContent.getText().toString();
        List<ApproveEntity> approveList = new ArrayList<>();
        // approvalType is set only in the approval-level callback and starts as "".
        // Approvers are collected only when it is "0"; otherwise approveList is sent empty.
        if (approvalType.equals("0")) {
            // k numbers approvers across all levels in one sequence. For example, a level with two
            // approvers gives orders 1 and 2, and the next level's single approver gets 3.
            // Approvers with an empty id are skipped and use up no number.
            int k = 1;
            List<ApprovalData2.ApprovalLevel> approverList = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel data : approverList) {
                // A single level without approvers blocks the whole submit.
                if (data.getApprovalList() == null || data.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                } else {
                    for (StaffData approvalData : data.getApprovalList()) {
                        if (!TextUtils.isEmpty(approvalData.getId())) {
                            ApproveEntity approvalDataApproveEntity = new ApproveEntity();
                            approvalDataApproveEntity.setApproveId(approvalData.getId());
                            approvalDataApproveEntity.setApproveOrder(k);
                            approvalDataApproveEntity.setApprovalLevel(data.getApprovalLevel());
                            k++;
                            approveList.add(approvalDataApproveEntity);

                        }
                    }
                }
            }
        }
        // The same request object is finished later in upData, which adds the files and picks
        // apply or edit.
        CommonReq req = new CommonReq();
        req.setType("jindugengxin");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setProjectId(projectId);
        CommonContent content = new CommonContent();
        content.setRecordDate(recordTime);//进度更新日期
        content.setRemark(remark);//备注
        content.setItemList(GsonUtil.toJson(itemList));//本次进度更新量详细信息 json
        req.setContent(content);
        // allFileList is rebuilt on every submit from the stored attachments still shown. Uploaded
        // local files are appended in the upload callback, so a repeated submit does not stack
        // earlier entries.
        allFileList.clear();
        allFileList.addAll(fileList);
        // With local files present, upData runs only from fileUploadMore after the upload returns;
        // otherwise it runs straight away.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            new FilePresenter(this, new FileView() {
                @Override
                public void deleteSuccess() {

                }

                @Override
                public void getFile(List<FileEntity> fileEntityList) {
                }

                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {
                    // Each uploaded result is turned into a name and url entry next to the stored
                    // attachments.
                    for (FileData fileData : fileEntityList) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(req);
                }

                @Override
                public void fileUpload(String pic, String url) {
                }
            })
                .uploadMoreFile(fileListLocal);

        } else {
            upData(req);
        }


    }

    private void upData(CommonReq req) {
        // Files are attached here rather than in checkData so that uploaded entries are included.
        req.setFiles(allFileList);
        // A new apply is sent when there is no record id or when isAgain is set; otherwise the
        // record id is sent with an edit.
        if (TextUtils.isEmpty(detailId) || isAgain) {
            mPresenter.commonApply(req);
        } else {
            req.setId(detailId);
            //编辑流程
            mPresenter.commonEdit(req);

        }
    }

    /**
     * Collects the entities behind the current rows in display order, keeping only those whose
     * install count is nonzero.
     */
    private List<ConstructionProgressDetailEntity> getItemList() {
        List<ConstructionProgressDetailEntity> itemList = new ArrayList<>();

        for (ProgreeUpView view : payViewList) {
            if (view.getPurchase() != null) {
                // An empty install count is treated as "0". For example, "12.5" scales to 12.500
                // and is kept, while "" and "0.000" give 0 and are dropped.
                if (new BigDecimal(StringUtil.isEmpty(view.getPurchase().getInstallNum()) ? "0" : view.getPurchase().getInstallNum()).setScale(3).doubleValue() != 0) {
                    itemList.add(view.getPurchase());
                }

            }
        }
        return itemList;
    }


    /**
     * List results are not used by this screen, so the body is empty.
     */
    @Override
    public void getCommonList(List<CommonData> approvalList) {

    }


    /**
     * Fills the form from a loaded record: the date and remark, detail rows rebuilt from the JSON
     * item list, the stored attachments fetched separately, and then the approval levels.
     */
    @Override
    public void getDetail(CommonData approvalData) {
        // Replacing projectId here means the approval levels loaded at the end of this method
        // belong to the record's project.
        projectId = approvalData.getProjectId();//项目Id
        tvTime.setText(StringUtil.textString(approvalData.getContent().getRecordDate()));
        etContent.setText(StringUtil.textString(approvalData.getContent().getRemark()));

        //安装设备
        llContent.removeAllViews();
        payViewList.clear();
        detailCount = 0;
        // String.valueOf turns a null item list into "null", which is why that text is checked
        // next to the empty check.
        String itemList = String.valueOf(approvalData.getContent().getItemList());
        if (!StringUtil.isEmpty(itemList) && !itemList.equals("null")) {
            List<ConstructionProgressDetailEntity> list = GsonUtil.toList(itemList, ConstructionProgressDetailEntity.class);
            if (list != null && list.size() > 0) {
                for (ConstructionProgressDetailEntity data : list) {
                    ProgreeUpView detailView = new ProgreeUpView(this);
                    detailView.setData(++detailCount);
                    // Each row's operNumber is seeded with its saved install count before the row
                    // is bound.
                    data.setOperNumber(data.getInstallNum());
                    detailView.setPurchaseData(data);
                    // Same removal and renumbering behavior as the rows built from the EventBus
                    // list.
                    detailView.setListener(new ProgreeUpView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            detailCount--;
                            llContent.removeView(detailView);
                            payViewList.remove(detailView);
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
                    llContent.addView(detailView);
                    payViewList.add(detailView);
                    rlShebeiDivider.setVisibility(View.VISIBLE);
                }

            }

        }
        //前台web页面附件
        fileList.clear();
        // The container is emptied before the asynchronous fetch and again in getFile, so a late
        // result never appears twice.
        llFuJianWeb.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void deleteSuccess() {

            }

            @Override
            public void getFile(List<FileEntity> fileData) {
                llFuJianWeb.removeAllViews();
                // fileList is replaced by the returned list, which may be null; the check below
                // guards the loop, and a null fileList stays as the current value.
                fileList = fileData;
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        FileEntity data = fileList.get(i);
                        FileShowView fileShowView = new FileShowView(activity);
                        fileShowView.setData(fileList, i, 2);
                        fileShowView.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View view) {
                                llFuJianWeb.removeView(view);
                                // Removing a stored attachment drops it from fileList, so it is
                                // left out of allFileList at the next submit.
                                fileList.remove(data);
                                if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                    rlEnclosureDivider.setVisibility(View.GONE);

                                } else {
                                    rlEnclosureDivider.setVisibility(View.VISIBLE);

                                }
                            }

                            @Override
                            public void downloadView(View view, FileEntity fileEntity, List<FileEntity> fileList) {

                            }
                        });
                        fileShowView.setViewListener(activity);
                        llFuJianWeb.addView(fileShowView);
                        rlEnclosureDivider.setVisibility(View.VISIBLE);

                    }

                }
            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void fileUpload(String pic, String url) {

            }
        }).getDetailFiles(approvalData.getId(), "jindugengxin");
        //审批层级
        loadApprovalLevel();

    }

    /**
     * Fetches the approval settings for the current projectId. The callback stores approvalType
     * for checkData and passes the copy recipients, the approval levels and the copy permission to
     * applyLeader.
     */
    private void loadApprovalLevel() {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));//可选抄送人
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));//审批层级
            }

            @Override
            public void getApprovalList(List<ApprovalData2> approvalDataList) {

            }
        }).getApprovalLevel(projectId, "jindugengxin");//获取审批设置
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so this screen stops receiving events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by the attachment sheet to 0 for photo or album and 2 for file; doTaskAfterPermission
     * reads it to choose the picker.
     */
    int fileType = 0;


    /**
     * fileList holds attachments already stored with the record, fileListLocal holds local picks
     * waiting for upload, and allFileList is the merged list sent at submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    List<FileEntity> fileListLocal = new ArrayList<>();
    List<FileEntity> allFileList = new ArrayList<>();
    //添加附件
    CameraHelper cameraHelper;


    /**
     * Each sheet item sets fileType before the permission check. When permissions are already held
     * the picker opens at once; otherwise it opens from the permission callback. Photo needs
     * camera and storage access, and file needs storage only.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true).addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
            new BottomPopupWindow.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    fileType = 0;
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (PermitHelper.checkPermission(activity, perms)) {
                        doTaskAfterPermission();
                    }
                }
            }).addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
            new BottomPopupWindow.OnSheetItemClickListener() {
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
     * Besides the annotation, onRequestPermissionsResult calls this method directly when every
     * requested permission is granted.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Only a valid path creates an entry. The file name and local path are stored as
                // the enclosure fields, added to fileListLocal and shown in llFuJian.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity fileEntity = new FileEntity();

                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);
                    fileListLocal.add(fileEntity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removing a local pick drops it from fileListLocal too, so it is not
                            // uploaded at submit.
                            fileListLocal.remove(fileEntity);
                            llFuJian.removeView(view);
                            if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);

                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);

                            }


                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> fileList) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                    rlEnclosureDivider.setVisibility(View.VISIBLE);

                }

            }
        });
        // fileType 2 opens the file picker; any other value opens the photo and album picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as on a cancelled request, does nothing.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean granted = true;
            // The picker opens only if every requested permission was granted; a single denial
            // sends the user to the app settings page with an explanation.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to cameraHelper, which reports picked paths through the listener set in
        // doTaskAfterPermission; before any picker has opened there is nothing to forward.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_addctivity;
    }
}
