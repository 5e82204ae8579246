/*
 * Shows one requisition line built from a StockDetailData, with an editable quantity field that a
 * TextWatcher rounds half up to at most three decimals. setPurchaseData, or its read-only twin
 * setApprovalPurchaseData, stores the entity and fills the labels; getPurchase later needs that
 * entity to build a new StockDetailData. getPurchase combines the entity with the displayed name,
 * model and typed quantity, and returns null when the field is empty. Tapping the delete label
 * passes this view to the OnClickListener set through setListener.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockDetailData;

import java.math.BigDecimal;

public class GoodsDetailView extends LinearLayout {

    Context context;
    TextView tvName, tvUnit, tvModel, tvBrand, tvNum, tvDelete;
    ClearEditText etCount;
    OnClickListener listener;
    /**
     * Set only by the two setters; getPurchase dereferences it immediately, so one of them must
     * run first.
     */
    StockDetailData detailData;

    public GoodsDetailView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Given this as root, inflate attaches the layout and returns this view, which initView
        // then searches.
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        initView(view);
    }

    private void initView(View view) {
        tvName = view.findViewById(R.id.et_name);
        tvModel = view.findViewById(R.id.et_model);
        etCount = view.findViewById(R.id.et_count);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvNum = view.findViewById(R.id.tv_num);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvBrand = view.findViewById(R.id.tv_brand);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);//10个字长度限制
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below triggers this watcher once more. By then the text has a leading 0
                // or three or fewer fraction digits, so no further rewrite happens.
                String content = StringUtil.textString(etCount.getText().toString());
                // ".5" is short enough to just become "0.5"; ".98765" exceeds four characters,
                // becomes "0.98765" and rounds to "0.988".
                if (content.startsWith(".")) {
                    if (content.length() > 4) {
                        content = new BigDecimal("0" + content).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        content = "0" + content;
                    }
                    etCount.setText(content);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    // A trailing point such as "4." splits into one part and passes untouched;
                    // "4.12345" splits into two and becomes "4.123".
                    String[] str = content.split("\\.");
                    if (str.length == 2) {
                        if (str[1].length() > 3) {
                            //小数点后超过三位时，四舍五入保留三位
                            content = new BigDecimal(etCount.getText().toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                            etCount.setText(content);
                            etCount.setSelection(content.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * detailData must be non-null because its product's stock is read before the later null check.
     * An empty field is reset to "0" and null is returned; otherwise a trailing point is cut, so
     * "3." becomes "3".
     */
    public StockDetailData getPurchase() {
        // Name and model are taken from the labels, which hold the textString form of the entity
        // values.
        String name = tvName.getText().toString();
        String model = tvModel.getText().toString();
        double stock = detailData.getProduct().getStock();
        String count = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            etCount.setText("0");
            return null;
        }
        if (count.endsWith(".")) {
            count = count.substring(0, count.length() - 1);
        }
        StockDetailData bean = new StockDetailData();
        bean.setName(name);
        bean.setModel(model);
        bean.setOperNumber(count);
        // The stock is a double turned into text, so 5 becomes "5.0".
        bean.setStock("" + stock);
        if (detailData != null) {
            bean.setBrand(detailData.getBrand());
            bean.setUnit(detailData.getUnit());
            // When the entity has no productId, its own id stands in as the product id.
            if (detailData.getProductId() == null) {
                bean.setProductId(detailData.getId());
            } else {
                bean.setProductId(detailData.getProductId());
            }
        }
        return bean;
    }

    /**
     * Fills the header label with count in its placeholder, so 3 gives a label ending in （3）.
     */
    public void setData(int count) {
        tvNum.setText(String.format("领用明细（%s）", count));
    }

    public void setPurchaseData(StockDetailData bean) {
        detailData = bean;
        tvName.setText(StringUtil.textString(bean.getName()));
        tvModel.setText(StringUtil.textString(bean.getModel()));
        tvUnit.setText(StringUtil.textString(bean.getUnit()));
        tvBrand.setText(StringUtil.textString(bean.getBrand()));
        // The operation number must be empty or a decimal string. Only a value still positive
        // after rounding to three places prefills the field, so empty or "0.0001" leave it blank.
        BigDecimal val = new BigDecimal(StringUtil.isEmpty(detailData.getOperNumber()) ? "0" : detailData.getOperNumber());
        double value = val.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (value > 0) {
            etCount.setText(StringUtil.textString(bean.getOperNumber()));
        }
    }

    /**
     * Read-only form: the quantity is written first, then the field is disabled and the delete
     * label hidden. The positive check afterwards rewrites the same text.
     */
    public void setApprovalPurchaseData(StockDetailData bean) {
        detailData = bean;
        tvName.setText(StringUtil.textString(bean.getName()));
        etCount.setText(StringUtil.textString(bean.getOperNumber()));
        tvModel.setText(StringUtil.textString(bean.getModel()));
        tvUnit.setText(StringUtil.textString(bean.getUnit()));
        tvBrand.setText(StringUtil.textString(bean.getBrand()));
        etCount.setEnabled(false);
        tvDelete.setVisibility(GONE);
        BigDecimal val = new BigDecimal(StringUtil.isEmpty(detailData.getOperNumber()) ? "0" : detailData.getOperNumber());
        double value = val.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (value > 0) {
            etCount.setText(StringUtil.textString(bean.getOperNumber()));
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
        // The handler reads the captured parameter rather than the field, and skips the call when
        // it is null.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.removeView(GoodsDetailView.this);
                }
            }
        });
    }

    /**
     * Receives the line view whose delete label was tapped, so the owner can remove it.
     */
    public interface OnClickListener {
        void removeView(View view);
    }
}
