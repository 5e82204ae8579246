/*
 * Fills one product-detail card for a contract item whose price must be stated. The constructors
 * run init, which inflates the need-price layout into this view and binds the widgets.
 * setApprovalData writes labelled text for the remark, count, price and supplier. It fills the
 * contract quantity and stock only when a product is attached, and it hides the price row on every
 * call. It marks the item as over contract with a simple check: whether this purchase alone
 * exceeds the contract device number, with no loss allowance or earlier purchases counted.
 */
package com.galvitia.engine.widget.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

/**
 * 单个合同需要注明价格的产品审批产品明细view
 */
public class PurchaseApprovalNeedPriceView extends LinearLayout {
    /**
     * Context passed to the constructor, kept by init.
     */
    Context context;

    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_oper_number)
    TextView tvOperNumber;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.ll_com)
    LinearLayout llCom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    /**
     * In this layout ll_com_count is a RelativeLayout, so the field must keep that type for
     * binding to work.
     */
    @BindView(R.id.ll_com_count)
    RelativeLayout llComCount;
    @BindView(R.id.tv_beyond)
    TextView tvBeyond;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_num)
    TextView tvNum;

    public PurchaseApprovalNeedPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PurchaseApprovalNeedPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApprovalNeedPriceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Binding view binds this object's fields, since inflating with this as the attached root
        // returns this.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_approval_need_price, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }


    /**
     * 审批数据设置
     * position 序号(从0开始)
     * productData 采购数据明细信息
     */
    public void setApprovalData(int position, PurchaseEntity productData) {
        //序号
        tvNum.setText(String.format("明细\n%d", (position + 1)));

        //品牌
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        //货物名称
        tvName.setText(StringUtil.textString(productData.getName()));
        //型号
        tvModel.setText(StringUtil.textString(productData.getModel()));
        //备注
        tvRemark.setText("采购备注：" + StringUtil.textString(productData.getRemark()));

        // The count is operNumber through strToDoubleStr, followed by the unit.
        tvCount.setText(StringUtil.strToDoubleStr(productData.getOperNumber()) + StringUtil.textString(productData.getUnit()));
        //单价
        tvPrice.setText(StringUtil.strToDoubleStr(productData.getPrice()) + "元");
        //供应商
        tvSupplier.setText("供应商：" + StringUtil.textString(productData.getSupplier()));

        // With no product, the contract-quantity and stock texts are not written and keep whatever
        // they held before.
        if (productData.getProduct() != null) {
            tvOperNumber.setText("合同设备数量：" + StringUtil.textString(productData.getProduct().getDeviceNumber()) + StringUtil.textString(productData.getProduct().getUnit()));
            tvStock.setText("项目设备库存：" + StringUtil.doubleToStr(productData.getProduct().getStock()) + StringUtil.textString(productData.getProduct().getUnit()));
        }
        //购买价格不显示
        llPrice.setVisibility(View.GONE);
        // Only this purchase is compared with the contract number: a contract of 10 and a purchase
        // of 12 show the note, while a purchase of 10 hides it.
        if (productData.getProduct() != null && StringUtil.strToDouble(productData.getProduct().getDeviceNumber()) < StringUtil.strToDouble(productData.getOperNumber())) {
            //是否超出合同
            tvBeyond.setVisibility(View.VISIBLE);
        } else {
            tvBeyond.setVisibility(View.GONE);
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
