/*
 * Builds, validates and submits a payment application form, both for a new application and for
 * editing or resubmitting a saved one. On start it loads the payment-type dictionary, then the
 * payment-method dictionary, then the saved application when an id was passed, so the saved values
 * can be matched against both lists. Results from other screens (project, purchase order, payee
 * rows, approvers and copy recipients, unit prices) arrive as EventBus events and update shared
 * fields such as project, purchaseDetail, headAmount, depotList and payViewList. checkData reads
 * those fields, builds a PaymentApplyReq and hands it with the attachment lists to the presenter.
 * The EventBus registration made in initView is undone in onDestroy.
 */
package com.galvitia.engine.fragment.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.MySelectorAdapter;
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
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.payment.PaymentObjectActivity;
import com.galvitia.engine.activity.platform.payment.PaymentPurchasePriceListActivity;
import com.galvitia.engine.activity.platform.payment.PaymentUpPurchasePriceActivity;
import com.galvitia.engine.activity.platform.project.ProjectChooseWithStaffActivity;
import com.galvitia.engine.activity.platform.purchase.PurchaseChooseActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.bean.PaymentObjectBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.PurchaseEntity2;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.PaymentApplyReq;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.company.PaymentPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.PaymentView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.PayBankViewNew;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Payment application screen; PaymentView callbacks from PaymentPresenter feed the dictionaries
 * and the saved application into the form.
 */
