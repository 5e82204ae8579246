/*
 * Shows one payee bank block, either editable through setBank and getPayBank or read-only through
 * setApprovalData. The read-only mode adds rows for a linked contract payment plan, attached
 * payment files and money paid back to that payer. setApprovalData fills every field, stores the
 * entity and builds the file list. setBackList then filters a back-payment list by that entity's
 * payer id, so it must run after setApprovalData. One click handler opens a copy sheet, a
 * back-money dialog or a plan dialog, and getPayBank rebuilds an entity from field text.
 */
package com.galvitia.engine.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.PaymentApplyActivity;
import com.galvitia.engine.model.bean.PaymentObjectBean;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayBankView2 extends LinearLayout {

    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_pay_to)
    ClearEditText etPayTo;
    @BindView(R.id.et_pay_money)
    TextView etPayMoney;
    @BindView(R.id.et_open_bank)
    ClearEditText etOpenBank;
    @BindView(R.id.tv_payment_plan)
    TextView tvPaymentPlan;
    @BindView(R.id.ll_payment_plan)
    LinearLayout llPaymentPlan;
    @BindView(R.id.ll_fujian_payfiles)
    LinearLayout llPayfiles;


    @BindView(R.id.et_pay_bankAccount)
    TextView etPayBankAccount;
    @BindView(R.id.et_pay_deposit)
    TextView etPayDeposit;
    @BindView(R.id.et_card_no)
    ClearEditText etCardNo;
    @BindView(R.id.et_back_pay_money)
    TextView etBackPayMoney;


    @BindView(R.id.ll_back_money)
    LinearLayout llBackMoney;
    @BindView(R.id.tv_look_back_money)
    TextView tvLookBackMoney;

    @BindView(R.id.tv_star_1)
    TextView tv_star_1;
    @BindView(R.id.tv_star_2)
    TextView tv_star_2;
    @BindView(R.id.tv_star_3)
    TextView tv_star_3;
    @BindView(R.id.tv_star_4)
    TextView tv_star_4;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_account)
    TextView tv_account;
    /**
     * Assigned only in setApprovalData; setBackList and initDialog both read it.
     */
    PayBankEntity detail;
    Context context;
    /**
     * Shared by both dialog builders, so each new dialog replaces the reference to the previous
     * one.
     */
    private CommonBOTTOMDialog diolog2;
    /**
     * Refilled by setBackList and sorted in place by initBackDialog, so the sorted order persists
     * between dialog openings.
     */
    private List<PaymentBackData> backMsgList = new ArrayList<>();

    private TimeComparator timeComparator = new TimeComparator();

    OnClickListener listener;
    PaymentApplyActivity paymentApplyActivity;

    public PayBankView2(Context context) {
        super(context);
        init(context);
        paymentApplyActivity = paymentApplyActivity;
    }

    public PayBankView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayBankView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init runs before the activity is stored, so binding does not depend on it.
     */
    public PayBankView2(Context context, PaymentApplyActivity paymentApplyActivity) {
        super(context);
        init(context);
        this.paymentApplyActivity = paymentApplyActivity;
    }

    private void init(Context context) {
        this.context = context;
        // The returned view is this view, because the root is attached, so the bind call fills
        // this class's annotated fields and click handler.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_pay_bank2, this, true);
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        ButterKnife.bind(inflate);

    }

    /**
     * Unlike PayBankView, no chosen record is kept and the amount field is not touched.
     */
    public void setBank(List<PaymentObjectBean.Data.Records> dataList, int position) {
        etPayTo.setText(dataList.get(position).getPayTarget());
        tv_account.setText(dataList.get(position).getPayTarget());
        etOpenBank.setText(dataList.get(position).getDeposit());
        etCardNo.setText(dataList.get(position).getBankAccount());
    }

    /**
     * Returns null on the first empty field, checking amount, card, bank and payee in that order.
     * For example, amount "100.00" with an empty card yields null. Text is not trimmed, so a
     * single space passes TextUtils.isEmpty. Each successful call returns a new entity with only
     * these four values set.
     */
    public PayBankEntity getPayBank() {
        String payMoney = etPayMoney.getText().toString();
        if (TextUtils.isEmpty(payMoney)) {
            return null;
        }
        String payBankCardNo = etCardNo.getText().toString();
        if (TextUtils.isEmpty(payBankCardNo)) {
            return null;
        }
        String openBank = etOpenBank.getText().toString();
        if (TextUtils.isEmpty(openBank)) {
            return null;
        }
        String payTo = etPayTo.getText().toString();
        if (TextUtils.isEmpty(payTo)) {
            return null;
        }
        PayBankEntity payBankEntity = new PayBankEntity();
        payBankEntity.setDeposit(openBank);
        payBankEntity.setBankAccount(payBankCardNo);
        payBankEntity.setPayTarget(payTo);
        payBankEntity.setActualAmount(payMoney);
        return payBankEntity;
    }

    public interface OnClickListener {
        void removeView(View v);
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * i == 1 hides the minus control and wires no listener; any other value keeps it visible and
     * makes a tap ask the listener to remove this block.
     */
    public void setViewListener(BaseActivity context, int i) {
        if (i == 1) {
            ivJian.setVisibility(GONE);
        } else {
            ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PayBankView2.this.listener != null)
                        PayBankView2.this.listener.removeView(PayBankView2.this);
                }
            });

        }
    }

    /**
     * The deposit and account fields go through textString before display, while etOpenBank and
     * etCardNo receive the raw values.
     */
    public void setApprovalData(PayBankEntity detail, int num) {
        this.detail = detail;
        ivJian.setVisibility(GONE);
        etPayMoney.setEnabled(false);
        etPayTo.setEnabled(false);
        etOpenBank.setEnabled(false);
        etCardNo.setEnabled(false);
        tvNum.setText("付款账号" + StringUtil.int2chineseNum(num + 1));
        etPayMoney.setText(StringUtil.strToDoubleStr(detail.getActualAmount()));
        etPayDeposit.setText(StringUtil.textString(detail.getDeposit()));
        etPayBankAccount.setText(StringUtil.textString(detail.getBankAccount()));
        etPayTo.setText(detail.getPayTarget());
        tv_account.setText(detail.getPayTarget());
        etOpenBank.setText(detail.getDeposit());
        etCardNo.setText(detail.getBankAccount());
        tvCopy.setVisibility(VISIBLE);

        // The plan row is shown only when a contract payment is attached, and initDialog likewise
        // returns early without one.
        if (detail.getContractPayment() != null) {
            llPaymentPlan.setVisibility(VISIBLE);
            tvPaymentPlan.setText(StringUtil.textString(detail.getContractPayment().getPaymentName()));
        } else {
            llPaymentPlan.setVisibility(GONE);
        }
        // showPayFiles clears the container first, so calling setApprovalData again does not
        // duplicate file rows.
        showPayFiles(detail.getPayFiles());
    }

    /**
     * Needs detail from setApprovalData. Each item's payer id is compared with equals, so an item
     * with a null payer id throws. Example: items with payers A, B and A and money "100", "50" and
     * "25.5", with detail payer A, keep two items and sum 125.5. Clearing first makes each call
     * replace the earlier result.
     */
    public void setBackList(List<PaymentBackData> lists) {
        backMsgList.clear();
        double count = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getPayerId().equals(detail.getPayerId())) {
                backMsgList.add(lists.get(i));
                count = count + StringUtil.strToDouble(lists.get(i).getMoney());
            }
        }

        // With no matching items the row is hidden, and initBackDialog would return early anyway
        // because the list is empty.
        if (backMsgList.size() > 0) {
            llBackMoney.setVisibility(VISIBLE);
            etBackPayMoney.setText(StringUtil.doubleToStr(count));
        } else {
            llBackMoney.setVisibility(GONE);
        }
    }


    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("Label", data);
        clipboard.setPrimaryClip(clip);
        MyToast.normalWithoutIconSquare("复制完成");
    }

    /**
     * A single handler serves all three bound ids, switching on the clicked view's id.
     */
    @OnClick({R.id.tv_copy, R.id.tv_look_back_money, R.id.tv_payment_plan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // The same four-item copy sheet as PayBankView; each item reads the current field
                // text at tap time.
                new BottomPopupWindow(context)
                        .builder()
                        .setCancelable(false)
                        .setCanceled(true)
                        .addSheetItem("复制开户行", ContextCompat.getColor(context, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        String data = etOpenBank.getText().toString();
                                        copyToClipboard(data);
                                    }
                                }
                        )
                        .addSheetItem("复制银行账户", ContextCompat.getColor(context, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        String data = etCardNo.getText().toString();
                                        copyToClipboard(data);
                                    }
                                }
                        )
                        .addSheetItem("复制开户行+银行账户", ContextCompat.getColor(context, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        String data = etOpenBank.getText().toString() + "\t\t" + etCardNo.getText().toString();
                                        copyToClipboard(data);
                                    }
                                }
                        )
                        .addSheetItem("复制全部", ContextCompat.getColor(context, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // etPayMoney is a plain TextView here, so the amount is
                                        // copied exactly as displayed by setApprovalData.
                                        String data = "付款金额：" + etPayMoney.getText().toString() + "\t\t付款对象：" + etPayTo.getText().toString()
                                                + "\t\t开户行：" + etOpenBank.getText().toString() + "\t\t银行账户：" + etCardNo.getText().toString();
                                        copyToClipboard(data);
                                    }
                                }
                        )
                        .show();
                break;
            case R.id.tv_look_back_money:
                initBackDialog();
                break;
            case R.id.tv_payment_plan:
                initDialog();
                break;
        }
    }

    /**
     * Does nothing before setApprovalData or when the entity has no contract payment. All four
     * plan values pass through textString before display.
     */
    private void initDialog() {
        if (null == detail || null == detail.getContractPayment()) {
            return;
        }
        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_payment_plan_details, null);
        TextView tvPaymentName = dialogview.findViewById(R.id.tv_payment_name);
        TextView tvPaymentAmount = dialogview.findViewById(R.id.tv_payment_plan_amount);
        TextView tvPaymentTime = dialogview.findViewById(R.id.tv_payment_plan_time);
        TextView tvPaymentReason = dialogview.findViewById(R.id.tv_payment_plan_reason);

        tvPaymentName.setText(StringUtil.textString(detail.getContractPayment().getPaymentName()));
        tvPaymentAmount.setText(StringUtil.textString(detail.getContractPayment().getSumPayable()));
        tvPaymentTime.setText(StringUtil.textString(detail.getContractPayment().getPaymentDate()));
        tvPaymentReason.setText(StringUtil.textString(detail.getContractPayment().getReason()));
        diolog2 = new CommonBOTTOMDialog(context, dialogview, true);

        diolog2.show();


    }

    /**
     * No dialog opens when setBackList found no records for this payer.
     */
    private void initBackDialog() {
        if (null == backMsgList || backMsgList.size() <= 0) {
            return;
        }

        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_payment_back_money_details, null);
        ImageView ivClose = dialogview.findViewById(R.id.iv_close);
        // This local is the dialog's ll_content.
        LinearLayout llContent = dialogview.findViewById(R.id.ll_content);
        // Clears any children the layout itself declares before the record rows are added.
        llContent.removeAllViews();

        // Collections.sort is stable, so records with equal dates keep the order setBackList
        // collected them in.
        Collections.sort(backMsgList, timeComparator);

        for (int i = 0; i < backMsgList.size(); i++) {
            BackMoneyView backMoneyView = new BackMoneyView(context);
            // Each row receives its zero-based position in the sorted list.
            backMoneyView.setBackMoneyMsg(backMsgList.get(i), i);
            llContent.addView(backMoneyView);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // diolog2 is read when the button is tapped; by then the assignment below has run,
                // so this dismisses this dialog.
                diolog2.dismiss();
            }
        });
        diolog2 = new CommonBOTTOMDialog(context, dialogview, true);

        diolog2.show();


    }


    /**
     * Clears old rows first; a null or empty list leaves the container empty.
     */
    private void showPayFiles(List<FileEntity> entities) {
        llPayfiles.removeAllViews();
        if (entities == null || entities.size() == 0) {
            return;
        }
        for (int i = 0; i < entities.size(); i++) {
            FileShowView fileshowView = new FileShowView(context);
            // Each row gets the whole list plus its own index, with mode 1.
            fileshowView.setData(entities, i, 1);
            // The cast requires this view's context to be a BaseActivity; any other context throws
            // ClassCastException.
            fileshowView.setViewListener((BaseActivity) context);
            llPayfiles.addView(fileshowView);
        }
    }


    /**
     * Non-static inner class, so each instance holds a reference to the enclosing view.
     */
    public class TimeComparator implements Comparator<PaymentBackData> {

        @Override
        public int compare(PaymentBackData t1, PaymentBackData t2) {
            // Dates are compared with the pattern "yyyy-MM-dd".
            int result = DateUtil.timeFormatCompare(t1.getBackDate(), t2.getBackDate(), "yyyy-MM-dd");
            // Result 2 maps to 0 (keep order), result 3 maps to -1 (t1 first), and any other
            // result maps to 1 (t2 first).
            if (result == 2) {
                return 0;
            } else if (result == 3) {
                return -1;
            } else {
                return 1;
            }
        }
    }


}
