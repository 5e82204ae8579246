/*
 * Screen for filing or editing a request to return goods: the user picks a return date, writes a
 * remark, gathers rows of goods, sets approvers and copy recipients, then submits. On start, an id
 * from the intent decides the path. With an id, the request is loaded through GoodsPresenter,
 * whose callback fills the form and then loads the approval settings; without one, the approval
 * settings load at once. Goods rows arrive as a List<PurchaseEntity> on the event bus and are
 * rebuilt as GoodsBackDetailView rows kept in payViewList, and approver choices also arrive as bus
 * events and go to applyLeader. checkData validates the form and sends either a new request or an
 * edit, depending on the id and the isAgain flag.
 */
package com.galvitia.engine.activity.manage.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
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

public class GoodsBackApplyActivity extends BaseTopBarActivity<GoodsPresenter> implements GoodsView {

  @BindView(R.id.apply_leader)
  ApplyLeader applyLeader;
  @BindView(R.id.btn_bottom)
  Button btnBottom;

  @BindView(R.id.et_remark)
  ClearEditText etRemark;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.view_split)
  View viewSplit;
  @BindView(R.id.tv_time)
  TextView tvTime;
  /**
   * Row views in display order. setProduct replaces this with a new list and getItemList reads it,
   * so it must stay in step with llContent's children.
   */
  List<GoodsBackDetailView> payViewList = new ArrayList<>();
  /**
   * Running row number; it is incremented before use, so the first row gets 1.
   */
  int detailCount = 0;
  private String projectId = "";
  /**
   * When true, a loaded request is submitted as a new apply instead of as an edit.
   */
  boolean isAgain;

  /**
   * Id of an existing request taken from the intent; an empty value means a fresh form.
   */
  String detailId;
  //审批流程类型，为"0"时需校验各级审批人
  private String approvalType = "";


  @Override
  protected int getLayoutView() {
    return R.layout.activity_goodsback_apply;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitle("物料归还");
    btnBottom.setText("归还设备");
    // Registered here and unregistered in onDestroy; the subscriptions below deliver goods lists
    // and approver changes.
    EventBus.getDefault().register(this);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    detailId = IntentUtil.getInstance().getString(this);
    isAgain = IntentUtil.getInstance().getBoolean(this);
    projectId = MyApplication.getApplication().getProjectId();
    EditTextUtil.setEditTextLengthLimit(etRemark,200);
    // With a detailId, approvers are set up in goodsBackDetail. Without one, the approval flow is
    // loaded here for the current project.
    if (!TextUtils.isEmpty(detailId)) {
      mPresenter.goodsBackDetail(detailId);
    } else {
      loadApprovalLevel();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProductContractEvent(List<PurchaseEntity> event) {
    // Returns without changing anything if any element is not a PurchaseEntity. An empty list
    // passes this check and clears all rows.
    for (Object object : event) {
      if (!(object instanceof PurchaseEntity)) {
        return;
      }
    }
    setProduct(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProjectEvent(EventBusEntityNew event) {
    // Event types other than 11, 12 and 13 are ignored, as are type 11 events whose usePlace is
    // neither 0 nor 1.
    if (event.getType() == 12) {//抄送人
      applyLeader.setCopyerChoose(event.getItems());
    } else if (event.getType() == 11) {//删除 【抄送人】/【流程审批人】
      if (event.getUsePlace() == 0) {//【抄送人】
        applyLeader.removeCopyer(event.getStaffData());
      } else if (event.getUsePlace() == 1) {//【流程审批人】
        applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
      }
    } else if (event.getType() == 13) {//流程审批人
      applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
    }
  }

  /**
   * Replaces every row: each entity gets a new row, numbered 1, 2, 3 and so on in list order. A
   * null list leaves the container empty.
   */
  private void setProduct(List<PurchaseEntity> purchaseDetailData) {
    llContent.removeAllViews();
    payViewList = new ArrayList<>();
    detailCount = 0;
    if (purchaseDetailData != null) {
      for (PurchaseEntity detail : purchaseDetailData) {
        GoodsBackDetailView detailView = new GoodsBackDetailView(this);
        detailView.setData(++detailCount);
        detailView.setPurchaseData(detail);
        // Removing a row rebuilds the container from payViewList and renumbers what is left. For
        // example, removing row 2 of 3 makes the old row 3 show number 2.
        detailView.setListener(new GoodsBackDetailView.OnClickListener() {
          @Override
          public void removeView(View view) {
            detailCount--;
            llContent.removeAllViews();
            payViewList.remove(detailView);
            viewSplit();
            for (int i = 0; i < payViewList.size(); i++) {
              GoodsBackDetailView view1 = payViewList.get(i);
              view1.setData(i + 1);
              llContent.addView(view1);
              viewSplit();
            }
          }
        });
        llContent.addView(detailView);
        payViewList.add(detailView);
        viewSplit();
      }
    }
  }

  /**
   * The split view is shown only when there are no rows.
   */
  private void viewSplit() {
    if (payViewList.size() > 0) {
      viewSplit.setVisibility(View.GONE);
    } else {
      viewSplit.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Checks run in order and stop at the first failure: an empty remark makes the field shake, then
   * an empty time, no rows, and each row's quantities are checked.
   */
  private void checkData() {
    String remark = etRemark.getText().toString();
    if (TextUtils.isEmpty(remark)) {
      etRemark.setShakeAnimation();
      return;
    }
    String returnTime = tvTime.getText().toString();
    if (TextUtils.isEmpty(returnTime)) {
      toastError("请选择归还时间");
      return;
    }
    List<PurchaseEntity> itemList = getItemList();
    if(itemList.size()==0){
      toastError("请选择归还设备");
      return;
    }
    for (PurchaseEntity purchaseEntity : itemList) {
      // Empty quantities count as 0, and both values are compared at 3 decimals. A returnNumber of
      // "5" against a surplus of "3" fails because 5.000 > 3.000, and an empty returnNumber fails
      // as zero.
      BigDecimal returnNum = new BigDecimal(StringUtil.isEmpty(purchaseEntity.getReturnNumber())
          ? "0" : purchaseEntity.getReturnNumber()).setScale(3);
      if(returnNum.doubleValue()==0){
        toastError(purchaseEntity.getName() + "-" + purchaseEntity.getModel() + "归还数量为0，请检查！");
        return;
      }
      BigDecimal surplusNum = new BigDecimal(StringUtil.isEmpty(purchaseEntity.getSurplus())
          ? "0" : purchaseEntity.getSurplus()).setScale(3);
      if (returnNum.doubleValue() > surplusNum.doubleValue()) {
        toastError(purchaseEntity.getName() + "-" + purchaseEntity.getModel() + "超过剩余数量，请检查");
        return;
      }
    }
    List<ApproveEntity> approvalList = new ArrayList<>();
    // Only approvalType "0" requires approvers; otherwise the approval list stays empty. Until
    // loadApprovalLevel's response arrives, approvalType is empty, so this check is skipped.
    if (approvalType.equals("0")) {
      // Order numbers run across all levels. Level one with staff A and B and level two with staff
      // C gives orders 1, 2 and 3. Staff with an empty id are skipped and use no number.
      int approvalOrder=1;
      //校验所有流程审批人是否添加完毕
      for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
        if (approvalLevel.getApprovalList() != null && approvalLevel.getApprovalList().size() != 0) {
          for (StaffData staffData:approvalLevel.getApprovalList()){
            if (!TextUtils.isEmpty(staffData.getId())) {
              ApproveEntity edit = new ApproveEntity();
              edit.setApproveId(staffData.getId());
              edit.setApproveOrder(approvalOrder);
              edit.setApprovalLevel(approvalLevel.getApprovalLevel());
              approvalOrder++;
              approvalList.add(edit);
            }
          }
        }else {
          // A single level with no approvers stops the whole submit.
          toastError("所有流程均需要选择审批人");
          return;
        }
      }
    }
    GoodsBackReq req = new GoodsBackReq();
    req.setCcList(applyLeader.listCopyer());
    req.setApprovalList(approvalList);
    req.setMatter(remark);
    req.setReturnTime(returnTime);
    req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
    req.setItemList(itemList);
    req.setProjectId(projectId);
    // A fresh form, or a resubmit when isAgain is set, goes to goodsBackApply; otherwise the
    // loaded request is edited under its id.
    if (TextUtils.isEmpty(detailId) || isAgain) {
      mPresenter.goodsBackApply(req);
    } else {
      req.setId(detailId);
      mPresenter.goodsBackApplyEdit(req);
    }
  }

  /**
   * Rows whose getPurchase returns null are left out, so the result can be shorter than
   * payViewList.
   */
  private List<PurchaseEntity> getItemList() {
    List<PurchaseEntity> itemList = new ArrayList<>();
    for (GoodsBackDetailView view : payViewList) {
      if (view.getPurchase() != null) {
        itemList.add(view.getPurchase());
      }
    }
    return itemList;
  }

  @Override
  protected GoodsPresenter createPresenter() {
    return new GoodsPresenter(this, this);
  }

  /**
   * Empty, as is listPurchase below; this screen takes no action on these GoodsView callbacks.
   */
  @Override
  public void listProduct(List<ProductData> serverData) {

  }
  /**
   * Fills the form from a loaded request. The detail's project id replaces the current one, so the
   * approval settings loaded next follow the request's project.
   */
  @Override
  public void goodsBackDetail(MaterialReturnDetailData detailData) {
    projectId = detailData.getProjectId();
    etRemark.setText(StringUtil.textString(detailData.getMatter()));
    tvTime.setText(StringUtil.textString(detailData.getReturnTime()));

    llContent.removeAllViews();
    detailCount = 0;
    payViewList = new ArrayList<>();
    detailCount = 0;
    setProduct(detailData.getItemList());

    // For a loaded request, approval settings load after the detail arrives, keyed by project id
    // and the "wuliaoguihuan" flow.
    loadApprovalLevel();
  }

  /**
   * Asks ApprovePresenter for the project's approval setup. The callback stores approvalType for
   * checkData and passes the copy recipients and approval levels to applyLeader.
   */
  private void loadApprovalLevel() {
    new ApprovePresenter(activity, new ApproveView() {
      @Override
      public void getApprovalLevel(ApprovalData2 data) {
        approvalType = StringUtil.textString(data.getApprovalType());
        applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));//录入【抄送人】
        applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()),
            StringUtil.textString(data.getAllowCc()));//录入【流程审批人】
      }

      @Override
      public void getApprovalList(List<ApprovalData2> serverData) {

      }
    }).getApprovalLevel(StringUtil.textString(projectId), "wuliaoguihuan");
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void listPurchase(List<PurchaseDetailData> purchaseData) {

  }

  @OnClick({R.id.btn_bottom, R.id.ll_equipment_add, R.id.tv_time})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_time:
        // The current text seeds the calendar, so it opens on the date already chosen.
        String time = tvTime.getText().toString();
        new CalendarPopupWindow(activity)
            .builder()
            .setTime(time, "yyyy-MM-dd")
            .setListener(new CalendarPopupWindow.OnMeritsListener() {
              @Override
              public void getTime(String year, String date, String dayTime) {
                // Builds a yyyy-MM-dd value from the year and the date converted from the "MM月dd日"
                // form to "MM-dd". This matches the format passed to setTime.
                tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
              }
            }).show();
        break;
      case R.id.ll_equipment_add:
        // Passes the current rows and the project id to GoodsBackChooseActivity, so the selection
        // there can start from them.
        List<PurchaseEntity> itemList = getItemList();
        IntentUtil.getInstance().putString("projectId", projectId)
            .putSerializable((Serializable) itemList)
            .goActivity(this, GoodsBackChooseActivity.class);
        break;
      case R.id.btn_bottom:
        checkData();
        break;
    }
  }
}
