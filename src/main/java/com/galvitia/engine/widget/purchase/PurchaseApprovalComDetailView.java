/*
 * Fills one product-detail card in a purchase approval, for an item that may be linked to a
 * contract device. Each constructor calls init, which inflates the layout into this view and binds
 * the widget fields, so the fields can be used only once construction is done. setApprovalData
 * then copies one PurchaseEntity into the widgets. It hides the remark and acceptance rows when
 * their values are empty, and hides the contract block when the entity has no product. When a
 * product exists, it also checks whether cumulative purchases go past the contract quantity plus
 * its loss allowance, and shows the excess.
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
 * 单个合同设备产品审批产品明细view
 */
public class PurchaseApprovalComDetailView extends LinearLayout {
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
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * All three constructors pass their arguments to LinearLayout and then run the same init, so
     * every creation path inflates and binds the same way.
     */
    public PurchaseApprovalComDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PurchaseApprovalComDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApprovalComDetailView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children here and returns this
        // view itself, so view below is the same object as this.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_approval_com_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Because view is this, ButterKnife fills the @BindView fields of this object; a layout
        // that lacks any of the required IDs makes binding fail.
        ButterKnife.bind(view);
    }


    /**
     * 审批数据设置
     * position 序号(从0开始)
     * productData 采购数据明细信息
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
        //备注
        if (!TextUtils.isEmpty(productData.getRemark())){
            tvRemark.setText(productData.getRemark());
            llRemark.setVisibility(View.VISIBLE);
        }else {
            // Clearing the text as well as hiding the row keeps a reused card from holding the
            // previous item's remark.
            tvRemark.setText("");
            llRemark.setVisibility(View.GONE);
        }
        //验收数量
        if (!TextUtils.isEmpty(productData.getCheckNum())){
            llCheckNumber.setVisibility(View.VISIBLE);
            // The acceptance text is the check number followed directly by the unit, for example
            // "5" and "kg" give "5kg".
            tvCheckNumber.setText(productData.getCheckNum()+StringUtil.textString(productData.getUnit()));
        }else {
            tvCheckNumber.setText("");
            llCheckNumber.setVisibility(View.GONE);
        }

        // The purchase count is shown without a unit here; the unit goes into tvUnit at the end of
        // the method.
        tvCount.setText(StringUtil.strToDoubleStr(productData.getOperNumber()));

        // With no product, both the contract row and the excess note are hidden, so no contract
        // figures appear for off-contract items.
        if (productData.getProduct() != null){
            llCom.setVisibility(View.VISIBLE);
            //合同
            tvOperNumber.setText(StringUtil.textString(productData.getProduct().getDeviceNumber()) + StringUtil.textString(productData.getProduct().getUnit()));
            tvStock.setText(StringUtil.doubleToStr(productData.getProduct().getStock()) + StringUtil.textString(productData.getProduct().getUnit()));
            //累计采购超出合同
            //累计采购数量 + 本次采购数量 > 合同数量 *（损耗/100 +1）
            double beyond = StringUtil.strToDouble(productData.getTotalPurchase()) + StringUtil.strToDouble(productData.getOperNumber()) - StringUtil.strToDouble(productData.getProduct().getDeviceNumber()) * (StringUtil.strToDouble(productData.getProduct().getLoss()) / 100 + 1);
            // beyond is total purchased + this purchase − contract quantity × (loss/100 + 1), in
            // plain double arithmetic; for total 8, this purchase 5, contract 10 and loss 20 it is
            // 13 − 12 = 1, so the note shows, while exactly reaching the allowance gives 0 and
            // hides it.
            if (beyond > 0){
                //显示累计采购超出合同:xx
                tvBeyond.setVisibility(View.VISIBLE);
                // The excess is wrapped in parentheses together with the product's unit.
                tvBeyond.setText(String.format("(累计采购超出合同:%s%s)", StringUtil.doubleToStr(beyond), StringUtil.textString(productData.getProduct().getUnit())));
            }else {
                tvBeyond.setVisibility(View.GONE);
            }
        }else {
            llCom.setVisibility(View.GONE);
            tvBeyond.setVisibility(View.GONE);
        }
        //单位
        tvUnit.setText(StringUtil.textString(productData.getUnit()));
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
