/*
 * Builds a local-purchase application form from a reason field, a list of purchase-detail rows and
 * an approver/copy-recipient widget. The widget is filled from the approval level fetched for the
 * current project. Rows are added one at a time, removed from their own view, or replaced
 * wholesale by an EventBus event. On submit, checkData validates the reason and every row, turns
 * the chosen approvers into ordered entries, and passes a PurchaseReq to the presenter. The
 * fragment is registered with EventBus from onCreate until onDestroy, so events are only handled
 * between those two calls.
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
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.translate.PurchaseTranslateChooseActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.galvitia.engine.widget.purchase.PurchaseApplyLocalView;
import com.galvitia.engine.widget.purchase.PurchaseLocalView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购申请
 */
public class PurchaseLocalFragment extends BaseFragment<PurchasePresenter> {

    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_content_divider)
    RelativeLayout rlContentDivider;
    @BindView(R.id.tv_choose_fucai)
    TextView tvChooseFucai;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;
    String projectId;
    /**
     * Numbering counter for rows. It is incremented before a new row is numbered, so the first row
     * gets 1, and it is reset or decremented when rows are cleared or removed.
     */
    int detailCount = 0;
    /**
     * Holds the row views in display order, kept in step with the children of llContent. After a
     * removal, each row's number becomes its index here plus one.
     */
    List<PurchaseApplyLocalView> payViewList = new ArrayList<>();
    PickerItem bean;
    private static final String ARGUMENT_LIST = "bean";
    /**
     * Filled asynchronously from the fetched approval level. Until that callback runs it stays
     * empty, and only the value "0" makes checkData collect approvers.
     */
    private String approvalType = "";

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_purchase_local;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance, so that
        // factory must be used.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        // Paired with the unregister in onDestroy, and required for the @Subscribe handler below
        // to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(activity);
    }

    public static PurchaseLocalFragment newInstance(PickerItem param1) {
        PurchaseLocalFragment fragment = new PurchaseLocalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        projectId = MyApplication.getApplication().getProjectId();
        // Only users with this permission see the divider and the add-row area. Without it, both
        // the add-row area and the choose text are hidden.
        if (PermissionHelper.getInstance().isPermission("project:local:custom")) {
            rlContentDivider.setVisibility(View.VISIBLE);
            rlAddDetail.setVisibility(View.VISIBLE);
        } else {
            rlAddDetail.setVisibility(View.GONE);
            tvChooseFucai.setVisibility(View.GONE);
        }
        // Caps the reason text at 200 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 200);
        btnBottom.setText("确认申请");
        applyLeader.purchaseType=1;

        // Only the level callback is used. It sets approvalType and fills the widget's copy
        // recipients and approvers, so a submit before it returns sends an empty approver list.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        }).getApprovalLevel(projectId, "dangdicaigou");
    }

    /**
     * Adds one detail row, optionally prefilled from detail. The row's number is ++detailCount:
     * with two rows present, the next row is numbered 3. Focus is taken off the reason field
     * first.
     */
    private void initDetailView(PurchaseEntity detail) {
        if (etReason.hasFocus()) {
            etReason.clearFocus();
        }
        // 申报明细子布局
        PurchaseApplyLocalView detailView = new PurchaseApplyLocalView(activity);
        detailView.setData(++detailCount);
        detailView.setProjectId(projectId);
        if (detail != null) {
            detailView.setPurchaseData(detail);
        }
        detailView.setViewListener(activity);
        detailView.setListener(new PurchaseLocalView.OnClickListener() {
            @Override
            public void removeView(View view) {
                // Removal keeps three things in step: the counter, the layout and payViewList. The
                // remaining rows are then renumbered by position. Example: with rows 1, 2 and 3,
                // removing 2 leaves two rows numbered 1 and 2, and detailCount becomes 2, so the
                // next added row is 3.
                detailCount--;
                llContent.removeView(detailView);
                payViewList.remove(detailView);
                // The divider is shown only while at least one row remains.
                if (llContent.getChildCount() == 0) {
                    rlContentDivider.setVisibility(View.GONE);
                } else {
                    rlContentDivider.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < payViewList.size(); i++) {
                    PurchaseApplyLocalView detailView1 = payViewList.get(i);
                    detailView1.setData(i + 1);
                }
            }
        });
        llContent.addView(detailView);
        payViewList.add(detailView);
        rlContentDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread. Type 3 replaces all rows and type 6 sets the copy recipients. Types
     * 11 and 13 act only when the event's purchase type equals "当地采购"; for other types they do
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseListEvent(EventBusEntityNew event) {
        if (event.getType() == 3) {// 调剂
            // Clears the layout, the list and the counter before rebuilding, so the new rows
            // number from 1 in the event's list order.
            llContent.removeAllViews();
            payViewList.clear();
            detailCount = 0;
            List<PurchaseEntity> purchaseList = event.getPurchaseList();
            for (int i = 0; i < purchaseList.size(); i++) {
                initDetailView(purchaseList.get(i));
            }
        } else if (event.getType() == 6) {// 抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && event.getPurchaseType().equals("当地采购")) {// 审批人、抄送人删除
            // usePlace 0 removes a copy recipient and 1 removes an approver at the given level.
            // Any other value is ignored.
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && event.getPurchaseType().equals("当地采购")) {// 审核人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * 验证
     */
    private void checkData() {
        String reason = etReason.getText().toString();
        // Checks run in a fixed order, and each failure returns right away. Only the first problem
        // found is reported and nothing is submitted.
        if (TextUtils.isEmpty(reason)) {
            activity.toastError("请输入采购事由");
            return;
        }
        if (payViewList == null || payViewList.size() == 0) {
            activity.toastError("请添加采购明细");
            return;
        }
        // If any row's getPurchase() returns null, the method returns here without raising a toast
        // of its own.
        for (PurchaseApplyLocalView payView : payViewList) {// 各申报明细部分数据检查
            if (payView.getPurchase() == null) {
                return;
            }
        }
        List<PurchaseEntity> purchaseList = getItemList();// 获取所有申报明细
        if (purchaseList.size() == 0) {
            activity.toastError("请添加采购明细");
            return;
        }
        for (int i = 0; i < purchaseList.size(); i++) {
            PurchaseEntity item = purchaseList.get(i);
            // Product name, model and unit are only required when the row has no material id.
            // Quantity and price are required for every row, and the row number in each message is
            // the index plus one.
            if (StringUtil.isEmpty(item.getMaterialsId())) {
                if (StringUtil.isEmpty(item.getName())) {
                    activity.toastError(String.format("采购明细（%s）未填写产品名称", i + 1));
                    return;
                }
                if (StringUtil.isEmpty(item.getModel())) {
                    activity.toastError(String.format("采购明细（%s）未填写型号", i + 1));
                    return;
                }
                if (StringUtil.isEmpty(item.getUnit())) {
                    activity.toastError(String.format("采购明细（%s）未填写单位", i + 1));
                    return;
                }
            }
            if (StringUtil.isEmpty(item.getOperNumber())) {
                activity.toastError(String.format("采购明细（%s）未填写采购数量", i + 1));
                return;
            }

            // Example: "0.000" compares as 0 and is rejected, while "2.5" passes.
            if (new BigDecimal(item.getOperNumber()).setScale(3).doubleValue() <= 0) {
                activity.toastError(String.format("采购明细（%s）采购数量需大于0", i + 1));
                return;
            }
            if (StringUtil.isEmpty(item.getPrice())) {
                activity.toastError(String.format("采购明细（%s）未填写采购单价", i + 1));
                return;
            }
            // Price text is converted by strToDouble, and zero or negative results are rejected.
            if (StringUtil.strToDouble(item.getPrice()) <= 0) {
                activity.toastError(String.format("采购明细（%s）采购单价需大于0", i + 1));
                return;
            }
        }
        // approveOrder counts across all levels, not per level. Example: level A with two
        // approvers and level B with one gives orders 1, 2 and 3. Approvers with an empty id are
        // skipped and do not use up a number.
        int approveOrder = 1;
        List<ApproveEntity> approveList = new ArrayList<>();// 审批人list
        if (approvalType.equals("0")) {
            List<ApprovalData2.ApprovalLevel> approvals = applyLeader.listApprover();// 所有审批流程集合
            for (ApprovalData2.ApprovalLevel approval : approvals) {// 遍历每一个审批流程
                // Every level must have at least one approver, otherwise the whole submit stops.
                if (approval.getApprovalList() == null || approval.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                } else {
                    List<StaffData> approvalLeaderList = approval.getApprovalList();// 获取每个流程的审批人集合
                    for (StaffData leader : approvalLeaderList) {
                        if (!TextUtils.isEmpty(leader.getId())) {
                            ApproveEntity approveEntity = new ApproveEntity();
                            approveEntity.setApproveId(leader.getId());
                            approveEntity.setApproveOrder(approveOrder);
                            approveEntity.setApprovalLevel(approval.getApprovalLevel());
                            approveOrder++;
                            approveList.add(approveEntity);
                        }
                    }
                }
            }
        }

        // The request combines the copy recipients, the ordered approvers, the reason, the
        // validated rows and the project, and is tagged with the same purchase-type text that the
        // event handler checks.
        PurchaseReq req = new PurchaseReq();
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setMatter(reason);
        req.setItemList(purchaseList);
        req.setProjectId(projectId);
        req.setType("当地采购");
        mPresenter.depotheadsLocal(req);
    }

    /**
     * 获取所有申报明细
     */
    private List<PurchaseEntity> getItemList() {
        // Rows whose getPurchase() returns null are left out, so the result can be shorter than
        // payViewList.
        List<PurchaseEntity> purchaseList = new ArrayList<>();
        for (PurchaseApplyLocalView purchaseApplyView : payViewList) {
            if (purchaseApplyView.getPurchase() != null) {
                purchaseList.add(purchaseApplyView.getPurchase());
            }
        }
        return purchaseList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add, R.id.btn_bottom, R.id.tv_choose_fucai})
    public void onViewClicked(View view) {
        // The submit button runs validation. The add button appends an empty row. The choose text
        // passes the current rows to PurchaseTranslateChooseActivity.
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_add:
                initDetailView(null);
                break;
            case R.id.tv_choose_fucai:
                List<PurchaseEntity> purchaseList = getItemList();
                IntentUtil.getInstance()
                        .putSerializable("purchaseList", (Serializable) purchaseList)
                        .goActivity(activity, PurchaseTranslateChooseActivity.class);
                break;
        }
    }
}
