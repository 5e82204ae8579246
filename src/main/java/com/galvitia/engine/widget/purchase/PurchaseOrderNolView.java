/*
 * Read-only summary of one purchase line with a single editable order-number input. setData shows
 * the entity's details and keeps a reference to it, and getProduct later writes the entered order
 * number back into that same entity, so setData must run before getProduct.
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
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

public class PurchaseOrderNolView extends LinearLayout {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_order_no)
    ClearEditText etOrderNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.ll_order_no)
    LinearLayout llOrderNo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    Context context;
    PurchaseEntity productData;

    public PurchaseOrderNolView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseOrderNolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseOrderNolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View viewHead = LayoutInflater.from(context).inflate(R.layout.view_purchase_order_no, this);
        viewHead.layout(0, 0, 0 + viewHead.getMeasuredWidth(), 0 + viewHead.getMeasuredHeight());
        // Binding with this view as target fills the @BindView fields from the children just
        // inflated; using them before this line would hit nulls.
        ButterKnife.bind(viewHead);

    }

    public void setData(int position, PurchaseEntity productData, String checkUser) {
        this.productData = productData;
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        tvName.setText(StringUtil.textString(productData.getName()));
        tvModel.setText(StringUtil.textString(productData.getModel()));
        // Count and unit are joined with no separator, e.g. "5" and "kg" show as "5kg".
        tvCount.setText(StringUtil.textString(productData.getOperNumber()) + StringUtil.textString(productData.getUnit()));
        // position is zero-based, so the first row, position 0, is headed with 1.
        tvNum.setText(String.format("产品明细%d", position + 1));
        // An empty order number leaves the input as it was, so a reused view can keep text from an
        // earlier entity.
        if (!TextUtils.isEmpty(productData.getOrderNo()))
            etOrderNo.setText(productData.getOrderNo());
        // The remark row is set both ways, so it stays correct when the view is bound again with a
        // different entity.
        if (TextUtils.isEmpty(productData.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(productData.getRemark());
        }

    }

    /**
     * Shakes the input and returns null when the order number is empty. Otherwise it sets the
     * number on the entity given to setData and returns that same object, so the caller's entity
     * sees the change.
     */
    public PurchaseEntity getProduct() {
        String orderNo = etOrderNo.getText().toString();
        if (TextUtils.isEmpty(orderNo)) {
            etOrderNo.setShakeAnimation();
            return null;
        }
        productData.setOrderNo(orderNo);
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
