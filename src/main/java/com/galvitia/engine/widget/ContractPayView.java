/*
 * A form row for one advance payment of a contract, used either as an editable entry or as a
 * read-only record. In edit mode the user types a name and an amount and picks a date. getPayment
 * or getPaymentData read these back and return null unless all three are filled. setData switches
 * the row to read-only, fills it from a PaymentData, and shows either a confirm-payment action or
 * the amount already received. The owner removes rows through the OnClickListener callback that
 * setViewListener wires up.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.MoneyBackActivity;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.requst.AddContractReq;

/**
 * Description 合同-预收款 与 执行预收款
 */
public class ContractPayView extends LinearLayout {


    Context context;
    public ContractPayView(Context context) {
        super(context);
        init(context);
    }

    public ContractPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context);
    }

    public ContractPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates the layout with this view as root, so the returned view is this LinearLayout
        // and the lookups below find its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_contract_pay_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        llBackPass = view.findViewById(R.id.ll_back_pass);
        etName = view.findViewById(R.id.et_name);
        tvTime = view.findViewById(R.id.tv_clock_in);
        etMoney = view.findViewById(R.id.et_money);
        ivJian = view.findViewById(R.id.iv_jian);//删除当前条目
        tvNum = view.findViewById(R.id.tv_num);//显示当前明细条目数
        tvState = view.findViewById(R.id.tv_state);//是否回款（手机端操作）
        tvBackPass = view.findViewById(R.id.tv_back_pass);//已回款数
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes the chosen date into tvTime as yyyy-MM-dd, which getPayment
                // later reads back as the payment date.
                PickerViewUtil.showPickerTimeAsPop(context, tvTime, "yyyy-MM-dd", null);

            }
        });




    }

    LinearLayout llBackPass;//已经有回款记录，那么就显示
    EditText etName;
    TextView tvTime;
    EditText etMoney;
    ImageView ivJian;
    TextView tvNum;
    TextView tvBackPass;
    TextView tvState;

    /**
     * Money is kept as the raw text the user typed; no numeric parsing or range check happens
     * here.
     */
    public AddContractReq.Payment getPayment(){
        String paymentName = etName.getText().toString();
        if(TextUtils.isEmpty(paymentName)){
            return  null;
        }
        String money = etMoney.getText().toString();
        if(TextUtils.isEmpty(money)){
            return  null;
        }
        String paymentTime = tvTime.getText().toString();
        if(TextUtils.isEmpty(paymentTime)){
            return  null;
        }
        AddContractReq.Payment payment = new AddContractReq.Payment();
        payment.setPaymentDate(paymentTime);
        payment.setPaymentName(paymentName);
        payment.setSumPayable(money);
        return payment;
    }

    //执行预收款
    public PaymentData getPaymentData(){
        // Uses the same empty checks as getPayment; when setData has run, id and contractId are
        // copied from the loaded record so the result refers to that existing payment.
        String paymentName = etName.getText().toString();
        if(TextUtils.isEmpty(paymentName)){
            return  null;
        }
        String money = etMoney.getText().toString();
        if(TextUtils.isEmpty(money)){
            return  null;
        }
        String paymentTime = tvTime.getText().toString();
        if(TextUtils.isEmpty(paymentTime)){
            return  null;
        }
        PaymentData payment = new PaymentData();
        payment.setPaymentDate(paymentTime);
        payment.setPaymentName(paymentName);
        payment.setSumPayable(money);
        if(detail != null) {

            payment.setId(detail.getId());
            payment.setContractId(detail.getContractId());
        }
        return payment;
    }

    PaymentData detail;
    /**
     * count is the total number of rows, and the header gets a number only when count exceeds 1,
     * e.g. count 3 appends （3）. The fields are disabled and the delete icon hidden, so a loaded
     * record can't be edited or removed from this row.
     */
    public void setData(PaymentData payment,int count,String outstandingPayment){

        detail = payment;
        etName.setText(StringUtil.textString(payment.getPaymentName()));
        tvTime.setText(StringUtil.textString(payment.getPaymentDate()));

        etMoney.setText(StringUtil.textString(payment.getSumPayable()));
        etMoney.setHint("");
        etName.setHint("");
        etName.setEnabled(false);
        etMoney.setEnabled(false);
        ivJian.setVisibility(GONE);
        tvState.setVisibility(VISIBLE);
        if (count>1){
            tvNum.setText( String.format("预付款明细（%s）",count) );
        }

        // Any state containing 待回款 gets the confirm action, which opens MoneyBackActivity with
        // this payment and outstandingPayment. Every other state, including an empty one, is shown
        // as plain black text together with the received amount.
        if(!TextUtils.isEmpty(payment.getState()) && payment.getState().contains("待回款")){//未回款 并且有待回款
            tvState.setText("确认回款");
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.getInstance()
                            .putSerializable(payment)
                            .putString(outstandingPayment)
                            .goActivity(context, MoneyBackActivity.class);
                }
            });
        }
        else{//已回款
            tvState.setText(StringUtil.textString(payment.getState()));
            tvState.setTextColor(context.getResources().getColor(R.color.colorBlack));
            tvBackPass.setText(StringUtil.strToDoubleStrYuan( payment.getBackMoney() ));
            llBackPass.setVisibility(VISIBLE);

        }

    }


    /*
     *移除当前View
     */

    OnClickListener listener;

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }
    /**
     * viewSize is the current row count. With a single row the delete icon is hidden; otherwise
     * tapping it asks the listener to remove this row, and the tap does nothing if no listener is
     * set.
     */
    public void setViewListener(BaseActivity activity, int viewSize) {
        //第一个不允许删除
        if(viewSize == 1){
            ivJian.setVisibility(GONE);
        }else{
            ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.removeView(ContractPayView.this);
                    }
                }
            });
        }

    }

    public interface OnClickListener {
        void removeView(View view);
    }
}
