/*
 * A card that shows one payment plan of a labor contract and lets the user edit or delete it. The
 * host builds it, ideally with the presenter-and-id constructor, and can call setAmount to pass
 * the contract detail on to the edit screen. It then calls setData with a PaymentData and its
 * position. setData fills the text fields, toggles the sections that depend on the payment state
 * and refreshes the list of reminded staff. The edit button opens EditLoborPaymentDetailActivity
 * with the payment and contract detail. The delete button asks for confirmation and then hands the
 * payment id and detailId to the presenter.
 */
package com.galvitia.engine.widget.contract;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contractslabor.EditLoborPaymentDetailActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.ContractDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 劳务合同付款计划详情视图
 * </pre>
 */
public class LaborContractPaymentDetailView extends LinearLayout {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_contract_amount)
    TextView tvContractAmount;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.tv_contract_reason)
    TextView tvContractReason;
    @BindView(R.id.tv_contract_state)
    TextView tvContractState;
    @BindView(R.id.tv_contract_actual_amount)
    TextView tvContractActualAmount;
    @BindView(R.id.tv_contract_actual_time)
    TextView tvContractActualTime;
    @BindView(R.id.ll_actual_content)
    LinearLayout llActualContent;
    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    @BindView(R.id.ll_back_content)
    LinearLayout llBackContent;
    Context context;

    //未付款	Unpaid	0
    //已付款	Paid	1
    //部分退回	Refund	2
    //全部退回	FullRefund 3
    PaymentData detail;
    /**
     * Taken from the payment on each setData call.
     */
    String outstandingPayment;//剩余付款

    /**
     * Created in init, so it exists before any setData call uses it.
     */
    QuickAdapter mCopyAdapter;
    /**
     * Holds the payment's reminded staff; the adapter reads its size to decide which items show
     * the trailing plus sign.
     */
    public List<StaffData> copyerList = new ArrayList<>();

    /**
     * Only the four-argument constructor sets mPresenter and detailId, and the delete confirmation
     * needs both.
     */
    ContractDetailPresenter mPresenter;
    String detailId;
    /**
     * Stays null until setAmount is called, and is sent to the edit screen as it is at click time.
     */
    ContractDetailData laborContractDetail;


    public LaborContractPaymentDetailView(Context context) {
        super(context);
        init(context);
    }

    public LaborContractPaymentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LaborContractPaymentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Use this constructor when the card must support deletion, because only it supplies the
     * presenter and the detail id.
     */
    public LaborContractPaymentDetailView(Context context, ContractDetailPresenter mPresenter, String detailId) {
        super(context);
        this.mPresenter = mPresenter;
        this.detailId = detailId;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout and returns this view, so the
        // binding below targets this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_labor_contract_pay_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Binding must happen before initRecyclerViewCopyer, which needs rvCopyer to be set.
        ButterKnife.bind(view);
        initRecyclerViewCopyer();
    }

    public void setData(PaymentData detail, int index) {
        this.detail = detail;
        outstandingPayment = detail.getOutstandingPayment();
        // The index is shown as given, so index 2 reads "付款计划(2)".
        tvNum.setText(String.format("付款计划(%d)", index));
        tvContractName.setText(StringUtil.textString(detail.getPaymentName()));
        tvContractAmount.setText(StringUtil.textString(detail.getSumPayable()) + "元");
        tvContractTime.setText(StringUtil.textString(detail.getPaymentDate()));
        tvContractReason.setText(StringUtil.textString(detail.getReason()));
        String state = "";
        // Any state outside 0–3 leaves the state label empty.
        switch (StringUtil.textString(detail.getState())) {
            case "0":
                state = "未付款";
                break;
            case "1":
                state = "已付款";
                break;
            case "2":
                state = "部分退回";
                break;
            case "3":
                state = "全部退回";
                break;
        }
        tvContractState.setText(state);
        tvBackMoney.setText(StringUtil.textString(detail.getRefundMoney()));

        // Buttons appear only when the payment is unpaid and updateStatus is "1". For example,
        // state "0" with updateStatus "0" still hides the buttons and shows the actual-payment
        // section.
        if (StringUtil.textString(detail.getState()).equals("0") && StringUtil.textString(detail.getUpdateStatus()).equals("1")) {//未付款
            llActualContent.setVisibility(GONE);
            llButton.setVisibility(VISIBLE);
        } else {
            llActualContent.setVisibility(VISIBLE);
            tvContractActualAmount.setText(StringUtil.textString(detail.getAmountReceived()));
            tvContractActualTime.setText(StringUtil.textString(detail.getActualPaymentDate()));
            llButton.setVisibility(GONE);
        }

        // The refund amount section appears only for partial ("2") or full ("3") refunds.
        if (StringUtil.textString(detail.getState()).equals("2") || StringUtil.textString(detail.getState()).equals("3")) {
            llBackContent.setVisibility(VISIBLE);
        } else {
            llBackContent.setVisibility(GONE);
        }


        // The list is cleared first so that reusing the card for another payment does not keep old
        // names. A null remind list leaves it empty.
        copyerList.clear();
        if (detail.getRemindName() != null) {
            copyerList.addAll(detail.getRemindName());
        }
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * Both buttons are routed here through the binding's click listeners.
     */
    @OnClick({R.id.tv_edit, R.id.tv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // The payment itself goes in as an unnamed serializable and the contract detail
                // goes in under the key "amount".
                IntentUtil.getInstance()
                        .putSerializable(detail)
                        .putSerializable("amount", laborContractDetail)
                        .goActivity(context, EditLoborPaymentDetailActivity.class);
                break;
            case R.id.tv_jian:
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("您确定要删除付款计划吗？")
                        .positiveText("删除")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.colorLightBlack))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Deletion uses the id of this payment together with detailId from
                                // the constructor.
                                mPresenter.deleteLoborContractPayment(detail.getId(), detailId);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Hides the edit and delete buttons. A later setData call can show them again, so call this
     * after setData.
     */
    public void setButton() {
        llButton.setVisibility(GONE);
    }

    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvIcon = (TextView) helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // The plus sign links an item to the next one, so it shows on every item except
                // the last. With 3 staff, positions 0 and 1 show it and position 2 does not.
                helper.setVisibility(copyerList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
                ivDelete.setVisibility(GONE);
                tvIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                tvIcon.setText(DataHelper.getShortName(item.getName()));
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(context, rvCopyer, 4)
                .setRecyclerViewAdapter(mCopyAdapter);
    }

    /**
     * Stores the contract detail that the edit click forwards to the edit screen.
     */
    public void setAmount(ContractDetailData laborContractData) {
        laborContractDetail = laborContractData;
    }
}
