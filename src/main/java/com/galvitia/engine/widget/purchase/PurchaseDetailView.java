/*
 * Read-only card that shows one purchase line from a PurchaseEntity, inflating the same layout as
 * PurchaseDetail2View. The host calls setData with the zero-based position and a materials flag.
 * The flag chooses the price row, the origin label and its colour, the limit-price rows and the
 * received-quantity row.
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

public class PurchaseDetailView extends LinearLayout {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_count2)
    TextView tvCount2;
    @BindView(R.id.ll_daohuoshuliang)
    LinearLayout llDaohuoshuliang;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_limit_price)
    TextView tvLimitPrice;
    @BindView(R.id.ll_limit_price)
    LinearLayout llLimitPrice;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_beyond_limit_price)
    TextView tvBeyondLimitPrice;

    Context context;
    OnClickListener listener;

    public PurchaseDetailView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The inflate call returns this card, so binding it fills the @BindView fields that
        // setData uses.
        ButterKnife.bind(view);
    }

    public void setData(int posetion, PurchaseEntity data, boolean isMaterials) {
        tvLimitPrice.setText(StringUtil.textString(data.getMaxPrice()));
        tvBrand.setText(StringUtil.textString(data.getBrand()));
        tvBrand.setVisibility(StringUtil.isEmpty(data.getBrand()) ? GONE : VISIBLE);
        tvName.setText(StringUtil.textString(data.getName()));
        tvModel.setText(StringUtil.textString(data.getModel()));
        tvModel.setVisibility(StringUtil.isEmpty(data.getModel()) ? GONE : VISIBLE);
        tvCount.setText(StringUtil.textString(data.getOperNumber()) + StringUtil.textString(data.getUnit()));
        tvCount2.setText(StringUtil.textString(data.getCheckNum()) + StringUtil.textString(data.getUnit()));
        // Price shows only for materials lines with a non-empty price, and it passes through
        // strToDoubleStr before display.
        if (isMaterials && !TextUtils.isEmpty(data.getPrice())) {
            tvPrice.setText(StringUtil.strToDoubleStr(data.getPrice()));
            llPrice.setVisibility(VISIBLE);
        } else {
            llPrice.setVisibility(GONE);
        }
        // Zero-based position plus one, so the first card reads 产品明细1.
        tvNum.setText(String.format("产品明细%d", posetion + 1));
        tvSupplier.setText(StringUtil.textString(data.getSupplier()));
        if (TextUtils.isEmpty(data.getRemark())) {
            llRemark.setVisibility(GONE);
        } else {
            llRemark.setVisibility(VISIBLE);
            tvRemark.setText(data.getRemark());
        }
        // Without a materialsId the label is orange and the limit price is hidden. With one, the
        // label is grey and the limit price shows, and the over-limit marker appears only when
        // compare is "1".
        if (isMaterials) {
            tvTag.setVisibility(VISIBLE);
            if (StringUtil.isEmpty(data.getMaterialsId())) {
                tvTag.setText("该采购设备为“自增加设备”");
                tvTag.setTextColor(getResources().getColor(R.color.orangeFFA));
                llLimitPrice.setVisibility(GONE);
            } else {
                tvTag.setText("该采购设备为“辅材库设备”");
                tvTag.setTextColor(getResources().getColor(R.color.gray_9EA));
                llLimitPrice.setVisibility(VISIBLE);
                if (StringUtil.textString(data.getCompare()).equals("1")) {
                    tvBeyondLimitPrice.setVisibility(VISIBLE);
                } else {
                    tvBeyondLimitPrice.setVisibility(GONE);
                }
            }
            llDaohuoshuliang.setVisibility(GONE);
        } else {
            // Non-materials lines never show the limit price, and tvTag's visibility is left
            // unchanged on this path.
            llLimitPrice.setVisibility(GONE);
            // A nested product whose device number parses above zero gets the grey label. A
            // missing product, or a number that is zero or does not parse above zero, gets the
            // orange one.
            if (data.getProduct() != null && StringUtil.strToDouble(data.getProduct().getDeviceNumber()) > 0) {
                tvTag.setText("该采购设备为“合同清单设备”");
                tvTag.setTextColor(getResources().getColor(R.color.gray_9EA));
            } else {
                tvTag.setText("该采购设备为“清单外设备”");
                tvTag.setTextColor(getResources().getColor(R.color.orangeFFA));
            }
            // The received-quantity row is shown only on this non-materials path.
            llDaohuoshuliang.setVisibility(VISIBLE);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback the host implements to remove a card.
     */
    public interface OnClickListener {
        void removeView(View view);
    }
}
