/*
 * Shows one payment request for review. initView reads the request id from the launching intent,
 * initData asks the PaymentPresenter for the request's detail, and the answer arrives in
 * paymentDetail, which fills the header, the linked purchase order figures, the bank item rows and
 * the status badge. paymentDetail then starts further loads with their own presenters: refund
 * records for the bank rows and the approval flow that drives the bottom action bar and leader
 * view; it also fills the upload and contract file lists. The fetched PaymentApplyData is kept in
 * detail and read by every bottom-bar action and click handler, so those rely on paymentDetail
 * having run first. A floating button and a scroll listener share the isRoll flag to jump between
 * the top and the bottom.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseDetail2Activity;
import com.galvitia.engine.activity.platform.apply.PaymentApplyActivity;
import com.galvitia.engine.activity.platform.payment.PaymentPurchasePriceListActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.company.PaymentPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.PaymentView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.PayBankView2;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 付款申请
 */

public class PaymentApprovalActivity extends BaseTopBarActivity<PaymentPresenter> implements PaymentView {

    @BindView(R.id.tv_user_name_short)
    TextView tv_name;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fujian_payfiles)
    LinearLayout llPayfiles;

    @BindView(R.id.ll_pay_detail)
    LinearLayout llPayBank;

    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;

    @BindView(R.id.ll_bill_detail)
    LinearLayout llBillDetail;
    @BindView(R.id.tv_bill_headAmount)
    TextView tvBillHeadAmount;
    @BindView(R.id.tv_bill_inListAmount)
    TextView tvBillInListAmount;
    @BindView(R.id.tv_bill_offListAmount)
    TextView tvBillOffListAmount;
    @BindView(R.id.tv_bill_headAmount_look)
    TextView tvBillHeadAmountLook;
    @BindView(R.id.tv_beyond)
    TextView tvBeyond;
    @BindView(R.id.tv_bill_isBeyond)
    TextView tvBillIsBeyond;
    @BindView(R.id.tv_bill_totalBudget)
    TextView tvBillTotalBudget;

    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_contract_file)
    LinearLayout llContractFile;


    /**
     * Set only in paymentDetail and null until the presenter's first answer; every action that
     * needs the request id, creator or current approver reads it.
     */
    PaymentApplyData detail;
    //审批id
    String detailId;

    /**
     * Read from the launching intent in initView; nothing else in this class reads it.
     */
    boolean isShow;
    /**
     * True means the next tap on the floating button scrolls down. The scroll listener keeps it in
     * line with where the user actually is.
     */
    private boolean isRoll = true;
    /**
     * Parallel to the children of llPayBank, in the same order, so refund data that arrives later
     * can be handed to each bank row without walking the layout.
     */
    List<PayBankView2> viewList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("付款申请");
        // The id comes from the single string extra handled by IntentUtil. An empty id skips
        // marking the message read, but it is still passed to applyDetail in initData.
        detailId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(detailId)) {
            // Uses the same "fukuan" type key that the comment, reminder and approval-list calls
            // pass.
            new MsgPresenter().readMsgByContentId("fukuan", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        // The bottom bar listener is attached before any data exists. Its callbacks read detail,
        // so they only work once paymentDetail has stored it.
        initBottomListener();

        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting at the top with isRoll true, a tap scrolls to the bottom, sets
                // isRoll false and switches the icon. The next tap goes back up and restores both.
                if (isRoll) {
                    sv_roll.fullScroll(View.FOCUS_DOWN);
                    isRoll = false;
                    fab.setImageResource(R.mipmap.icon_sanjiao2);
                } else {
                    fab.setImageResource(R.mipmap.icon_sanjiao1);
                    sv_roll.fullScroll(View.FOCUS_UP);
                    isRoll = true;
                }
            }
        });
        // Returning false leaves every touch to the scroll view's own handling.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        /**
         * 滑动到顶部和滑动到底部的监听
         */
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView scrollView, int scrollState) {
            }

            @Override
            public void onScrollToBottom() {
                // Keeps the flag and icon in sync when the user scrolls by hand, so a tap after a
                // manual scroll to the bottom goes up rather than down again.
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {
            }
        };
    }

    /**
     * Created once in initFab and reused each time it is registered, so the same object can be
     * added and removed.
     */
    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Detaches the listener that onResume registered.
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> callUser) {
                commentAdd(content, callUser);
            }

            @Override
            public void transfer(String userId) {
                // Transfer and approval each build a fresh ApprovalPresenter and send detail's id,
                // not detailId.
                new ApprovalPresenter(activity).transferPayment(detail.getId(), userId);
            }

            @Override
            public void cuiban() {
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                // The reminder goes to whoever detail reports as the current approver.
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("fukuan");
                mPresenter.expensessCuiBan(cuibanReq);
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void reCreate() {
                // Both re-create actions hand the current id to the apply screen and close this
                // one. createAgain differs only by the extra true flag.
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, PaymentApplyActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putString(detailId).putBoolean(true).goActivityKill(activity, PaymentApplyActivity.class);
            }

            @Override
            public void approval(String status, String reason, String callId) {
                // Only status and reason are forwarded; the presenter is built with this activity
                // as its context.
                new ApprovalPresenter(PaymentApprovalActivity.this).paymentApproves(detail.getId(), reason, status);
            }

            @Override
            public void cancel() {
                // Cancels by detail's id through the screen's own presenter.
                mPresenter.paymentCancel(detail.getId());
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Starts the chain of loads: the presenter's answer lands in paymentDetail.
        mPresenter.applyDetail(detailId);
    }

    @Override
    protected PaymentPresenter createPresenter() {
        // The activity is both the context and the PaymentView that receives the detail.
        return new PaymentPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_approval;
    }

    @Override
    public void paymentDetail(PaymentApplyData detail) {
        // Stored first so that the nested callbacks started below, and later button presses, can
        // read it.
        this.detail = detail;

        tvUserName.setText(StringUtil.textString(detail.getCreatedByName()));
        tv_name.setText(DataHelper.getShortName(StringUtil.textString(detail.getCreatedByName())));
        tvReason.setText(StringUtil.textString(detail.getReason()));
        tvType.setText(StringUtil.textString(detail.getType()));
        tvProject.setText(StringUtil.textString(detail.getProjectName()));
        //显示实际付款金额
        tvMoney.setText(StringUtil.strToDoubleStr(detail.getActualAmount()));
        tvTime.setText(StringUtil.textString(detail.getPayDate()));
        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));
        tvPayMethod.setText(StringUtil.textString(detail.getModeName()));

        //关联单据
        if (!TextUtils.isEmpty(detail.getHeadId())) {
            // The linked order block appears only when headId is non-empty; otherwise llBill keeps
            // the visibility set by the layout.
            llBill.setVisibility(View.VISIBLE);
            tvBill.setText(StringUtil.textString(detail.getHeadName()));
            // payState 0 shows the several-payments text; any other value shows the
            // settled-this-time text.
            tvPayState.setText(detail.getPayState() == 0 ? "多次结清" : "本次结清");

            if (detail.getDepotHead() != null) {
                // Price figures appear only when the linked order's type equals "公司采购". Other
                // types show just the order name and settle state.
                if (StringUtil.textString(detail.getDepotHead().getType()).equals("公司采购")) {
                    //公司采购需要显示价格信息
                    llBillDetail.setVisibility(View.VISIBLE);

                    PurchaseDetailData data = detail.getDepotHead();
                    //预算总金额
                    tvBillTotalBudget.setText(StringUtil.strToDoubleStr(data.getTotalBudget()));
                    // In-list and off-list amounts are summed with BigDecimal, so "120.5" and "30"
                    // give 150.50. setScale(2) with no rounding mode only pads, so it expects at
                    // most two decimals from strToDoubleStr.
                    BigDecimal bd1 = new BigDecimal(StringUtil.strToDoubleStr(data.getInListAmount()));
                    BigDecimal bd2 = new BigDecimal(StringUtil.strToDoubleStr(data.getOffListAmount()));
                    //总金额
                    Double allMoney = bd1.add(bd2).setScale(2).doubleValue();
                    tvBillHeadAmount.setText(StringUtil.doubleToStr(allMoney));

                    // These two are shown as the raw strings, unlike the formatted total above.
                    tvBillInListAmount.setText(data.getInListAmount());
                    tvBillOffListAmount.setText(data.getOffListAmount());

                    // An empty or zero count hides the note; a count of "3" shows it with 3 in the
                    // text.
                    if (StringUtil.isEmpty(detail.getOverCount())
                            || StringUtil.strToDouble(detail.getOverCount()) == 0) {
                        tvBeyond.setVisibility(View.GONE);
                    } else {
                        tvBeyond.setVisibility(View.VISIBLE);
                        tvBeyond.setText(String.format("“%s种”设备超预算成本价", detail.getOverCount()));
                    }

                    /**
                     * 超出预算
                     */
                    Double inListAmount = StringUtil.strToDouble(data.getInListAmount());

                    // Only the in-list amount is compared with the total budget; the off-list part
                    // is left out. Example: 1200 against 1000 gives a red "超出预算200.00元", and 800
                    // against 1000 gives a green "节省预算200.00元". Equal amounts fall to the else
                    // branch and show 0.00 saved.
                    if (inListAmount > StringUtil.strToDouble(data.getTotalBudget())) {
                        tvBillIsBeyond.setTextColor(getResources().getColor(R.color.redFF5));
                        BigDecimal bd11 = new BigDecimal(StringUtil.doubleToStr(inListAmount));
                        //总预算
                        BigDecimal bd22 = new BigDecimal(StringUtil.strToDoubleStr(data.getTotalBudget()));
                        tvBillIsBeyond.setText(String.format("超出预算%s元", bd11.subtract(bd22).setScale(2).toString()));
                    } else {
                        tvBillIsBeyond.setTextColor(getResources().getColor(R.color.green_2FD));
                        BigDecimal bd111 = new BigDecimal(StringUtil.strToDoubleStr(data.getTotalBudget()));
                        BigDecimal bd222 = new BigDecimal(StringUtil.doubleToStr(inListAmount));
                        tvBillIsBeyond.setText(String.format("节省预算%s元", bd111.subtract(bd222).setScale(2).toString()));
                    }
                }
            }
        }

        //添加银行卡信息
        llPayBank.removeAllViews();
        // Views and list are reset together so a repeated detail call does not duplicate rows.
        viewList.clear();
        for (int i = 0; i < detail.getItemList().size(); i++) {
            PayBankEntity d = detail.getItemList().get(i);
            PayBankView2 view = new PayBankView2(this);
            // Each row gets its item and its position index.
            view.setApprovalData(d, i);
            llPayBank.addView(view);
            viewList.add(view);
        }


        /**
         * 获取付款的回款信息
         */
        new PaymentPresenter(activity, new PaymentView() {
            // Only paymentBackDetail matters for this presenter, which is started with detail's
            // id; its other callbacks stay empty.
            @Override
            public void paymentDetail(PaymentApplyData detail) {

            }

            @Override
            public void paymentBackDetail(List<PaymentBackData> backDataList) {
                //回款内容
                if (backDataList != null && backDataList.size() > 0) {
                    // A null or empty list leaves the rows untouched. Otherwise every row gets the
                    // whole refund list, not a slice for that row.
                    for (int j = 0; j < viewList.size(); j++) {
                        viewList.get(j).setBackList(backDataList);
                    }
                }
            }

            @Override
            public void listDictionayPayMethod(List<DictionaryData> list) {

            }

            @Override
            public void listDictionayType(List<DictionaryData> list) {

            }

            @Override
            public void listPaymentPurchase(List<PurchaseEntity> list) {

            }
        }).refundsPaymentDetail(detail.getId());


        //显示审批信息
        showApprovalComment(detail.getId());
        //显示附件
        showFile(detail.getUploadFiles());
        //合同附件
        showPurchaseContractFile(detail.getContractFiles());
        /**
         * 状态（0：审批中，1：已同意，2：已拒绝，3，已撤回，4：已作废）
         */
        if ("0".equals(detail.getResult())) {
            // A result outside "0" to "4" leaves the badge as the layout set it.
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(detail.getResult())) {
            // An approved request is split further by confirm: "0" is approved but unpaid. For
            // "1", refundType "1" means a full refund, "0" a partial refund, and anything else
            // plain paid. A confirm value other than these two shows plain approved.
            if ("0".equals(StringUtil.textString(detail.getConfirm()))) {
                tvState.setText("通过未付款");
                tvState.setTextColor(getResources().getColor(R.color.orange663));
                tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
            } else if ("1".equals(StringUtil.textString(detail.getConfirm()))) {
                if ("1".equals(StringUtil.textString(detail.getRefundType()))) {
                    tvState.setText("全部退款");
                    tvState.setTextColor(getResources().getColor(R.color.blue338));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                } else if ("0".equals(StringUtil.textString(detail.getRefundType()))) {
                    tvState.setText("部分退款");
                    tvState.setTextColor(getResources().getColor(R.color.orange663));
                    tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
                } else {
                    tvState.setText("已付款");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                }
            } else {
                tvState.setText("已同意");
                tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
            }
        } else if ("2".equals(detail.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(detail.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        } else if ("4".equals(detail.getResult())) {
            tvState.setText("已作废");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }

    }

    private void showFile(List<FileEntity> list) {
        // A null or empty list returns before clearing, so files added by an earlier call stay on
        // screen.
        if (list == null || list.size() == 0) {
            return;
        }

        llFuJian.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            FileShowView fileView = new FileShowView(this);
            // Each view receives the whole list plus its own index.
            fileView.setData(list, i, 1);
            fileView.setViewListener(activity);
            llFuJian.addView(fileView);
        }
    }

    private void showPurchaseContractFile(List<FileEntity> contractFiles) {
        if (contractFiles == null || contractFiles.size() == 0) {
            return;
        }

        llContractFile.removeAllViews();
        for (int i = 0; i < contractFiles.size(); i++) {
            FileShowView fileView = new FileShowView(this);
            // Contract files go through their own setter on FileShowView but share the same index
            // scheme.
            fileView.setPaymentPurchaseContractData(contractFiles, i, 1);
            fileView.setViewListener(activity);
            llContractFile.addView(fileView);
        }
    }


    private void showPayFiles(List<FileEntity> list) {
        // Unlike showFile, this clears before the empty check, so an empty list leaves the
        // container blank.
        llPayfiles.removeAllViews();
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            FileShowView fileView = new FileShowView(this);
            fileView.setData(list, i, 1);
            fileView.setViewListener(activity);
            llPayfiles.addView(fileView);
        }
    }

    private void showApprovalComment(String typeId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // setButtonShow picks the buttons from the flow list, the creator, the result and
                // this permission. setCommonData then receives the request id and the same list.
                boolean isManage = PermissionHelper.getInstance().isPermission("workbench:payment:read");

                //设置审批流按钮显示状态
                viewBottom
                        .setButtonShow(list, detail.getCreatedBy(), detail.getResult(), isManage)
                        .setCommonData("", detail.getId(), list);
                // The leader view draws the same flow list the bottom bar was configured from.
                approvalLeader.setApprovalList(list);
            }
        }).getApprovalList(typeId, "fukuan");
    }

    private void commentAdd(String content, List<StaffData> list) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                // After a comment is saved, the whole approval list is reloaded so that the new
                // comment and any changed buttons appear.
                showApprovalComment(detail.getId());
            }

            @Override
            public void listData(List<ApprovalDetailData> data) {

            }

            @Override
            public void listComment(List<CommentEntity> list) {

            }
        }).commentAdd(detail.getId(), content, list, "fukuan");
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not on the activity stack, back opens ApprovalActivity and closes
        // this screen. Otherwise it simply finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The bottom view is released before the activity's own teardown runs.
        viewBottom.onDestroy();
        super.onDestroy();
    }


    @OnClick({R.id.tv_bill, R.id.tv_bill_headAmount_look})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_bill:
                // Guarded on headId. The toast asks the user to refresh.
                if (!StringUtil.isEmpty(detail.getHeadId())) {
                    IntentUtil.getInstance().putString(detail.getHeadId()).goActivity(this, PurchaseDetail2Activity.class);
                } else {
                    toastError("订单信息出错，请刷新页面再试！");
                }

                break;
            case R.id.tv_bill_headAmount_look:
                // Requires depotHead and at least one depot item, although only depotHead is
                // passed on, under the key "depotHead".
                if (detail.getDepotHead() == null || detail.getDepotItemList() == null || detail.getDepotItemList().size() <= 0) {
                    toastError("订单信息出错，请刷新页面再试！");
                    return;
                }
                IntentUtil.getInstance()
                        .putSerializable("depotHead", detail.getDepotHead())
                        .goActivity(this, PaymentPurchasePriceListActivity.class);
                break;
        }
    }


    /**
     * PaymentView callbacks this screen leaves empty, because it only consumes the detail answer.
     */
    @Override
    public void listDictionayType(List<DictionaryData> list) {

    }

    @Override
    public void listPaymentPurchase(List<PurchaseEntity> list) {

    }

    @Override
    public void listDictionayPayMethod(List<DictionaryData> list) {

    }

    /**
     * Left empty because this screen gets its refund data through the separate view created in
     * paymentDetail.
     */
    @Override
    public void paymentBackDetail(List<PaymentBackData> backList) {

    }
}
