/*
 * Fills one product-detail card for an item bought outside the contract. The constructors run
 * init, which inflates the local-detail layout into this view and binds the widgets.
 * setApprovalData then writes the item's number, brand, name, model, price and quantity with unit.
 * It shows the remark row only when a remark exists.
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
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

/**
 * 单个合同外,设备店铺 审批产品明细view
 */
public class PurchaseApprovalLocalDetailView extends LinearLayout {
    Context context;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    //备注
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;


    public PurchaseApprovalLocalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PurchaseApprovalLocalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApprovalLocalDetailView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating into this and binding view binds this object's fields, since the inflate call
        // returns the root it attaches to.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_approval_local_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }


    /**
     * 审批数据设置
     */
    public void setApprovalData(int position, PurchaseEntity productData) {
        //产品明细+(序号)
        tvNum.setText(String.format("产品明细%d", (position+1)));

        //品牌
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        //货物名称
        tvName.setText(StringUtil.textString(productData.getName()));
        //型号
        tvModel.setText(StringUtil.textString(productData.getModel()));
        //单价
        tvPrice.setText(StringUtil.strToDoubleStr(productData.getPrice()));
        //采购数量
        tvNumber.setText(StringUtil.strToDoubleStr(productData.getOperNumber()) + StringUtil.textString(productData.getUnit()));
        //备注
        if (TextUtils.isEmpty(productData.getRemark())){
            // Only the row's visibility changes here; the remark text is not cleared, so a reused
            // card keeps its old text hidden.
            llRemark.setVisibility(View.GONE);
        }else {
            llRemark.setVisibility(View.VISIBLE);
            // The remark text is written only when there is something to show.
            tvRemark.setText(productData.getRemark());
        }
    }

    /**
     * Callback stored by setListener; its interface has a single removeView(View) method.
     */
    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void removeView(View view);
    }
}
