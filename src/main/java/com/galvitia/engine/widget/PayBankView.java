/*
 * Renders one payee bank block inside a payment form, with payee, amount, opening bank and card
 * number fields, a remove control and a copy menu. The block is filled for editing through setData
 * or setBank, or locked read-only through setApprovalData, which also shows the copy button.
 * setData stores the entity that getPurchase later returns with the typed amount written into it,
 * so setData must run before getPurchase. A text watcher on the amount field limits decimal input
 * to two places. The copy menu puts field text on the system clipboard.
 */
package com.galvitia.engine.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.PaymentObjectBean;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.util.List;

public class PayBankView extends LinearLayout{

    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_jian)
    TextView ivJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_pay_to)
    ClearEditText etPayTo;
    @BindView(R.id.et_pay_money)
    ClearEditText etPayMoney;
    @BindView(R.id.et_open_bank)
    ClearEditText etOpenBank;
    @BindView(R.id.et_card_no)
    ClearEditText etCardNo;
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
    /**
     * Mirrors the payee; setBank, setApprovalData and setData each write the same payTarget here
     * and into etPayTo.
     */
    @BindView(R.id.tv_account)
    TextView tv_account;
    /**
     * Assigned only in setData; getPurchase writes the amount into this same object and returns
     * it, rather than building a new one.
     */
    PayBankEntity detailData;
    Context context;

    /**
     * Null until setListener is called; the remove click checks for null before calling it.
     */
    OnClickListener listener;
    /**
     * Assigned only in setBank, so getChosenRecord returns null before any bank has been picked.
     */
    PaymentObjectBean.Data.Records chosenRecord;

    public PayBankView(Context context) {
        super(context);
        init(context);
    }

    public PayBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With a root and attachToRoot true, inflate returns the root, which is this view. Binding
        // it on the next lines therefore fills this class's @BindView fields and the tv_copy click
        // handler.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_pay_bank, this, true);
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        ButterKnife.bind(inflate);

        // Must come after binding, since etPayMoney is null until ButterKnife.bind has run.
        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Calling setText inside this callback runs the watcher again. After a leading "0"
                // is added, the text no longer starts with ".", so that branch does not repeat.
                String temp = etPayMoney.getText().toString();
                temp = StringUtil.textString(temp);
                if (temp.startsWith(".")) {//对第一个字符做判断，如果第一个字符"."则在前面补0
                    // ".5" has length 2, so it becomes "0.5" directly; ".123" has length 4, so
                    // "0.123" is passed through strToDoubleStr.
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;
                    }
                    etPayMoney.setText(temp);
                    etPayMoney.setSelection(etPayMoney.getText().toString().trim().length());//设置光标位置
                } else {
                    // Java's split drops trailing empty parts. "12." yields one part and is left
                    // alone, "12.345" yields two parts with three decimals and is reformatted, and
                    // "1.2.3" yields three parts and is not touched.
                    String[] temp1 = temp.split("\\.");
                    if (temp1.length == 2) {//判断小数点前后都存在
                        String temp2 = temp1[1];//小数点后面的字符
                        if (temp2.length() > 2) {//小数点后面的字符大于2位
                            // Reformats the raw field text, not the textString result computed
                            // above.
                            temp = StringUtil.strToDoubleStr(etPayMoney.getText().toString());
                            etPayMoney.setText(temp);
                            etPayMoney.setSelection(temp.length());//设置光标位置
                        }
                    }
                }
            }
        });

    }

    /**
     * position must be a valid index into dataList. The chosen record is kept for getChosenRecord.
     */
    public void setBank(List<PaymentObjectBean.Data.Records> dataList,int position){
        // Only the four text fields and the chosen record change; the amount and detailData are
        // left as they were.
        chosenRecord = dataList.get(position);
        etPayTo.setText(dataList.get(position).getPayTarget());
        tv_account.setText(dataList.get(position).getPayTarget());
        etOpenBank.setText(dataList.get(position).getDeposit());
        etCardNo.setText(dataList.get(position).getBankAccount());
    }

    public PayBankEntity getPurchase() {
        // Empty or whitespace-only input becomes "0.00"; anything else is stored trimmed but
        // otherwise as typed, so "12.5" stays "12.5".
        String sMoneyy = etPayMoney.getText().toString().trim();
        sMoneyy = sMoneyy.equals("") ? "0.00" : sMoneyy;

        // detailData is assigned only in setData, so calling getPurchase before setData throws
        // NullPointerException.
        detailData.setActualAmount(sMoneyy);
        return detailData;
    }

    /**
     * Lets the container remove this block; the block passes itself as the view.
     */
    public interface OnClickListener {
        void removeView(View v);
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the minus control is wired. The listener is read at click time, so setListener may be
     * called before or after this method.
     */
    public void setViewListener(BaseActivity context) {
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayBankView.this.listener != null)
                    PayBankView.this.listener.removeView(PayBankView.this);
            }
        });
    }

    /**
     * num is zero-based: the heading shows num + 1 through int2chineseNum, so num 0 labels the
     * first account. detail is not stored here.
     */
    public void setApprovalData(PayBankEntity detail,int num) {
        ivJian.setVisibility(GONE);
        etPayMoney.setEnabled(false);
        etPayTo.setEnabled(false);
        etOpenBank.setEnabled(false);
        etCardNo.setEnabled(false);
        tvNum.setText("付款账号" + StringUtil.int2chineseNum(num + 1));
        etPayMoney.setText(StringUtil.strToDoubleStr(detail.getActualAmount()));
        etPayTo.setText(detail.getPayTarget());
        tv_account.setText(detail.getPayTarget());
        etOpenBank.setText(detail.getDeposit());
        etCardNo.setText(detail.getBankAccount());
        tvCopy.setVisibility(VISIBLE);
    }

    public void setData(PayBankEntity detail) {
        detailData = detail;
        ivJian.setVisibility(VISIBLE);
        // An amount that strToDouble reads as zero leaves the field empty instead of showing a
        // formatted zero. Setting the text also runs the amount watcher.
        etPayMoney.setText(StringUtil.strToDouble(detail.getActualAmount()) == 0?"":StringUtil.strToDoubleStr(detail.getActualAmount()));
        etPayTo.setText(detail.getPayTarget());
        tv_account.setText(detail.getPayTarget());
        etOpenBank.setText(detail.getDeposit());
        etCardNo.setText(detail.getBankAccount());

    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setIsShowStar(Boolean isShowStar) {
        if(isShowStar){
            tv_star_1.setVisibility(VISIBLE);
            tv_star_2.setVisibility(VISIBLE);
            tv_star_3.setVisibility(VISIBLE);
            tv_star_4.setVisibility(VISIBLE);
        }else {
            tv_star_1.setVisibility(GONE);
            tv_star_2.setVisibility(GONE);
            tv_star_3.setVisibility(GONE);
            tv_star_4.setVisibility(GONE);
        }
    }
    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        // Each sheet item reads the field text when it is tapped, not when the menu is built, so
        // later edits are what get copied.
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
                                // The bank and account are joined by two tab characters.
                                String data = etOpenBank.getText().toString() + "\t\t" + etCardNo.getText().toString();
                                copyToClipboard(data);
                            }
                        }
                )
                .addSheetItem("复制全部", ContextCompat.getColor(context, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                String data = "付款金额：" + etPayMoney.getText().toString() + "\t\t付款对象：" + etPayTo.getText().toString()
                                        + "\t\t开户行：" + etOpenBank.getText().toString() + "\t\t银行账户：" + etCardNo.getText().toString();
                                copyToClipboard(data);
                            }
                        }
                )
                .show();
    }

    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("Label", data);
        clipboard.setPrimaryClip(clip);
        MyToast.normalWithoutIconSquare("复制完成");
    }

    /**
     * Null until setBank has been called.
     */
    public PaymentObjectBean.Data.Records getChosenRecord() {
        return chosenRecord;
    }
}
