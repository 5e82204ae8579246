/*
 * Loads an existing purchase request by the id passed to this screen, fills the form with it, lets
 * the user edit it, and sends it back as an update. initView registers with EventBus and asks the
 * presenter for the detail. The presenter answers through purchaseDetail, which fills the fields,
 * builds one row per item and then requests the approval settings for the project. Picker screens
 * opened from onViewClicked return their choices through the EventBus subscribers, which update
 * fields, approvers or rows. payViewList and detailCount must stay in step with the rows in
 * llContent, and checkData validates everything before calling updateDepotheadsCom.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.ContractChooseActivity;
import com.galvitia.engine.activity.manage.contracts.ContractProductActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.galvitia.engine.widget.purchase.PurchaseApplyComView;
import com.galvitia.engine.widget.purchase.PurchaseComView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports back through the PurchaseView callbacks below, and only purchaseDetail
 * does any work.
 */
public class PurchaseResubmitActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.tv_purchaser)
    TextView tvPurchaser;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_content_divider)
    RelativeLayout rlContentDivider;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_check_user)
    TextView tvCheckUser;
    @BindView(R.id.ll_check_user)
    LinearLayout llCheckUser;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;


    /**
     * Holds the item rows in display order, parallel to llContent's children. getItemList and the
     * renumbering after a removal both read this list.
     */
    List<PurchaseApplyComView> payViewList = new ArrayList<>();
    /**
     * The number the next new row shows. It is incremented before use, so the first row is 1.
     */
    int detailCount = 0;
    /**
     * Stays empty until the approval settings arrive. Only "0" makes checkData build and check the
     * approver list.
     */
    private String approvalType = "";
    String detailId;
    String projectId;
    PurchaseDetailData detail;
    String userId;
    StaffData checkUser;
    String contractId;
    String purchaseId;
    boolean isAgain;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // The manual add-detail section is shown only to users holding this permission.
        if (PermissionHelper.getInstance().isPermission("project:depothead:custom")) {
            rlAddDetail.setVisibility(View.VISIBLE);
        } else {
            rlAddDetail.setVisibility(View.GONE);
        }
        setTitle("采购申请");
        btnBottom.setText("确认修改");
        EditTextUtil.setEditTextLengthLimit(etReason, 200);

        // Paired with the unregister in onDestroy. Without it, none of the @Subscribe methods
        // receive picker results.
        EventBus.getDefault().register(this);

        // detailId identifies the request to edit and is the key for the detail request below.
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);

        // The result arrives asynchronously in purchaseDetail, which fills the form.
        mPresenter.purchaseDetail(detailId);

    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_resubmit;
    }

    /**
     * Appends one item row. A null item gives a blank row, as from the tv_add button, while a
     * non-null item is pre-filled. Focus is taken off the reason field first.
     */
    private void initDetailView(PurchaseEntity item) {
        if (etReason.hasFocus()) {
            etReason.clearFocus();
        }
        PurchaseApplyComView detailView = new PurchaseApplyComView(this);
        // Pre-increment: with two rows already shown, the new row is numbered 3.
        detailView.setData(++detailCount);
        detailView.setProjectId(projectId);
        if (item != null) {
            detailView.setPurchaseData(item);
        }

        detailView.setListener(new PurchaseComView.OnClickListener() {
            @Override
            public void removeView(View v) {

                // Example: removing row 2 of 3 drops detailCount to 2, the loop below renumbers
                // the survivors to 1 and 2, and the next added row becomes 3.
                detailCount--;
                llContent.removeView(detailView);
                payViewList.remove(detailView);

                // The divider is shown only while at least one row exists.
                if (llContent.getChildCount() == 0) {
                    rlContentDivider.setVisibility(View.GONE);
                } else {
                    rlContentDivider.setVisibility(View.VISIBLE);
                }

                // renumber the remaining detail views
                for (int i = 0; i < payViewList.size(); i++) {
                    PurchaseApplyComView view = payViewList.get(i);
                    view.setData(i + 1);
                }
            }
        });
        llContent.addView(detailView);
        rlContentDivider.setVisibility(View.VISIBLE);
        payViewList.add(detailView);
    }


    /**
     * Runs after a contract is chosen: it stores the new contract id and name, then rebuilds the
     * rows. Rows that carry a productId are dropped, and the remaining custom rows are recreated
     * and renumbered from 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractEvent(final ContractDetailData data) {
        contractId = data.getId();
        tvContract.setText(data.getName());
        List<PurchaseEntity> list = getItemList();
        // With no rows there is nothing to rebuild, so only the contract id and name change.
        if (list == null || list.size() == 0) {
            return;
        }
        llContent.removeAllViews();
        payViewList.clear();
        detailCount = 0;
        // keep only the custom items that are not bound to a contract product
        for (PurchaseEntity item : list) {
            if (!StringUtil.isEmpty(item.getProductId())) continue;
            initDetailView(item);
        }
    }

    /**
     * Dispatches on the event type. Type 4 replaces every row with the event's list. Types 12 and
     * 13 set the chosen copyers or approvers, and type 11 removes one, choosing by usePlace. Type
     * 17 sets the purchaser, matching the "17" eventTag sent when tv_purchaser opens its picker.
     * Type 18 sets the check user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseListEvent(final EventBusEntityNew event) {
        if (event.getType() == 4) {
            llContent.removeAllViews();
            payViewList.clear();
            detailCount = 0;
            for (PurchaseEntity data : event.getPurchaseList()) {
                initDetailView(data);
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
        } else if (event.getType() == 17) {
            tvPurchaser.setText(event.getStaffData().getName());
            userId = event.getStaffData().getId();
        } else if (event.getType() == 18) {
            tvCheckUser.setText(event.getStaffData().getName());
            checkUser = event.getStaffData();
        }
    }

    /**
     * Any StaffData posted on the bus becomes the on-site check user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(final StaffData data) {
        tvCheckUser.setText(data.getName());
        checkUser = data;
    }

    /**
     * Validates in a fixed order: header fields, then rows, then approvers. The first failure
     * shows a toast and stops, so nothing is sent.
     */
    private void checkData() {
        String matter = etReason.getText().toString();
        if (TextUtils.isEmpty(matter)) {
            toastError("请输入采购事由");
            return;
        }
        if (TextUtils.isEmpty(tvContract.getText().toString())) {
            toastError("请选所属合同");
            return;
        }
        if (TextUtils.isEmpty(tvPurchaser.getText().toString())) {
            toastError("请选择采购人");
            return;
        }
        if (checkUser == null) {
            activity.toastError("请选择现场核对人");
            return;
        }
        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择期望交付时间");
            return;
        }
        if (payViewList == null || payViewList.size() == 0) {
            toastError("请添加明细");
            return;
        }
        // A null from any row's getPurchase ends submission here without a message from this
        // method.
        for (PurchaseApplyComView item : payViewList) {
            PurchaseEntity entity = item.getPurchase();
            if (entity == null) {
                return;
            }
        }

        List<PurchaseEntity> itemList = getItemList();

        if (itemList.size() == 0) {
            toastError("请添加明细");
            return;
        }

        // Rows without a productId are custom and also need a name, a model and a unit. Every row
        // needs a quantity greater than zero. Messages use a 1-based index, so a fault in the
        // third row reports 3.
        for (int i = 0; i < itemList.size(); i++) {

            PurchaseEntity item = itemList.get(i);

            if (StringUtil.isEmpty(item.getProductId())) {
                if (StringUtil.isEmpty(item.getName())) {
                    activity.toastError(String.format("明细（%s）未填写产品名称", (i + 1)));
                    return;
                }

                if (StringUtil.isEmpty(item.getModel())) {
                    activity.toastError(String.format("明细（%s）未填写型号", (i + 1)));
                    return;
                }
            }

            if (StringUtil.isEmpty(item.getOperNumber())) {
                activity.toastError(String.format("明细（%s）未填写采购数量", (i + 1)));
                return;
            } else {
                // The quantity is parsed as a BigDecimal. "0.000" becomes 0 and is rejected, while
                // "2.5" becomes 2.500 and passes.
                BigDecimal bigDecimal = new BigDecimal(item.getOperNumber());
                if (bigDecimal.setScale(3).doubleValue() <= 0) {
                    activity.toastError(String.format("明细（%s）采购数量需大于0", (i + 1)));
                    return;
                }
            }

            if (StringUtil.isEmpty(item.getProductId()) && StringUtil.isEmpty(item.getUnit())) {
                activity.toastError(String.format("明细（%s）未填写单位", (i + 1)));
                return;
            }

        }


        // Approver entries are built only when approvalType is "0". The order number runs across
        // all levels: two approvers at level 1 get orders 1 and 2, and one at level 2 gets 3.
        // Staff with an empty id are skipped and use no order number. Any level with no approvers
        // stops submission.
        List<ApproveEntity> list = new ArrayList<>();

        if (approvalType.equals("0")) {
            int order = 1;
            List<ApprovalData2.ApprovalLevel> approvalList1 = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel item : approvalList1) {
                if (item.getApprovalList() == null || item.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData data : item.getApprovalList()) {
                    if (!TextUtils.isEmpty(data.getId())) {
                        ApproveEntity approveEntity = new ApproveEntity();
                        approveEntity.setApproveId(data.getId());
                        approveEntity.setApproveOrder(order);
                        approveEntity.setApprovalLevel(item.getApprovalLevel());
                        order++;
                        list.add(approveEntity);
                    }
                }
            }
        }

        // Setting id to the loaded purchaseId makes this an update of that request. The copy list
        // comes straight from applyLeader.
        PurchaseReq req = new PurchaseReq();
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(list);
        req.setMatter(matter);
        req.setDeliveryTime(time);
        req.setContractId(contractId);
        req.setUserId(userId);
        req.setProjectId(projectId);
        req.setItemList(itemList);
        // checkUser is non-null here, because the earlier check returns when it is null.
        req.setCheckUser(checkUser.getId());
        req.setType("公司采购");
        req.setId(purchaseId);
        mPresenter.updateDepotheadsCom(req);
    }

    /**
     * Collects the non-null entities in row order. It never returns null, and with no usable rows
     * it returns an empty list.
     */
    private ArrayList<PurchaseEntity> getItemList() {
        ArrayList<PurchaseEntity> itemList = new ArrayList<>();
        for (PurchaseApplyComView item : payViewList) {
            PurchaseEntity entity = item.getPurchase();
            if (entity != null) {
                itemList.add(entity);
            }
        }
        return itemList;
    }

    /**
     * These PurchaseView callbacks are not used by this screen.
     */
    @Override
    public void refresh(String msg) {

    }

    @Override
    public void goodsDetail(GoodsDetailData data) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> dataList) {

    }

    @Override
    public void listProduct(List<ProductData> dataList) {

    }

    /**
     * Fills the form from the loaded request, passing text through StringUtil.textString. A
     * check-user object is always built from the request's values. The check-user row is shown
     * only when the request has one.
     */
    @Override
    public void purchaseDetail(PurchaseDetailData data) {
        detail = data;
        userId = data.getUserId();
        purchaseId = data.getId();
        contractId = data.getContractId();
        projectId = data.getProjectId();
        etReason.setText(StringUtil.textString(data.getMatter()));
        tvTime.setText(StringUtil.textString(data.getDeliveryTime()));
        tvContract.setText(StringUtil.textString(data.getContractName()));
        tvPurchaser.setText(StringUtil.textString(data.getPurchaser()));
        checkUser = new StaffData();
        checkUser.setId(StringUtil.textString(data.getCheckUser()));
        checkUser.setName(StringUtil.textString(data.getCheckUserName()));

        if (!TextUtils.isEmpty(data.getCheckUser())) {
            llCheckUser.setVisibility(View.VISIBLE);
            tvCheckUser.setText(StringUtil.textString(data.getCheckUserName()));
        }

        // Rows are rebuilt from the request's items with numbering restarted at 1.
        llContent.removeAllViews();
        detailCount = 0;
        if (data.getItemList() != null) {
            for (int i = 0; i < data.getItemList().size(); i++) {
                initDetailView(data.getItemList().get(i));
            }
        }

        // This request has to come after projectId is assigned above, because it is keyed by it.
        // Its reply sets approvalType and fills the copyer and approver pickers in applyLeader.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> dataList) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }
        }).getApprovalLevel(projectId, "gongsicaigou");
    }

    /**
     * Unregisters so the bus stops delivering events to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.tv_purchaser, R.id.tv_time, R.id.tv_equipment_add, R.id.tv_add, R.id.tv_contract, R.id.tv_check_user, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_purchaser:
                IntentUtil.getInstance().putBoolean(false)
                        .putString("eventTag", "17")
                        .goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            // The calendar opens on the current text. The chosen month-day is reformatted from the
            // "MM月dd日" pattern to "MM-dd", so "03月05日" becomes "03-05", and the year is prefixed.
            case R.id.tv_time:
                new CalendarPopupWindow(this)
                        .builder()
                        .setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String month,
                                                String week) {
                                tvTime.setText(year + "-" + DateUtil.formatDate(month, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            // Adding contract products requires a contract. The current rows and the contract id
            // are passed to the product picker.
            case R.id.tv_equipment_add:

                if (TextUtils.isEmpty(contractId)) {
                    toastError("请选择所属合同");
                    return;
                }

                ArrayList<PurchaseEntity> previousSelectList = getItemList();
                IntentUtil.getInstance()
                        .putSerializable(previousSelectList)
                        .putString(contractId)
                        .goActivity(this, ContractProductActivity.class);
                break;
            case R.id.tv_contract:
                IntentUtil.getInstance().goActivity(this, ContractChooseActivity.class);
                break;
            case R.id.tv_add:
                initDetailView(null);
                break;
            case R.id.tv_check_user:
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString(projectId)
                        .goActivity(activity, StaffProjectChooseActivity.class);
                break;
            // Submission happens only if checkData's validation passes.
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }
}
