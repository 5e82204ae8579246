/*
 * Shows one return line: labels filled from a PurchaseEntity, plus an editable quantity field that
 * a TextWatcher keeps to at most three decimals, rounding half up. setPurchaseData or
 * setApprovalPurchaseData must run first, because they store the entity that getPurchase copies
 * into a fresh PurchaseEntity. getPurchase also adds the logged-in user's company and id and the
 * typed quantity. The approval variant locks the field and hides the remove control. Otherwise a
 * click on that control hands this view to the OnClickListener given to setListener.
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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.math.BigDecimal;

public class GoodsBackDetailView extends LinearLayout {

    Context context;
    TextView tvName, tvUnit, tvModel, tvBrand, tvNum;
    ClearEditText etCount;
    TextView ivJian;
    OnClickListener listener;
    /**
     * Entity last passed to setPurchaseData or setApprovalPurchaseData; it is null until one of
     * them runs, and getPurchase reads it without a check.
     */
    PurchaseEntity detailData;

    public GoodsBackDetailView(Context context) {
        super(context);
        init(context);
    }

    public GoodsBackDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsBackDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // lookups in initView search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_back_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        initView(view);
    }

    private void initView(View view) {
        tvName = view.findViewById(R.id.et_name);
        tvModel = view.findViewById(R.id.et_model);
        etCount = view.findViewById(R.id.et_count);
        ivJian = view.findViewById(R.id.iv_jian);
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
                // setText below re-enters this watcher. The rewritten text starts with 0 or has at
                // most three fraction digits, so the second pass changes nothing and the cycle
                // stops.
                String content = StringUtil.textString(etCount.getText().toString());
                // A leading point gets a 0 prefix: ".5" (length 2) becomes "0.5", while ".12345"
                // (length 6) becomes "0.12345" and rounds to "0.123".
                if (content.startsWith(".")) {
                    if (content.length() > 4) {
                        content = new BigDecimal("0" + content).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        content = "0" + content;
                    }
                    etCount.setText(content);
                    // setText resets the cursor, so it is moved back to the end of the new text.
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    // String.split drops trailing empty parts, so "12." gives one part and is left
                    // for the user to finish; "12.3456" gives two parts and is rounded to
                    // "12.346".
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
     * Requires detailData to be set. An empty field yields "0" and a trailing point is cut, so
     * "7." becomes "7". The quantity is passed on as a string; the other fields come from
     * detailData and the logged-in user's info.
     */
    public PurchaseEntity getPurchase() {
        String count = etCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        if (count.endsWith(".")) {
            count = count.substring(0, count.length() - 1);
        }
        PurchaseEntity bean = new PurchaseEntity();
        bean.setBrand(detailData.getBrand());
        bean.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        bean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        bean.setDepotId(detailData.getDepotId());
        bean.setName(detailData.getName());
        bean.setModel(detailData.getModel());
        bean.setProductId(detailData.getProductId());
        bean.setProjectId(detailData.getProjectId());
        bean.setReturnNumber(count);
        bean.setSurplus(detailData.getSurplus());
        bean.setUnit(detailData.getUnit());
        return bean;
    }

    /**
     * Fills the header label by putting count into its placeholder, so 2 gives a label ending in
     * （2）.
     */
    public void setData(int count) {
        tvNum.setText(String.format("归还明细（%s）", count));
    }

    public void setPurchaseData(PurchaseEntity bean) {
        detailData = bean;
        tvName.setText(StringUtil.textString(bean.getName()));
        tvModel.setText(StringUtil.textString(bean.getModel()));
        tvUnit.setText(StringUtil.textString(bean.getUnit()));
        tvBrand.setText(StringUtil.textString(bean.getBrand()));
        // The stored return number must be empty or a decimal string. After rounding to three
        // places, only a positive value prefills the field, so empty, "0" or "0.0004" leave it
        // blank.
        BigDecimal val = new BigDecimal(StringUtil.isEmpty(detailData.getReturnNumber()) ? "0" : detailData.getReturnNumber());
        double value = val.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (value > 0) {
            etCount.setText(StringUtil.textString(bean.getReturnNumber()));
        }
    }

    /**
     * Read-only display: the quantity is written unconditionally, then the field is disabled and
     * the remove control hidden. The later positive check writes the same text again.
     */
    public void setApprovalPurchaseData(PurchaseEntity bean) {
        detailData = bean;
        tvName.setText(StringUtil.textString(bean.getName()));
        etCount.setText(StringUtil.textString(bean.getReturnNumber()));
        tvModel.setText(StringUtil.textString(bean.getModel()));
        tvUnit.setText(StringUtil.textString(bean.getUnit()));
        tvBrand.setText(StringUtil.textString(bean.getBrand()));
        etCount.setEnabled(false);
        ivJian.setVisibility(GONE);
        BigDecimal val = new BigDecimal(StringUtil.isEmpty(detailData.getReturnNumber()) ? "0" : detailData.getReturnNumber());
        double value = val.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (value > 0) {
            etCount.setText(StringUtil.textString(bean.getReturnNumber()));
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
        // The click handler uses the captured parameter, not the field, and does nothing when that
        // parameter was null.
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.removeView(GoodsBackDetailView.this);
                }
            }
        });
    }

    /**
     * Receives the view whose remove control was clicked, so the owner can take it out of its
     * container.
     */
    public interface OnClickListener {
        void removeView(View view);
    }
}
