/*
 * Fills one product-detail card for an item bought outside the contract, and tags it as a
 * materials-library device or a self-added device. The constructors run init, which inflates the
 * layout into this view and binds the widgets. setApprovalData writes the text fields first, then
 * decides visibility. The remark row depends on whether a remark exists, the limit-price row and
 * tag depend on whether a materials ID is present, and the over-limit note depends on the compare
 * flag.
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
public class PurchaseApprovalLocalDetailView2 extends LinearLayout {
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
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_beyond)
    TextView tvBeyond;
    @BindView(R.id.ll_limit_price)
    LinearLayout llLimitPrice;
    @BindView(R.id.tv_limit_price)
    TextView tvLimitPrice;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    public PurchaseApprovalLocalDetailView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PurchaseApprovalLocalDetailView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApprovalLocalDetailView2(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Binding view binds this object's fields, since inflating with this as the attached root
        // returns this.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_approval_local_detail2, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }


    /**
     * 审批数据设置
     */
    public void setApprovalData(int position, PurchaseEntity productData) {
        //产品明细+(序号)
        tvNum.setText(String.format("产品明细（%d）", (position+1)));

        //限价
        tvLimitPrice.setText(StringUtil.textString(productData.getMaxPrice()));

        //货物名称
        tvName.setText(StringUtil.textString(productData.getName()));
        //型号
        tvModel.setText(StringUtil.textString(productData.getModel()));
        //品牌
        tvBrand.setText(StringUtil.textString(productData.getBrand()));
        //单价
        tvPrice.setText(StringUtil.textString(productData.getPrice()));
        //备注
        tvRemark.setText(StringUtil.textString(productData.getRemark()));

        //采购数量
        tvNumber.setText(StringUtil.textString(productData.getOperNumber()) + StringUtil.textString(productData.getUnit()));
        // The remark text was set above whatever its value; only the row's visibility depends on
        // whether it is empty.
        if (TextUtils.isEmpty(productData.getRemark())){
            llRemark.setVisibility(View.GONE);
        }else {
            llRemark.setVisibility(View.VISIBLE);
        }
        //是否辅材库设备
        if (StringUtil.isEmpty(productData.getMaterialsId())){
            //限价没有显示
            llLimitPrice.setVisibility(View.GONE);
            // An item with no materials ID gets the orange self-added tag, and the limit-price row
            // is hidden.
            tvTag.setText("该采购设备为“自增加设备”");
            tvTag.setTextColor(getResources().getColor(R.color.orangeFFA));
        }else {
            // An item with a materials ID shows its limit price and gets the gray
            // materials-library tag.
            llLimitPrice.setVisibility(View.VISIBLE);
            tvTag.setText("该采购设备为“辅材库设备”");
            tvTag.setTextColor(getResources().getColor(R.color.gray_9EA));

        }

        // The compare value is matched as the exact string "1"; any other value, including an
        // empty one, hides the over-limit note.
        if (StringUtil.textString(productData.getCompare()).equals("1")){
            //超出
            tvBeyond.setVisibility(View.VISIBLE);
        }else {
            //正常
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
