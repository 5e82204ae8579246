/*
 * Read-only summary of one purchase line with price and supplier inputs for pricing it. setData
 * shows the details, keeps the entity and decides from the logged-in user whether the price and
 * supplier rows appear. getProduct then checks both inputs and writes them into that same entity,
 * so it depends on setData having run first.
 */
package com.galvitia.engine.widget.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

public class PurchasePricelView extends LinearLayout {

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
    @BindView(R.id.et_price)
    ClearEditText etPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.et_supplier)
    ClearEditText etSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    Context context;
    PurchaseEntity productData;

    public PurchasePricelView(Context context) {
        super(context);
        init(context);
    }

    public PurchasePricelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchasePricelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View viewHead = LayoutInflater.from(context).inflate(R.layout.view_purchase_price, this);
        viewHead.layout(0, 0, 0 + viewHead.getMeasuredWidth(), 0 + viewHead.getMeasuredHeight());
        // Binding with this view as target fills the @BindView fields from the children inflated
        // just above.
        ButterKnife.bind(viewHead);

    }

    public void setData(int position, PurchaseEntity productData, String buyUser) {
        this.productData = productData;
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        tvName.setText(StringUtil.textString(productData.getName()));
        tvModel.setText(StringUtil.textString(productData.getModel()));
        // Count and unit are joined with no separator, e.g. "5" and "kg" show as "5kg".
        tvCount.setText(StringUtil.textString(productData.getOperNumber()) + StringUtil.textString(productData.getUnit()));
        // position is zero-based, so position 0 is headed with 1.
        tvNum.setText(String.format("产品明细%d", position + 1));
        // The remark row is set both ways, so rebinding with another entity leaves no stale remark
        // visible.
        if (TextUtils.isEmpty(productData.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(productData.getRemark());
        }
        // Price and supplier inputs are only shown to the assigned buyer
        if (MyApplication.getApplication().getLoginInfo().getId().equals(buyUser)) {
            llSupplier.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.VISIBLE);
        } else {
            llPrice.setVisibility(View.GONE);
            llSupplier.setVisibility(View.GONE);
        }
    }

    /**
     * Price is checked before supplier; the first empty one gets a toast, a shake of its input and
     * a null return. The check does not look at whether the rows are visible, so hidden empty
     * inputs still lead to null. Both values are stored as typed, with no numeric normalisation of
     * the price, into the entity from setData, which is returned itself.
     */
    public PurchaseEntity getProduct() {
        String price = etPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            MyToast.normalWithoutIconSquare("请填写采购单价");
            etPrice.setShakeAnimation();
            return null;
        }
        String supplier = etSupplier.getText().toString();
        if (TextUtils.isEmpty(supplier)) {
            MyToast.normalWithoutIconSquare("请填写供应商");
            etSupplier.setShakeAnimation();
            return null;
        }
        productData.setSupplier(supplier);
        productData.setPrice(price);
        return productData;
    }

    OnClickListener listener;

    public interface OnClickListener {
        void removeView(View v);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
