/*
 * Runs the company purchase request form. On setup it loads the project's approval settings, then
 * fills the approver and copy lists. Pickers opened from onViewClicked return their choices as
 * EventBus events, which fill the contract, purchaser and check-user fields and the detail rows.
 * payViewList and llContent hold the same row views in the same order, and detailCount tracks how
 * many there are. checkData validates the form, builds a PurchaseReq from these fields and sends
 * it through the presenter. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so events are received for the whole fragment lifetime.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.ContractChooseActivity;
import com.galvitia.engine.activity.manage.contracts.ContractProductActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.view.ApproveView;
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
 * 公司采购
 */
public class PurchaseComFragment extends BaseFragment<PurchasePresenter> {
    /**
     * Bundle key used by newInstance to store the PickerItem and by onCreate to read it back.
     */
    private static final String ARGUMENT_LIST = "bean";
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
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_check_user)
    TextView tvCheckUser;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;
    /**
     * Passed in through the arguments and kept here; nothing in this class reads it after
     * onCreate.
     */
    PickerItem bean;
    /**
     * Purchaser chosen through a type 17 event. It is dereferenced without a null check when the
     * request is built.
     */
    StaffData purchaserData;
    StaffData checkUser;
    ContractDetailData contractDetail;
    /**
     * Detail rows in the order they appear on screen. A row's position here plus one is the number
     * shown on it.
     */
    List<PurchaseApplyComView> payViewList = new ArrayList<>();
    /**
     * Highest row number handed out so far. It rises on each add and falls on each remove, so it
     * matches the row count.
     */
    int detailCount = 0;

    /**
     * Stays "" until the approval settings arrive. Only "0" makes checkData collect approvers from
     * applyLeader.
     */
    private String approvalType = "";
    String projectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets; a fragment created without them has a null
        // argument Bundle here.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        EventBus.getDefault().register(this);
    }

    public static PurchaseComFragment newInstance(PickerItem pickerItem) {

        Bundle args = new Bundle();
        PurchaseComFragment fragment = new PurchaseComFragment();
        args.putSerializable(ARGUMENT_LIST, pickerItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_purchase_com;
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(activity);
    }

    @Override
    public void initView() {

        // The project id is read once here and reused for the approval lookup, every detail row,
        // the check-user picker and the request.
        projectId = MyApplication.getApplication().getProjectId();
        if (PermissionHelper.getInstance().isPermission("project:depothead:custom")) {
            rlAddDetail.setVisibility(View.VISIBLE);
            rlContentDivider.setVisibility(View.VISIBLE);
        } else {
            // Without the permission the manual-add row is hidden. The divider is left as it is;
            // it is shown later once a row is added.
            rlAddDetail.setVisibility(View.GONE);
        }
        EditTextUtil.setEditTextLengthLimit(etReason, 200);
        btnBottom.setText("确认申请");
        applyLeader.purchaseType = 2;
        // Fetches the approval settings under the "gongsicaigou" key for this project. The
        // callback stores approvalType and passes the copy and approver settings to applyLeader.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc ()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> data) {

            }
        }).getApprovalLevel(projectId, "gongsicaigou");
    }

    /**
     * Adds one detail row, prefilled from materialsBean when that is not null, and appends it to
     * both llContent and payViewList.
     */
    private void initDetailView(PurchaseEntity materialsBean) {
        if (etReason.hasFocus()) {
            etReason.clearFocus();
        }
        PurchaseApplyComView payView = new PurchaseApplyComView(activity);
        // The pre-increment numbers the new row: with two rows already present, detailCount goes
        // to 3 and the row shows 3.
        payView.setData(++detailCount);
        payView.setProjectId(projectId);
        if (materialsBean != null) {
            payView.setPurchaseData(materialsBean);
        }
        // The remove callback captures this row and takes it out of the layout and the list. It
        // hides the divider when no rows are left, then renumbers the remaining rows.
        payView.setListener(new PurchaseComView.OnClickListener() {
            @Override
            public void removeView(View view) {
                detailCount--;
                llContent.removeView(payView);
                payViewList.remove(payView);
                if (llContent.getChildCount() == 0) {
                    rlContentDivider.setVisibility(View.GONE);
                } else {
                    rlContentDivider.setVisibility(View.VISIBLE);
                }
                refreshDetailView();
            }
        });
        llContent.addView(payView);
        rlContentDivider.setVisibility(View.VISIBLE);
        payViewList.add(payView);
    }

    /**
     * Renumbers rows from their list positions. After removing row 2 of 3, the old row 3 becomes
     * row 2.
     */
    private void refreshDetailView() {
        for (int i = 0; i < payViewList.size(); i++) {
            PurchaseApplyComView purchaseApplyView = payViewList.get(i);
            purchaseApplyView.setData(i + 1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractEvent(ContractDetailData data) {
        contractDetail = data;
        tvContract.setText(data.getName());
        List<PurchaseEntity> equipmentList = getItemList();
        // With no detail data there is nothing to rebuild, so the rows stay as they are.
        if (equipmentList == null || equipmentList.size() == 0) {
            return;
        }
        // Rebuilds the rows so that only hand-entered items are kept (those with no productId).
        // Items taken from the old contract are dropped, and so are rows whose getPurchase
        // returned null.
        llContent.removeAllViews();
        payViewList.clear();
        detailCount = 0;
        for (PurchaseEntity beans : equipmentList) {
            if (StringUtil.isEmpty(beans.getProductId())) {
                initDetailView(beans);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseListEvent(EventBusEntityNew data) {
        // Type 4 replaces every row with the event's purchase list, starting the numbering again
        // at 1.
        if (data.getType() == 4) {
            llContent.removeAllViews();
            payViewList.clear();
            detailCount = 0;
            for (PurchaseEntity beans : data.getPurchaseList()) {
                initDetailView(beans);
            }
        } else if (data.getType() == 7) { //抄送人
            applyLeader.setCopyerChoose(data.getItems());
        } else if (data.getType() == 11 && data.getPurchaseType().equals("公司采购")) {  //移除
            // usePlace 0 removes the staff member from the copy list; 1 removes them from the
            // given approval level.
            if (data.getUsePlace() == 0) {
                applyLeader.removeCopyer(data.getStaffData());
            } else if (data.getUsePlace() == 1) {
                applyLeader.removeApproval(data.getStaffData(),data.getApprovalLevel());
            }
        } else if (data.getType() == 13 && data.getPurchaseType().equals("公司采购")) { //审批人
            applyLeader.setApprovalChoose(data.getItems(),data.getApprovalLevel());
        } else if (data.getType() == 17) {
            // Type 17 answers the "17" eventTag sent when the purchaser picker opens. It sets the
            // label and purchaserData together, and checkData relies on that.
            tvPurchaser.setText(data.getStaffData().getName());
            purchaserData = data.getStaffData();
        } else if (data.getType() == 18) {
            // Type 18 sets the check user, just as onStaffEvent does for a bare StaffData event.
            tvCheckUser.setText(data.getStaffData().getName());
            checkUser = data.getStaffData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData staffData) {
        // Any StaffData event posted on the bus lands here and replaces the check user.
        tvCheckUser.setText(staffData.getName());
        checkUser = staffData;
    }

    private void checkData() {
        // Each check stops at the first failure and shows its own error message. The request is
        // only sent when every check passes.
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            activity.toastError("请输入采购事由");
            return;
        }

        // The contract and purchaser are checked by label text. contractDetail and purchaserData
        // are filled together with those labels, and both are used when the request is built.
        String contract = tvContract.getText().toString();
        if (TextUtils.isEmpty(contract)) {
            activity.toastError("请选所属对甲合同");
            return;
        }

        String purchaser = tvPurchaser.getText().toString();
        if (TextUtils.isEmpty(purchaser)) {
            activity.toastError("请选择采购人");
            return;
        }

        // The check user is tested by object rather than by label, because both type 18 and
        // onStaffEvent set the field.
        if (checkUser == null) {
            activity.toastError("请选择现场核对人");
            return;
        }

        String date = tvTime.getText().toString();
        if (TextUtils.isEmpty(date)) {
            activity.toastError("请选择期望交付时间");
            return;
        }
        if (payViewList == null || payViewList.size() == 0) {
            activity.toastError("请添加采购明细");
            return;
        }
        for (PurchaseApplyComView purchaseApplyView : payViewList) {
            if (purchaseApplyView.getPurchase() == null) {
                return;
            }
        }
        // Only rows with non-null purchase data count toward this list.
        List<PurchaseEntity> itemList = getItemList();
        if (itemList.size() == 0) {
            activity.toastError("请添加明细");
            return;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                PurchaseEntity bean = itemList.get(i);
                // Name and model are only required for hand-entered items. Rows with a productId
                // are not checked for them.
                if (StringUtil.isEmpty(bean.getProductId())) {
                    if (StringUtil.isEmpty(bean.getName())) {
                        activity.toastError(String.format("明细（%s）未填写产品名称", i + 1));
                        return;
                    }
                    if (StringUtil.isEmpty(bean.getModel())) {
                        activity.toastError(String.format("明细（%s）未填写型号", i + 1));
                        return;
                    }
                }

                if (StringUtil.isEmpty(bean.getOperNumber())) {
                    activity.toastError(String.format("明细（%s）未填写采购数量", i + 1));
                    return;
                } else if (new BigDecimal(bean.getOperNumber()).setScale(3).doubleValue() <= 0) {
                    activity.toastError(String.format("明细（%s）采购数量需大于0", i + 1));
                    return;
                }

                if (StringUtil.isEmpty(bean.getProductId()) && StringUtil.isEmpty(bean.getUnit())) {
                    activity.toastError(String.format("明细（%s）未填写单位", i + 1));
                    return;
                }
            }
        }
        // Approver order runs across levels. Two levels with two approvers and then one get orders
        // 1, 2 and 3. Staff with empty ids are skipped and do not use up a number.
        List<ApproveEntity> approveList = new ArrayList<>();
        if (approvalType.equals("0")) {
            int index = 1;
            for (ApprovalData2.ApprovalLevel level : applyLeader.listApprover()) {
                if (level.getApprovalList() != null && level.getApprovalList().size() != 0) {
                    for (StaffData data : level.getApprovalList()) {
                        if (!TextUtils.isEmpty(data.getId())) {
                            ApproveEntity approve = new ApproveEntity();
                            approve.setApproveId(data.getId());
                            approve.setApproveOrder(index);
                            approve.setApprovalLevel(level.getApprovalLevel());
                            index++;
                            approveList.add(approve);
                        }
                    }
                } else {
                    // Any level with no approvers stops the submission.
                    toastError("所有流程均需要选择审批人");
                    return;
                }
            }
        }
        PurchaseReq param = new PurchaseReq();
        param.setCcList(applyLeader.listCopyer());
        param.setApproveList(approveList);
        param.setMatter(reason);
        param.setProjectId(projectId);
        param.setDeliveryTime(date);
        param.setCheckUser(checkUser.getId());
        param.setUserId(purchaserData.getId());
        param.setItemList(itemList);
        param.setContractId(contractDetail.getId());
        param.setType("公司采购");
        mPresenter.depotheadsCom(param);
    }

    /**
     * Collects purchase data from the rows in screen order and skips rows whose getPurchase
     * returns null. Returns an empty list when there are no rows.
     */
    private ArrayList<PurchaseEntity> getItemList() {
        ArrayList<PurchaseEntity> itemList = new ArrayList<>();
        for (PurchaseApplyComView payView : payViewList) {
            if (payView.getPurchase() != null) {
                itemList.add(payView.getPurchase());
            }
        }
        return itemList;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add, R.id.btn_bottom, R.id.tv_time, R.id.tv_purchaser, R.id.tv_contract, R.id.tv_equipment_add, R.id.tv_check_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                CalendarPopupWindow timePopupWindow = new CalendarPopupWindow(activity);
                // Preselects the current label using the same yyyy-MM-dd pattern that the callback
                // writes back.
                timePopupWindow.builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String yearStr, String dayStr, String day) {
                        // Joins the year with the month and day, reformatted from the picker's
                        // "MM月dd日" text into MM-dd, to give yyyy-MM-dd.
                        tvTime.setText(yearStr + "-" + DateUtil.formatDate(dayStr, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_add:
                initDetailView(null);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_purchaser:
                // The "17" eventTag is the reason the picker's reply arrives as a type 17 event.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString("eventTag", "17")
                        .goActivity(activity, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_equipment_add:
                // Products are picked per contract, so a contract must be chosen first. The
                // current items and the contract id are passed to the product screen.
                if (contractDetail == null) {
                    activity.toastError("请选择所属对甲合同");
                    return;
                }
                ArrayList<PurchaseEntity> itemList = getItemList();
                IntentUtil
                        .getInstance()
                        .putSerializable(itemList)
                        .putString(contractDetail.getId())
                        .goActivity(activity, ContractProductActivity.class);
                break;
            case R.id.tv_contract:
                IntentUtil.getInstance()
                        .goActivity(activity, ContractChooseActivity.class);
                break;
            case R.id.tv_check_user:
                IntentUtil
                        .getInstance()
                        .putBoolean(false)
                        .putString(projectId)
                        .goActivity(activity, StaffProjectChooseActivity.class);
                break;
        }

    }

}
