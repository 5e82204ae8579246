/*
 * A payment-instalment row with name, date and amount fields that is used either as an editable
 * entry or, after setData or setPayedData, as a read-only display. init wires a calendar popup to
 * the date field and a watcher that keeps the typed amount within two decimal places. getPayment
 * turns the fields into a request item and returns null when any field is empty, while
 * getPaymentData copies the fields unchecked, plus the ids of the stored detail, into a
 * PaymentData. setViewListener wires the remove control, and its click reaches the host only
 * through the OnClickListener stored by setListener.
 */
package com.galvitia.engine.widget.contract;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.MoneyBackActivity;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.requst.AddContractReq;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

public class ContractPaymentAddView extends LinearLayout {

    Context context;
    EditText etName;
    TextView tvTime;
    EditText etMoney;
    LinearLayout llBackPass;
    TextView tvJian;
    TextView tvNum;
    TextView tvState;
    TextView tvBackPass;
    /**
     * The payment passed to setData or setPayedData. It is null for a newly added row, and
     * getPaymentData uses it only for the id and contract id.
     */
    PaymentData detail;
    OnClickListener listener;

    public ContractPaymentAddView(Context context) {
        super(context);
        init(context);
    }

    public ContractPaymentAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContractPaymentAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_contract_pay_add, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        llBackPass = view.findViewById(R.id.ll_back_pass);
        etName = view.findViewById(R.id.et_name);
        tvTime = view.findViewById(R.id.tv_clock_in);
        etMoney = view.findViewById(R.id.et_money);
        tvJian = view.findViewById(R.id.tv_jian);
        tvNum = view.findViewById(R.id.tv_num);
        tvState = view.findViewById(R.id.tv_state);
        tvBackPass = view.findViewById(R.id.tv_back_pass);
        // The popup opens at the date currently shown, parsed as yyyy-MM-dd. Its callback rebuilds
        // the text as the year, a dash, and the day string converted from the "MM月dd日" pattern to
        // "MM-dd".
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(context);
                calendarPopupWindow.builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String currentYear, String currentDay, String currentTime) {
                                tvTime.setText(currentYear + "-" + DateUtil.formatDate(currentDay, "MM月dd日", "MM-dd"));
                            }
                        })
                        .show();
            }
        });
        // Caps the name at 200 characters and the amount at 10.
        EditTextUtil.setEditTextLengthLimit(etName, 200);
        EditTextUtil.setEditTextLengthLimit(etMoney, 10);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text inside afterTextChanged fires this watcher again. The
                // short-input branch settles on the second pass: ".5" becomes "0.5", which neither
                // starts with a dot nor has more than two decimals, so nothing changes on the next
                // pass.
                String data = StringUtil.textString(etMoney.getText().toString());
                if (data.startsWith(".")) {
                    // A leading dot with more than two digits, such as ".123", is prefixed with
                    // "0" and passed to strToDoubleStr. A shorter one only gets the "0".
                    if (data.length() > 3) {
                        data = StringUtil.strToDoubleStr("0" + data);
                    } else {
                        data = "0" + data;
                    }
                    etMoney.setText(data);
                    etMoney.setSelection(etMoney.getText().toString().trim().length());

                } else {
                    // String.split drops trailing empty parts, so "12." yields one part and is
                    // left alone while the user is still typing. Only "12.345"-style input, with
                    // two parts and more than two decimals, is reformatted, and the cursor is then
                    // moved to the end.
                    String[] dataList = data.split("\\.");
                    if (dataList.length == 2) {
                        if (dataList[1].length() > 2) {
                            String b = StringUtil.strToDoubleStr(etMoney.getText().toString());
                            etMoney.setText(b);
                            etMoney.setSelection(b.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取提交数据
     *
     * @return
     */
    public AddContractReq.Payment getPayment() {
        // The checks run in the order name, amount, date, and any empty field makes the whole row
        // count as incomplete (null).
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) return null;

        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) return null;
        // A trailing dot is allowed while typing and is stripped here, so "12." is submitted as
        // "12".
        if (money.endsWith(".")) {
            money = money.substring(0, money.length() - 1);
        }
        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) return null;

        AddContractReq.Payment payment = new AddContractReq.Payment();
        payment.setPaymentDate(time);
        payment.setPaymentName(name);
        payment.setSumPayable(money);
        return payment;
    }

    /**
     * Unlike getPayment this does no validation, so empty fields are copied as empty strings.
     */
    public PaymentData getPaymentData() {
        String name = etName.getText().toString();

        String money = etMoney.getText().toString();

        String time = tvTime.getText().toString();

        PaymentData payment = new PaymentData();
        payment.setPaymentDate(time);
        payment.setPaymentName(name);
        payment.setSumPayable(money);
        if (detail != null) {
            payment.setId(detail.getId());
            payment.setContractId(detail.getContractId());
        }
        return payment;
    }

    /**
     * Switches the row to read-only: it fills the fields, clears the hints, disables editing,
     * hides the remove control and shows the state label.
     */
    public void setData(PaymentData payment, int index, String outstandingPayment) {
        detail = payment;
        etName.setText(StringUtil.textString(payment.getPaymentName()));
        tvTime.setText(StringUtil.textString(payment.getPaymentDate()));
        etMoney.setText(StringUtil.textString(payment.getSumPayable()));
        etMoney.setHint("");
        etName.setHint("");
        etName.setEnabled(false);
        etMoney.setEnabled(false);
        tvJian.setVisibility(GONE);
        tvState.setVisibility(VISIBLE);
        // setOnClickListener in init made the date view clickable; clearing that stops touches
        // from opening the calendar.
        tvTime.setClickable(false);
        // An index of 0 or less leaves the header text as it is.
        if (index > 0) {
            tvNum.setText(String.format("回款明细（%s）", index));
        }
        // If the state is empty or lacks "待回款", the state is shown in black together with the
        // amount received. Otherwise the label reads "确认回款" and opens MoneyBackActivity with this
        // payment and the outstanding amount.
        if (TextUtils.isEmpty(payment.getState()) || !payment.getState().contains("待回款")) {
            tvState.setText(StringUtil.textString(payment.getState()));
            tvState.setTextColor(context.getResources().getColor(R.color.colorBlack));
            tvBackPass.setText(payment.getBackMoney());
            llBackPass.setVisibility(View.VISIBLE);
        } else {
            tvState.setText("确认回款");
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.getInstance().putSerializable(payment)
                            .putString(outstandingPayment)
                            .goActivity(context, MoneyBackActivity.class);
                }
            });
        }

    }

    public void setIndex(int index) {
        if (index > 0) {
            tvNum.setText(String.format("回款明细（%s）", index));
        }
    }

    /**
     * Sets up the same read-only display as setData, but hides the state label and uses a fixed
     * header, so the index and outstanding amount do not affect what is shown.
     */
    public void setPayedData(PaymentData payment, int index, String outstandingPayment) {
        detail = payment;
        etName.setText(StringUtil.textString(payment.getPaymentName()));
        tvTime.setText(StringUtil.textString(payment.getPaymentDate()));
        etMoney.setText(StringUtil.textString(payment.getSumPayable()));
        etMoney.setHint("");
        etName.setHint("");
        etName.setEnabled(false);
        etMoney.setEnabled(false);
        tvJian.setVisibility(GONE);
        tvState.setVisibility(GONE);
        tvTime.setClickable(false);
        tvNum.setText("已回款明细");
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件监听
     *
     * @param activity
     * @param size
     */
    public void setViewListener(BaseActivity activity, int size) {
        // With a single row the remove control is hidden, so the last instalment cannot be
        // removed. For any other size the control's existing visibility is kept and only its click
        // is wired.
        if (size == 1) {
            tvJian.setVisibility(GONE);
        } else {
            tvJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.removeView(ContractPaymentAddView.this);
                }
            });
        }
    }

    /**
     * Callback through which the host is asked to detach a row; the row passes itself.
     */
    public interface OnClickListener {
        public void removeView(View view);
    }
}
