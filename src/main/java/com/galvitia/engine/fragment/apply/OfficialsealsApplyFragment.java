/*
 * Collects an application form (matter, a take-out choice, operator, use date, file name and
 * count, file type, a comma-joined list of chosen yinzhang entries, a remark), approvers and
 * copyers from an ApplyLeader widget, and local attachments, then submits it through
 * CommonPresenter.commonApply as a CommonReq of type "yongzhang". initView starts two lookups: the
 * file-type dictionary and the approval-level configuration. EventBus events later fill the leader
 * widget and the yinzhang list. On submit, checkData validates the fields in order and builds the
 * request. If there are attachments, it uploads them first and submits only from the upload
 * callback, so that the uploaded files are included.
 */
package com.galvitia.engine.fragment.apply;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.YinzhangChooseActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.officalseals.OfficalsealsData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.entity.eventbus.EventBusStaffEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.presenter.company.OfficialsealsPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.OfficalsealsView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Both CommonView callbacks are empty, so this fragment ignores the list and detail responses. Its
 * presenter is used only to submit.
 */
public class OfficialsealsApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.et_scope)
    ClearEditText etScope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_count)
    ClearEditText etCount;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.tv_use_type)
    TextView tvUseType;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.view_fu_jian_divider)
    View viewFuJianDivider;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.rdg_type)
    RadioGroup rdgType;
    @BindView(R.id.rdo_2)
    RadioButton rdo2;
    @BindView(R.id.rdo_4)
    RadioButton rdo4;
    CameraHelper cameraHelper;
    /**
     * Stays -1 until a radio button is checked, and checkData rejects -1. Checking rdo_2 sets 1
     * and any other checked id sets 0, and the value is sent as the string "1" or "0".
     */
    int bring = -1;
    /**
     * Both fields are read in initView from the launching activity's intent through IntentUtil.
     */
    String detailId;
    boolean isAgain;
    /**
     * Holds the id, not the name, of the dictionary entry confirmed in the file-type dialog. It
     * stays empty until a confirm, which makes checkData stop.
     */
    String fileType = "";
    String sealType = "";
    /**
     * Set to 0 for camera/album or 2 for file before the permission check. It is a field because
     * doTaskAfterPermission may run later, after the permission grant, and must still know which
     * picker to open.
     */
    int fujianType = 0;
    PickerItem bean;

    /**
     * Assigned asynchronously by the listFileType callback. While it is still null, tapping the
     * file-type row does nothing, because initRecycleView returns early.
     */
    List<DictionaryData> fileList;
    List<DictionaryData> sealList;

    /**
     * Local files picked in this session that still need uploading. The picker listener adds to it
     * and each row's remove action takes from it.
     */
    List<FileEntity> fujianList = new ArrayList<>();
    /**
     * Copied to the front of allFileList on every submit, ahead of newly uploaded files.
     */
    List<FileEntity> fujianListold = new ArrayList<>();
    /**
     * Replaced as a whole by each EventBusStaffEntity that carries a list, and handed to
     * YinzhangChooseActivity when the seal row is tapped.
     */
    List<DictionaryData> yinzhangList = new ArrayList<>();
    /**
     * Filled by the approval-level response. Only the value "0" makes checkData build an approver
     * list. While the response is pending, the value is empty and the approve list is sent empty.
     */
    private String approvalType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or it fails here.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static OfficialsealsApplyFragment newInstance(PickerItem demirBean) {
        OfficialsealsApplyFragment itemFragment = new OfficialsealsApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, demirBean);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_officialseals_apply;
    }

    @Override
    protected void initView() {
        btnBottom.setText("立即申请");
        // Registration is paired with the unregister in onDestroy. The subscriber methods touch
        // bound views, so they must not receive events after the fragment is destroyed.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);
        // Caps the text lengths: matter 500, operator scope 20, file name 200, count 10, remark
        // 500.
        EditTextUtil.setEditTextLengthLimit(etMatter, 500);
        EditTextUtil.setEditTextLengthLimit(etScope, 20);
        EditTextUtil.setEditTextLengthLimit(etName, 200);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);
        // The presenter is not kept. Only the listFileType callback does anything, and it just
        // stores the response for the dialog.
        new OfficialsealsPresenter(activity, new OfficalsealsView() {
            @Override
            public void getOfficalsealsDetail(OfficalsealsData data) {

            }

            @Override
            public void listOfficialsealType(List<DictionaryData> response) {

            }

            @Override
            public void listFileType(List<DictionaryData> response) {
                fileList = response;
            }
        }).listFileType();


        rdgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rdo_2)
                    bring = 1;
                else
                    bring = 0;
            }
        });

        // onProjectEvent ignores any event whose start place is not "1". This tag marks the events
        // that belong to this form's leader widget.
        applyLeader.startPlace = 1;
        // Requests the approval configuration for type "yongzhang". The callback stores
        // approvalType and fills the copyer and approval-level sections, passing along whether
        // copyers are allowed.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> approvalList) {

            }
        }).getApprovalLevel("", "yongzhang");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew busEntity) {
        if (busEntity.getType() == 12&&StringUtil.textString(busEntity.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(busEntity.getItems());
        } else if (busEntity.getType() == 11&&StringUtil.textString(busEntity.getStartPlace()).equals("1")) {
            if (busEntity.getUsePlace() == 0)
                applyLeader.removeCopyer(busEntity.getStaffData());
            else if (busEntity.getUsePlace() == 1)
                applyLeader.removeApproval(busEntity.getStaffData(), busEntity.getApprovalLevel());
        } else if (busEntity.getType() == 13&&StringUtil.textString(busEntity.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(busEntity.getItems(), busEntity.getApprovalLevel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(EventBusStaffEntity busEntity) {
        if (busEntity.getYinzhangList() == null || busEntity.getYinzhangList().size() < 0)
            return;
        yinzhangList = busEntity.getYinzhangList();
        StringBuffer sb = new StringBuffer();
        if (null != yinzhangList && yinzhangList.size() > 0) {
            for (int i = 0; i < yinzhangList.size(); i++) {
                sb.append(yinzhangList.get(i).getName());
                if (i < yinzhangList.size() - 1) {
                    sb.append(",");
                }
            }
        }
        // checkData later reads this text back as sealType, so the shown string is what gets
        // submitted.
        tvUseType.setText(sb.toString());

    }

    @Override
    public void getCommonList(List<CommonData> response) {

    }

    @Override
    public void getDetail(CommonData data) {

    }

    /**
     * Checks the fields top to bottom and stops at the first problem, either shaking that input or
     * showing a toast. Only when everything passes does it build and send the request.
     */
    private void checkData() {
        String etMatters = etMatter.getText().toString();
        if (TextUtils.isEmpty(etMatters)) {
            etMatter.setShakeAnimation();
            return;
        }
        if (bring == -1) {
            toastError("请选择是否带出");
            return;
        }
        String etScopes = etScope.getText().toString();
        if (TextUtils.isEmpty(etScopes)) {
            etScope.setShakeAnimation();
            return;
        }
        String tvTimes = tvTime.getText().toString();
        if (TextUtils.isEmpty(tvTimes)) {
            toastError("请选择使用日期");
            return;
        }
        String etNames = etName.getText().toString();
        if (TextUtils.isEmpty(etNames)) {
            etName.setShakeAnimation();
            return;
        }
        // The count is trimmed before checking. Text that str2Int turns into 0 is rejected with
        // its own message, separate from the empty check.
        String etCounts = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(etCounts)) {
            etCount.setShakeAnimation();
            return;
        }
        if (StringUtil.str2Int(etCounts) == 0) {
            toastError("文件份数不能为0");
            return;
        }
        if (TextUtils.isEmpty(fileType)) {
            toastError("请选择文件类别");
            return;
        }
        sealType = tvUseType.getText().toString().trim();
        if (TextUtils.isEmpty(sealType)) {
            toastError("请选择加盖何种印章");
            return;
        }
        // With approvalType "0", every level from listApprover must have at least one approver.
        // approvalOrder counts across all levels: one level with two approvers and a second with
        // one gives orders 1, 2 and 3. Staff with an empty id are skipped without using up a
        // number.
        List<ApproveEntity> listAp = new ArrayList<>();
        if(approvalType.equals("0")){
            int approvalOrder = 1;
            for (ApprovalData2.ApprovalLevel result : applyLeader.listApprover()) {
                if (result.getApprovalList() == null || result.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData base : result.getApprovalList()) {
                    if (!TextUtils.isEmpty(base.getId())) {
                        ApproveEntity approve = new ApproveEntity();
                        approve.setApproveId(base.getId());
                        approve.setApproveOrder(approvalOrder);
                        approve.setApprovalLevel(result.getApprovalLevel());
                        approvalOrder++;
                        listAp.add(approve);
                    }
                }
            }
        }

        CommonReq req = new CommonReq();
        req.setType("yongzhang");
        // Copyers are sent whatever the approvalType. The approver list is filled only in the "0"
        // branch.
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(listAp);

        CommonContent content = new CommonContent<>();
        content.setReason(etMatters);
        content.setBring(bring + "");
        content.setOperator(etScopes);
        content.setUseDate(tvTimes);
        content.setFileName(etNames);
        content.setFileNum(etCounts);
        content.setRemark(etRemark.getText().toString());
        content.setFileType(fileType);
        content.setSealType(sealType);


        req.setContent(content);
        // Reset on each submit so that tapping submit again does not collect duplicates from
        // earlier attempts.
        allFileList.clear();
        allFileList.addAll(fujianListold);
        // With new local files present, submission is deferred into fileUploadMore so the uploaded
        // URLs are in allFileList first. With none, it submits at once.
        if (null != fujianList && fujianList.size() > 0) {

            new FilePresenter(activity, new FileView() {
                @Override
                public void getFile(List<FileEntity> response) {

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void fileUpload(String file, String url) {

                }

                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {
                    // Each uploaded FileData becomes a FileEntity with the returned file name and
                    // URL, added after the existing entries.
                    for (FileData bean : fileEntityList) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(bean.getFileName());
                        fileEntity.setUrl(bean.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(req);

                }
            }).uploadMoreFile(fujianList);

        } else {
            upData(req);
        }

    }

    /**
     * Attaches the combined file list to the request and hands it to the presenter to send.
     */
    private void upData(CommonReq req) {
        req.setFiles(allFileList);
        mPresenter.commonApply(req);
    }

    /**
     * Recreated on every initRecycleView call. The click listeners dismiss whichever dialog this
     * field currently holds.
     */
    private CommonBOTTOMDialog diolog;
    /**
     * The highlighted row in the file-type dialog. It keeps its value between openings, and
     * onViewClicked passes it back in as itemIndex so that a cancel can restore it.
     */
    int checkedIndex = -1;

    /**
     * Shows a bottom sheet listing the dictionary entries. A tap only moves the highlight; the
     * choice takes effect on confirm, while cancel or dismissal restores the index the dialog
     * opened with.
     */
    private void initRecycleView(List<DictionaryData> dataConfigs, int itemIndex) {
        if (dataConfigs == null || dataConfigs.size() == 0) {
            return;
        }
        View conentView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_common_select, null);
        TextView tv_head = conentView.findViewById(R.id.tv_head);
        RecyclerView recyclerView = conentView.findViewById(R.id.recycler_view);
        TextView tv_cancle = conentView.findViewById(R.id.tv_cancle);
        TextView tv_confirm = conentView.findViewById(R.id.tv_confirm);
        tv_head.setText("文件类别");
        QuickAdapter<DictionaryData, QuickHolder> mAdapter = new QuickAdapter<DictionaryData, QuickHolder>(R.layout.item_select_layout) {
            @Override
            protected void bindViewHolder(QuickHolder holder, DictionaryData bean, int postion) {
                TextView text = holder.getView(R.id.tv_title);
                CheckBox fabiaoStateCbSelect = holder.getView(R.id.cb_select);
                View view_split = holder.getView(R.id.view_split);

                text.setText(bean.getName());
                // Row colour and checkbox both follow checkedIndex, so exactly the highlighted
                // position appears selected.
                text.setTextColor((postion == checkedIndex ? getResources().getColor(R.color.blue015) : getResources().getColor(R.color.black19)));
                fabiaoStateCbSelect.setChecked(postion == checkedIndex);
                // The divider is hidden under the last row only.
                if (postion == dataConfigs.size() - 1) {
                    view_split.setVisibility(View.GONE);
                } else {
                    view_split.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onItemClick(DictionaryData bean, int postion) {
                checkedIndex = postion;
                // Rebinding every row is what unchecks the previously highlighted one.
                notifyDataSetChanged();
            }
        };
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the index from when the dialog opened. For example, opening at 1,
                // tapping row 3 and cancelling returns checkedIndex to 1.
                checkedIndex = itemIndex;
                diolog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with no row chosen (-1) leaves tvFileType and fileType as they were.
                if (checkedIndex >= 0 && checkedIndex < dataConfigs.size()) {
                    tvFileType.setText(dataConfigs.get(checkedIndex).getName());
                    fileType = dataConfigs.get(checkedIndex).getId();
                }

                diolog.dismiss();
            }
        });

        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(activity, recyclerView).setRecyclerViewAdapter(mAdapter);

        mAdapter.replaceData(dataConfigs);
        diolog = new CommonBOTTOMDialog(activity, conentView, false);
        // Covers dismissal by back press or outside touch, restoring the index just as the cancel
        // button does.
        diolog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                checkedIndex = itemIndex;
            }
        });
        diolog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_bottom, R.id.tv_time, R.id.tv_file_type, R.id.tv_use_type, R.id.tv_fu_jian})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_use_type:
                // Opens the chooser with a true flag and the current yinzhangList as a
                // serializable extra.
                IntentUtil.getInstance().putBoolean(true).putSerializable((Serializable) yinzhangList).goActivity(activity, YinzhangChooseActivity.class);
                break;
            case R.id.tv_time:
                // The picker starts from the date currently shown, parsed as "yyyy-MM-dd".
                new CalendarPopupWindow(activity).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The field shows the year value, a dash, and the date value reformatted
                        // from "MM月dd日" to "MM-dd". checkData only requires that it is not empty.
                        tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));

                    }
                }).show();
                break;
            case R.id.tv_file_type:
                initRecycleView(fileList, checkedIndex);
                break;
            case R.id.tv_fu_jian:
                openChoosePop();
                break;
            default:
                break;
        }

    }

    /**
     * The camera/album item needs storage and camera permissions; the file item needs storage
     * only. If PermitHelper reports them as held, the picker opens straight away. Otherwise the
     * flow resumes in onRequestPermissionsResult.
     */
    private void openChoosePop() {
        BottomPopupWindow popupWindow = new BottomPopupWindow(activity);
        popupWindow.builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fujianType = 0;
                        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, mPermissionList)) {
                            doTaskAfterPermission();
                        }

                    }
                }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fujianType = 2;
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermitHelper.checkPermission(activity, mPermissionList)) {
                    doTaskAfterPermission();
                }

            }
        }).show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap path, String imagePath) {
                // A result without a valid path adds nothing.
                if (BaseUtil.isValid(imagePath)) {
                    FileEntity entity = new FileEntity();
                    // The display name is the last path segment of the local file; the full local
                    // path is kept as the URL.
                    String realName = new File(imagePath).getName();
                    entity.setEnclosure(realName);
                    entity.setEnclosureUrl(imagePath);
                    fujianList.add(entity);
                    FileShowView showView = new FileShowView(activity);
                    showView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    showView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void downloadView(View child, FileEntity one, List<FileEntity> imgList) {

                        }

                        @Override
                        public void removeView(View child) {
                            // The captured entity is removed from the upload list together with
                            // its row, so removed files are never uploaded.
                            fujianList.remove(entity);
                            llFuJian.removeView(child);
                            // The divider stays visible only while the local or web attachment
                            // container still has children.
                            if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                viewFuJianDivider.setVisibility(View.GONE);
                            } else {
                                viewFuJianDivider.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    showView.setViewListener(activity);
                    llFuJian.addView(showView);

                    viewFuJianDivider.setVisibility(View.VISIBLE);
                }

            }
        });
        if (fujianType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs only for this fragment's request code with a non-empty result array. All
        // permissions granted continues to the picker; any denial sends the user to the app's
        // settings page with an explanation.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 所有的权限都授予了
                doTaskAfterPermission();
                return;
            }
            // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
            AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
        }

    }

    /**
     * The file list that upData attaches to the request, rebuilt by checkData on every submit.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until the first permitted pick, so before that, activity results
        // are not forwarded.
        if (cameraHelper != null)
            cameraHelper.onCustomResult(requestCode, resultCode, data);
    }
}
