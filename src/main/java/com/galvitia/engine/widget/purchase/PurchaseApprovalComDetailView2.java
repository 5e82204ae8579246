/*
 * Fills one product-detail card for a purchase item and labels it as a contract-list device or an
 * off-list device. The constructors run init, which inflates the layout into this view and binds
 * the widgets. After that, setApprovalData copies one PurchaseEntity into the card. The contract
 * check uses BigDecimal rounded to three decimals: it adds the cumulative and current purchase
 * quantities and compares the sum with the contract quantity scaled by the loss allowance. It
 * shows the excess only when the sum is strictly greater. The tag text and its color follow the
 * same branch that shows or hides the contract block.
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

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 单个合同设备产品审批产品明细view
 */
public class PurchaseApprovalComDetailView2 extends LinearLayout {
    Context context;

    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_check_number)
    LinearLayout llCheckNumber;
    @BindView(R.id.tv_check_number)
    TextView tvCheckNumber;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_com_count)
    LinearLayout llComCount;
    @BindView(R.id.ll_order_no)
    LinearLayout llOrderNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_oper_number)
    TextView tvOperNumber;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.ll_com)
    LinearLayout llCom;
    @BindView(R.id.tv_beyond)
    TextView tvBeyond;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    public PurchaseApprovalComDetailView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PurchaseApprovalComDetailView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApprovalComDetailView2(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Same inflate-and-bind pattern as the other detail views, using the detail2 layout; the
        // layout must contain every bound ID, including tv_tag.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_approval_com_detail2, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }


    /**
     * 审批数据设置
     * position 序号(从0开始)
     * productData 采购数据明细信息
     */
    public void setApprovalData(int position, PurchaseEntity productData) {
        //产品明细+(序号)
        tvNum.setText(String.format("产品明细（%d）", (position+1)));

        //品牌
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        //货物名称
        tvName.setText(StringUtil.textString(productData.getName()));
        //型号
        tvModel.setText(StringUtil.textString(productData.getModel()));
        //备注
        if (!TextUtils.isEmpty(productData.getRemark())){
            tvRemark.setText(productData.getRemark());
            llRemark.setVisibility(View.VISIBLE);
        }else {
            tvRemark.setText("");
            llRemark.setVisibility(View.GONE);
        }
        //验收数量
        if (!TextUtils.isEmpty(productData.getCheckNum())){
            llCheckNumber.setVisibility(View.VISIBLE);
            tvCheckNumber.setText(productData.getCheckNum()+StringUtil.textString(productData.getUnit()));
        }else {
            tvCheckNumber.setText("");
            llCheckNumber.setVisibility(View.GONE);
        }

        // The count is the raw operNumber string plus the unit, with no numeric formatting.
        tvCount.setText(StringUtil.textString(productData.getOperNumber())+StringUtil.textString(productData.getUnit()));

        // countTemp defaults to "0", so a missing product or an empty device number falls into the
        // off-list branch below.
        String countTemp="0";
        if(productData.getProduct() != null&& !StringUtil.isEmpty(productData.getProduct().getDeviceNumber())){
            countTemp=productData.getProduct().getDeviceNumber();

        }
        // Double.valueOf needs countTemp to be numeric, so a device number that is not a number
        // throws NumberFormatException; only a product whose contract quantity is above zero
        // counts as a contract-list device.
        if (productData.getProduct() != null && Double.valueOf(countTemp)>0){
            llCom.setVisibility(View.VISIBLE);
            //合同
            tvOperNumber.setText(StringUtil.textString(productData.getProduct().getDeviceNumber())+StringUtil.textString(productData.getProduct().getUnit()));
            // Stock is concatenated directly in its default string form, unlike the
            // number-formatted quantities elsewhere.
            tvStock.setText(productData.getProduct().getStock() + StringUtil.textString(productData.getProduct().getUnit()));
            //累计采购超出合同
            //累计采购数量 + 本次采购数量 > 合同数量 *（损耗/100 +1）
            double total= new BigDecimal(StringUtil.isEmpty(productData.getTotalPurchase())?"0":productData.getTotalPurchase()).add(new BigDecimal(productData.getOperNumber())).setScale(3).doubleValue();

            // total, computed just above, treats an empty cumulative purchase as 0, requires
            // operNumber to parse as a BigDecimal, and needs at most three decimals, since
            // setScale(3) with no rounding mode throws ArithmeticException otherwise; totalOrder
            // is the multiplier 1 + loss/100 and stays 1 (no allowance) when loss is empty.
            double totalOrder=1;
            if (!StringUtil.isEmpty(productData.getProduct().getLoss())) {
                // The loss is divided by 100 to three decimals, rounding half up, so "12.5" gives
                // 0.125 and a multiplier of 1.125.
                totalOrder=(1+new BigDecimal("" + productData.getProduct().getLoss()).
                        divide(new BigDecimal("100"),3, BigDecimal.ROUND_HALF_UP).setScale(3).doubleValue());
            }

            // order is the allowed quantity, contract quantity × multiplier rounded half up to
            // three decimals; for example "10" × 1.2 gives 12.0.
            double order= new BigDecimal(""+countTemp).multiply(new BigDecimal(""+totalOrder)).setScale(3,RoundingMode.HALF_UP).doubleValue();

            // Strictly greater: a total equal to the allowed quantity counts as no excess.
            if (total>order) {

                // The BigDecimals are built from the doubles' strings, so the subtraction is done
                // in decimal; with total 8 + 5 = 13.0 and order 12.0, count is 1.0.
                double count= new BigDecimal("" + total).subtract(new BigDecimal("" + order)).setScale(3, RoundingMode.HALF_UP).doubleValue();

                //显示累计采购超出合同:xx
                tvBeyond.setVisibility(View.VISIBLE);
                // ""+count prints the double in Java's default form, so an excess of one shows as
                // "1.0" followed by the unit.
                tvBeyond.setText(String.format("累计采购超合同数量%s%s", ""+count, StringUtil.textString(productData.getProduct().getUnit())));

            } else {
                tvBeyond.setVisibility(View.GONE);
            }

            // Contract-list items get a gray tag.
            tvTag.setText("该采购设备为“合同清单设备”");
            tvTag.setTextColor(getResources().getColor(R.color.gray_9EA));
        }else {
            // Off-list items get an orange tag, and the contract block and excess note are both
            // hidden.
            tvTag.setText("该采购设备为“清单外设备”");
            tvTag.setTextColor(getResources().getColor(R.color.orangeFFA));
            llCom.setVisibility(View.GONE);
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
