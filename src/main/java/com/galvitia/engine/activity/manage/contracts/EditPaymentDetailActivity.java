/*
 * Edits one payment-plan entry. The entry arrives as a serializable intent extra, and its name,
 * date and amount fill the form. Save builds a copy with the edited values and passes it to the
 * presenter's editContractPayment. While the user types, the amount field is rewritten so it never
 * starts with a bare dot and long fractions are reformatted. When the presenter calls
 * changeSuccess, the screen closes; the other view callbacks do nothing here.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.BeanUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EditPaymentDetailActivity extends BaseTopBarActivity<ContractDetailPresenter> implements ContractDetailView {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Entry supplied by the caller. When no extra was passed it stays null, the form starts empty,
     * and updatePayment still hands it to BeanUtil.copy2Bean as the source.
     */
    private PaymentData payment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_edit_payment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("编辑明细");
        btnBottom.setText("保存");
        payment = (PaymentData) IntentUtil.getInstance().getSerializableExtra(this);
        if (payment != null) {
            etName.setText(StringUtil.textString(payment.getPaymentName()));
            tvTime.setText(StringUtil.textString(payment.getPaymentDate()));
            etMoney.setText(StringUtil.textString(payment.getSumPayable()));
        }

        // Gives the name field focus and asks for the soft keyboard, with a delay, as soon as the
        // screen is built.
        showInput(etName);
        // Length caps: 200 characters for the name and 10 for the amount, decimal point included.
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
                String str = StringUtil.textString(etMoney.getText().toString());


                // 说明首位是'.'
                if (str.startsWith(".")) {
                    //超过三位时按两位小数格式化，否则补0
                    if (str.length() > 3) {
                        // Example: typing ".125" has length 4, so "0.125" goes through
                        // strToDoubleStr. ".5" has length 2 and simply becomes "0.5".
                        str = StringUtil.strToDoubleStr("0" + str);
                    } else {
                        str = "0" + str;
                    }
                    //重新设值
                    etMoney.setText(str);
                    // setText fires this watcher again. The new text starts with "0", not ".", so
                    // this branch does not repeat.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());//将光标一直保持在最后
                } else {
                    // Splits on a literal dot. "12.345" gives ["12","345"], and the three-digit
                    // fraction triggers reformatting. "12.3", "12" and "12." (trailing empty parts
                    // are dropped) are left unchanged.
                    String[] split = str.split("\\.");
                    // 拿到第二位，说明包含小数点
                    if (split.length == 2 && split[1].length() > 2) {
                        str = StringUtil.strToDoubleStr(etMoney.getText().toString());
                        etMoney.setText(str);
                        // setText resets the cursor, so it is moved back to the end of the new
                        // text.
                        etMoney.setSelection(str.length());//将光标一直保持在最后
                    }
                }
            }
        });
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    @Override
    public void listContractPayment(List<PaymentData> baseData) {
    }

    @Override
    public void ContractPayment(PaymentData contractPayment) {
    }

    @Override
    public void changeSuccess() {
        // The presenter calls this after editContractPayment; the screen then closes.
        finish();
    }

    /**
     * Makes the field focusable and focused. A one-shot Timer then asks InputMethodManager for the
     * keyboard 200 ms later on the timer's own thread and cancels itself so the thread ends.
     */
    public void showInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto data) {

    }

    @OnClick({R.id.tv_time, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The date picker opens at the current text, parsed as yyyy-MM-dd. The result is
                // stored as year + "-" + the picked day converted from "MM月dd日" to "MM-dd", which
                // keeps the field in the same yyyy-MM-dd shape.
                new CalendarPopupWindow(this).builder()
                        .setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();

                break;
            case R.id.btn_bottom:
                updatePayment();
                break;
            default:
                break;
        }
    }

    private void updatePayment() {
        String name = etName.getText().toString();
        String time = tvTime.getText().toString();
        String money = etMoney.getText().toString();

        // Only the name is required; an empty date or amount is sent as it is.
        if (TextUtils.isEmpty(name)) {
            toastShow("请输入回款名称");
            return;
        }

        if (money.endsWith(".")) {
            // Drops a trailing dot left from typing, so "12." becomes "12".
            money = money.substring(0, money.length() - 1);
        }

        if (money.startsWith("0")) {
            // Amounts with a leading zero, such as "05" or "0.5", are normalised through
            // strToDoubleStr. Other amounts keep their typed text.
            money = StringUtil.strToDoubleStr(money);
        }

        PaymentData data = new PaymentData();
        // Fields this form doesn't show are taken from the original entry. The three edited fields
        // below then overwrite theirs.
        BeanUtil.copy2Bean(payment, data);

        data.setPaymentName(name);
        data.setSumPayable(money);
        data.setPaymentDate(time);

        // Nothing more happens here; the screen waits for the presenter to call changeSuccess.
        mPresenter.editContractPayment(data);
    }


}
