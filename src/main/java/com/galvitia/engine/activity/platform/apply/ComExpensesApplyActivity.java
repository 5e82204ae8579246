/*
 * Drives the screen for filling in and submitting a reimbursement claim. The user picks a project,
 * fills numbered expense rows, ticks outstanding imprest entries to offset, attaches photos or
 * files, and adjusts approvers and copy recipients. Project choice and approver or copy changes
 * arrive as EventBus events, and each project choice reloads the approval flow and the imprest
 * list. On submit, checkData validates and builds a CommonReq, uploads local attachments first,
 * and only then calls upData. When opened with a detail id, getDetail refills the text, the rows
 * and, unless re-applying, the server attachments.
 */
package com.galvitia.engine.activity.platform.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.project.ProjectChooseWithStaffActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.expensess.ExpensessDetailData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CashOffsetEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ExpensesPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.ExpensesView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.ImprestView;
import com.galvitia.engine.widget.comExpense.ComExpenseViewNew;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 类描述：报销申请
 */
public class ComExpensesApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    /**
     * Required by CommonView; this screen does nothing with list results.
     */
    @Override
    public void getCommonList(List<CommonData> data) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_expenses_apply;
    }

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian; //本地添加内容
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb; //网络添加内容

    /**
     * Hidden when the chosen project has no unreturned imprest; llCashContent holds one
     * ImprestView per entry, which getOffsetList reads back at submit.
     */
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.ll_cash_content)
    LinearLayout llCashContent;

    /**
     * Created anew on every attachment pick in doTaskAfterPermission; it stays null until the
     * first pick, so onActivityResult checks it before forwarding.
     */
    CameraHelper cameraHelper;
    /**
     * Id from the launching intent. When non-empty an existing claim is loaded, and together with
     * isAgain it decides between create and edit in upData.
     */
    String detaliId;
    boolean isAgain; //是否重新申请

    int fileType = 0; //0相册-相机 2文件
    /**
     * Attachments already on the server, filled by getDetail's file callback and shortened when a
     * shown file is removed; copied into allFileList at submit.
     */
    List<FileEntity> fileList = new ArrayList<>();

    /**
     * Files picked on the device but not yet uploaded; checkData uploads them in one batch before
     * submitting.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();
    /**
     * Rebuilt on every submit: server files first, then the uploaded local files appended by the
     * upload callback.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    int detailCount = 0; //循环添加次数，编号用
    /**
     * Expense rows in display order; after a removal, the row at position i is renumbered i + 1.
     */
    List<ComExpenseViewNew> payViewList = new ArrayList<>();
    List<DictionaryData> typeList;
    /**
     * Filled from the approval-level response; only the value "0" makes checkData collect
     * approvers from applyLeader.
     */
    private String approvalType = ""; //审批流程类型
    /**
     * Written by checkData with the total of the last submitted rows.
     */
    private double money;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("报销申请");
        btnBottom.setText("提交");
        EditTextUtil.setEditTextLengthLimit(etContent, 500);
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The id and the flag come from whatever IntentUtil stored when this screen was launched.
        detaliId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);

        ExpensesView view = new ExpensesView() {
            @Override
            public void listDictionayType(List<DictionaryData> data) {
                // Keeps the expense type dictionary in typeList.
                typeList = data;
                ArrayAdapter<DictionaryData> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, typeList);
            }

            @Override
            public void listNoReturnImprest(List<CommonData> data) {

            }

            @Override
            public void getExpensessDetail(ExpensessDetailData data) {

            }
        };
        new ExpensesPresenter(activity, view).listxpensesType();
        // With a detail id the rows are built later in getDetail; otherwise the screen starts with
        // one blank row numbered 1.
        if (!TextUtils.isEmpty(detaliId)) {
            mPresenter.commonDetail(detaliId);
        } else {
            detailCount = 0;
            addTypeAmount(null);
        }
        // Loads the flow with an empty project id so approvers show before a project is chosen;
        // onProjectEvent repeats this with the real project id.
        requestApprovalProcess("");
    }

    /**
     * Asks ApprovePresenter for the "baoxiao" approval levels of a project. The callback stores
     * the approval type and passes the copy list, the level list and the allow-copy flag to
     * applyLeader, with null texts turned into strings by textString.
     */
    private void requestApprovalProcess(String projectId) {
        ApproveView view = new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> dataList) {
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        };
        new ApprovePresenter(activity, view).getApprovalLevel(projectId, "baoxiao");
    }

    /**
     * Creates one expense row. The pre-increment gives the first row number 1; data is non-null
     * only when rows are rebuilt from a loaded claim. Example: rows 1, 2, 3 with row 2 removed
     * leave rows numbered 1, 2 and detailCount 2, so the next added row gets 3.
     */
    private void addTypeAmount(DictionaryData data) {
        ComExpenseViewNew detailView = new ComExpenseViewNew(this);
        detailView.setData(++detailCount);
        if (data != null) {
            detailView.setPurchaseData(data);
        }
        detailView.setListener(new ComExpenseViewNew.OnClickListener() {
            @Override
            public void removeView(View view) {
                detailCount--;
                // Clears the container and re-adds every remaining row in list order so the shown
                // numbers stay consecutive.
                llContent.removeAllViews();
                payViewList.remove(detailView);
                for (int i = 0; i < payViewList.size(); i++) {
                    ComExpenseViewNew orderProductView = payViewList.get(i);
                    orderProductView.setData(i + 1);
                    llContent.addView(orderProductView);
                }
            }
        });
        llContent.addView(detailView);
        payViewList.add(detailView);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    /**
     * The project click passes the current project id under the key "title" and the type "报销"; the
     * chosen project comes back through onProjectEvent, not as an activity result.
     */
    @OnClick({R.id.tv_project, R.id.btn_bottom, R.id.btn_enclosure, R.id.add_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                IntentUtil.getInstance().putString("title", project == null ? "" : StringUtil.textString(project.getId())).putString("type", "报销").goActivity(this, ProjectChooseWithStaffActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.add_type:
                addTypeAmount(null);
                break;
        }
    }

    /**
     * Null until a project event arrives, and checkData refuses to submit while it is null.
     */
    ProjectItemData project;
    /**
     * The claim loaded by getDetail; isChoosed reads its saved offset list to pre-tick imprest
     * entries.
     */
    CommonData detail;

    /**
     * 分发Event结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData event) {
        // Set first, because requestApprovalProcess and getNoReturnImprest both read the project
        // id.
        project = event;
        tvProject.setText(event.getName());
        requestApprovalProcess(project.getId());
        getNoReturnImprest();
    }

    /**
     * Fetches the project's unreturned imprest entries. The callback clears the old views, hides
     * the section on null or empty data, and otherwise adds one ImprestView per entry, pre-ticked
     * when the loaded claim already offsets it.
     */
    private void getNoReturnImprest() {
        ExpensesView view = new ExpensesView() {


            @Override
            public void listDictionayType(List<DictionaryData> data) {
            }

            @Override
            public void listNoReturnImprest(List<CommonData> data) {
                llCashContent.removeAllViews();
                if (data == null || data.size() == 0) {
                    llCash.setVisibility(View.GONE);
                    return;
                }
                llCash.setVisibility(View.VISIBLE);

                for (CommonData cashData : data) {
                    ImprestView imprestView = new ImprestView(activity);
                    if (isChoosed(cashData.getId())) {
                        imprestView.setApplayEditData(cashData);
                    } else {
                        imprestView.setApplayData(cashData);
                    }

                    llCashContent.addView(imprestView);
                }
            }

            @Override
            public void getExpensessDetail(ExpensessDetailData data) {

            }
        };
        new ExpensesPresenter(activity, view).noreturnImprest(project.getId());
    }

    /**
     * 分发Event结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type 12 sets the chosen copy recipients and 13 the chosen approvers of a level. Type 11
        // removes a staff member from the copy list when usePlace is 0, or from an approval level
        // when it is 1. Other types are ignored. EventBus picks between the two onProjectEvent
        // methods by parameter type.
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

    /**
     * Each sheet item sets fileType before checking permissions, so doTaskAfterPermission opens
     * the matching picker. Photos need camera and storage, files only storage. If the check fails,
     * nothing opens here.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, permission)) {
                            doTaskAfterPermission();
                        }

                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, permission)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();

    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    fileListLocal.add(entity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileListLocal.remove(entity);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {
                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                }
            }
        });
        // fileType 2 opens the file picker; any other value opens the photo and camera picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 6 matches @AfterPermissionGranted. A single denied permission sends the
        // user to the app settings instead of opening the picker.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // grantResults is empty when the request is interrupted, and the length check above
            // then skips both branches.
            boolean pass = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks in order that a project is chosen, that at least one row has data, and, for approval
     * type "0", that every level has approvers. It then builds the request. The approve order
     * counts on across levels: level 1 with A and B and level 2 with C gives orders 1, 2, 3, each
     * entry keeping its own level. Staff with an empty id are skipped without using up a number.
     */
    private void checkData() {
        if (project == null) {
            toastError("请选择所属项目");
            return;
        }
        List<DictionaryData> types = getExpensessType();
        if (types.size() == 0) {
            toastError("请填写报销费用");
            return;
        }
        String etContentString = etContent.getText().toString();
        List<ApproveEntity> approveEntityList = new ArrayList<>();
        if (approvalType.equals("0")) { //0指派审批人
            int approveOrder = 1;
            for (ApprovalData2.ApprovalLevel pro : applyLeader.listApprover()) {
                if (pro.getApprovalList() == null || pro.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : pro.getApprovalList()) {
                    if (TextUtils.isEmpty(staff.getId())) {
                        continue;
                    }
                    ApproveEntity approveEntity = new ApproveEntity();
                    approveEntity.setApproveId(staff.getId());
                    approveEntity.setApproveOrder(approveOrder++);
                    approveEntity.setApprovalLevel(pro.getApprovalLevel());
                    approveEntityList.add(approveEntity);
                }
            }
        }
        CommonReq expensesReq = new CommonReq();
        expensesReq.setType("baoxiao");
        expensesReq.setCcList(applyLeader.listCopyer());
        expensesReq.setApproveList(approveEntityList);
        expensesReq.setProjectId(project.getId());
        CommonContent content = new CommonContent<>();
        money = 0.00;
        // Amounts are summed as BigDecimal and empty amounts are skipped. Example: "12.5" and
        // "7.25" give 19.75, and toPlainString writes "19.75" without exponent notation.
        BigDecimal total = BigDecimal.ZERO;
        for (DictionaryData expensessType : types) {
            if (TextUtils.isEmpty(expensessType.getAmount())) {
                continue;
            }
            total = total.add(BigDecimal.valueOf(StringUtil.strToDouble(expensessType.getAmount())));
        }
        money = total.doubleValue();
        content.setAmount(total.toPlainString());
        content.setDetailed(etContentString);
        content.setItemList(GsonUtil.toJson(types));

        // getOffsetList returns null when no imprest views exist, so setDixiaoList is skipped. A
        // list with nothing ticked is still empty, not null, and is passed to toJson.
        List<CashOffsetEntity> offsetList = getOffsetList();
        if (offsetList != null && offsetList.size() >= 0) {
            content.setDixiaoList(GsonUtil.toJson(offsetList));
        }

        expensesReq.setContent(content);
        // Cleared so repeated submits do not add files twice; the server files go in before any
        // uploaded ones.
        allFileList.clear();
        allFileList.addAll(fileList);
        // Local files are uploaded first, and upData runs from the upload callback once the
        // returned names and URLs are appended. Without local files the request goes out at once.
        if (fileListLocal != null && fileListLocal.size() > 0) {

            FileView fileView = new FileView() {
                @Override
                public void fileUploadMore(List<FileData> list) {
                    for (FileData fileData : list) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(expensesReq);
                }

                @Override
                public void fileUpload(String id, String fileUrl) {
                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void getFile(List<FileEntity> list) {
                }
            };
            new FilePresenter(activity, fileView).uploadMoreFile(fileListLocal);
        } else {
            upData(expensesReq);
        }
    }

    /**
     * Collects the data of each row in display order and skips rows whose getPurchase is null, so
     * an empty result means no row has data.
     */
    private List<DictionaryData> getExpensessType() {
        List<DictionaryData> types = new ArrayList<>();
        for (ComExpenseViewNew pro : payViewList) {
           if(pro.getPurchase() == null){
               continue;
           }
            types.add(pro.getPurchase());
        }
        return types;
    }

    /**
     * Attaches the files, then chooses the call. With no detail id, or when re-applying, a new
     * claim is created. Otherwise the loaded claim is edited under its id.
     */
    private void upData(CommonReq expensesReq) {
        expensesReq.setFiles(allFileList);
        if (TextUtils.isEmpty(detaliId) || isAgain) {
            mPresenter.commonExpensesApply(expensesReq);
        } else {
            expensesReq.setId(detaliId);
            mPresenter.commonExpensesEdit(expensesReq);
        }
    }

    /**
     * Returns null when the section has no views, otherwise the ticked entries (possibly none).
     * Every child is cast to ImprestView, which holds because getNoReturnImprest adds only those.
     * The claim id is set only when one was loaded, and each entry carries its remaining offset
     * amount.
     */
    private List<CashOffsetEntity> getOffsetList() {
        if (llCashContent.getChildCount() == 0) {
            return null;
        }
        List<CashOffsetEntity> list = new ArrayList<>();
        for (int i = 0; i < llCashContent.getChildCount(); i++) {
            ImprestView imprestView = (ImprestView) llCashContent.getChildAt(i);
            if (imprestView.isChoosed) {
                CashOffsetEntity offsetEntity = new CashOffsetEntity();
                if (!StringUtil.isEmpty(detaliId)) {
                    offsetEntity.setBaoxiaoId(detaliId);
                }
                offsetEntity.setBeiyongjinId(imprestView.cashData.getId());
                offsetEntity.setShengyudixiaoMoney(imprestView.cashData.getContent().getDixiaoShengyu());
                list.add(offsetEntity);
            }
        }

        return list;
    }

    /**
     * Returns false when no claim is loaded or it saved no offset list. Otherwise it parses the
     * saved JSON and reports whether any entry's imprest id equals id. The parse is repeated on
     * every call, once per imprest entry shown.
     */
    private boolean isChoosed(String id) {
        if (detail == null || StringUtil.isEmpty(detail.getContent().getDixiaoList())) {
            return false;
        }
        List<CashOffsetEntity> alreadyOffest = GsonUtil.toList(detail.getContent().getDixiaoList(), CashOffsetEntity.class);
        if (alreadyOffest == null || alreadyOffest.size() == 0) {
            return false;
        }
        for (CashOffsetEntity offsetEntity : alreadyOffest) {
            if (offsetEntity.getBeiyongjinId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDetail(CommonData data) {
        detail = data;
        etContent.setText(StringUtil.textString(data.getContent().getDetailed()));
        fileList = new ArrayList<>();
        llContent.removeAllViews();
        detailCount = 0;
        // String.valueOf turns a null item list into the text "null", which the check below
        // rejects along with empty text.
        String setProductDetail = String.valueOf(data.getContent().getItemList());
        if (!StringUtil.isEmpty(setProductDetail) && !setProductDetail.equals("null")) {
            List<DictionaryData> proList = GsonUtil.toList(setProductDetail, DictionaryData.class);
            if (proList == null) {
                proList = new ArrayList<>();
            }
            if (proList != null && proList.size() > 0) {
                for (DictionaryData pro : proList) {
                    addTypeAmount(pro);
                }
            }
        }

        if (!isAgain) {
            llFuJianWeb.removeAllViews();
            FileView fileView = new FileView() {
                @Override
                public void fileUpload(String id, String fileUrl) {

                }

                @Override
                public void fileUploadMore(List<FileData> list) {

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void getFile(List<FileEntity> list) {
                    llFuJianWeb.removeAllViews();
                    // A null response is treated as an empty list.
                    fileList = list != null ? list : new ArrayList<>();
                    if (fileList != null && fileList.size() > 0) {
                        for (int i = 0; i < fileList.size(); i++) {
                            FileEntity fileEntity = fileList.get(i);
                            FileShowView fileShowView = new FileShowView(activity);
                            // Each view receives the whole list and its own index.
                            fileShowView.setData(fileList, i, 2);
                            fileShowView.setListener(new FileShowView.OnClickListener() {
                                @Override
                                public void removeView(View view) {
                                    // Removing the file from fileList keeps it out of allFileList
                                    // at the next submit.
                                    llFuJianWeb.removeView(view);
                                    fileList.remove(fileEntity);
                                }

                                @Override
                                public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {
                                }
                            });
                            fileShowView.setViewListener(activity);
                            llFuJianWeb.addView(fileShowView);
                        }
                    }
                }
            };

            new FilePresenter(activity, fileView).getDetailFiles(data.getId(), "baoxiao");
        }
    }
}
