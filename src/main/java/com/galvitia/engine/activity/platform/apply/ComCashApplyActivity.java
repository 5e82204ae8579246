/*
 * Runs a cash application form with a purpose, an amount, a use date, a project, approvers and
 * copy recipients held by ApplyLeader, and attachments. At start it reads an id and a flag from
 * the launching intent; a non-empty id makes the presenter load a stored record, and getDetail
 * fills the fields and then loads that record's server attachments into fileList. Choosing a
 * project arrives as an EventBus event that reloads the approval chain for that project, and other
 * bus events add or remove approvers and copy recipients. The submit button runs checkData, which
 * validates the input and builds a CommonReq. It uploads any locally picked files first, then
 * hands the request to upData, which creates a new application or edits the stored one depending
 * on the id and the flag.
 */
package com.galvitia.engine.activity.platform.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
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

/**
 * Implements CommonView so the CommonPresenter built in createPresenter can call back into
 * getDetail and getCommonList.
 */
public class ComCashApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.btn_enclosure)
    LinearLayout btnEnclosure;

    /**
     * Set only by the ProjectItemData event; checkData refuses to submit while it is null and
     * sends its id as the request's project id.
     */
    ProjectItemData project;
    /**
     * Attachments already stored on the server for a loaded record, filled by getDetail's file
     * callback; rows the user removes are dropped from this list, so they are left out of the file
     * list sent on submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Rebuilt on each submit from fileList plus the names and URLs returned for newly uploaded
     * local files, then set on the request in upData.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    /**
     * Id of the stored record to load; empty means a fresh application, and together with isAgain
     * it decides between apply and edit in upData.
     */
    String cashId;
    /**
     * Filled by the approval-level callback; only the value "0" makes checkData require and
     * collect approvers, so while it is still empty no approver list is sent.
     */
    private String approvalType = "";

    @Override
    protected void initView(final Bundle savedInstanceState) {
        setTitle("备用金申请");
        btnBottom.setText("确认申请");
        // Registered here and unregistered in onDestroy, so project choices and approver edits
        // posted from other screens reach the Subscribe methods only while this screen exists.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Both values come from the launching screen through IntentUtil; with isAgain true the
        // loaded record is sent as a new application instead of an edit.
        cashId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        // Caps the amount field at 10 characters before the watcher below normalizes its decimals.
        EditTextUtil.setEditTextLengthLimit(etMoney, 10);
        if (!TextUtils.isEmpty(cashId)) {
            mPresenter.commonDetail(cashId);
        }
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each setText here fires this watcher again; the branches rewrite only text that
            // starts with a dot or has more than two digits after the dot.
            @Override
            public void afterTextChanged(Editable s) {
                String temp = StringUtil.textString(etMoney.getText().toString());
                //小数点前补0
                if (temp.startsWith(".")) {
                    // Input ".5" (length 2) becomes "0.5" as is, while a longer input such as
                    // ".123" gets the leading 0 and is then passed through strToDoubleStr.
                    String str = temp.length() > 3 ? StringUtil.strToDoubleStr("0" + temp) : "0" + temp;
                    etMoney.setText(str);
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start of the rewritten text.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    //小数点后两位
                    String[] strDll = temp.split("\\.");
                    if (strDll.length == 2 && strDll[1].length() > 2) {
                        String str = StringUtil.strToDoubleStr(etMoney.getText().toString());
                        etMoney.setText(str);
                        etMoney.setSelection(str.length());
                    }
                }


            }
        });
        // Loads the approval chain with an empty project id so approvers show before any project
        // is chosen; choosing a project reloads it.
        requestApprovalProcess("");
    }

    /**
     * Builds a new ApprovePresenter on each call and asks for the "beiyongjin" approval chain of
     * the given project; the callback stores the approval type and loads copy recipients and
     * approval levels into applyLeader.
     */
    private void requestApprovalProcess(String projectId) {
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }
        });
        presenter.getApprovalLevel(projectId, "beiyongjin");
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    /**
     * Delivered on the main thread after a project is picked in the screen opened from tv_project;
     * it shows the name and reloads the approval chain for that project's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData event) {
        project = event;
        tvProject.setText(event.getName());
        requestApprovalProcess(project.getId());
    }

    /**
     * Type 12 sets the chosen copy recipients and type 13 the chosen approvers of one level; type
     * 11 removes a person, from the copy list when usePlace is 0 or from an approval level when it
     * is 1. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks project, purpose, amount and use date in that order and stops at the first gap; empty
     * text fields shake instead of showing a toast.
     */
    private void checkData() {
        if (project == null) {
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

        String time = tvBeginTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择使用时间");
            return;
        }

        // Stays empty unless approvalType is "0", in which case each approval level must have at
        // least one approver.
        List<ApproveEntity> approveList = new ArrayList<>();
        //审批人信息
        if (approvalType.equals("0")) {
            // The order number runs across all levels: two approvers on level 1 and one on level 2
            // get orders 1, 2 and 3. A staff entry with an empty id is skipped and takes no
            // number.
            int number = 1;
            for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
                // One approval level without approvers aborts the whole submit with a toast.
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : approvalLevel.getApprovalList()) {
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity apply = new ApproveEntity();
                        apply.setApproveId(staff.getId());
                        apply.setApproveOrder(number);
                        apply.setApprovalLevel(approvalLevel.getApprovalLevel());
                        number++;
                        approveList.add(apply);
                    }
                }
            }
        }

        CommonReq req = new CommonReq();
        req.setType("beiyongjin");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setProjectId(project.getId());
        CommonContent content = new CommonContent();
        // The amount is sent in the form strToDoubleStr gives it, the same conversion the amount
        // field uses.
        content.setAmount(StringUtil.strToDoubleStr(money));
        content.setDetailed(matter);
        content.setUseTime(time);
        req.setContent(content);


        // Cleared first so a repeated submit does not add the server files again.
        allFileList.clear();
        allFileList.addAll(fileList);

        // With local files present, upData is reached only from fileUploadMore, so the request
        // goes out after the upload returns its names and URLs, which are appended after the
        // server files.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
                @Override
                public void fileUpload(String fileName, String fileUrl) {

                }

                @Override
                public void getFile(List<FileEntity> list) {

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void fileUploadMore(List<FileData> list) {
                    for (FileData fileData : list) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(req);
                }
            });

            filePresenter.uploadMoreFile(fileListLocal);
        } else {
            upData(req);
        }
    }

    /**
     * A fresh record (empty id) or a resubmit (isAgain) goes through commonApply; otherwise the id
     * is set on the request and commonEdit updates the stored record.
     */
    private void upData(CommonReq req) {
        req.setFiles(allFileList);

        if (TextUtils.isEmpty(cashId) || isAgain) {
            mPresenter.commonApply(req);
        } else {
            req.setId(cashId);
            mPresenter.commonEdit(req);
        }
    }

    /**
     * Wired to the four views by the binding class; the project picker's answer comes back through
     * the ProjectItemData event rather than a result here.
     */
    @OnClick({R.id.tv_project, R.id.btn_bottom, R.id.tv_begin_time, R.id.btn_enclosure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.tv_begin_time:
                // The calendar opens on the current text read as yyyy-MM-dd; the callback joins
                // the year with the date turned from the "MM月dd日" form into MM-dd, giving text of
                // the same yyyy-MM-dd form.
                CalendarPopupWindow windows = new CalendarPopupWindow(this);
                windows.builder()
                        .setTime(tvBeginTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvBeginTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_project:
                // Passes the current project id, or an empty string when none is chosen, under the
                // key "title".
                IntentUtil.getInstance().putString("title",
                        project == null ? "" : StringUtil.textString(project.getId())).goActivity(ComCashApplyActivity.this, ProjectChooseWithStaffActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * Created in doTaskAfterPermission; onActivityResult forwards results to it only after it
     * exists.
     */
    CameraHelper cameraHelper;

    //附件添加
    private void openChoosePop() {
        new BottomPopupWindow(activity)
                .builder().setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] perms = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();
    }

    /**
     * Read by doTaskAfterPermission: 2 opens the file chooser, any other value opens the camera
     * and gallery picker.
     */
    int fileType = 0;
    /**
     * Files picked on this screen and not yet uploaded; checkData uploads them before sending the
     * request.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();

    /**
     * Each call builds a new CameraHelper with its own listener, replacing the one
     * onActivityResult forwards to.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String picturePath) {
                // A valid path becomes an entry with the file name and path plus a row in
                // llFuJian; removing the row also removes the entry, so that file is not uploaded.
                if (BaseUtil.isValid(picturePath)) {
                    File file = new File(picturePath);
                    FileEntity item = new FileEntity();
                    item.setEnclosure(file.getName());
                    item.setEnclosureUrl(picturePath);
                    fileListLocal.add(item);

                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(item.getEnclosure(), item.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileListLocal.remove(item);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> eList) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                }
            }
        });
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    /**
     * For the app's permission request code, all permissions granted reruns doTaskAfterPermission;
     * any denial sends the user to the app details screen with an explanation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    boolean isAgain;

    /**
     * Fills the fields from the record, with the amount passed through strToDoubleStr, then
     * requests the record's stored attachments by its id and the "beiyongjin" type.
     */
    @Override
    public void getDetail(CommonData commonData) {
        etMatter.setText(StringUtil.textString(commonData.getContent().getDetailed()));
        tvBeginTime.setText(StringUtil.textString(commonData.getContent().getUseTime()));
        etMoney.setText(StringUtil.strToDoubleStr(commonData.getContent().getAmount()));

        // Cleared here and again in the callback so that loading the record again does not stack
        // duplicate attachment rows.
        llFuJianWeb.removeAllViews();
        FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String fileName, String fileUrl) {

            }

            @Override
            public void getFile(List<FileEntity> list) {
                llFuJianWeb.removeAllViews();
                // A null result becomes an empty list, so the addAll in checkData still works.
                fileList = list != null ? list : new ArrayList<>();
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        FileEntity item = fileList.get(i);


                        FileShowView fileShowView = new FileShowView(activity);
                        // Each row gets the whole list and its own index, with display mode 2.
                        fileShowView.setData(fileList, i, 2);
                        fileShowView.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View view) {
                                llFuJianWeb.removeView(view);
                                // Removing the captured item from fileList drops that stored file
                                // from the list sent on the next submit.
                                fileList.remove(item);
                            }

                            @Override
                            public void downloadView(View view, FileEntity fileEntity, List<FileEntity> eList) {

                            }
                        });
                        fileShowView.setViewListener(activity);
                        llFuJianWeb.addView(fileShowView);
                    }
                }
            }

            @Override
            public void deleteSuccess() {
            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }
        });
        filePresenter.getDetailFiles(commonData.getId(), "beiyongjin");


    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    /**
     * Supplies the layout whose views the binding class binds to the fields above.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_apply;
    }
}
