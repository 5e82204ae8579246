/*
 * Screen for filling in and submitting a payment application, either new or editing an existing
 * one, with a project, a payment type, method and settlement count, a date, payee rows, a reason,
 * attachments and an approval chain. On start it loads the type and method dictionaries in
 * sequence and then, given an id, the stored application. Choices made in other screens come back
 * as EventBus events that update shared fields such as project, purchaseDetail, depotList and
 * headAmount. checkData validates those fields in a fixed order and builds one PaymentApplyReq,
 * sent as a create or an edit. When the type contains "采购费用" (purchase cost), the form also needs
 * a linked purchase order; a "公司采购" (company purchase) order adds the budget, price total and
 * contract files.
 */
package com.galvitia.engine.activity.platform.apply;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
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
 * Acts both as the form and as the PaymentView callback target of its presenter; it must stay
 * registered on EventBus between initView and onDestroy, or events from the chooser screens are
 * lost.
 */
public class PaymentApplyActivity extends BaseTopBarActivity<PaymentPresenter> implements PaymentView {

    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_pay_detail)
    LinearLayout llPayBank;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_caigouhetong)
    LinearLayout llFuJianCaigouhetong;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.tv_settlement)
    TextView tv_settlement;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.ll_fu_jian_web_caigouhetong)
    LinearLayout llFuJianWebCaigouhetong;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.ll_bill_detail)
    LinearLayout llBillDetail;
    @BindView(R.id.tv_bill_detail_purchaseBudget)
    TextView tvBillDetailPurchaseBudget;
    @BindView(R.id.tv_bill_detail_headAmount)
    TextView tvBillDetailHeadAmount;
    @BindView(R.id.tv_bill_detail_up_headAmount)
    TextView tvBillDetailUpHeadAmount;
    @BindView(R.id.tv_bill_detail_up_caigouhetong)
    TextView tvBillDetailUpCaigouhetong;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.view_spilt)
    LinearLayout viewSpilt;
    @BindView(R.id.view_split1)
    View viewSpilt1;
    /**
     * Holds the most recently built selector dialog; the confirm and cancel listeners created in
     * initDialog dismiss whatever this field points to at click time.
     */
    CommonBOTTOMDialog diolog2;
    DictionaryData payType;//类型
    DictionaryData payMethod;//方式
    DictionaryData payState;//结算次数
    ProjectItemData project;//项目
    CameraHelper cameraHelper;
    /**
     * Read by doTaskAfterPermission to pick between the file picker (2) and the photo/album picker
     * (any other value).
     */
    int fileType = 0;//0拍照/相册 2文件
    /**
     * Read when a picked file returns: 1 adds it to fileEntityList, 2 to contactFileList; with the
     * initial 0 the picked file is dropped.
     */
    int fileTag = 0;//1附件 2采购合同
    /**
     * Id of an existing application passed in the intent; when present the stored application is
     * loaded into the form after both dictionaries arrive.
     */
    String detailId;
    /**
     * Newly picked local attachment files, passed to the presenter at submit together with the
     * request.
     */
    List<FileEntity> fileEntityList = new ArrayList<>();
    /**
     * Attachments already stored on the server for the application being edited; shown only in
     * edit mode, and an entry is removed only after the server confirms its deletion.
     */
    List<FileEntity> fileEntityOld;

    /**
     * Newly picked local purchase-contract files, submitted beside fileEntityList.
     */
    List<FileEntity> contactFileList = new ArrayList<>();
    /**
     * Contract files that already belong to the linked purchase order; filled only for company
     * purchases whose prices are not editable.
     */
    List<FileEntity> contactFileEntityOld;


    /**
     * Payment-method dictionary, filled by listDictionayPayMethod; used to restore a stored method
     * by name and as the choices of the method selector.
     */
    List<DictionaryData> payList;
    List<DictionaryData> typeList;
    /**
     * Settlement-count choices from DataHelper; a stored application is matched against these by
     * id, not by name.
     */
    List<DictionaryData> jiesuanMethod;

    PurchaseDetailData purchaseDetail; //采购单
    /**
     * True only when the chosen payment method is named "银行卡" (bank card); pushed to every payee
     * row to toggle its required marker.
     */
    Boolean isShowtag = false;
    /**
     * One view per payee row, in display order; checkData and the account-list button read
     * entities from these views rather than from the layout.
     */
    List<PayBankViewNew> payViewList = new ArrayList<>();
    /**
     * With detailId set, true means the stored application is used only as a template: it is
     * loaded, its old files are not shown, and submitting creates a new application instead of
     * editing.
     */
    boolean isAgain;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens, so the long form keeps
        // its layout while the reason field is typed into.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setTitle("付款申请");
        btnBottom.setText("确认申请");
        // Registered before any request is fired so events posted by chooser screens opened from
        // here reach this activity.
        EventBus.getDefault().register(this);

        // Starts the load chain: the type list arrives in listDictionayType, which requests
        // methods; listDictionayPayMethod then loads the detail. The detail step needs both lists
        // to map stored names back to dictionary entries.
        mPresenter.listPaymentType2();
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        jiesuanMethod = DataHelper.listJieSuanMethod();

        // Caps the payment reason at 500 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);
        // Loads the default approval chain with no project; it is requested again with the project
        // id once a project is picked.
        requestApprovalProcess("");
    }

    /**
     * 请求审批流程
     */
    private void requestApprovalProcess(String projectId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                // Stored for checkData, where only "0" makes the user-picked approvers part of the
                // request.
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
            }

        }).getApprovalLevel(projectId, "fukuan");
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter(this, this);
    }


    /**
     * A new project invalidates the linked order and its price data, so both are cleared and the
     * order detail block is hidden before every payee row and the approval chain are refreshed for
     * this project.
     */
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


        requestApprovalProcess(project.getId());
    }

    /**
     * Dispatches on event type: 2 passes a payment plan and payer to every payee row; 12 and 13
     * set the chosen copy recipients or approvers of a level; 11 removes a copy recipient
     * (usePlace 0) or an approver (usePlace 1); 5 replaces the company-purchase price lines. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        if (event.getType() == 2) { // 从付款计划那边进入
            for (PayBankViewNew pbvn : payViewList) {
                pbvn.setPayPlan(event.getPaymentDataEntity(), event.getPayerId());
            }
        } else if (event.getType() == 12) {
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        } else if (event.getType() == 5) {
            // The price total is rebuilt from scratch from the new lines, e.g. lines priced "10" x
            // "3" and "2.5" x "4" give 30 + 10 = 40.0.
            headAmount = 0;
            depotList.clear();
            depotList.addAll(event.getPurchaseList());
            if (depotList != null) {

                if (depotList.size() > 0) {
                    for (PurchaseEntity e : depotList) {
                        headAmount += (StringUtil.strToDouble(e.getPrice()) * StringUtil.strToDouble(e.getOperNumber()));
                    }
                    // With lines present the button switches to viewing them; an empty list resets
                    // it to the upload prompt and leaves the total at 0.
                    tvBillDetailUpHeadAmount.setText("查看");

                } else {
                    headAmount = 0;
                    tvBillDetailUpHeadAmount.setText("上传采购单价");
                }
            }
            // Shown as the raw double, so a total of 40 appears as "40.0".
            tvBillDetailHeadAmount.setText(headAmount + "");
        }
    }


    /**
     * Validates in a fixed order and stops at the first failure with a toast, so the user sees one
     * message per tap. Order: project, type, and for purchase-cost types the order, settlement
     * count and company-purchase price total; then method, date, payee rows, reason and, when
     * approvalType is "0", approvers for every level. Only after all pass is the request built and
     * sent.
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

        // Purchase-cost types are recognised by a substring of the type name, not by its id.
        if (payType.getName().contains("采购费用")) {
            if (purchaseDetail == null) {
                toastError("请选择关联订单");
                return;
            }

            //结算次数
            if (payState == null) {
                toastError("请选择结算次数");
                return;
            }

            if (StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
                // For a company purchase whose prices are editable, a total of 0 or less means the
                // price lines were never uploaded, so submission is blocked.
                if (purchaseDetail.isEditPrice() && headAmount <= 0) {
                    toastError("请上传采购单价");
                    return;
                }
                if (contactFileEntityOld == null) {
                    contactFileEntityOld = new ArrayList<>();
                }
            }
        }


        if (payMethod == null || TextUtils.isEmpty(payMethod.getId())) {
            toastError("请选择付款方式");
            return;
        }

        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择付款日期");
            return;
        }

        // Each row's amount is parsed as a double, so "0", "0.00" and any text that parses to 0
        // are all rejected, naming the row's payee. An empty row list skips this loop and is
        // caught by the size check below.
        List<PayBankEntity> purList = getItemList(true);
        for (int i = 0; i < purList.size(); i++) {
            if (StringUtil.strToDouble(purList.get(i).getActualAmount()) == 0) {
                toastError(purList.get(i).getPayTarget() + "的付款金额不能为0");
                return;
            }
        }
        if (purList.size() == 0) {
            toastError("请完善付款账户");
            return;
        }

        //付款事由
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            toastError("请输入付款事由");
            return;
        }
        List<ApproveEntity> processList = new ArrayList<>();
        // Orders run across all levels, not per level: a level with two approvers followed by a
        // level with one gives orders 1, 2 and 3. Staff entries with an empty id are skipped
        // without using up an order number.
        int approveOrder = 1;

        // Any approval type other than "0" sends an empty approver list and skips the per-level
        // check.
        if (approvalType.equals("0")) {
            for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }

                for (StaffData e : approvalLevel.getApprovalList()) {
                    if (!TextUtils.isEmpty(e.getId())) {
                        ApproveEntity approve = new ApproveEntity();
                        approve.setApproveId(e.getId());
                        approve.setApproveOrder(approveOrder);
                        approve.setApprovalLevel(approvalLevel.getApprovalLevel());
                        approveOrder++;
                        processList.add(approve);
                    }
                }
            }
        }


        PaymentApplyReq req = new PaymentApplyReq();
        req.setProjectId(project.getId());
        req.setProjectName(project.getName());
        req.setType(payType.getName());

        // A settlement count is required only for purchase-cost types; otherwise -1 is sent when
        // none was chosen.
        if (payState != null) {
            req.setPayState(StringUtil.str2Int(payState.getId()));//结算次数
        } else {
            req.setPayState(-1);
        }

        req.setMode(payMethod.getId());//付款方式
        req.setPayDate(time);//付款时间

        // Each row is copied into a new entity with only the fields the request needs, and the
        // logged-in user's company id and user id are stamped on each copy before the list is sent
        // as JSON.
        List<PayBankEntity> list = new ArrayList<>();
        for (PayBankEntity payBankEntity : purList) {
            PayBankEntity entity = new PayBankEntity();
            entity.setPayerId(payBankEntity.getPayerId());
            entity.setActualAmount(payBankEntity.getActualAmount());
            entity.setBankAccount(payBankEntity.getBankAccount());
            entity.setPayTarget(payBankEntity.getPayTarget());
            entity.setDeposit(payBankEntity.getDeposit());
            entity.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
            entity.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            entity.setContractPaymentId(payBankEntity.getContractPaymentId());
            list.add(entity);
        }
        req.setItemList(GsonUtil.toJson(list));
        req.setReason(reason);


        if (payType.getName().contains("采购费用")) {
            if (purchaseDetail != null) {
                req.setHeadId(purchaseDetail.getId());
                req.setHeadName(tvBill.getText().toString());
                // Company purchases send the price total from headAmount and the order's budget;
                // other purchase orders send the order's own total amount as the head amount.
                if (StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
                    req.setHeadAmount(headAmount + "");
                    req.setPurchaseBudget(purchaseDetail.getTotalBudget());

                    // Only editable-price orders send their price lines, reduced to id and price
                    // per line; otherwise the line list is sent as an empty string.
                    if (purchaseDetail.isEditPrice()) {
                        List<PurchaseEntity2> itemList = new ArrayList<>();
                        for (int i = 0; i < depotList.size(); i++) {
                            PurchaseEntity2 entity = new PurchaseEntity2();
                            entity.setId(depotList.get(i).getId());
                            entity.setPrice(depotList.get(i).getPrice());
                            itemList.add(entity);
                        }

                        req.setDepotItemList(GsonUtil.toJson(itemList));
                    } else {
                        req.setDepotItemList("");
                    }

                } else {
                    req.setHeadAmount(purchaseDetail.getTotalAmount() + "");
                }
            }
        } else {
            req.setHeadId("");
            req.setHeadName("");
            req.setHeadAmount("");
            req.setPurchaseBudget("");
            req.setDepotItemList("");
        }


        req.setCcList(GsonUtil.toJson(applyLeader.listCopyer()));//抄送
        req.setApprovalList(GsonUtil.toJson(processList));//审批流程


        // An id with isAgain false edits the stored application; no id, or isAgain true, creates a
        // new one. In both cases the new local attachment and contract files travel with the
        // request.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {//有id,是编辑
            req.setId(detailId);
            mPresenter.paymentApplyEdit(req, fileEntityList, contactFileList);
        } else {
            mPresenter.paymentApply(req, fileEntityList, contactFileList);
        }
    }


    @Override
    public void listPaymentPurchase(List<PurchaseEntity> purchaseEntities) {

    }

    @Override
    public void paymentBackDetail(List<PaymentBackData> backDataList) {

    }

    @Override
    public void listDictionayType(List<DictionaryData> list) {
        typeList = list;
        mPresenter.listPaymentMethod();
    }

    @Override
    public void listDictionayPayMethod(List<DictionaryData> list) {
        payList = list;

        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.applyDetail(detailId);
        }
    }


    /**
     * Fills the form from a stored application. Type and method are found by name in the loaded
     * dictionaries and settlement count by id; a value with no match (position -1) leaves that
     * field unset, so checkData will ask for it again. The order section's visibility follows the
     * stored type name.
     */
    @Override
    public void paymentDetail(PaymentApplyData data) {
        etReason.setText(StringUtil.textString(data.getReason()));
        tvTime.setText(StringUtil.textString(data.getPayDate()));

        int position = mPresenter.getTypePostion(data.getType(), typeList);
        if (position != -1) {
            payType = typeList.get(position);
            tv_type.setText(payType.getName());
        }

        if (data.getType().contains("采购费用")) {
            llBill.setVisibility(View.VISIBLE);
        } else {
            llBill.setVisibility(View.GONE);
            llBillDetail.setVisibility(View.GONE);
        }


        position = mPresenter.getTypePostion(data.getModeName(), payList);
        if (position != -1) {
            payMethod = payList.get(position);
            tv_mode.setText(payMethod.getName());
        }

        // The stored settlement count is an int, turned into a string to compare with dictionary
        // ids.
        position = mPresenter.getTypePostionAsId(data.getPayState() + "", jiesuanMethod);
        if (position != -1) {
            payState = jiesuanMethod.get(position);
            tv_settlement.setText(payState.getName());
        }

        fileEntityOld = data.getUploadFiles();


        // Server-side attachments are listed only when editing; a reused application (isAgain)
        // starts with no old files.
        llFuJianWeb.removeAllViews();
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            if (fileEntityOld != null && fileEntityOld.size() > 0) {
                for (int i = 0; i < fileEntityOld.size(); i++) {
                    FileEntity bean = fileEntityOld.get(i);
                    FileShowView sv = new FileShowView(activity);
                    sv.setData(fileEntityOld, i, 2);
                    sv.setListener(new FileShowView.OnClickListener() {
                                       @Override
                                       public void downloadView(View addview,FileEntity bean,List<FileEntity> list) {

                                       }

                                       @Override
                                       public void removeView(View addview) {
                                           // Deleting an already uploaded file asks the server
                                           // first; the row and its list entry go away only in
                                           // deleteSuccess, so a failed delete leaves both in
                                           // place.
                                           new FilePresenter(activity, new FileView() {
                                               @Override
                                               public void getFile(List<FileEntity> entityList) {

                                               }

                                               @Override
                                               public void deleteSuccess() {
                                                   llFuJianWeb.removeView(addview);
                                                   fileEntityOld.remove(bean);
                                               }

                                               @Override
                                               public void fileUpload(String fileId, String fileUrl) {

                                               }

                                               @Override
                                               public void fileUploadMore(List<FileData> fileDataList) {

                                               }
                                           }).removeFile(bean.getId());
                                       }


                                   }

                    );
                    sv.setViewListener(activity);

                    llFuJianWeb.addView(sv);
                }
            }
        }

        // Number of payee rows in the stored application.
        detailCount = data.getItemList().size();
        // Clears the payee container before setPaybank rebuilds it with one numbered row per
        // stored item.
        llPayBank.removeAllViews();

        for (int i = 0; i < data.getItemList().size(); i++) {
            setPaybank(data.getItemList());
        }
    }

    /**
     * Offers photo/album or file as the attachment source; fileTag must already be set by the
     * caller so the picked file lands in the right list. When the permission check fails, nothing
     * opens here; the picker opens from onRequestPermissionsResult once every permission is
     * granted.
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

                        // Photo/album needs camera permission besides storage; the file option
                        // below asks only for storage.
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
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
     * Opens the picker chosen by fileType. A new CameraHelper is created per call and kept in the
     * field, because onActivityResult forwards results to it.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // A picked file is added as a local entity whose display name is the file name
                // from the path; the list it joins is then redrawn in full.
                if (BaseUtil.isValid(path)) {
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(new File(path).getName());
                    entity.setEnclosureUrl(path);
                    if (fileTag == 1) {
                        fileEntityList.add(entity);
                        showFile();
                    } else if (fileTag == 2) {
                        contactFileList.add(entity);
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

    /**
     * Proceeds only if every requested permission was granted; otherwise it sends the user to app
     * settings. An empty result array (an interrupted request) does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean allGranted = true;
            for (int e : grantResults) {
                allGranted = allGranted && (e == PackageManager.PERMISSION_GRANTED);
            }
            if (allGranted) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails(
                        "添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    /**
     * Removes duplicates in place, keeping the first occurrence of each element in its original
     * order; equality is whatever PaymentObjectBean's equals and hashCode define. The same list
     * instance is returned.
     */
    public static List<PaymentObjectBean> removeDuplicate(List<PaymentObjectBean> list) {
        Set<PaymentObjectBean> set = new LinkedHashSet<PaymentObjectBean>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive here only after a picker was opened; before that no helper exists and
        // results are ignored.
        if (cameraHelper != null)
            cameraHelper.onCustomResult(requestCode, resultCode, data);
    }

    /**
     * Redraws every newly picked attachment from fileEntityList. These are local only, so removing
     * one drops it from the list and the layout without any server call.
     */
    private void showFile() {
        llFuJian.removeAllViews();
        for (int i = 0; i < fileEntityList.size(); i++) {
            FileEntity bean = fileEntityList.get(i);
            FileShowView sv = new FileShowView(this);
            sv.setData(fileEntityList, i, 0);
            sv.setListener(new FileShowView.OnClickListener() {
                @Override
                public void downloadView(View addview,FileEntity bean, List<FileEntity> list) {

                }

                @Override
                public void removeView(View addview) {
                    // Removes the first element equal to the captured entity, keeping the list in
                    // step with the views.
                    fileEntityList.remove(bean);
                    llFuJian.removeView(addview);
                }

            });
            sv.setViewListener(this);
            llFuJian.addView(sv);
        }
    }

    /**
     * Same redraw as showFile, for the newly picked purchase-contract files in their own container
     * and list.
     */
    private void showContactFile() {
        llFuJianCaigouhetong.removeAllViews();
        for (int i = 0; i < contactFileList.size(); i++) {
            FileEntity bean = contactFileList.get(i);
            FileShowView sv = new FileShowView(activity);
            sv.setData(contactFileList, i, 0);
            sv.setListener(new FileShowView.OnClickListener() {
                               @Override
                               public void downloadView(View addview,FileEntity bean, List<FileEntity> list) {

                               }

                               @Override
                               public void removeView(View addview) {
                                   contactFileList.remove(bean);
                                   llFuJianCaigouhetong.removeView(addview);
                               }
                           }

            );
            sv.setViewListener(activity);

            llFuJianCaigouhetong.addView(sv);
        }
    }

    /**
     * A new linked order always resets the price lines and total. For a company purchase the
     * detail block shows the budget. If prices are not editable, the order's own total and
     * contract files are used and can be viewed. If they are editable, old contracts are cleared
     * and the user must upload prices before checkData will pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseDetailEvent(PurchaseDetailData event) {
        purchaseDetail = event;

        tvBill.setText(event.getApplicant() + "-提交的申请");
        clearPurchase();
        if (StringUtil.textString(purchaseDetail.getType()).equals("公司采购")) {
            llBillDetail.setVisibility(View.VISIBLE);
            tvBillDetailPurchaseBudget.setText(purchaseDetail.getTotalBudget());

            //true－编辑价格
            if (!purchaseDetail.isEditPrice()) {
                headAmount = StringUtil.strToDouble(purchaseDetail.getHeadAmount());
                tvBillDetailHeadAmount.setText(headAmount + "");
                tvBillDetailUpHeadAmount.setText("查看");

                // Reused across orders, so it is cleared rather than replaced when it already
                // exists, and the old order's contracts never remain.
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
                        FileEntity bean = contactFileEntityOld.get(i);
                        FileShowView sv = new FileShowView(activity);
                        sv.setData(contactFileEntityOld, i, 1);
                        sv.setListener(new FileShowView.OnClickListener() {
                                           @Override
                                           public void downloadView(View addview,FileEntity bean, List<FileEntity> list) {

                                           }

                                           @Override
                                           public void removeView(View addview) {
                                               // Contract files belong to the order on the server,
                                               // so removing one deletes it there first and updates
                                               // the view and list only on success.
                                               new FilePresenter(activity, new FileView() {
                                                   @Override
                                                   public void getFile(List<FileEntity> entityList) {

                                                   }

                                                   @Override
                                                   public void deleteSuccess() {
                                                       llFuJianWebCaigouhetong.removeView(addview);
                                                       contactFileEntityOld.remove(bean);
                                                   }

                                                   @Override
                                                   public void fileUpload(String fileId, String fileUrl) {

                                                   }

                                                   @Override
                                                   public void fileUploadMore(List<FileData> fileDataList) {

                                                   }
                                               }).removeFile(bean.getId());
                                           }
                                       }

                        );
                        sv.setViewListener(activity);

                        llFuJianWebCaigouhetong.addView(sv);
                    }
                }
            } else {//编辑价格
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
     * Zeroes the price total and lines and resets their labels; the linked order itself stays
     * selected.
     */
    private void clearPurchase() {
        headAmount = 0;
        depotList.clear();
        tvBillDetailHeadAmount.setText("");
        tvBillDetailPurchaseBudget.setText("");
        tvBillDetailUpHeadAmount.setText("上传采购单价");
    }

    /**
     * Unlinks the purchase order and blanks its label.
     */
    private void clearOrder() {
        purchaseDetail = null;
        tvBill.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_apply;
    }

    @OnClick({R.id.tv_adds, R.id.tv_project, R.id.btn_bottom, R.id.tv_file_add, R.id.tv_type, R.id.tv_mode, R.id.tv_settlement, R.id.tv_time, R.id.tv_bill, R.id.tv_bill_detail_up_headAmount, R.id.tv_bill_detail_up_caigouhetong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_adds:
                // Sends the current payee rows to the payee screen so it opens with them.
                List<PayBankEntity> data = getItemList(true);
                IntentUtil.getInstance().putBoolean(true).putString("title", "付款对象").putSerializable((Serializable) data).goActivity(activity, PaymentObjectActivity.class);
                break;
            case R.id.tv_project:
                // Passes the current project id, or an empty string, so the chooser can mark the
                // current choice.
                IntentUtil.getInstance().putString("title", project == null ? "" : StringUtil.textString(project.getId())).putString("type", "付款").goActivity(this, ProjectChooseWithStaffActivity.class);
                break;

            case R.id.tv_bill_detail_up_caigouhetong: //上传采购合同
                fileTag = 2;
                openChoosePop();
                break;
            // Price entry needs a project and a linked order. Non-editable prices open a read-only
            // list of the order; editable prices open the upload screen with the order id and the
            // current lines, which are replaced when a type-5 event arrives.
            case R.id.tv_bill_detail_up_headAmount:
                if (project == null) {
                    toastError("请选择所属项目");
                    return;
                }
                if (purchaseDetail == null) {
                    toastError("请选择订单");
                    return;
                }
                //true－编辑价格
                if (!purchaseDetail.isEditPrice()) {
                    IntentUtil.getInstance().putSerializable("depotHead", purchaseDetail).goActivity(this, PaymentPurchasePriceListActivity.class);
                } else {
                    IntentUtil.getInstance().putString(purchaseDetail.getId()).putSerializable((Serializable) depotList).goActivity(activity, PaymentUpPurchasePriceActivity.class);
                }

                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_time:
                //选择日期
                new CalendarPopupWindow(this).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            // The popup returns the year and a month-day in "MM月dd日" form; the
                            // month-day is rewritten as "MM-dd" so the field holds yyyy-MM-dd, the
                            // same format handed to setTime.
                            @Override
                            public void getTime(String s1, String s2, String s3) {
                                tvTime.setText(s1 + "-" + DateUtil.formatDate(s2, "MM月dd日", "MM-dd"));
                            }
                        }).show();


                break;
            case R.id.tv_file_add:
                fileTag = 1;
                openChoosePop();
                break;
            case R.id.tv_mode:
                // Tag 1 routes the confirmed choice to payMethod; tag 0 below to payType and tag 2
                // to payState.
                initDialog("付款方式", tv_mode, 1, payList, payMethod);
                break;
            case R.id.tv_type:
                initDialog("付款类型", tv_type, 0, typeList, payType);
                break;
            case R.id.tv_settlement:
                initDialog("结算次数", tv_settlement, 2, jiesuanMethod, payState);
                break;
            case R.id.tv_bill:
                if (project == null) {
                    toastError("请选择所属项目");
                    return;
                }
                // Opens the order chooser for this project.
                IntentUtil.getInstance().putString(project.getId()).goActivity(this, PurchaseChooseActivity.class);

                break;
        }
    }

    /**
     * Collects the entity of each payee row in display order, skipping rows without one. With all
     * set to false, rows whose amount parses to 0 are also left out.
     */
    private List<PayBankEntity> getItemList(boolean all) {
        List<PayBankEntity> itemList = new ArrayList<>();
        for (PayBankViewNew pbvn : payViewList) {
            if (all) {
                if (pbvn.getPurchase() != null)
                    itemList.add(pbvn.getPurchase());
            } else {
                if (pbvn.getPurchase() != null && StringUtil.strToDouble(pbvn.getPurchase().getActualAmount()) != 0)
                    itemList.add(pbvn.getPurchase());
            }
        }
        return itemList;
    }

    /**
     * EventBus matches by the runtime List class, so lists of other element types reach this
     * method too. The loop drops the event at the first non-PayBankEntity element, while an empty
     * list passes and clears every row.
     */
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
     * Running row count used to number new rows; setPaybank resets it.
     */
    int detailCount = 0;
    private double headAmount = 0;//公司采购总费用
    /**
     * Price lines of a company purchase; replaced by type-5 events and emptied by clearPurchase.
     */
    List<PurchaseEntity> depotList = new ArrayList<>();//公司采购明细
    /**
     * Approval type from the last approval-level response; "0" makes checkData require and send
     * user-picked approvers.
     */
    private String approvalType = "";

    /**
     * Replaces every payee row with one view per entity, numbered from 1 and bound to the current
     * project. payViewList becomes a new list, so rows from earlier calls are no longer read. A
     * null list clears all rows.
     */
    private void setPaybank(List<PayBankEntity> list) {
        llPayBank.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;
        if (list != null) {
            for (PayBankEntity item : list) {
                PayBankViewNew detailView = new PayBankViewNew(this);
                detailCount++;
                detailView.setData(item, project);
                detailView.setCount(detailCount);
                detailView.setViewListener(activity);
                detailView.setListener(new PayBankViewNew.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        // Removing a row rebuilds the container from the remaining views and
                        // renumbers them; removing row 2 of 3 leaves rows numbered 1 and 2.
                        detailCount--;
                        llPayBank.removeAllViews();
                        payViewList.remove(detailView);
                        viewSplit();

                        for (int i = 0; i < payViewList.size(); i++) {
                            PayBankViewNew pbvn = payViewList.get(i);
                            pbvn.setCount(i + 1);
                            llPayBank.addView(pbvn);
                            viewSplit();
                        }
                    }
                });
                llPayBank.addView(detailView);
                payViewList.add(detailView);
                viewSplit();
            }
        }
    }

    /**
     * Shows one separator while payee rows exist and the other when there are none.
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
     * Builds a fresh bottom selector for a dictionary list with the current value preselected; tag
     * says which field the confirmed choice updates. Confirming with nothing selected only closes
     * the dialog.
     */
    private void initDialog(String title, final TextView textview, final int tag, List<DictionaryData> list, DictionaryData dictionaryData) {
        final MySelectorAdapter mySelectorAdapter2 = new MySelectorAdapter();
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        TextView tv_confirm = rootView.findViewById(R.id.tv_confirm);
        TextView tv_cancler = rootView.findViewById(R.id.tv_cancle);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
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
                            // A purchase-cost type shows the order row, and the order detail only
                            // when a company-purchase order is already linked. Any other type
                            // unlinks the order and clears its prices, so stale order data is
                            // never submitted.
                            if (payType.getName().contains("采购费用")) {
                                llBill.setVisibility(View.VISIBLE);

                                if (purchaseDetail != null && purchaseDetail.getType().equals("公司采购")) {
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
                            // Only a method named exactly "银行卡" (bank card) turns the required
                            // marker on; every existing payee row is updated at once.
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
        tv_cancler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
            }
        });
        // Created after the listeners but before they can fire, so diolog2 refers to this dialog
        // when confirm or cancel is tapped.
        diolog2 = new CommonBOTTOMDialog(activity, rootView, false);
        recyclerView.setAdapter(mySelectorAdapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mySelectorAdapter2.initData(getApplicationContext(), list, dictionaryData);
        diolog2.show();

    }


}
