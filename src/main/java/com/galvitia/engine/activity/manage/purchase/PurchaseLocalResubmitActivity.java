/*
 * Loads an existing local purchase request by the id passed in the intent, lets the user edit its
 * reason, item rows and approvers, and resubmits it. initView registers for EventBus and asks the
 * presenter for the request; the presenter answers through purchaseDetail, which stores the ids,
 * builds one row per item and then fetches the project's approval settings into applyLeader. Item
 * rows live in llContent and, in the same order, in payViewList, with detailCount holding their
 * numbering. Main-thread events rebuild the rows or change the cc and approver choices, and the
 * bottom button runs checkData, which validates and sends the update.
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
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.translate.PurchaseTranslateChooseActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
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
 * Of the PurchaseView callbacks, only purchaseDetail does any work here; the others have empty
 * bodies.
 */
public class PurchaseLocalResubmitActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.tv_choose_fucai)
    TextView tvChooseFucai;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_content_divider)
    RelativeLayout rlContentDivider;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Number given to the next row through ++detailCount; it goes down on removal and back to 0
     * whenever the rows are rebuilt.
     */
    int detailCount = 0;
    /**
     * Mirrors the rows in llContent in display order; numbering, getItemList and checkData all
     * read this list rather than the layout.
     */
    List<PurchaseApplyLocalView> payViewList = new ArrayList<>();

    /**
     * projectId and purchaseId come from the loaded request and stay null until purchaseDetail
     * runs.
     */
    String projectId;
    String detailId;
    String purchaseId;
    String contractId;
    String userId;

    /**
     * Empty until approval settings arrive; only the value "0" makes checkData collect approvers,
     * otherwise the request carries an empty approver list.
     */
    private String approvalType = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购申请");
        btnBottom.setText("确认修改");
        EditTextUtil.setEditTextLengthLimit(etReason, 200);
        EventBus.getDefault().register(this);
        // The id read from the intent is the only input for loading; the answer comes back
        // asynchronously in purchaseDetail.
        detailId = IntentUtil.getInstance().getString(this);
        mPresenter.purchaseDetail(detailId);

        // Adding blank rows by hand is offered only with this permission; rows from the loaded
        // request are shown either way.
        if (PermissionHelper.getInstance().isPermission("project:local:custom")) {
            rlAddDetail.setVisibility(View.VISIBLE);
        } else {
            rlAddDetail.setVisibility(View.GONE);
        }
    }


    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_local_resubmit;
    }

    private void initDetailView(PurchaseEntity purchaseEntity) {
        if (etReason.hasFocus()) {
            etReason.clearFocus();
        }
        //设置采购明细
        final PurchaseApplyLocalView detailView = new PurchaseApplyLocalView(activity);
        // Pre-increment numbers rows from 1; with two rows already shown, the new one is labelled
        // 3.
        detailView.setData(++detailCount);
        detailView.setProjectId(projectId);
        // A null entity comes from the add button and leaves the row blank for input.
        if (purchaseEntity != null) {
            detailView.setPurchaseData(purchaseEntity);
        }
        detailView.setViewListener(activity);
        // Removal keeps the layout, payViewList and detailCount in step, then renumbers what is
        // left: removing row 2 of 3 leaves rows labelled 1 and 2 and detailCount at 2.
        detailView.setListener(new PurchaseLocalView.OnClickListener() {
            @Override
            public void removeView(View view) {
                detailCount--;
                llContent.removeView(detailView);
                payViewList.remove(detailView);
                // The divider is only shown while at least one row exists.
                if (llContent.getChildCount() == 0) {
                    rlContentDivider.setVisibility(View.GONE);
                } else {
                    rlContentDivider.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < payViewList.size(); i++) {
                    PurchaseApplyLocalView detailView = payViewList.get(i);
                    detailView.setData(i + 1);
                }
            }
        });
        // Layout and list are appended together so list position matches display order.
        llContent.addView(detailView);
        rlContentDivider.setVisibility(View.VISIBLE);
        payViewList.add(detailView);
    }

    /**
     * Delivered on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseListEvent(EventBusEntityNew eventBusEntity) {
        // Type 3 replaces every row with the event's list, restarting the numbering at 1; the
        // other handled types only change applyLeader, and unlisted types are ignored.
        if (eventBusEntity.getType() == 3) {
            llContent.removeAllViews();
            payViewList.clear();
            detailCount = 0;
            List<PurchaseEntity> purchaseDetailDataList = eventBusEntity.getPurchaseList();
            for (int i = 0; i < purchaseDetailDataList.size(); i++) {
                PurchaseEntity purchaseDetailData = purchaseDetailDataList.get(i);
                initDetailView(purchaseDetailData);
            }
        } else if (eventBusEntity.getType() == 12) {
            applyLeader.setCopyerChoose(eventBusEntity.getItems());
        } else if (eventBusEntity.getType() == 11) {
            // usePlace 0 removes a cc person, 1 removes an approver at the given level; other
            // values do nothing.
            if (eventBusEntity.getUsePlace() == 0) {
                applyLeader.removeCopyer(eventBusEntity.getStaffData());
            } else if (eventBusEntity.getUsePlace() == 1) {
                applyLeader.removeApproval(eventBusEntity.getStaffData(), eventBusEntity.getApprovalLevel());
            }
        } else if (eventBusEntity.getType() == 13) {
            applyLeader.setApprovalChoose(eventBusEntity.getItems(), eventBusEntity.getApprovalLevel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a toast and sending
     * nothing.
     */
    private void checkData() {
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            activity.toastError("请输入采购事由");
            return;
        }
        if (payViewList == null || payViewList.size() == 0) {
            activity.toastError("请添加采购明细");
            return;
        }
        //采购明细
        for (PurchaseApplyLocalView allPayView : payViewList) {
            // Every row must yield a purchase entity; the first one that yields null ends the
            // check before any item is validated.
            if (allPayView.getPurchase() == null) return;
        }
        List<PurchaseEntity> itemList = getItemList();
        if (itemList.size() == 0) {
            activity.toastError("请添加采购明细");
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            PurchaseEntity purchase = itemList.get(i);
            // Name, model and unit are required only for items without a materials id.
            if (StringUtil.isEmpty(purchase.getMaterialsId())) {
                if (StringUtil.isEmpty(purchase.getName())) {
                    // Messages use the 1-based row position, so the third item is reported as 3.
                    activity.toastError(String.format("采购明细（%s）未填写产品名称", (i + 1)));
                    return;
                }
                if (StringUtil.isEmpty(purchase.getModel())) {
                    activity.toastError(String.format("采购明细（%s）未填写型号", (i + 1)));
                    return;
                }
                if (StringUtil.isEmpty(purchase.getUnit())) {
                    activity.toastError(String.format("采购明细（%s）未填写单位", (i + 1)));
                    return;
                }
            }
            if (StringUtil.isEmpty(purchase.getOperNumber())) {
                activity.toastError(String.format("采购明细（%s）未填写采购数量", (i + 1)));
                return;
            }
            // Quantity is parsed as a decimal at scale 3, so "0" or "0.000" is rejected as not
            // greater than zero.
            if (new BigDecimal(purchase.getOperNumber()).setScale(3).doubleValue() <= 0) {
                activity.toastError(String.format("采购明细（%s）采购数量需大于0", (i + 1)));
                return;
            }
            if (StringUtil.isEmpty(purchase.getPrice())) {
                activity.toastError(String.format("采购明细（%s）未填写采购单价", (i + 1)));
                return;
            }
            if (StringUtil.strToDouble(purchase.getPrice()) <= 0) {
                activity.toastError(String.format("采购明细（%s）采购单价需大于0", (i + 1)));
                return;
            }
        }
        List<ApproveEntity> approveEntityList = new ArrayList<>();
        if (approvalType.equals("0")) {
            // Order runs across all levels: two approvers at level 1 and one at level 2 get orders
            // 1, 2 and 3; approvers with an empty id are skipped and use no number.
            int order = 1;
            for (ApprovalData2.ApprovalLevel item : applyLeader.listApprover()) {
                // Any level without an approver blocks submission.
                if (item.getApprovalList() == null || item.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData approver : item.getApprovalList()) {
                    if (!TextUtils.isEmpty(approver.getId())) {
                        ApproveEntity approveEntity = new ApproveEntity();
                        approveEntity.setApproveId(approver.getId());
                        approveEntity.setApproveOrder(order);
                        approveEntity.setApprovalLevel(item.getApprovalLevel());
                        order++;
                        approveEntityList.add(approveEntity);
                    }
                }
            }
        }

        // Setting the id to purchaseId makes this an update of the loaded request; the type is
        // always the fixed local-purchase label.
        PurchaseReq req = new PurchaseReq();
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveEntityList);
        req.setMatter(reason);
        req.setItemList(itemList);
        req.setProjectId(projectId);
        req.setType("当地采购");
        req.setId(purchaseId);
        mPresenter.updateDepotheadsCom(req);
    }

    /**
     * Rows whose getPurchase returns null are left out, so the result can be shorter than
     * payViewList.
     */
    private List<PurchaseEntity> getItemList() {
        List<PurchaseEntity> itemList = new ArrayList<>();
        for (PurchaseApplyLocalView allPayView : payViewList) {
            if (allPayView.getPurchase() != null) {
                itemList.add(allPayView.getPurchase());
            }
        }
        return itemList;
    }

    @Override
    public void listProduct(List<ProductData> list) {

    }

    @Override
    public void refresh(String type) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData purchaseDetailData) {
        userId = purchaseDetailData.getUserId();
        purchaseId = purchaseDetailData.getId();
        contractId = purchaseDetailData.getContractId();
        projectId = purchaseDetailData.getProjectId();
        etReason.setText(StringUtil.textString(purchaseDetailData.getMatter()));
        // The old rows are cleared and the count reset first so the numbering starts again at 1.
        llContent.removeAllViews();
        detailCount = 0;
        if (purchaseDetailData.getItemList() != null) {
            for (int i = 0; i < purchaseDetailData.getItemList().size(); i++) {
                PurchaseEntity purchaseDetailEntity = purchaseDetailData.getItemList().get(i);
                initDetailView(purchaseDetailEntity);
            }
        }
        // Approval settings are fetched only after projectId is known, using it with a fixed
        // process key; the callback sets approvalType and fills applyLeader's cc and approver
        // sections.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData2) {
                approvalType = StringUtil.textString(approvalData2.getApprovalType());
                applyLeader.setCopyer(approvalData2.getCc(),
                        StringUtil.textString(approvalData2.getAllowCc()));
                applyLeader.setApproval(approvalData2.getApprovalLevelList(),
                        StringUtil.textString(approvalData2.getApprovalType()),
                        StringUtil.textString(approvalData2.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> approvalDataList) {

            }
        }).getApprovalLevel(projectId, "dangdicaigou");
    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void goodsDetail(GoodsDetailData goodsDetailData) {

    }

    @OnClick({R.id.tv_add, R.id.btn_bottom, R.id.tv_choose_fucai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_fucai:
                //选择辅材
                List<PurchaseEntity> itemList = getItemList();
                IntentUtil.getInstance().putSerializable("purchaseList", (Serializable) itemList)
                        .goActivity(activity, PurchaseTranslateChooseActivity.class);
                break;
            case R.id.tv_add:
                //添加采购明细
                initDetailView(null);
                break;
            case R.id.btn_bottom:
                // Submission only happens if every check in checkData passes.
                checkData();
                break;
        }
    }
}
