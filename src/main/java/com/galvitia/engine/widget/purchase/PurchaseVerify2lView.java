/*
 * Shows one purchase line with its details, checkNum, a count input, a remark input and all/part
 * buttons that pass the collected entity to a listener. setData stores the entity and picks which
 * rows appear from its state, its product's device number and whether the logged-in user is
 * checkUser. The watcher on etCount keeps the count to three decimals and greys the buttons while
 * it is empty. A button tap calls getProduct, which writes the count and remark into the stored
 * entity before it reaches the listener.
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
import butterknife.OnClick;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.math.BigDecimal;

public class PurchaseVerify2lView extends LinearLayout {

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_count_yidao)
    TextView tvCountYidao;
    @BindView(R.id.ll_yidao)
    LinearLayout llYidao;
    @BindView(R.id.et_count)
    ClearEditText etCount;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_remark_show)
    LinearLayout llRemarkShow;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    Context context;
    PurchaseEntity productData;

    public PurchaseVerify2lView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseVerify2lView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseVerify2lView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View viewHead = LayoutInflater.from(context).inflate(R.layout.view_purchase_verify2, this);
        viewHead.layout(0, 0, 0 + viewHead.getMeasuredWidth(), 0 + viewHead.getMeasuredHeight());
        // Binding with this view as target fills the @BindView fields, which the watcher and
        // setData below depend on.
        ButterKnife.bind(viewHead);
        // Keep at most three decimal places and enable the check buttons only when a count is entered
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below runs this watcher again; the second pass changes nothing once the
                // text has no leading dot and at most three fractional digits.
                String temp =StringUtil.textString( etCount.getText().toString());
                if (temp.startsWith(".")) {
                    String r = "0"+temp;
                    // Example: ".12345" has length 6, so "0.12345" is rounded half-up to "0.123";
                    // ".12" has length 3 and simply becomes "0.12".
                    if( temp.length()>4){
                         r = new BigDecimal("0" + temp).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    }
                    etCount.setText(r);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                }else {
                    // Only input with exactly one dot and four or more fractional digits is
                    // rounded, e.g. "1.2346" becomes "1.235"; "12." splits into one part and is
                    // kept, so a trailing dot can be typed.
                    String[] dd = temp.split("\\.");
                    if (dd.length==2){
                        if (dd[1].length()>3 ){
                            String t = new BigDecimal(etCount.getText().toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                            etCount.setText(t);
                            etCount.setSelection(t.length());
                        }
                    }
                }
// Grey marks the buttons as inactive because onClick ignores taps while the count is empty; blue
// marks them active. This runs on every edit, including the passes caused by setText above.
if (StringUtil.isEmpty(etCount.getText().toString())){
    tvPart.setTextColor(context.getResources().getColor(R.color.gray_9EA));
    tvAll.setTextColor(context.getResources().getColor(R.color.gray_9EA));
}else {
    tvPart.setTextColor(context.getResources().getColor(R.color.blue015));
    tvAll.setTextColor(context.getResources().getColor(R.color.blue015));
}
            }
        });
    }

    public void setData(int position, PurchaseEntity productData, String checkUser) {
        this.productData = productData;
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        tvName.setText(StringUtil.textString(productData.getName()));
        tvModel.setText(StringUtil.textString(productData.getModel()));
        tvCount.setText(StringUtil.textString(productData.getOperNumber()) + StringUtil.textString(productData.getUnit()));
        // checkNum is shown with the unit appended, and its row is hidden below when checkNum is
        // empty.
        tvCountYidao.setText(StringUtil.textString(productData.getCheckNum()) + StringUtil.textString(productData.getUnit()));
        tvNum.setText(String.format("产品明细%d", position + 1));
        tvRemark.setText(StringUtil.textString(productData.getRemark()));
        if (StringUtil.isEmpty( productData.getCheckNum())){
            llYidao.setVisibility(GONE);
        }else {
            llYidao.setVisibility(VISIBLE);
        }
        // State "1" shows the remark row and hides the buttons for everyone; any other state shows
        // the buttons only when the login id equals checkUser.
        if (StringUtil.textString(productData.getState()).equals("1")){
            llRemarkShow.setVisibility(VISIBLE);
            llCheck.setVisibility(GONE);
        }else {
            llRemarkShow.setVisibility(GONE);
            if (MyApplication.getApplication().getLoginInfo().getId().equals(checkUser)){
                llCheck.setVisibility(VISIBLE);
            }else {
                llCheck.setVisibility(GONE);
            }
        }
        // A missing product and a device number not above zero both get the orange label; only a
        // positive device number gets the grey one.
        if (productData.getProduct() != null) {
            if (StringUtil.strToDouble(productData.getProduct().getDeviceNumber()) > 0) {
                tvTag.setText("该采购设备为“合同清单设备”");
                tvTag.setTextColor(getResources().getColor(R.color.gray_9EA));
            } else {
                tvTag.setText("该采购设备为“清单外设备”");
                tvTag.setTextColor(getResources().getColor(R.color.orangeFFA));
            }
        }else {
            tvTag.setText("该采购设备为“清单外设备”");
            tvTag.setTextColor(getResources().getColor(R.color.orangeFFA));
        }
    }

    /**
     * Never returns null: an empty count becomes "0" and one trailing dot is dropped, so "12." is
     * stored as "12". It writes the count as unCheckNum and the trimmed remark into the entity
     * from setData and returns that same object, so setData must have run first.
     */
    public PurchaseEntity getProduct() {
        String count = etCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        if (count.endsWith(".")){
            count = count.substring(0, count.length() - 1);
        }
        productData.setUnCheckNum(count);
        productData.setRemark(etRemark.getText().toString().trim());
        return productData;
    }

    OnClickListener listener;

    public interface OnClickListener {
        void allCheckView(View v, PurchaseEntity purchaseEntity);

        void partCheckView(View v, PurchaseEntity purchaseEntity);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each button needs a listener and a non-blank count, otherwise the tap is ignored. getProduct
     * runs before the callback, so the stored entity already carries the new count and remark when
     * the listener sees it.
     */
    @OnClick({R.id.tv_all, R.id.tv_part})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (listener != null && !StringUtil.isEmpty(etCount.getText().toString().trim())) {
                    listener.allCheckView(PurchaseVerify2lView.this, getProduct());
                }
                break;
            case R.id.tv_part:
                if (listener != null && !StringUtil.isEmpty(etCount.getText().toString().trim())) {
                    listener.partCheckView(PurchaseVerify2lView.this, getProduct());
                }
                break;
        }
    }
}
