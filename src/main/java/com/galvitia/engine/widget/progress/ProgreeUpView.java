/*
 * An editable row for entering an installed quantity for one construction progress detail, with a
 * delete control and a header count. The text watcher limits the quantity to three decimal places,
 * rounding half up. setPurchaseData pre-fills the field from the entity's operNumber only when
 * that number is positive. getPurchase writes the cleaned field text into the entity's installNum
 * and returns the same entity.
 */
package com.galvitia.engine.widget.progress;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;

import java.math.BigDecimal;

public class ProgreeUpView extends LinearLayout {
    //进度上报
    Context context;
    TextView tvNum;
    TextView tvName;
    TextView ivJian;
    EditText etNum;

    ConstructionProgressDetailEntity detailData;

    OnClickListener listener;

    public interface OnClickListener {
        void removeView(View view);
    }

    /**
     * detailCount is shown through %s, so 4 gives "安装设备（4）".
     */
    public void setData(int detailCount) {
        //安装设备
        tvNum.setText(String.format("安装设备（%s）", detailCount));
    }

    /**
     * Each call replaces the delete handler. The handler uses the listener argument captured at
     * that call, and a null listener makes clicks do nothing.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(ProgreeUpView.this);
                }
            }
        });
    }

    public ProgreeUpView(Context context) {
        super(context);
        init(context);
    }

    public ProgreeUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgreeUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvNum = view.findViewById(R.id.tv_num);
        tvName = view.findViewById(R.id.tv_name);
        ivJian = view.findViewById(R.id.tv_delete);
        etNum = view.findViewById(R.id.et_mumber);
        // The quantity field is capped at 10 characters through EditTextUtil.
        EditTextUtil.setEditTextLengthLimit(etNum, 10);

        //数量最多保留三位小数
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textMoney = StringUtil.textString(etNum.getText().toString());
                if (textMoney.startsWith(".")) {
                    String money;
                    // ".12" is at most four characters, so it only gets a "0" in front and becomes
                    // "0.12". ".1234" is longer, so BigDecimal("0.1234") is rounded half up to
                    // three places, giving "0.123".
                    if (textMoney.length() > 4) {
                        money = new BigDecimal("0" + textMoney).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        money = "0" + textMoney;
                    }
                    // setText fires this watcher again, but the text now starts with "0.", so the
                    // first branch does not repeat. setSelection puts the cursor back at the end.
                    etNum.setText(money);
                    etNum.setSelection(etNum.getText().toString().trim().length());
                } else {
                    String[] vg = textMoney.split("\\.");
                    if (vg.length == 2) {
                        // "1.2345" has a four-digit fraction, so it becomes "1.235" after rounding
                        // half up. "1." splits to one part and "1.234" has exactly three fraction
                        // digits, so both are left unchanged.
                        if (vg[1].length() > 3) {
                            String s1 = new BigDecimal(etNum.getText().toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                            etNum.setText(s1);
                            etNum.setSelection(s1.length());
                        }
                    }
                }
            }
        });

    }

    public void setPurchaseData(ConstructionProgressDetailEntity entity) {
        this.detailData = entity;
        tvName.setText(StringUtil.textString(detailData.getName()));
        String num = detailData.getOperNumber();
        if (StringUtil.isEmpty(num)) {
            num = "0";
        }
        // An empty operNumber is treated as "0". setScale(3) with no rounding mode works only when
        // no nonzero digit lies past the third decimal, so "2.5" becomes 2.500 but "1.2345" throws
        // ArithmeticException.
        BigDecimal po = new BigDecimal(num);
        po = po.setScale(3);
        // The field shows the original operNumber text, not the scaled value, so "2.5" is shown as
        // "2.5". A zero or negative value leaves the field unchanged.
        if (po.doubleValue() > 0) {
            etNum.setText(StringUtil.textString(entity.getOperNumber()));
        }


    }

    /**
     * The value is read from the quantity field but stored in installNum. detailData must have
     * been set by setPurchaseData first.
     */
    public ConstructionProgressDetailEntity getPurchase() {
        String num = etNum.getText().toString().trim();
        if (num.equals("")) {
            num = "0";
        }
        // Only one trailing dot is removed, so "3." is stored as "3". An empty field is stored as
        // "0".
        if (num.endsWith(".")) {
            num = num.substring(0, num.length() - 1);
        }
        detailData.setInstallNum(num);
        return detailData;
    }

}
