/*
 * Form screen for requesting use of seals, which collects a reason, whether the item is brought
 * out, a place, a date, a file name, a count and a type, the chosen seals, approvers and
 * attachments, then submits them through CommonPresenter under the type "yongzhang". On start it
 * loads the file-type list. Only when that list has arrived, and an id was passed in, does it load
 * the saved record and its stored files to prefill the form. The approval setup loads separately.
 * Seal picks and approver or copyer changes come back from other screens through EventBus. On
 * submit, checkData validates the fields, uploads any newly picked files first, then creates a new
 * record or edits the existing one.
 */
package com.galvitia.engine.activity.platform.apply;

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

import androidx.core.content.ContextCompat;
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
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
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
 * 申请公章
 */
public class OfficialsealsApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.et_scope)
    ClearEditText etScope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_count)
    ClearEditText etCount;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_use_type)
    TextView tvUseType;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.rdo_2)
    RadioButton rdo2;
    @BindView(R.id.rdo_4)
    RadioButton rdo4;
    @BindView(R.id.rdg_type)
    RadioGroup rdgType;
    @BindView(R.id.view_fu_jian_divider)
    View viewFuJianDivider;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;

    /**
     * Stays -1 until a radio button is checked, and checkData refuses to submit while it is -1. It
     * is set only by the rdgType listener, so it follows whichever button is checked, including
     * ones checked in code by getDetail.
     */
    int bring = -1;//是否带出 0不带出，1带出
    /**
     * Holds the id, not the name, of the chosen file type. It is set by the confirm button of the
     * type dialog or by getDetail, and checkData requires it to be non-empty.
     */
    String fileType = "";
    String sealType = "";
    /**
     * An empty value means a brand-new application. A non-empty value triggers loading that record
     * once the file types have arrived.
     */
    String detailId;
    boolean isAgain;
    /**
     * Read by doTaskAfterPermission to pick the file chooser when the value is 2, or the photo
     * picker otherwise.
     */
    int fujianType = 0;//附件类型 0图片，2文件
    /**
     * Files picked on this device and not yet uploaded. Each one carries only its enclosure name
     * and local path until checkData uploads it.
     */
    List<FileEntity> fujianList = new ArrayList<>();
    /**
     * Files already stored for the record being edited, as delivered by getDetailFiles. Entries
     * removed in the UI are dropped here, so they are left out of the next submit.
     */
    List<FileEntity> fujianListold = new ArrayList<>();
    /**
     * The seal entries currently chosen. They are passed back to the chooser screen so it can show
     * the existing selection.
     */
    List<DictionaryData> yinzhangList = new ArrayList<>();//选择的印章
    /**
     * Filled from the approval setup. When it is "0", checkData builds the approver list from
     * applyLeader; for any other value it sends an empty list.
     */
    private String approvalType = "";

    /**
     * Kept in a field so that onActivityResult can forward the picker result to the helper that
     * started it.
     */
    CameraHelper cameraHelper;

    /**
     * The exact list sent as the request's files. It is rebuilt on every submit from the stored
     * files plus the freshly uploaded ones.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_officialseals_apply;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("用章申请");
        btnBottom.setText("立即申请");
        EventBus.getDefault().register(this);
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The id and the flag come from the launching intent. Together they decide in upData
        // whether to create a new record or edit this one.
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);

        // Caps the input lengths of the text fields, from 500 characters for the reason down to 10
        // for the count.
        EditTextUtil.setEditTextLengthLimit(etMatter, 500);
        EditTextUtil.setEditTextLengthLimit(etScope, 20);
        EditTextUtil.setEditTextLengthLimit(etName, 200);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);

        OfficalsealsView officialsealsView = new OfficalsealsView() {

            @Override
            public void getOfficalsealsDetail(OfficalsealsData officalsealsData) {

            }

            @Override
            public void listFileType(List<DictionaryData> list) {
                // Storing the list before asking for the detail matters, because getDetail looks
                // up the saved type inside fileList. Requesting the detail here, rather than in
                // initView, ensures fileList is already set when that lookup runs.
                fileList = list;
                if (!TextUtils.isEmpty(detailId)) {
                    mPresenter.commonDetail(detailId);
                }
            }

            @Override
            public void listOfficialsealType(List<DictionaryData> list) {

            }
        };
        OfficialsealsPresenter officialsealsPresenter = new OfficialsealsPresenter(activity, officialsealsView);
        // Starts the chain: file types first, then the record detail if there is one.
        officialsealsPresenter.listFileType();

        rdgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rdo_2 means brought out (1). Any other checked id, such as rdo_4, sets 0.
                if (checkedId == R.id.rdo_2) {
                    bring = 1;
                } else {
                    bring = 0;
                }
            }
        });

        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData2) {
                // The response sets the approval mode read later by checkData, and fills the
                // approver levels and copyers shown in applyLeader, together with whether copyers
                // may be added.
                approvalType = StringUtil.textString(approvalData2.getApprovalType());
                applyLeader.setCopyer(approvalData2.getCc(), StringUtil.textString(approvalData2.getAllowCc()));
                applyLeader.setApproval(approvalData2.getApprovalLevelList(), StringUtil.textString(approvalData2.getApprovalType()), StringUtil.textString(approvalData2.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }
        });
        // Asks for the approval setup of the same "yongzhang" type used in the submitted request.
        approvePresenter.getApprovalLevel("", "yongzhang");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type 12 replaces the chosen copyers, and type 13 replaces the approvers of the given
        // level. Type 11 removes one person: usePlace 0 removes a copyer, usePlace 1 removes an
        // approver from its level. Other types are ignored.
        if (event.getType() == 12) {
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(EventBusStaffEntity event) {
        // Runs whenever the event carries a seal list, even an empty one. An empty list clears the
        // seal field.
        if (event.getYinzhangList() != null && event.getYinzhangList().size() >= 0) {
            yinzhangList = event.getYinzhangList();
            StringBuffer sbl = new StringBuffer();
            if (yinzhangList != null && yinzhangList.size() > 0) {
                // Joins the names with commas and no trailing comma, so the seals A and B become
                // "A,B". That text later becomes sealType in checkData.
                for (int index = 0; index < yinzhangList.size(); index++) {
                    DictionaryData entity = yinzhangList.get(index);
                    sbl.append(entity.getName());
                    if (index < yinzhangList.size() - 1)
                        sbl.append(",");
                }
            }
            tvUseType.setText(sbl.toString());
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, shaking that field or
     * showing a toast. Only when all checks pass does it build the request and, through upData,
     * send it.
     */
    private void checkData() {
        String reason = etMatter.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etMatter.setShakeAnimation();
            return;
        }
        if (bring == -1) {
            toastError("请选择是否带出");
            return;
        }
        String usePlace = etScope.getText().toString();
        if (TextUtils.isEmpty(usePlace)) {
            etScope.setShakeAnimation();
            return;
        }
        String useTime = tvTime.getText().toString();
        if (TextUtils.isEmpty(useTime)) {
            toastError("请选择使用日期");
            return;
        }
        String fileName = etName.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            etName.setShakeAnimation();
            return;
        }
        // Only the count is trimmed, so a count made of spaces counts as empty.
        String fileNum = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(fileNum)) {
            etCount.setShakeAnimation();
            return;
        }
        // A count whose converted value is 0 is rejected even though it is not empty.
        if (StringUtil.str2Int(fileNum) == 0) {
            toastError("文件份数不能为0");
            return;
        }
        if (TextUtils.isEmpty(fileType)) {
            toastError("请选择文件类别");
            return;
        }
        // The seal value sent is the comma-joined display text from tvUseType, not ids from
        // yinzhangList.
        sealType = tvUseType.getText().toString().trim();
        if (TextUtils.isEmpty(sealType)) {
            toastError("请选择加盖何种印章");
            return;
        }
        List<ApproveEntity> approvalNext = new ArrayList<>();
        if (approvalType.equals("0")) {//设置审批流程
            // The order number runs across all levels. For two levels holding two people and one
            // person, the orders are 1, 2 and 3, each tagged with its own level.
            int approveOrder = 1;
            List<ApprovalData2.ApprovalLevel> approvalList = applyLeader.listApprover();//审批人
            for (ApprovalData2.ApprovalLevel level : approvalList) {
                // Any level with no approver blocks the submit, even if other levels are filled.
                if (level.getApprovalList() == null || level.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staffEntity : level.getApprovalList()) {
                    // Entries without an id are skipped and use up no order number.
                    if (TextUtils.isEmpty(staffEntity.getId()))
                        continue;
                    ApproveEntity approve = new ApproveEntity();
                    approve.setApproveId(staffEntity.getId());
                    approve.setApproveOrder(approveOrder);
                    approve.setApprovalLevel(level.getApprovalLevel());
                    approveOrder++;
                    approvalNext.add(approve);
                }
            }
        }

        // The request bundles the type, the copyers, the ordered approvers and the form content.
        // Note that the place from etScope is sent as the operator.
        CommonReq commonReq = new CommonReq();
        commonReq.setType("yongzhang");
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approvalNext);

        CommonContent commonContent = new CommonContent();
        commonContent.setReason(reason);
        // Sent as the string "0" or "1". Validation has already ruled out -1.
        commonContent.setBring(bring + "");
        commonContent.setOperator(usePlace);
        commonContent.setUseDate(useTime);
        commonContent.setFileName(fileName);
        commonContent.setFileNum(fileNum);
        commonContent.setRemark(etRemark.getText().toString());
        commonContent.setFileType(fileType);
        commonContent.setSealType(sealType);
        commonReq.setContent(commonContent);

        // Clearing first keeps repeated taps of the submit button from adding the same files
        // twice.
        allFileList.clear();
        allFileList.addAll(fujianListold);
        if (fujianList != null && fujianList.size() > 0) {
            // With new files present, the request is sent only from fileUploadMore, after the
            // upload reports its results. Without new files, it is sent at once.
            FilePresenter filePresenter2 = new FilePresenter(this, new FileView() {
                @Override
                public void getFile(List<FileEntity> list) {

                }

                @Override
                public void fileUpload(String key, String data) {

                }

                @Override
                public void fileUploadMore(List<FileData> list) {
                    // Uploaded results are stored with name and url fields, unlike the local
                    // picks, which use the enclosure fields. They are appended after the stored
                    // files.
                    for (FileData item : list) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(item.getFileName());
                        fileEntity.setUrl(item.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(commonReq);
                }

                @Override
                public void deleteSuccess() {

                }
            });
            filePresenter2.uploadMoreFile(fujianList);
        } else {
            upData(commonReq);
        }
    }

    /**
     * Attaches the assembled file list, then chooses the call. A missing id, or the isAgain flag,
     * creates a new application even when an id exists. Otherwise the existing record is edited
     * under that id.
     */
    private void upData(CommonReq req) {
        req.setFiles(allFileList);
        if (TextUtils.isEmpty(detailId)||isAgain) {
            mPresenter.commonApply(req);
        } else {
            req.setId(detailId);
            mPresenter.commonEdit(req);
        }
    }

    /**
     * The index in fileList of the chosen file type, or -1 when none is chosen. It is shared
     * between the dialog rows, the confirm button and getDetail.
     */
    int checkedIndex = -1;

    /**
     * Shows a bottom dialog listing the file types. Tapping a row only moves checkedIndex. Confirm
     * copies the row's name and id into the form, and cancel restores oriIndex, the index that was
     * active when the dialog opened. It does nothing while the list is null or empty, for example
     * before the file types have loaded.
     */
    private void initRecycleView(List<DictionaryData> list, final int oriIndex) {
        if (list == null || list.size() == 0) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_common_select, null);
        TextView tv_head = view.findViewById(R.id.tv_head);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_head.setText("文件类别");

        QuickAdapter<DictionaryData, QuickHolder> adapter = new QuickAdapter<DictionaryData, QuickHolder>(R.layout.item_select_layout) {

            @Override
            protected void bindViewHolder(QuickHolder helper, DictionaryData item, int postion) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                CheckBox cbSelect = helper.getView(R.id.cb_select);
                View view_split = helper.getView(R.id.view_split);

                tvTitle.setText(item.getName());
                // The checked row gets the blue text and the ticked box; every other row is drawn
                // black and unticked.
                if (postion == checkedIndex) {
                    tvTitle.setTextColor(getResources().getColor(R.color.blue015));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.black19));
                }
                cbSelect.setChecked(postion == checkedIndex);
                // Hides the separator under the last row only.
                if (postion == list.size() - 1) {
                    view_split.setVisibility(View.GONE);
                } else {
                    view_split.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onItemClick(DictionaryData item, int postion) {
                checkedIndex = postion;
                // Redraws every row so the previous selection loses its highlight.
                notifyDataSetChanged();
            }
        };

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIndex = oriIndex;
                diolog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range check leaves the form unchanged when nothing has been picked (-1).
                if (checkedIndex >= 0 && checkedIndex < list.size()) {
                    tvFileType.setText(list.get(checkedIndex).getName());
                    fileType = list.get(checkedIndex).getId();
                }
                diolog.dismiss();
            }
        });


        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerView).setRecyclerViewAdapter(adapter);
        adapter.replaceData(list);

        //设置底部弹出
        diolog = new CommonBOTTOMDialog(activity, view, false);
        //点击外部区域或返回键取消时恢复原选中项
        diolog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                checkedIndex = oriIndex;
            }
        });
        diolog.show();
    }

    /**
     * Holds the dialog currently shown, so the cancel and confirm buttons can dismiss it.
     */
    private CommonBOTTOMDialog diolog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_use_type, R.id.tv_time, R.id.tv_file_type, R.id.tv_fu_jian, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use_type:
                // Hands over the current seal list so the chooser starts from the existing
                // selection. The chooser's answer comes back through onStaffListEvent.
                IntentUtil.getInstance().putBoolean(true).putSerializable((Serializable) yinzhangList).goActivity(activity, YinzhangChooseActivity.class);
                break;
            case R.id.tv_time:
                CalendarPopupWindow meritsWindow = new CalendarPopupWindow(this);
                // Seeds the calendar with the date already in the field, read in yyyy-MM-dd form.
                meritsWindow.builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The field holds a yyyy-MM-dd date, and it is sent as the use date
                        // unchanged. checkData checks only that it is not empty.
                        tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_file_type:
                // Passing the current checkedIndex as the index to restore makes cancel keep the
                // previous choice.
                initRecycleView(fileList, checkedIndex);
                break;
            case R.id.tv_fu_jian:
                openChoosePop();
                break;
        }
    }

    /**
     * 选择附件
     */
    private void openChoosePop() {
        //底部弹出
        new BottomPopupWindow(this).builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The type is set before the permission check because
                                // doTaskAfterPermission reads it later, possibly only after a
                                // permission grant.
                                fujianType = 0;
                                // The camera permission is requested only for the photo option.
                                // The file option needs storage access alone.
                                String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fujianType = 2;
                                String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }).show();
    }

    /**
     * Runs when the permissions are already held, and again when a grant for this request code
     * comes back. Each run builds a fresh helper and opens either the file chooser or the photo
     * picker.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bm, String path) {
                // Each valid path becomes a pending local attachment with its own view. The path
                // is used as the enclosure URL and the file's name as the enclosure.
                if (BaseUtil.isValid(path)) {
                    FileEntity fileEntity = new FileEntity();
                    File file = new File(path);
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);

                    fujianList.add(fileEntity);

                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removing the view also drops the entity from the pending list, so it
                            // will not be uploaded. The divider stays visible only while either
                            // container still holds an attachment.
                            fujianList.remove(fileEntity);
                            llFuJian.removeView(view);
                            if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                viewFuJianDivider.setVisibility(View.GONE);
                            } else {
                                viewFuJianDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                    viewFuJianDivider.setVisibility(View.VISIBLE);
                }
            }
        });

        //带有自定义回调的方式
        if (fujianType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only if every requested permission was granted. Any denial sends the user to
        // the app settings with an explanation. An empty result array does nothing.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isSuccess = true;
            for (int granRes : grantResults) {
                if (granRes != PackageManager.PERMISSION_GRANTED) {
                    isSuccess = false;
                    break;
                }
            }
            if (isSuccess) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //使用自定义的图片选择页面
        super.onActivityResult(requestCode, resultCode, data);
        // The helper exists only after an attachment action has run, so results that arrive before
        // then are not forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    List<DictionaryData> fileList;

    /**
     * Fills the form from a saved record, then requests the files stored for it. This is reached
     * only after fileList is set, because the detail request is made inside listFileType.
     */
    @Override
    public void getDetail(CommonData entity) {
        etMatter.setText(StringUtil.textString(entity.getContent().getReason()));
        // Checking a radio button fires the rdgType listener, which sets bring. rdo4 gives 0 and
        // rdo2 gives 1.
        if ("0".endsWith(entity.getContent().getBring()))
            rdo4.setChecked(true);
        else
            rdo2.setChecked(true);

        fileType = entity.getContent().getFileType();
        // Restoring checkedIndex makes the type dialog open with the saved type already marked.
        checkedIndex = mPresenter.getTypePostion(entity.getContent().getFileType(), fileList);
        tvFileType.setText(fileList.get(checkedIndex).getName());

        // Rebuilds the seal selection from the comma-separated names. The entries carry names
        // only, no ids, and are passed back to the chooser on the next tap.
        yinzhangList = new ArrayList<>();
        if (!StringUtil.isEmpty(entity.getContent().getSealType())) {
            for (String type : entity.getContent().getSealType().split(",")) {
                DictionaryData dictionaryData = new DictionaryData();
                dictionaryData.setName(type);
                yinzhangList.add(dictionaryData);
            }
        }

        tvUseType.setText(entity.getContent().getSealType());
        tvTime.setText(StringUtil.textString(entity.getContent().getUseDate()));
        etName.setText(StringUtil.textString(entity.getContent().getFileName()));
        etCount.setText(StringUtil.textString(entity.getContent().getFileNum()));
        etRemark.setText(StringUtil.textString(entity.getContent().getRemark()));
        etScope.setText(StringUtil.textString(entity.getContent().getOperator()));

        // Existing file views are cleared before the request and again when the list arrives, so
        // each delivered list replaces what is shown.
        llFuJianWeb.removeAllViews();
        FilePresenter filePresenter2 = new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> list) {
                llFuJianWeb.removeAllViews();
                // The delivered list becomes the stored-file list that checkData puts ahead of new
                // uploads.
                fujianListold = list;
                if (fujianListold != null && fujianListold.size() > 0) {
                    for (int index = 0; index < fujianListold.size(); index++) {
                        FileEntity fileEntity = fujianListold.get(index);
                        FileShowView fileShowView = new FileShowView(activity);
                        fileShowView.setData(fujianListold, index, 2);
                        fileShowView.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View view) {
                                llFuJianWeb.removeView(view);
                                // Removing a stored file here leaves it out of allFileList on the
                                // next submit.
                                fujianListold.remove(fileEntity);
                                if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                    viewFuJianDivider.setVisibility(View.GONE);
                                } else {
                                    viewFuJianDivider.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {

                            }
                        });
                        fileShowView.setViewListener(activity);
                        llFuJianWeb.addView(fileShowView);
                        viewFuJianDivider.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fileUpload(String key, String data) {

            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }

            @Override
            public void deleteSuccess() {

            }
        });
        // Asks for the files of this record under the same "yongzhang" type; the result arrives in
        // getFile above.
        filePresenter2.getDetailFiles(entity.getId(), "yongzhang");

    }
}
