/*
 * Builds and submits an expense-reimbursement request of type "baoxiao": the user picks a project,
 * fills one or more expense rows, may tick outstanding imprests to offset, attaches files and sets
 * approvers and copy recipients, then presses submit. initView loads expense types, adds the first
 * row and fetches an approval flow with no project; choosing a project arrives as an EventBus
 * event that reloads the flow and the outstanding imprests for that project. On submit checkData
 * validates, assembles a CommonReq, uploads any locally picked files first, and only then sends
 * the request through CommonPresenter. EventBus registration in initView must be matched by the
 * unregister in onDestroy.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
 * The CommonView callbacks are only implemented to satisfy the presenter; this screen ignores list
 * and detail results.
 */
public class ComExpensesApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_cash_content)
    LinearLayout llCashContent;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Read only by isChoosed, so imprests already offset in it show in edit form; while it is null
     * every imprest row is shown in plain form.
     */
    ExpensessDetailData detail;
    //报销类型
    List<DictionaryData> typeList;
    CameraHelper cameraHelper;
    /**
     * 0 selects the camera/album picker and 2 the file picker; it is set before the permission
     * check because doTaskAfterPermission may run later, from onRequestPermissionsResult.
     */
    int fileType = 0;
    /**
     * Remote attachments as returned by the upload: cleared and refilled in fileUploadMore, then
     * attached to the request in upData.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Files picked on this device, holding a name and local path; each is uploaded on submit and
     * removed again when its FileShowView is removed.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();
    //    报销类型的项数
    int detailCount = 0;
    /**
     * Expense rows in display order; it is the source for renumbering after a removal and for
     * reading the amounts on submit.
     */
    List<ComExpenseViewNew> payViewList = new ArrayList<>();
    //    我的项目
    ProjectItemData project;

    /**
     * Taken from the launching intent; when not empty it is copied into every offset entry as the
     * baoxiao id.
     */
    String detaliId;

    boolean isAgain;

    PickerItem bean;
    private static final String ARGUMENT_LIST = "bean";
    /**
     * Overwritten on each submit with the summed amount as a double.
     */
    private double money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    /**
     * Stores the picker item under ARGUMENT_LIST, the same key onCreate reads back.
     */
    public static ComExpensesApplyFragment newInstance(PickerItem bean) {
        ComExpensesApplyFragment fragment = new ComExpensesApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        btnBottom.setText("提交");

        // Caps the free-text description at 500 characters.
        EditTextUtil.setEditTextLengthLimit(etContent, 500);

        // Needed for the project and approver events handled by the two onProjectEvent methods.
        EventBus.getDefault().register(this);

        // Sets the host activity's window to pan rather than resize when the keyboard opens, so
        // this affects the whole activity.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detaliId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        // Loads the expense-type dictionary into typeList; the detail and imprest callbacks are
        // not needed on this screen.
        new ExpensesPresenter(activity, new ExpensesView() {
            @Override
            public void listDictionayType(List<DictionaryData> dataList) {
                typeList = dataList;
                ArrayAdapter<DictionaryData> adapter = new ArrayAdapter<DictionaryData>(activity, android.R.layout.simple_list_item_1, typeList);
            }

            @Override
            public void getExpensessDetail(ExpensessDetailData data) {
            }

            @Override
            public void listNoReturnImprest(List<CommonData> list) {
            }
        }).listxpensesType();

        // Resets the counter before adding the first blank row, so the form always opens with row
        // 1.
        detailCount = 0;
        addTypeAmount(null);

        // The approver events handled below are only acted on when their start place is "1", the
        // value set here.
        applyLeader.startPlace = 1;
        // An empty project id fetches a flow before any project is chosen; onProjectEvent fetches
        // it again with the real id.
        requestApprovalProcess("");

    }

    /**
     * Only when this equals "0" does checkData collect approvers from applyLeader; for any other
     * value an empty approver list is sent.
     */
    private String approvalType = "";

    /**
     * Fetches the "baoxiao" approval levels for the project; the callback keeps the approval type
     * and hands the copy recipients and levels to applyLeader for display and selection.
     */
    private void requestApprovalProcess(String projectId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> dataList) {
            }
        }).getApprovalLevel(projectId, "baoxiao");
    }

    /**
     * Creates a row numbered from ++detailCount, optionally pre-filled, and adds it to both the
     * layout and payViewList so the two stay in the same order.
     */
    private void addTypeAmount(DictionaryData data) {
        ComExpenseViewNew detailView = new ComExpenseViewNew(activity);
        detailView.setData(++detailCount);

        if (data != null) {
            detailView.setPurchaseData(data);
        }

        detailView.setListener(new ComExpenseViewNew.OnClickListener() {
            @Override
            public void removeView(View view) {
                // Rebuilding the layout from payViewList renumbers the remaining rows: with rows
                // 1, 2, 3 and row 2 removed, the old row 3 becomes 2 and detailCount drops to 2,
                // so the next added row is 3.
                detailCount--;
                llContent.removeAllViews();

                payViewList.remove(detailView);
                for (int i = 0; i < payViewList.size(); i++) {
                    ComExpenseViewNew cevn = payViewList.get(i);
                    cevn.setData(i + 1);
                    llContent.addView(cevn);
                }
            }
        });

        llContent.addView(detailView);

        payViewList.add(detailView);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    /**
     * 检测数据
     */
    private void checkData() {
        // Checks run in order and stop at the first failure with a toast, so nothing is uploaded
        // or sent for an invalid form.
        if (project == null) {
            toastError("请选择所属项目");
            return;
        }

        List<DictionaryData> dataList = getExpensessType();
        // Rows whose getPurchase() is null are skipped, so an empty list means no row yielded
        // data.
        if (dataList.size() == 0) {
            toastError("请填写报销费用");
            return;
        }

        String content = etContent.getText().toString();


        List<ApproveEntity> approveList = new ArrayList<>();
        if (approvalType.equals("0")) {
            int num = 1;
            // Every level must have at least one approver. Entries with a blank id are skipped,
            // and the order number runs across all levels: two approvers on the first level and
            // one on the second get orders 1, 2 and 3.
            for (ApprovalData2.ApprovalLevel data : applyLeader.listApprover()) {
                if (data.getApprovalList() == null || data.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData sData : data.getApprovalList()) {
                    if (!TextUtils.isEmpty(sData.getId())) {
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(sData.getId());
                        entity.setApproveOrder(num);
                        entity.setApprovalLevel(data.getApprovalLevel());
                        num++;
                        approveList.add(entity);
                    }
                }
            }
        }


        CommonReq req = new CommonReq();
        req.setType("baoxiao");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setProjectId(project.getId());

        CommonContent content2 = new CommonContent();

        money = 0;
        // Amounts are summed through BigDecimal and blank ones are skipped: "12.5" and "7.5" give
        // 20.0, sent as "20.0".
        BigDecimal total = BigDecimal.ZERO;
        for (DictionaryData data : dataList) {
            if (!TextUtils.isEmpty(data.getAmount())) {
                total = total.add(BigDecimal.valueOf(StringUtil.strToDouble(data.getAmount())));
            }
        }
        money = total.doubleValue();
        content2.setAmount(total.toPlainString());
        content2.setDetailed(content);
        content2.setItemList(GsonUtil.toJson(dataList));

        // getOffsetList returns null when no imprest rows are shown, leaving dixiaoList unset; any
        // non-null list, including an empty one when nothing is ticked, is serialized.
        List<CashOffsetEntity> clist = getOffsetList();
        if (clist != null && clist.size() >= 0) {
            content2.setDixiaoList(GsonUtil.toJson(clist));
        }
        req.setContent(content2);


        // Local files are uploaded first; fileUploadMore replaces fileList with the returned names
        // and URLs and only then submits. With no local files the request goes out at once with
        // the current fileList.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            new FilePresenter(activity, new FileView() {
                @Override
                public void fileUpload(String id, String url) {
                }

                @Override
                public void getFile(List<FileEntity> data) {
                }

                @Override
                public void deleteSuccess() {
                }

                @Override
                public void fileUploadMore(List<FileData> list) {
                    fileList.clear();
                    for (FileData data : list) {
                        FileEntity bean = new FileEntity();
                        bean.setName(data.getFileName());
                        bean.setUrl(data.getFileUrl());
                        fileList.add(bean);
                    }
                    upData(req);
                }
            }).uploadMoreFile(fileListLocal);
        } else {
            upData(req);
        }
    }

    /**
     * 返回报销费用list
     */
    private List<DictionaryData> getExpensessType() {
        // Collects the data of each row in display order, skipping rows that return null.
        List<DictionaryData> data = new ArrayList<>();
        ComExpenseViewNew cevn;
        for (int i = 0; i < payViewList.size(); i++) {
            cevn = payViewList.get(i);
            if (cevn.getPurchase() != null) {
                data.add(cevn.getPurchase());
            }
        }
        return data;
    }

    /**
     * Files are attached here at the last step, so uploaded results from fileUploadMore are
     * included.
     */
    private void upData(CommonReq req) {
        req.setFiles(fileList);
        mPresenter.commonExpensesApply(req);
    }

    private List<CashOffsetEntity> getOffsetList() {
        // No children means the imprest section was never filled or was empty, which checkData
        // treats as "no offsets".
        if (llCashContent.getChildCount() == 0) {
            return null;
        }

        List<CashOffsetEntity> list = new ArrayList<>();
        for (int i = 0; i < llCashContent.getChildCount(); i++) {
            // The cast holds because getNoReturnImprest adds only ImprestView children to this
            // layout.
            ImprestView imprestView = (ImprestView) llCashContent.getChildAt(i);
            // Only ticked imprests are sent, each with its id and remaining offset amount from its
            // data.
            if (imprestView.isChoosed) {
                CashOffsetEntity bean = new CashOffsetEntity();
                if (!StringUtil.isEmpty(detaliId))
                    bean.setBaoxiaoId(detaliId);
                bean.setBeiyongjinId(imprestView.cashData.getId());
                bean.setShengyudixiaoMoney(imprestView.cashData.getContent().getDixiaoShengyu());
                list.add(bean);
            }
        }
        return list;
    }

    @OnClick({R.id.tv_project, R.id.btn_bottom, R.id.add_type, R.id.btn_enclosure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                // Opens the project picker, passing the current project id (empty when none) under
                // "title" and "报销" under "type".
                IntentUtil.getInstance()
                        .putString("title", project == null ? "" : StringUtil.textString(project.getId()))
                        .putString("type", "报销")
                        .goActivity(activity, ProjectChooseWithStaffActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.add_type:
                addTypeAmount(null);
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
        }
    }

    /**
     * EventBus dispatches by parameter type, so this overload receives the chosen project. The
     * label is updated, then both the approval flow and the outstanding imprests are reloaded for
     * that project.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData data) {
        this.project = data;
        tvProject.setText(data.getName());

        requestApprovalProcess(project.getId());

        //  获取未报销借款详情
        getNoReturnImprest();
    }

    /**
     * Replaces the imprest rows for the current project: the section is hidden when the list is
     * null or empty, otherwise each imprest gets a row, in edit form when it is already offset in
     * detail.
     */
    private void getNoReturnImprest() {
        new ExpensesPresenter(activity, new ExpensesView() {
            @Override
            public void listNoReturnImprest(List<CommonData> list) {
                llCashContent.removeAllViews();
                if (list == null || list.size() == 0) {
                    llCash.setVisibility(View.GONE);
                    return;
                }
                llCash.setVisibility(View.VISIBLE);
                for (CommonData data : list) {
                    ImprestView view = new ImprestView(activity);
                    if (isChoosed(data.getId())) {
                        view.setApplayEditData(data);
                    } else {
                        view.setApplayData(data);
                    }
                    llCashContent.addView(view);
                }
            }

            @Override
            public void listDictionayType(List<DictionaryData> dataList) {
            }

            @Override
            public void getExpensessDetail(ExpensessDetailData data) {
            }
        }).noreturnImprest(project.getId());
    }

    /**
     * Handles approver-picker events tagged with start place "1": type 12 sets copy recipients,
     * type 11 removes a copy recipient (use place 0) or an approver from a level (use place 1),
     * and type 13 sets the approvers of a level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * Offers two pickers; each records fileType before checking permissions. When checkPermission
     * returns false nothing opens here, and the picker opens only once onRequestPermissionsResult
     * sees every permission granted.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                // The camera option asks for both storage permissions and the
                                // camera; the file option below asks only for storage.
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    private boolean isChoosed(String id) {
        // Returns false when there is no detail or no offset list to match against.
        if (detail == null || detail.getDixiaoList() == null || detail.getDixiaoList().size() == 0)
            return false;
        for (CashOffsetEntity bean : detail.getDixiaoList()) {
            if (bean.getBeiyongjinId().equals(id))
                return true;
        }
        return false;
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new CameraHelper is made on each call, so onActivityResult routes results to the
        // latest one.
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Each valid path becomes a local attachment entry plus a FileShowView; removing
                // the view removes that same entry from fileListLocal, so it is not uploaded.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    fileListLocal.add(entity);

                    FileShowView view = new FileShowView(activity);
                    view.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    view.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileListLocal.remove(entity);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {

                        }
                    });
                    view.setViewListener(activity);
                    llFuJian.addView(view);
                }
            }
        });
        // fileType 2 opens the file picker; any other value opens openMatisse.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Starting from length > 0 makes an empty result, as when the request is
                // cancelled, count as denied.
                boolean isAllGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    doTaskAfterPermission();
                } else {
                    // On any denial the user is sent to the app settings with an explanation
                    // instead of opening a picker.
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
        // cameraHelper stays null until a picker has been opened, so earlier results are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_expenses_apply;
    }

    @Override
    public void getCommonList(List<CommonData> dataList) {
    }

    @Override
    public void getDetail(CommonData data) {
    }
}
