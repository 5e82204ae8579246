/*
 * Cash request form of type "beiyongjin". The user picks a project, enters a matter text, an
 * amount and a use date, chooses approvers and copy recipients in the ApplyLeader widget, and may
 * attach photos or files. The approval process is fetched through ApprovePresenter at start and
 * again whenever a project arrives over EventBus; the approvalType it returns decides whether
 * checkData collects approvers. Submitting runs checkData, which validates the fields, builds a
 * CommonReq, uploads local attachments first if there are any, and then lets upData send the
 * request through CommonPresenter. Attachment picking passes a permission check and then goes
 * through CameraHelper, whose results depend on onActivityResult forwarding them.
 */
package com.galvitia.engine.fragment.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.project.ProjectChooseWithStaffActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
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
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ComCashApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {
    /**
     * Bundle key that newInstance stores the PickerItem under and onCreate reads it back from.
     */
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.btn_enclosure)
    LinearLayout btnEnclosure;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    PickerItem bean;
    String cashId;
    boolean isAgain;
    /**
     * Approval mode taken from the last approval-process response; checkData collects approvers
     * only when it equals "0". It starts empty, so before the first response arrives no approvers
     * are sent.
     */
    private String approvalType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the fragment having been built through newInstance. Without arguments,
        // getArguments() returns null and this line throws.
        this.bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ComCashApplyFragment newInstance(PickerItem bean) {
        ComCashApplyFragment fragment = new ComCashApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_apply;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    protected void initView() {
        btnBottom.setText("确认申请");

        // The matching unregister is in onDestroy. Registration is what lets the project and
        // leader events below reach this fragment.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        cashId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        // Caps the amount field at 10 characters.
        EditTextUtil.setEditTextLengthLimit(etMoney, 10);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the text starts with ".", a short entry such as ".5" becomes "0.5". A longer
                // one such as ".123" (length 4) goes through strToDoubleStr("0.123"). Setting the
                // text fires this watcher again, but the new text no longer starts with ".", so
                // this branch does not repeat; the cursor is then moved to the end.
                String text = StringUtil.textString(etMoney.getText().toString());
                if (text.startsWith(".")) {
                    if (text.length() > 3) {
                        text = StringUtil.strToDoubleStr("0" + text);
                    } else {
                        text = "0" + text;
                    }
                    etMoney.setText(text);
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    // "12.345" splits into "12" and "345". Three decimals exceed two, so the whole
                    // field text is reformatted by strToDoubleStr. "12." splits into just "12" and
                    // is left alone.
                    String[] data = text.split("\\.");
                    if (data.length == 2) {
                        if (data[1].length() > 2) {
                            String str = StringUtil.strToDoubleStr(etMoney.getText().toString());
                            etMoney.setText(str);
                            etMoney.setSelection(str.length());
                        }
                    }
                }
            }
        });

        // The 1 here matches the "1" that onProjectEvent(EventBusEntityNew) checks for, so only
        // events tagged with this start place change this leader.
        applyLeader.startPlace = 1;
        // Loads an approval process before any project is chosen, passing an empty project id.
        requestApprovalProcess("");
    }

    /**
     * Asks a new ApprovePresenter for the "beiyongjin" approval levels of the given project. The
     * callback stores approvalType and refills the copy and approval sections of applyLeader; the
     * list callback is ignored.
     */
    private void requestApprovalProcess(String projectId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(),
                        StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(),
                        StringUtil.textString(data.getApprovalType()),
                        StringUtil.textString(data.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> data) {
            }
        }).getApprovalLevel(projectId, "beiyongjin");
    }


    /**
     * Project received over EventBus. It is null until then, and checkData refuses to submit while
     * it is null.
     */
    ProjectItemData project;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData data) {
        project = data;
        tvProject.setText(data.getName());
        requestApprovalProcess(project.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew data) {
        if (data.getType() == 12
                && StringUtil.textString(data.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(data.getItems());
        } else if (data.getType() == 11 && StringUtil.textString(data.getStartPlace()).equals("1")) {
            if (data.getUsePlace() == 0) {
                applyLeader.removeCopyer(data.getStaffData());
            } else if (data.getUsePlace() == 1) {
                applyLeader.removeApproval(data.getStaffData(), data.getApprovalLevel());
            }
        } else if (data.getType() == 13
                && StringUtil.textString(data.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(data.getItems(), data.getApprovalLevel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks project, matter, amount and use time in that order; the first failure shows a toast
     * or a shake and stops. The approvers are checked after that.
     */
    private void checkData() {
        if (null == project) {
            toastError("请选择所属项目");
            return;
        }
        String matter = etMatter.getText().toString();
        if (TextUtils.isEmpty(matter)) {
            etMatter.setShakeAnimation();
            return;
        }
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            etMoney.setShakeAnimation();
            return;
        }
        final String useTime = tvBeginTime.getText().toString();
        if (TextUtils.isEmpty(useTime)) {
            toastError("请选择使用时间");
            return;
        }
        List<ApproveEntity> list = new ArrayList<>();
        // Order numbers run across levels. For example, level A with two approvers and level B
        // with one gives orders 1, 2, 3. A user with an empty id is skipped and does not use up a
        // number.
        int count = 1;
        if (approvalType.equals("0")) {
            for (ApprovalData2.ApprovalLevel approval : applyLeader.listApprover()) {
                if (approval.getApprovalList() != null && approval.getApprovalList().size() != 0) {
                    for (StaffData user : approval.getApprovalList()) {
                        if (!TextUtils.isEmpty(user.getId())) {
                            ApproveEntity data = new ApproveEntity();
                            data.setApproveId(user.getId());
                            data.setApproveOrder(count);
                            data.setApprovalLevel(approval.getApprovalLevel());
                            count++;
                            list.add(data);
                        }
                    }
                } else {
                    // A single level with a null or empty approver list cancels the whole
                    // submission.
                    toastError("所有流程均需要选择审批人");
                    return;
                }
            }
        }
        final CommonReq req = new CommonReq();
        req.setType("beiyongjin");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(list);
        req.setProjectId(project.getId());
        CommonContent content = new CommonContent();
        content.setAmount(StringUtil.strToDoubleStr(money));
        content.setDetailed(matter);
        content.setUseTime(useTime);
        req.setContent(content);

        // Rebuilt on every submit, starting from fileList, so repeated taps do not pile up earlier
        // uploads.
        allFileList.clear();
        allFileList.addAll(fileList);

        // Local attachments are uploaded first, and upData runs only in the upload callback, so
        // the request carries the returned names and URLs. With no local files, the request is
        // sent at once.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            //先上传图片
            new FilePresenter(activity, new FileView() {
                @Override
                public void fileUploadMore(List<FileData> data) {

                    for (FileData item : data) {
                        FileEntity entity = new FileEntity();
                        entity.setName(item.getFileName());
                        entity.setUrl(item.getFileUrl());
                        allFileList.add(entity);
                    }
                    upData(req);
                }

                @Override
                public void getFile(List<FileEntity> data) {
                }

                @Override
                public void deleteSuccess() {
                }

                @Override
                public void fileUpload(String data, String fileName) {
                }
            }).uploadMoreFile(fileListLocal);
        } else {
            upData(req);

        }

    }

    /**
     * Attaches allFileList to the request and sends it with commonApply. Any upload must have
     * finished before this runs.
     */
    private void upData(final CommonReq req) {
        req.setFiles(allFileList);
        mPresenter.commonApply(req);

    }

    @Override
    public void getCommonList(List<CommonData> data) {
    }

    @Override
    public void getDetail(final CommonData data) {
    }

    @OnClick({R.id.tv_begin_time, R.id.btn_bottom,
            R.id.tv_project,
            R.id.btn_enclosure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                //添加附件
                openChoosePop();
                break;
            case R.id.tv_begin_time:
                // 使用时间
                new CalendarPopupWindow(activity)
                        .builder()
                        .setTime(tvBeginTime.getText().toString(),
                                "yyyy-MM-dd").
                        setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvBeginTime.setText(year + "-"
                                        + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_project:
                // Passes the current project id under the key "title", or an empty string when no
                // project has been chosen.
                IntentUtil.getInstance()
                        .putString("title", project == null ? "" : StringUtil.textString(project.getId()))
                        .goActivity(activity, ProjectChooseWithStaffActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Each choice sets fileType before the permission check, because doTaskAfterPermission reads
     * it, possibly later after a grant. The camera choice also requires CAMERA.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册",
                        ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                // When the check returns false nothing opens here; the picker
                                // opens later, from the permission result path below.
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件",
                        ContextCompat.getColor(activity, R.color.colorBlack),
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
     * Entries here are copied into allFileList on every submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Files sent with the request, rebuilt in checkData.
     */
    List<FileEntity> allFileList = new ArrayList<>();
    /**
     * 2 opens the file picker; any other value opens openMatisse.
     */
    int fileType = 0;
    /**
     * Created again on each doTaskAfterPermission. onActivityResult forwards results only once
     * this exists.
     */
    CameraHelper cameraHelper;

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener((bitmap, path) -> {

            // Only a valid path is used. Each one adds an entity to fileListLocal and a
            // FileShowView row; removing the row drops that same entity, so the list and the
            // layout stay matched.
            if (BaseUtil.isValid(path)) {
                File tempFile = new File(path);
                FileEntity entity = new FileEntity();
                entity.setEnclosure(tempFile.getName());
                entity.setEnclosureUrl(path);
                fileListLocal.add(entity);
                FileShowView view = new FileShowView(activity);
                view.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                view.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void downloadView(View view, FileEntity data, List<FileEntity> list) {

                    }

                    @Override
                    public void removeView(View view) {
                        fileListLocal.remove(entity);
                        llFuJian.removeView(view);
                    }
                });
                view.setViewListener(activity);
                llFuJian.addView(view);

            }
        });
        // 打开文件选择或相册
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    /**
     * Picked local files waiting to be uploaded by checkData.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Because this starts from length > 0, an empty result array counts as not
                // granted, as happens when the request is interrupted.
                boolean isAllGranted = grantResults.length > 0;

                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }

                // If every permission is granted, the picker opens. Otherwise the app details
                // screen is opened with a message explaining that camera and storage access are
                // needed.
                if (isAllGranted) {
                    // 如果所有的权限都授予了, 则继续添加附件
                    doTaskAfterPermission();

                } else {
                    // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive here. cameraHelper stays null until a picker has been opened once.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }
}
