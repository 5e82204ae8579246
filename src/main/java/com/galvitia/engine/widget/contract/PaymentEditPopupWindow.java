/*
 * A bottom dialog for editing a payment plan's name, amount and date. Construct it, call builder()
 * to inflate the layout, find the fields, wire the buttons and create the Dialog, then use
 * setData, setListener and show. The date field closes the dialog while a date picker is open and
 * reopens it when a date is chosen. The confirm button checks that name and amount are filled in
 * before passing the three strings to the listener.
 */
package com.galvitia.engine.widget.contract;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.PaymentData;

/**
 * <pre>
 *     desc   ：付款计划编辑
 * </pre>
 */
public class PaymentEditPopupWindow {
    private Context context;
    /**
     * Stays null if the window service is unavailable, and builder reads its width.
     */
    private Display display;
    /**
     * Created in builder(), so show and dismiss need builder() to have run first.
     */
    private Dialog dialog;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * May be null. In that case a confirm with valid input does nothing.
     */
    OnPaymentListener listener;

    public PaymentEditPopupWindow(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setData, show or dismiss, because it assigns the fields and creates the
     * dialog they use.
     */
    public PaymentEditPopupWindow builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_contract_edit, null);

        // 设置Dialog最小宽度
        view.setMinimumWidth(display.getWidth());

        // The fields are found directly here rather than through a ButterKnife bind call.
        etName = view.findViewById(R.id.et_name);
        etMoney = view.findViewById(R.id.et_money);
        tvTime = view.findViewById(R.id.tv_time);

        view.findViewById(R.id.tv_time).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTime();
                    }
                });
        view.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        view.findViewById(R.id.tv_edit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: an empty name stops with a toast, then an empty
                        // amount stops with a toast. The date is not checked and may reach the
                        // listener empty. The dialog stays open after the listener is called, so
                        // closing it is left to the caller.
                        String time = tvTime.getText().toString();
                        String name = etName.getText().toString();
                        String money = etMoney.getText().toString();

                        if (TextUtils.isEmpty(name)) {
                            MyToast.normalWithoutIconSquare("请输入付款名称");
                            return;
                        } else if (TextUtils.isEmpty(money)) {
                            MyToast.normalWithoutIconSquare("请输入付款金额");
                            return;
                        } else if (listener != null) {
                            listener.getChange(name, time, money);
                        }
                    }
                });

        initDialog(view);
        return this;
    }

    /**
     * Closes the dialog so the picker is not covered. The picker gets tvTime with the yyyy-MM-dd
     * pattern, and its change callback reopens the same dialog with its fields intact.
     */
    private void showTime() {
        dismiss();
        PickerViewUtil.showPickerTimeAsPop(context, tvTime, "yyyy-MM-dd", new PickerViewUtil.OnDataChangedListener() {
            @Override
            public void notifyDataChanged() {
                show();
            }
        });
    }

    private void initDialog(View view) {
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Bottom-start gravity with zero offsets pins the dialog to the bottom-left corner.
            // Because the content's minimum width is the display width, it spans the full width of
            // the screen.
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
        }
    }


    public PaymentEditPopupWindow show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public PaymentEditPopupWindow setListener(OnPaymentListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Copies the payment's name, date and payable amount into the fields. It needs builder()
     * first, since the fields are null until then.
     */
    public PaymentEditPopupWindow setData(PaymentData data) {
        etName.setText(StringUtil.textString(data.getPaymentName()));
        tvTime.setText(StringUtil.textString(data.getPaymentDate()));
        etMoney.setText(StringUtil.textString(data.getSumPayable()));
        return this;
    }

    /**
     * Receives the edited values as raw strings, in the order name, time, money.
     */
    public interface OnPaymentListener {
        void getChange(String name, String time, String money);
    }

}