public class PaymentApplyFragment extends BaseFragment<PaymentPresenter> implements PaymentView {


    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_bill_detail_up_caigouhetong)
    TextView tvBillDetailUpCaigouhetong;
    @BindView(R.id.ll_fu_jian_web_caigouhetong)
    LinearLayout llFuJianWebCaigouhetong;
    @BindView(R.id.ll_fu_jian_caigouhetong)
    LinearLayout llFuJianCaigouhetong;
    @BindView(R.id.tv_settlement)
    TextView tv_settlement;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_pay_detail)
    LinearLayout llPayBank;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.ll_bill_detail)
    LinearLayout llBillDetail;
    @BindView(R.id.tv_bill_detail_headAmount)
    TextView tvBillDetailHeadAmount;
    @BindView(R.id.tv_bill_detail_purchaseBudget)
    TextView tvBillDetailPurchaseBudget;
    @BindView(R.id.tv_bill_detail_up_headAmount)
    TextView tvBillDetailUpHeadAmount;
    /**
     * Divider shown while at least one payee row exists; viewSplit toggles it against viewSpilt1.
     */
    @BindView(R.id.view_spilt)
    LinearLayout viewSpilt;
    @BindView(R.id.view_split1)
    View viewSpilt1;

    /**
     * Argument key shared by newInstance and onCreate, so both must use the same constant.
     */
    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;

    //dictionaryData
    List<DictionaryData> payTypeList;
    /**
     * Payment-method dictionary from the presenter; getItemList declares a local list with the
     * same name that hides this field.
     */
    List<DictionaryData> payList;
    /**
     * Settlement-count options from DataHelper; paymentDetail matches the saved payState against
     * their ids.
     */
    List<DictionaryData> jiesuanMethod;
    /**
     * Id of a saved application read from the launching activity; when non-empty, the saved data
     * is loaded after both dictionaries arrive.
     */
    String detailId;
    /**
     * When true, a loaded application is submitted as a new one, and its stored files are not
     * shown for removal.
     */
    boolean isAgain;

    /**
     * Holds the dialog most recently built by initDialog, so its confirm and cancel listeners can
     * dismiss it when clicked.
     */
    CommonBOTTOMDialog diolog2;

    //type类型
    int fileType = 0;//拍照/文件 0拍照，2文件
    /**
     * Set by the click handler before the picker opens, and read in the camera callback to choose
     * the list that receives the new file.
     */
    int fileTag = 0;//tag 1附件,2合同
    /**
     * Files already stored on the server for the loaded application; removing one deletes it on
     * the server before it leaves this list.
     */
    List<FileEntity> fileEntityOld;
    /**
     * Contract files already stored on the server, either from the loaded application or from the
     * chosen purchase order.
     */
    List<FileEntity> contactFileEntityOld;
    //图片、文件
    List<FileEntity> fileEntityList = new ArrayList<>();
    List<FileEntity> contactFileList = new ArrayList<>();

    CameraHelper cameraHelper;  //拍照

    //付款类型
    DictionaryData payType;
    //付款方式
    DictionaryData payMethod;
    /**
     * Settlement count; checkData requires it only for procurement types, and it is sent as -1
     * when nothing was chosen.
     */
    DictionaryData payState;
    /**
     * True when the chosen payment method is the bank-card entry; initDialog pushes it to every
     * payee row.
     */
    Boolean isShowtag = false;//是否显示星号
    //项目
    ProjectItemData project;
    /**
     * One view per payee row; setPaybank replaces the whole list, and getItemList reads the rows'
     * entities from it.
     */
    List<PayBankViewNew> payViewList = new ArrayList<>();
    /**
     * Order lines with their unit prices; headAmount is derived from these, and for editable-price
     * orders they are sent as id and price pairs.
     */
    List<PurchaseEntity> depotList = new ArrayList<>();
    PurchaseDetailData purchaseDetail;
    /**
     * Total of price times quantity over depotList, or the order's own amount when prices are
     * fixed; reset to 0 by clearPurchase.
     */
    private double headAmount = 0;
    /**
     * Approval flow type from the server; checkData gathers chosen approvers only when it equals
     * "0".
     */
    private String approvalType = ""; // 流程类型
    /**
     * Running count of payee rows, used as the 1-based label on each row.
     */
    int detailCount = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_apply;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments() returns
        // null and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    /**
     * Factory that stores the picker item in the arguments bundle, so it survives fragment
     * re-creation and onCreate can read it back.
     */
    public static PaymentApplyFragment newInstance(PickerItem param2) {
        PaymentApplyFragment fragment = new PaymentApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Pan mode keeps the layout at its size and shifts it, so the long form is not squeezed
        // when the keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //控制键盘

        btnBottom.setText("确认申请");
        // Must come before any chooser screen can post results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Starts the chain listDictionayType, then listPaymentMethod, then listDictionayPayMethod,
        // then applyDetail when an id exists.
        mPresenter.listPaymentType2();
        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);
        jiesuanMethod = DataHelper.listJieSuanMethod();
        // Limits the reason text to 500 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);
        // Marks this screen as start place 1; onProjectEvent handles approver and copy events only
        // when their startPlace is "1".
        applyLeader.startPlace = 1;
        // Loads the default approval flow with no project; it is loaded again with the project id
        // when a project is chosen.
        requestApprovalProcess("");
    }

    /**
     * 获取审批流程数据
     */
    private void requestApprovalProcess(String projectId) {
        // One-off presenter for the approval flow of the payment category; only the level callback
        // is used, and it fills the approver and copy-recipient sections.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> approvalList) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                // Kept for checkData, which decides from it whether approvers must be chosen at
                // every level.
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()),
                        StringUtil.textString(approvalData.getAllowCc()));
            }
        }).getApprovalLevel(projectId, "fukuan");
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter(activity, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData event) {
        project = event;
        tvProject.setText(event.getName());
        clearOrder();
        clearPurchase();
        llBillDetail.setVisibility(View.GONE);
        for (PayBankViewNew pbvn : payViewList) {
            pbvn.setProjectRequest(project);
        }
        requestApprovalProcess(project.getId()); //获取审批流程数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        if (event.getType() == 2) {
            for (PayBankViewNew pbvn : payViewList) {
                pbvn.setPayPlan(event.getPaymentDataEntity(), event.getPayerId());
            }
        } else if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) { // 选择抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            // 删除审批人和抄送人
            if (event.getUsePlace() == 0) { // 抄送人展示在此页面
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) { // 审批人展示在此页面
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) { // 选择审批人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        } else if (event.getType() == 5) {
            // Sums price times quantity, for example lines (12.5 × 4) and (3 × 2) give 56.0, which
            // is shown as "56.0"; with no lines the total stays 0 and the button asks for prices
            // again.
            headAmount = 0;
            depotList.clear();
            depotList.addAll(event.getPurchaseList());
            if (depotList != null && depotList.size() > 0) {
                for (PurchaseEntity entity : depotList) {
                    headAmount += StringUtil.strToDouble(entity.getPrice()) * StringUtil.strToDouble(entity.getOperNumber());
                }
                tvBillDetailUpHeadAmount.setText("查看");
            } else {
                headAmount = 0;
                tvBillDetailUpHeadAmount.setText("上传采购单价");
            }
            tvBillDetailHeadAmount.setText(headAmount + "");

        }
    }

    /**
     * Checks the form field by field; the first missing value shows a toast and stops. Only when
     * all checks pass does it build the request and choose between create and edit.
     */
    private void checkData() {
        if (project == null) {
            toastError("请选择所属项目");
            return;
        }
        if (payType == null || TextUtils.isEmpty(payType.getId())) {
            toastError("请选择付款类型");
            return;
        }
        // Procurement types need a linked order and a settlement count; a company purchase whose
        // prices are editable also needs a positive headAmount, meaning prices were uploaded.
        if (payType.getName().contains("采购费用")) {

            if (purchaseDetail == null) {
                toastError("请选择关联订单");
                return;
            }
            if (payState == null) {
                toastError("请选择结算次数");
                return;
            }
            if (StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
                if (purchaseDetail.isEditPrice() && headAmount <= 0) {
                    toastError("请上传采购单价");
                    return;
                }
            }
        }
        if (payMethod == null || TextUtils.isEmpty(payMethod.getId())) {
            toastError("请选择付款方式");
            return;
        }
        String payDate = tvTime.getText().toString();
        if (TextUtils.isEmpty(payDate)) {
            toastError("请选择付款日期");
            return;
        }
        // getItemList(true) keeps every row that has an entity, so each row is checked and the
        // toast names the payee whose amount parses to 0.
        List<PayBankEntity> list = getItemList(true);
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.strToDouble(list.get(i).getActualAmount()) == 0) {
                toastError(list.get(i).getPayTarget() + "的付款金额不能为0");
                return;
            }
        }
        // Reached only when every row passed the amount check, including the case of having no
        // rows at all.
        if (list.size() == 0) {
            toastError("请完善付款账户");
            return;
        }
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            toastError("请输入付款事由");
            return;
        }

        //审批人
        int z = 1;
        List<ApproveEntity> approvalLevelList2 = new ArrayList<>();
        if (approvalType.equals("0")) {
            // A level with an empty approver list blocks submission; staff entries with a blank id
            // are skipped and do not use up an order number.
            List<ApprovalData2.ApprovalLevel> approvalArray = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel approvalLevel : approvalArray) {
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                } else {
                    for (StaffData staffData : approvalLevel.getApprovalList()) {
                        if (!TextUtils.isEmpty(staffData.getId())) {
                            ApproveEntity entity = new ApproveEntity();
                            entity.setApproveId(staffData.getId()); // 审批人id
                            entity.setApproveOrder(z); // 审批顺序
                            entity.setApprovalLevel(approvalLevel.getApprovalLevel()); // 设置审批级别
                            z = z + 1;
                            approvalLevelList2.add(entity);
                        }
                    }
                }

            }
        }

        //处理数据
        PaymentApplyReq req = new PaymentApplyReq();
        req.setProjectId(project.getId());
        req.setProjectName(project.getName());
        req.setType(payType.getName());
        // The settlement id is parsed to an int; -1 is sent when no settlement was chosen, which
        // happens for non-procurement types.
        if (payState != null) {
            req.setPayState(StringUtil.str2Int(payState.getId()));
        } else {
            req.setPayState(-1);
        }
        req.setMode(payMethod.getId());
        req.setPayDate(payDate);
        // Copies only the fields the request needs into fresh entities, adding the company and
        // creator ids of the logged-in user, then sends the list as JSON.
        List<PayBankEntity> payList2 = new ArrayList<>();
        for (PayBankEntity purchase : list) {
            PayBankEntity item = new PayBankEntity();
            item.setPayerId(purchase.getPayerId());
            item.setActualAmount(purchase.getActualAmount());
            item.setBankAccount(purchase.getBankAccount());
            item.setPayTarget(purchase.getPayTarget());
            item.setDeposit(purchase.getDeposit());
            item.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
            item.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            item.setContractPaymentId(purchase.getContractPaymentId());
            payList2.add(item);
        }
        req.setItemList(GsonUtil.toJson(payList2));
        req.setReason(reason);

        if (payType.getName().contains("采购费用")) {
            if (purchaseDetail != null) {
                req.setHeadId(purchaseDetail.getId());
                req.setHeadName(tvBill.getText().toString());
                // For a company purchase the computed headAmount and the budget are sent;
                // editable-price orders also send each line's id and price, otherwise the line
                // list is an empty string.
                if (StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
                    req.setHeadAmount(headAmount + "");
                    req.setPurchaseBudget(purchaseDetail.getTotalBudget());

                    if (purchaseDetail.isEditPrice()) {
                        List<PurchaseEntity2> proList = new ArrayList<>();
                        for (int i = 0; i < depotList.size(); i++) {
                            PurchaseEntity2 entity = new PurchaseEntity2();
                            entity.setId(depotList.get(i).getId());
                            entity.setPrice(depotList.get(i).getPrice());
                            proList.add(entity);
                        }
                        req.setDepotItemList(GsonUtil.toJson(proList));

                    } else {
                        req.setDepotItemList("");
                    }
                } else {
                    // Other purchase kinds send the order's total amount instead of a computed
                    // sum.
                    req.setHeadAmount(purchaseDetail.getTotalAmount() + "");
                }
            }

        } else {
            // Non-procurement types send empty strings for every order field.
            req.setHeadId("");
            req.setHeadName("");
            req.setHeadAmount("");
            req.setPurchaseBudget("");
            req.setDepotItemList("");
        }
        req.setCcList(GsonUtil.toJson(applyLeader.listCopyer()));
        req.setApprovalList(GsonUtil.toJson(approvalLevelList2));

        // A blank id or a resubmission creates a new application; otherwise the saved id is set
        // and the edit endpoint is used. Both receive the new attachment and contract lists.
        if (TextUtils.isEmpty(detailId) || isAgain) {//新增
            mPresenter.paymentApply(req, fileEntityList, contactFileList);
        } else {//编辑
            req.setId(detailId);
            mPresenter.paymentApplyEdit(req, fileEntityList, contactFileList);

        }
    }

    @Override
    public void listDictionayType(List<DictionaryData> pickerItems) {
        payTypeList = pickerItems;
        mPresenter.listPaymentMethod();
    }

    /**
     * The saved application is requested only now, after payTypeList and payList are both loaded,
     * because paymentDetail resolves the type and method against them.
     */
    @Override
    public void listDictionayPayMethod(List<DictionaryData> pickerItems) {
        this.payList = pickerItems;
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.applyDetail(detailId);
        }
    }

    @Override
    public void paymentDetail(PaymentApplyData paymentApplyData) {
        etReason.setText(StringUtil.textString(paymentApplyData.getReason()));
        project = new ProjectItemData();
        project.setId(paymentApplyData.getProjectId());
        project.setName(paymentApplyData.getProjectName());
        tvProject.setText(StringUtil.textString(paymentApplyData.getProjectName()));
        tvTime.setText(StringUtil.textString(paymentApplyData.getPayDate()));

        int pos = mPresenter.getTypePostion(paymentApplyData.getType(), payTypeList);
        if (pos != -1) {
            payType = payTypeList.get(pos);
            tv_type.setText(payType.getName());
        }
        if (paymentApplyData.getType().contains("采购费用")) {
            llBill.setVisibility(View.VISIBLE);
            purchaseDetail = new PurchaseDetailData();
            purchaseDetail.setId(paymentApplyData.getHeadId());
            purchaseDetail.setTotalAmount(StringUtil.strToDouble(paymentApplyData.getHeadAmount()));
            tvBill.setText(paymentApplyData.getHeadName());
            // Type and budget are set only for company purchases, so checkData and the request
            // builder take the company-purchase path only in that case.
            if (paymentApplyData.getDepotHead() != null && StringUtil.textString(paymentApplyData.getDepotHead().getType()).equals("公司采购")) {
                purchaseDetail.setType(paymentApplyData.getDepotHead().getType());
                purchaseDetail.setTotalBudget(paymentApplyData.getPurchaseBudget());
                llBillDetail.setVisibility(View.VISIBLE);
                tvBillDetailPurchaseBudget.setText(paymentApplyData.getPurchaseBudget());
                headAmount = StringUtil.strToDouble(paymentApplyData.getHeadAmount());
                tvBillDetailHeadAmount.setText(paymentApplyData.getHeadAmount());
                depotList.clear();
                if (paymentApplyData.getDepotItemList() != null) {
                    depotList.addAll(paymentApplyData.getDepotItemList());
                }
                contactFileEntityOld = paymentApplyData.getContractFiles();
                llFuJianWebCaigouhetong.removeAllViews();
                // Stored contract files get remove buttons only when editing; removal asks the
                // server to delete the file, and the view and entry go away only after
                // deleteSuccess.
                if (!TextUtils.isEmpty(detailId) && !isAgain) {
                    if (contactFileEntityOld != null && contactFileEntityOld.size() > 0) {
                        for (int i = 0; i < contactFileEntityOld.size(); i++) {
                            FileEntity fileEntity = contactFileEntityOld.get(i);
                            FileShowView view = new FileShowView(activity);
                            view.setData(contactFileEntityOld, i, 2);
                            view.setListener(new FileShowView.OnClickListener() {
                                @Override
                                public void removeView(View view) {
                                    new FilePresenter(activity, new FileView() {
                                        @Override
                                        public void fileUploadMore(List<FileData> files) {

                                        }

                                        @Override
                                        public void fileUpload(String id, String url) {

                                        }

                                        @Override
                                        public void getFile(List<FileEntity> files) {

                                        }

                                        @Override
                                        public void deleteSuccess() {
                                            llFuJianWebCaigouhetong.removeView(view);
                                            contactFileEntityOld.remove(fileEntity);
                                        }
                                    }).removeFile(fileEntity.getId());
                                }

                                @Override
                                public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                                }
                            });
                            view.setViewListener(activity);
                            llFuJianWebCaigouhetong.addView(view);
                        }
                    }
                }

            } else {
                llBillDetail.setVisibility(View.GONE);
            }
        } else {
            llBill.setVisibility(View.GONE);
            llBillDetail.setVisibility(View.GONE);
        }
        pos = mPresenter.getTypePostion(paymentApplyData.getModeName(), payList);
        if (pos != -1) {
            payMethod = payList.get(pos);
            tv_mode.setText(payMethod.getName());
        }
        pos = mPresenter.getTypePostionAsId("" + paymentApplyData.getPayState(), jiesuanMethod);
        if (pos != -1) {
            payState = jiesuanMethod.get(pos);
            tv_settlement.setText(payState.getName());
        }
        project = new ProjectItemData();
        project.setId(paymentApplyData.getProjectId());
        project.setName(paymentApplyData.getProjectName());

        fileEntityOld = paymentApplyData.getUploadFiles();
        llFuJianWeb.removeAllViews();
        // Stored attachments follow the same rule: listed only when editing, and removed locally
        // only after the server confirms deletion.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            if (fileEntityOld != null && fileEntityOld.size() > 0) {
                for (int i = 0; i < fileEntityOld.size(); i++) {
                    FileEntity fileEntity = fileEntityOld.get(i);
                    FileShowView view = new FileShowView(activity);
                    view.setData(fileEntityOld, i, 2);
                    view.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            new FilePresenter(activity, new FileView() {
                                @Override
                                public void fileUploadMore(List<FileData> files) {

                                }

                                @Override
                                public void fileUpload(String id, String url) {

                                }

                                @Override
                                public void getFile(List<FileEntity> files) {

                                }

                                @Override
                                public void deleteSuccess() {
                                    llFuJianWeb.removeView(view);
                                    fileEntityOld.remove(fileEntity);
                                }
                            }).removeFile(fileEntity.getId());
                        }

                        @Override
                        public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                        }
                    });
                    view.setViewListener(activity);
                    llFuJianWeb.addView(view);
                }
            }
        }

        // setPaybank recounts detailCount from the list it is given, replacing this value.
        detailCount = paymentApplyData.getItemList().size();
        llPayBank.removeAllViews();
        for (int i = 0; i < paymentApplyData.getItemList().size(); i++) {
            setPaybank(paymentApplyData.getItemList());
        }
    }


    @Override
    public void paymentBackDetail(List<PaymentBackData> paymentBackData) {
    }

    @Override
    public void listPaymentPurchase(List<PurchaseEntity> purchaseEntities) {
    }

    /**
     * 弹出选择照片或文件对话框
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] ss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                // When the check returns true the picker opens at once; otherwise
                                // it opens only from onRequestPermissionsResult or the
                                // AfterPermissionGranted method.
                                if (PermitHelper.checkPermission(activity, ss)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                String[] ss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, ss)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Invalid paths are ignored, and so is any fileTag other than 1 or 2.
                if (BaseUtil.isValid(path)) {
                    FileEntity bean = new FileEntity();
                    bean.setEnclosure(new File(path).getName());
                    bean.setEnclosureUrl(path);
                    if (fileTag == 1) {
                        fileEntityList.add(bean);
                        showFile();
                    } else if (fileTag == 2) {
                        contactFileList.add(bean);
                        showContactFile();
                    }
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
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllow = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isAllow = false;
                    break;
                }
            }
            if (isAllow) {
                doTaskAfterPermission();
            } else {
                String inputTips = "添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！";
                AppHelper.openAppDetails(inputTips, activity);
            }
        }
    }

    /**
     * Drops repeats while keeping the first occurrence of each in order, using PaymentObjectBean's
     * equals and hashCode; the given list itself is changed and returned.
     */
    public static List<PaymentObjectBean> removeDuplicate(List<PaymentObjectBean> list) {
        Set<PaymentObjectBean> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rebuilds the whole attachment list each time; these files are not uploaded yet, so removal
     * only drops the entry and its view, and each listener captures its own entity so removal
     * works by object, not by index.
     */
    private void showFile() {
        llFuJian.removeAllViews();
        for (int i = 0; i < fileEntityList.size(); i++) {
            FileEntity bean = fileEntityList.get(i);
            FileShowView view = new FileShowView(activity);
            view.setData(fileEntityList, i, 0);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    fileEntityList.remove(bean);
                    llFuJian.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                }
            });
            view.setViewListener(activity);
            llFuJian.addView(view);
        }
    }

    /**
     * Same rebuild for new contract files, which are kept apart so the presenter receives them as
     * a separate list.
     */
    private void showContactFile() {
        llFuJianCaigouhetong.removeAllViews();
        for (int i = 0; i < contactFileList.size(); i++) {
            FileEntity bean = contactFileList.get(i);
            FileShowView view = new FileShowView(activity);
            view.setData(contactFileList, i, 0);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    contactFileList.remove(bean);
                    llFuJianCaigouhetong.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                }
            });
            view.setViewListener(activity);
            llFuJianCaigouhetong.addView(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseDetailEvent(PurchaseDetailData event) {
        purchaseDetail = event;
        tvBill.setText(event.getApplicant() + "-" + "提交的申请");
        clearPurchase();
        if (StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
            llBillDetail.setVisibility(View.VISIBLE);
            tvBillDetailPurchaseBudget.setText(purchaseDetail.getTotalBudget());
            if (!purchaseDetail.isEditPrice()) {
                headAmount = StringUtil.strToDouble(purchaseDetail.getHeadAmount());
                tvBillDetailHeadAmount.setText(headAmount + "");
                tvBillDetailUpHeadAmount.setText("查看");
                // Reuses the existing list when there is one, so every capture of
                // contactFileEntityOld sees the same list.
                if (contactFileEntityOld == null) {
                    contactFileEntityOld = new ArrayList<>();
                } else {
                    contactFileEntityOld.clear();
                }
                if (purchaseDetail.getProcurementContracts() != null && purchaseDetail.getProcurementContracts().size() > 0) {
                    contactFileEntityOld.addAll(purchaseDetail.getProcurementContracts());
                }
                llFuJianWebCaigouhetong.removeAllViews();
                if (contactFileEntityOld != null && contactFileEntityOld.size() > 0) {
                    for (int i = 0; i < contactFileEntityOld.size(); i++) {
                        FileEntity fileEntity = contactFileEntityOld.get(i);
                        FileShowView view = new FileShowView(activity);
                        view.setData(contactFileEntityOld, i, 1);
                        view.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View view) {
                                new FilePresenter(activity, new FileView() {
                                    @Override
                                    public void fileUploadMore(List<FileData> files) {

                                    }

                                    @Override
                                    public void fileUpload(String id, String url) {

                                    }

                                    @Override
                                    public void getFile(List<FileEntity> files) {

                                    }

                                    @Override
                                    public void deleteSuccess() {
                                        llFuJianWebCaigouhetong.removeView(view);
                                        contactFileEntityOld.remove(fileEntity);
                                    }
                                }).removeFile(fileEntity.getId());
                            }

                            @Override
                            public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                            }
                        });
                        view.setViewListener(activity);
                        llFuJianWebCaigouhetong.addView(view);
                    }
                }
            } else {
                if (contactFileEntityOld != null) {
                    contactFileEntityOld.clear();
                }
                llFuJianWebCaigouhetong.removeAllViews();
            }

        } else {
            llBillDetail.setVisibility(View.GONE);
        }
    }


    /**
     * Resets only the price state and the upload label; the chosen order stays, which clearOrder
     * handles separately.
     */
    private void clearPurchase() {
        headAmount = 0;
        depotList.clear();
        tvBillDetailHeadAmount.setText("");
        tvBillDetailPurchaseBudget.setText("");
        tvBillDetailUpHeadAmount.setText("上传采购单价");
    }

    /**
     * Forgets the chosen order, so checkData asks for an order again under a procurement type.
     */
    private void clearOrder() {
        purchaseDetail = null;
        tvBill.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_time, R.id.tv_project, R.id.tv_mode, R.id.btn_bottom, R.id.tv_type, R.id.tv_settlement, R.id.tv_adds,
            R.id.tv_bill_detail_up_headAmount, R.id.tv_bill_detail_up_caigouhetong, R.id.tv_bill, R.id.tv_file_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bill:
                // Orders are chosen per project, so the project id is passed and a project must be
                // chosen first.
                if (project == null) {
                    toastError("请选择所属项目");
                    return;
                }
                IntentUtil.getInstance().putString(project.getId()).goActivity(activity, PurchaseChooseActivity.class);
                break;
            case R.id.tv_bill_detail_up_caigouhetong:
                fileTag = 2;
                openChoosePop();
                break;
            case R.id.tv_bill_detail_up_headAmount:
                if (project == null) {
                    toastError("请选择所属项目");
                    return;
                }
                if (purchaseDetail == null) {
                    toastError("请选择订单");
                    return;
                }
                // Fixed-price orders open a read-only price list; editable ones open the upload
                // screen with the order id and the current lines, and the prices come back as a
                // type-5 event.
                if (!purchaseDetail.isEditPrice()) {
                    IntentUtil.getInstance().
                            putSerializable("depotHead", purchaseDetail).
                            goActivity(activity, PaymentPurchasePriceListActivity.class);
                } else {
                    IntentUtil.getInstance().putString(purchaseDetail.getId()).
                            putSerializable((Serializable) depotList).
                            goActivity(activity, PaymentUpPurchasePriceActivity.class);
                }
                break;

            case R.id.tv_file_add:
                fileTag = 1;
                openChoosePop();
                break;
            case R.id.tv_time:
                // Opens the calendar at the current text in yyyy-MM-dd; the callback joins the
                // year with the date, converted from "MM月dd日" to "MM-dd", giving the same pattern.
                new CalendarPopupWindow(activity).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_project:
                // Passes the current project id under the "title" key, or an empty string when no
                // project is set.
                IntentUtil.getInstance().putString("title", project == null ? "" : StringUtil.textString(project.getId())).
                        putString("type", "付款").
                        goActivity(activity, ProjectChooseWithStaffActivity.class);
                break;
            case R.id.tv_settlement:
                // The tag tells the dialog's confirm handler which field to set: 2 settlement, 0
                // type, 1 method.
                initDialog("结算次数", tv_settlement, 2, jiesuanMethod, payState);
                break;
            case R.id.tv_type:
                initDialog("付款类型", tv_type, 0, payTypeList, payType);
                break;
            case R.id.tv_mode:
                initDialog("付款方式", tv_mode, 1, payList, payMethod);
                break;
            case R.id.tv_adds:
                // Hands the current payee entities to the payee chooser so it can show the
                // existing selection.
                List<PayBankEntity> itemList = getItemList(true);
                IntentUtil.getInstance().putBoolean(true).putString("title", "付款对象").
                        putSerializable((Serializable) itemList).
                        goActivity(activity, PaymentObjectActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * With isChoose true, every row that has an entity is kept; with false, rows whose amount
     * parses to 0 are dropped as well.
     */
    private List<PayBankEntity> getItemList(boolean isChoose) {
        List<PayBankEntity> payList = new ArrayList<>();
        for (PayBankViewNew pbvn : payViewList) {
            if (isChoose) {
                if (pbvn.getPurchase() != null) {
                    payList.add(pbvn.getPurchase());
                }
            } else {
                if (pbvn.getPurchase()!=null&&StringUtil.strToDouble(pbvn.getPurchase().getActualAmount())!=0){
                    payList.add(pbvn.getPurchase());
                }
            }
        }
        return payList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductContractEvent(List<PayBankEntity> event) {
        for (Object o : event) {
            if (!(o instanceof PayBankEntity)) {
                return;
            }
        }
        setPaybank(event);
    }

    /**
     * Rebuilds every payee row from the list with the current project and labels them 1..n.
     * Removing a row re-adds the rest and relabels them, so after removing row 2 of 3, the last
     * row becomes 2.
     */
    private void setPaybank(List<PayBankEntity> list) {
        llPayBank.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;
        if (list != null) {
            for (PayBankEntity purchase : list) {
                PayBankViewNew view = new PayBankViewNew(activity);
                detailCount++;
                view.setData(purchase, project);
                view.setCount(detailCount);
                view.setViewListener(activity);
                view.setListener(new PayBankViewNew.OnClickListener() {
                    @Override
                    public void removeView(View myview) {
                        detailCount--;
                        llPayBank.removeAllViews();
                        payViewList.remove(view);
                        viewSplit();
                        for (int i = 0; i < payViewList.size(); i++) {
                            PayBankViewNew pbvn = payViewList.get(i);
                            pbvn.setCount(i + 1);
                            llPayBank.addView(pbvn);
                            viewSplit();
                        }
                    }
                });
                llPayBank.addView(view);
                payViewList.add(view);
                viewSplit();
            }
        }
    }

    /**
     * Shows one divider while payee rows exist and the other when none remain.
     */
    private void viewSplit() {
        if (payViewList.size() > 0) {
            viewSpilt.setVisibility(View.VISIBLE);
            viewSpilt1.setVisibility(View.GONE);
        } else {
            viewSpilt.setVisibility(View.GONE);
            viewSpilt1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh single-choice bottom dialog over the given dictionary with the current choice
     * passed in. Confirm writes the chosen name into the field and sets the value named by tag;
     * with nothing chosen it only closes.
     */
    private void initDialog(String title, TextView textview, int tag, List<DictionaryData> pickerItemsts, DictionaryData type) {

        MySelectorAdapter mySelectorAdapter2 = new MySelectorAdapter();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
                if (mySelectorAdapter2.getTitle() != null) {
                    textview.setText(mySelectorAdapter2.getTitle().getName());
                    switch (tag) {
                        case 0:
                            payType = mySelectorAdapter2.getTitle();
                            // Switching to a non-procurement type clears the order and prices and
                            // hides their sections; a procurement type shows the detail block only
                            // for a company purchase.
                            if (payType.getName().contains("采购费用")) {
                                llBill.setVisibility(View.VISIBLE);
                                if (purchaseDetail != null && StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
                                    llBillDetail.setVisibility(View.VISIBLE);
                                } else {
                                    llBillDetail.setVisibility(View.GONE);
                                }
                            } else {
                                clearOrder();
                                llBill.setVisibility(View.GONE);
                                llBillDetail.setVisibility(View.GONE);
                                clearPurchase();
                            }
                            break;
                        case 1:
                            payMethod = mySelectorAdapter2.getTitle();
                            // The bank-card choice turns on the required-field star in every
                            // current row.
                            if (payMethod.getName().equals("银行卡")) {
                                isShowtag = true;
                            } else {
                                isShowtag = false;
                            }
                            for (PayBankViewNew pbvn : payViewList) {
                                pbvn.setIsShowStar(isShowtag);
                            }
                            break;
                        case 2:
                            payState = mySelectorAdapter2.getTitle();
                            break;
                    }
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
            }
        });
        // The dialog is assigned before it is shown, so the listeners set above find it in the
        // field when they are clicked.
        diolog2 = new CommonBOTTOMDialog(activity, view, false);
        recyclerview.setAdapter(mySelectorAdapter2);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mySelectorAdapter2.initData(activity, pickerItemsts, type);
        diolog2.show();
    }
}
