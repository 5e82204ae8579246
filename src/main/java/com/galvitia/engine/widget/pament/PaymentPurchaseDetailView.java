/*
 * Shows one purchase line item. It has a name row, four detail labels that fold in and out, and an
 * editable request unit price. setData fills the labels from a PurchaseEntity and pre-fills the
 * price from the entry in a separate price list that has the same id. getData copies the typed
 * price back into that same entity and returns it, so setData must run first. A text watcher on
 * the price field reformats input that starts with a dot or that has more than two digits after
 * the dot.
 */
package com.galvitia.engine.widget.pament;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

/**
 * 采购详情
 */
public class PaymentPurchaseDetailView extends LinearLayout {
    Context context;
    // 数据
    PurchaseEntity detailData;

    // 名称
    TextView tvName;
    // 品牌
    TextView tvBrand;
    // 型号
    TextView tvModel;
    // 采购数量
    TextView tvOperNumber;
    // 预算成本单价
    TextView tvPurchase;

    // 采购预算
    TextView tvPurchaseBudget;

    // 请购单价
    EditText etPrice;
    // 查看更多
    LinearLayout llBtnMore;
    TextView tvMore;
    ImageView ivMore;

    // 展开收起 标识 true-展开 false-收起
    boolean isOpen = false;

    // 点击事件
    OnClickListener listener;

    /**
     * Inside this class the name OnClickListener means this nested interface, not
     * View.OnClickListener, so the listener field takes a removeView callback.
     */
    public interface OnClickListener {
        void removeView(View view);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public PaymentPurchaseDetailView(Context context) {
        super(context);
        init(context);
    }

    public PaymentPurchaseDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public PaymentPurchaseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_payment_purchase_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvName = view.findViewById(R.id.tv_name);
        tvBrand = view.findViewById(R.id.tv_brand);
        tvModel = view.findViewById(R.id.tv_model);
        tvOperNumber = view.findViewById(R.id.tv_operNumber);
        tvPurchase = view.findViewById(R.id.tv_purchase);
        tvPurchaseBudget = view.findViewById(R.id.tv_purchase_budget);
        etPrice = view.findViewById(R.id.et_price);
        llBtnMore = view.findViewById(R.id.ll_btn_more);
        tvMore = view.findViewById(R.id.tv_more);
        ivMore = view.findViewById(R.id.iv_more);

        // The price field is capped at 20 characters through EditTextUtil.
        EditTextUtil.setEditTextLengthLimit(etPrice, 20);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textMoney = StringUtil.textString(etPrice.getText().toString());
                // A leading dot gets a "0" in front, for example ".5" becomes "0.5". Inputs longer
                // than three characters, such as ".123", go through strToDoubleStr as "0.123". The
                // new text no longer starts with a dot, so the watcher's second run does not take
                // this branch again.
                if (textMoney.startsWith(".")) {
                    String money;
                    if (textMoney.length() > 3) {
                        money = StringUtil.strToDoubleStr("0" + textMoney);
                    } else {
                        money = "0" + textMoney;
                    }
                    // Calling setText here fires this watcher again. setText also puts the cursor
                    // at the start, so setSelection moves it back to the end.
                    etPrice.setText(money);
                    etPrice.setSelection(etPrice.getText().toString().trim().length());
                } else {
                    // split drops trailing empty strings. "12.345" gives ["12","345"] and is
                    // reformatted because the fraction has 3 digits. "12." gives ["12"], and
                    // "1.2.3" gives three parts, so neither is changed.
                    String[] vg = textMoney.split("\\.");
                    if (vg.length == 2) {
                        if (vg[1].length() > 2) {
                            String s1 = StringUtil.strToDoubleStr(etPrice.getText().toString());
                            etPrice.setText(s1);
                            etPrice.setSelection(s1.length());
                        }
                    }
                }
            }
        });

        // isOpen starts false. The first click shows the four detail labels and sets the collapse
        // caption and icon. The flag flips only after the branch, so every click alternates
        // between the two states.
        llBtnMore.setOnClickListener(v -> {
            if (isOpen) {
                tvBrand.setVisibility(GONE);
                tvModel.setVisibility(GONE);
                tvPurchaseBudget.setVisibility(GONE);
                tvPurchase.setVisibility(GONE);
                tvMore.setText("展开详细内容");
                ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_purchase_price_zhankai));
            } else {
                tvBrand.setVisibility(VISIBLE);
                tvModel.setVisibility(VISIBLE);
                tvPurchaseBudget.setVisibility(VISIBLE);
                tvPurchase.setVisibility(VISIBLE);
                tvMore.setText("收起详细内容");
                ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_purchase_price_shouqi));
            }
            isOpen = !isOpen;
        });

    }

    /**
     * priceList must be non-null. Each entry whose id text equals this item's id overwrites the
     * price field, so the last match wins. With no match, the field keeps its current text.
     */
    public void setData(PurchaseEntity data, List<PurchaseEntity> priceList) {
        this.detailData = data;
        tvName.setText(String.format("%s", StringUtil.textString(detailData.getName())));
        tvBrand.setText(String.format("品牌：%s", StringUtil.textString(detailData.getBrand())));
        tvModel.setText(String.format("型号：%s", StringUtil.textString(detailData.getModel())));
        tvOperNumber.setText(String.format("采购数量：%s%s", StringUtil.textString(detailData.getOperNumber()), StringUtil.textString(detailData.getUnit())));
        tvPurchase.setText(String.format("预算成本单价：%s", StringUtil.textString(detailData.getPurchase())));
        tvPurchaseBudget.setText(String.format("采购预算：%s", StringUtil.textString(detailData.getBudgetPrice())));

        for(PurchaseEntity entity:priceList){
            String id1 = StringUtil.textString(entity.getId());
            String id2 = StringUtil.textString(data.getId());
            if(id1.equals(id2)){
                // Setting the price here also runs the decimal watcher on the pre-filled value.
                etPrice.setText(String.format("%s",StringUtil.textString(entity.getPrice())));
            }
        }

    }

    /**
     * detailData is null until setData has run. The trimmed field text is written into the same
     * entity object that setData received.
     */
    public PurchaseEntity getData() {
        detailData.setPrice(StringUtil.textString(etPrice.getText().toString().trim()));
        return detailData;
    }

}
