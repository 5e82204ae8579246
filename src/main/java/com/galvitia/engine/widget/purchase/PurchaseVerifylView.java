/*
 * Shows one purchase line item from a PurchaseEntity as a compound row and lets the current user
 * enter a checked quantity. The constructors inflate the layout and bind the views. setData then
 * fills the labels and keeps the entity. A watcher on the count field trims the input to at most
 * two decimal places as it is typed. getProduct writes that count and the app's project id back
 * into the same entity, so it depends on setData having been called first.
 */
package com.galvitia.engine.widget.purchase;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

public class PurchaseVerifylView extends LinearLayout {
    Context context;
    OnClickListener listener;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_count)
    LinearLayout llCount;

    @BindView(R.id.ll_order_no)
    LinearLayout llOrderNo;
    @BindView(R.id.et_count)
    ClearEditText etCount;
    @BindView(R.id.tv_ruku_count)
    TextView tvRuKuCount;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    /**
     * Entity passed to setData; getProduct changes this same instance and returns it rather than
     * building a new one.
     */
    PurchaseEntity productData;

    public PurchaseVerifylView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseVerifylView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseVerifylView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors, so the bound views exist before setData or getProduct
     * touch them.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_verify, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);

        // Keep at most two decimal places and prefix a leading "." with "0"
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Reads the field's own text, not the Editable argument; the setText calls below
                // fire this watcher again, and that pass changes the text only if it still matches
                // one of the two cases.
                String temp = StringUtil.textString(etCount.getText().toString());
                // Input that starts with a dot gets a leading zero: ".5" has length 2, so it
                // becomes "0.5" directly.
                if (temp.startsWith(".")) {
                    String string;
                    // Longer input such as ".123" (length 4) is prefixed to "0.123" and then
                    // passed through strToDoubleStr to cut the extra decimals.
                    if (temp.length() > 3) {
                        string = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        string = "0" + temp;
                    }
                    etCount.setText(string);
                    // setText moves the caret to the start, so it is put back at the end of the
                    // new text for the user to keep typing.
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    // "12.345" splits into "12" and "345"; the three-digit fraction triggers a
                    // reformat, while "12.34" or "12" are left alone.
                    String[] str = temp.split("\\.");
                    if (str.length == 2) {
                        if (str[1].length() > 2) {
                            String string = StringUtil.strToDoubleStr(etCount.getText().toString());
                            etCount.setText(string);
                            etCount.setSelection(string.length());
                        }
                    }
                }
            }
        });

    }

    /**
     * num is a zero-based position: num 0 gives the heading "产品明细1". userId decides whether the
     * editable count row is shown.
     */
    public void setData(int num, PurchaseEntity entity, String userId) {
        this.productData = entity;

        tvBrand.setText(StringUtil.textString(entity.getBrand()));
        tvBrand.setVisibility(StringUtil.isEmpty(entity.getBrand()) ? GONE : VISIBLE);
        tvName.setText(StringUtil.textString(entity.getName()));
        tvModel.setText(StringUtil.textString(entity.getModel()));
        tvModel.setVisibility(StringUtil.isEmpty(entity.getModel()) ? GONE : VISIBLE);
        tvOrderNo.setText(StringUtil.textString(entity.getOrderNo()));
        tvCount.setText(StringUtil.textString(entity.getOperNumber()) + StringUtil.textString(entity.getUnit()));
        tvPrice.setText(StringUtil.strToDoubleStr(entity.getPrice()));
        tvNum.setText(String.format("产品明细%d", (num+1)));

        if (TextUtils.isEmpty(entity.getRemark())) {
            llRemark.setVisibility(GONE);
        } else {
            llRemark.setVisibility(VISIBLE);
            tvRemark.setText(entity.getRemark());
        }

        // The count input is only visible when the logged-in user's id equals userId; otherwise
        // the row is hidden.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(userId)) {
            llCount.setVisibility(VISIBLE);
        } else {
            llCount.setVisibility(GONE);
        }

        tvRuKuCount.setText(StringUtil.strToDoubleStr(entity.getCheckNum()) + StringUtil.textString(entity.getUnit()));
        // The tag is chosen by the product's device number: a product with a parsed value above 0
        // gets the first text, and a missing product or a value of 0 or less gets the second.
        if (entity.getProduct() != null && StringUtil.strToDouble(entity.getProduct().getDeviceNumber()) > 0) {
            tvTag.setText("该采购设备为“合同清单设备”");
        } else {
            tvTag.setText("该采购设备为“清单外设备”");
        }

    }

    /**
     * Reads the typed count at call time; it does not use the watcher's state.
     */
    public PurchaseEntity getProduct() {
        // 参数校验
        String count = etCount.getText().toString();
        // An empty field is stored as "0", so the check number is always set, never left blank.
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }


        productData.setProjectId(MyApplication.getApplication().getProjectId());
        productData.setCheckNum(StringUtil.strToDoubleStr(count));

        return productData;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void removeView(View view);
    }

}
