/*
 * Collects a material return request made of a remark, a return time, item rows in llContent and
 * the approvers and copy recipients held by applyLeader. initView loads the project's approval
 * settings through a separate ApprovePresenter, and if the host intent carries an id it loads that
 * saved request to fill the form. Item lists and approver or copy changes arrive as EventBus
 * events, which is why the fragment registers in initView and unregisters in onDestroy. The bottom
 * button runs checkData, which validates the form and then sends either an edit or a new request.
 */
package com.galvitia.engine.fragment.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.galvitia.engine.activity.manage.goods.GoodsBackChooseActivity;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.purchase.MaterialReturnDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.GoodsBackReq;
import com.galvitia.engine.presenter.GoodsPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.GoodsView;
import com.galvitia.engine.widget.GoodsBackDetailView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:物料归还申请
 */
public class GoodsBackApplyFragment extends BaseFragment<GoodsPresenter> implements GoodsView {

    /**
     * Argument key shared by newInstance for writing and onCreate for reading.
     */
    private static final String ARGUMENT_LIST = "bean";

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.view_split)
    View viewSplit;

    PickerItem bean;
    /**
     * Item row views in display order; getItemList reads items from them, row numbers follow their
     * positions, and viewSplit checks their count.
     */
    List<GoodsBackDetailView> payViewList = new ArrayList<>();
    /**
     * Running row number; setProduct raises it before numbering each row and the remove callback
     * lowers it.
     */
    int detailCount = 0;
    /**
     * When detailId is set and isAgain is false, the saved request is edited; otherwise a new
     * request is sent even if it was prefilled from an old one.
     */
    boolean isAgain;
    String detailId;
    /**
     * 所属项目ID
     */
    private String projectId = "";
    /**
     * Set from the approval settings reply; only "0" makes checkData collect and require
     * approvers, so before the reply arrives it is empty and an empty approval list would be sent.
     */
    private String approvalType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments built by newInstance; getArguments() is null otherwise and this line
        // would throw.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static GoodsBackApplyFragment newInstance(PickerItem bean) {
        GoodsBackApplyFragment fragment = new GoodsBackApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goodsback_apply;
    }

    @Override
    protected void initView() {
        btnBottom.setText("归还设备");
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both values come from the host activity's intent via IntentUtil, not from the fragment
        // arguments.
        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);
        // Default project; goodsBackDetail replaces it with the saved request's project.
        projectId = MyApplication.getApplication().getProjectId();
        EditTextUtil.setEditTextLengthLimit(etRemark, 200);

        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.goodsBackDetail(detailId);
        }
        // Marks this widget as place 1, so onProjectEvent only applies events whose startPlace is
        // "1".
        applyLeader.startPlace = 1;
        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> projectApproveList) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 bean) {
                // Kept for checkData, which decides from it whether approvers must be chosen.
                approvalType = StringUtil.textString(bean.getApprovalType());
                applyLeader.setCopyer(bean.getCc(), StringUtil.textString(bean.getAllowCc()));
                applyLeader.setApproval(bean.getApprovalLevelList(), StringUtil.textString(bean.getApprovalType()),
                        StringUtil.textString(bean.getAllowCc()));
            }
        });
        // Asks for this project's approval levels; the answer comes back through getApprovalLevel
        // above.
        approvePresenter.getApprovalLevel(projectId, "wuliaoguihuan");

    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(activity, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductContractEvent(List<PurchaseEntity> list) {
        // EventBus matches on the raw List type, so any posted List reaches here; the whole event
        // is ignored if any element is not a PurchaseEntity, while an empty list passes and clears
        // all rows.
        for (Object o : list) {
            if (!(o instanceof PurchaseEntity)) {
                return;
            }
        }
        setProduct(list);
    }

    private void setProduct(List<PurchaseEntity> detailList) {
        // Rebuilds from scratch, so the rows always match the latest list and are numbered 1 to n.
        llContent.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;
        if (detailList != null && detailList.size() > 0) {
            for (PurchaseEntity data : detailList) {
                GoodsBackDetailView payView = new GoodsBackDetailView(activity);
                // Pre-increment numbers the first row 1, the second 2, and so on.
                payView.setData(++detailCount);
                payView.setPurchaseData(data);
                payView.setListener(new GoodsBackDetailView.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        // Clears the container and re-adds the remaining rows renumbered; removing
                        // row 2 of 3 makes the old row 3 show as 2.
                        detailCount--;
                        llContent.removeAllViews();
                        payViewList.remove(payView);
                        // Runs once before the loop so the divider still updates when the last row
                        // is removed and the loop does not run.
                        viewSplit();
                        for (int i = 0; i < payViewList.size(); i++) {
                            GoodsBackDetailView view1 = payViewList.get(i);
                            view1.setData(i + 1);
                            llContent.addView(view1);
                            viewSplit();
                        }
                    }
                });
                llContent.addView(payView);
                payViewList.add(payView);
                viewSplit();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Only events for place 1 apply: type 12 sets chosen copy recipients, type 13 sets chosen
        // approvers for a level, and type 11 removes a person, from the copy list when usePlace is
        // 0 or from an approval level when it is 1.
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
     * The split divider shows only while there are no item rows.
     */
    private void viewSplit() {
        if (payViewList.size() > 0) {
            viewSplit.setVisibility(View.GONE);
        } else {
            viewSplit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates in a fixed order (remark, time, items, each quantity, approvers) and stops at the
     * first failure, so nothing is sent until every check passes.
     */
    private void checkData() {
        String matter = etRemark.getText().toString();
        if (TextUtils.isEmpty(matter)) {
            etRemark.setShakeAnimation();
            return;
        }
        String returnTime = tvTime.getText().toString();
        if (TextUtils.isEmpty(returnTime)) {
            toastError("请选择归还时间");
            return;
        }
        List<PurchaseEntity> list = getItemList();
        if (list.size() == 0) {
            toastError("请选择归还设备");
            return;
        }
        for (PurchaseEntity bean : list) {
            // An empty return quantity counts as 0, and values are compared at three decimal
            // places, so "2.5" becomes 2.500.
            BigDecimal b = new BigDecimal(StringUtil.isEmpty(bean.getReturnNumber()) ? "0" : bean.getReturnNumber()).setScale(3);
            if (b.doubleValue() == 0) {
                toastError(bean.getName() + "-" + bean.getModel() + "归还数量为0，请检查！");
                return;
            }
            // The return quantity may equal the remaining quantity but not exceed it: returning 5
            // with 5 remaining passes, while 5.001 fails.
            if (b.doubleValue() > new BigDecimal(StringUtil.isEmpty(bean.getSurplus()) ? "0" : bean.getSurplus()).setScale(3).doubleValue()) {
                toastError(bean.getName() + "-" + bean.getModel() + "超过剩余数量，请检查");
                return;
            }
        }

        List<ApproveEntity> approvalList = new ArrayList<>();
        if (approvalType.equals("0")) {
            // Orders run on across levels: two approvers on level 1 and one on level 2 get orders
            // 1, 2 and 3; staff with an empty id are skipped and do not use up a number.
            int order = 1;
            for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
                // Every level must have at least one approver, or the submit stops.
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : approvalLevel.getApprovalList()) {
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(staff.getId());
                        entity.setApproveOrder(order);
                        entity.setApprovalLevel(approvalLevel.getApprovalLevel());
                        order++;
                        approvalList.add(entity);
                    }
                }
            }
        }

        GoodsBackReq req = new GoodsBackReq();
        req.setCcList(applyLeader.listCopyer());
        req.setApprovalList(approvalList);
        req.setMatter(matter);
        req.setReturnTime(returnTime);
        req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        req.setItemList(list);
        req.setProjectId(projectId);
        // Edits the saved record only when an id exists and this is not a resubmission; otherwise
        // a new request is created.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            req.setId(detailId);
            mPresenter.goodsBackApplyEdit(req);
        } else {
            mPresenter.goodsBackApply(req);
        }
    }


    /**
     * Takes the item from each row in display order and skips rows that return null, so the result
     * can be shorter than payViewList.
     */
    private List<PurchaseEntity> getItemList() {
        List<PurchaseEntity> list = new ArrayList<>();
        for (GoodsBackDetailView payView : payViewList) {
            PurchaseEntity val = payView.getPurchase();
            if (val != null) {
                list.add(val);
            }
        }
        return list;
    }


    @Override
    public void listProduct(List<ProductData> list) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void goodsBackDetail(MaterialReturnDetailData bean) {
        // Adopts the saved request's project, so later item choosing and the submit both use it.
        projectId = bean.getProjectId();
        etRemark.setText(StringUtil.textString(bean.getMatter()));
        tvTime.setText(StringUtil.textString(bean.getReturnTime()));
        llContent.removeAllViews();
        detailCount = 0;
        payViewList = new ArrayList<>();
        detailCount = 0;
        // Item rows come from the saved request's items, numbered from 1.
        setProduct(bean.getItemList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_time, R.id.ll_equipment_add, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Opens the calendar at the current text, read as yyyy-MM-dd.
                CalendarPopupWindow mpw = new CalendarPopupWindow(activity).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd");
                mpw.setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // Builds the date as year-MM-dd by converting the picker's "MM月dd日" text
                        // to "MM-dd".
                        tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                });
                mpw.show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.ll_equipment_add:
                List<PurchaseEntity> list = getItemList();
                // Sends the project id and the current items to the choose screen.
                IntentUtil.getInstance().putString("projectId", projectId).putSerializable((Serializable) list).goActivity(activity, GoodsBackChooseActivity.class);
                break;
        }
    }

}
