/*
 * Form for one local purchase request line, built by findViewById lookups, that turns its fields
 * into a PurchaseEntity with the price always set. Watchers attached in init round the quantity to
 * three decimals. They also rewrite price input that starts with a dot or carries more than two
 * decimal digits. setPurchaseData loads an existing entity and keeps it, so that getPurchase can
 * carry its maxPrice and materialsId forward. When that entity has a materialsId, the product
 * fields are locked and the maximum price row is shown. The minus view reaches the listener only
 * after setViewListener has been called.
 */
package com.galvitia.engine.widget.purchase;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.math.BigDecimal;

/**
 * 本地采购申请界面
 */

public class PurchaseApplyLocalView extends LinearLayout {
    ClearEditText etName;
    ClearEditText etCount;
    ClearEditText etRemark;
    TextView tvJian;
    TextView tvNum;
    ClearEditText etModel;
    ClearEditText etBrand;
    ClearEditText etPrice;
    LinearLayout llLimitedPrice;
    TextView tvLimitedPrice;
    ClearEditText etUnit;
    Context context;
    /**
     * Set through setListener; while it is null a tap on the minus view has no effect.
     */
    PurchaseLocalView.OnClickListener listener;
    /**
     * Defaults to an empty string, so getPurchase sends an empty projectId when setProjectId was
     * never called.
     */
    String projectId = "";

    public PurchaseApplyLocalView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseApplyLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApplyLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by the three constructors; all lookups run before the length limits and watchers,
     * which need the fields to be non-null.
     */
    private void init(Context context) {
        this.context = context;
        // With this as the root, inflate attaches the layout and returns this view, so the
        // findViewById calls below search this form's own children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_purchase_apply_local, this);
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        etName = inflate.findViewById(R.id.et_name);
        etModel = inflate.findViewById(R.id.et_model);
        etBrand = inflate.findViewById(R.id.et_brand);
        etPrice = inflate.findViewById(R.id.et_price);
        etCount = inflate.findViewById(R.id.et_count);
        etRemark = inflate.findViewById(R.id.et_remark);
        etUnit = inflate.findViewById(R.id.et_uint);
        tvJian = inflate.findViewById(R.id.tv_jian);
        tvNum = inflate.findViewById(R.id.tv_num);
        llLimitedPrice = inflate.findViewById(R.id.ll_limitedPrice);
        tvLimitedPrice = inflate.findViewById(R.id.tv_limitedPrice);
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etModel, 100);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);
        etName.setEnabled(true);
        etModel.setEnabled(true);
        etUnit.setEnabled(true);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each setText re-enters this watcher, but the rewritten text has no leading dot and
            // at most three decimals, so the second pass leaves it unchanged.
            @Override
            public void afterTextChanged(Editable s) {
                String num = StringUtil.textString(etCount.getText().toString());
                // ".1234" becomes 0.123 by half-up rounding and ".12" becomes "0.12", while "5."
                // is left as typed because split drops the empty trailing part.
                if (num.startsWith(".")) {
                    if (num.length() > 4) {
                        num = new BigDecimal("0" + num).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        num = "0" + num;
                    }
                    etCount.setText(num);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    String[] split = num.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() > 3) {
                            //保留3位小数 同时四舍五入
                            BigDecimal a = new BigDecimal(etCount.getText().toString());
                            num = a.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                            etCount.setText(num);
                            etCount.setSelection(num.length());
                        }
                    }
                }
            }
        });

        // Attached in init, so price input is formatted even before any data is loaded.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = StringUtil.textString(etPrice.getText().toString());
                // ".5" becomes "0.5", while ".567" gets a leading zero and is passed through
                // StringUtil.strToDoubleStr; the same call handles text such as "3.456" that has
                // more than two decimals.
                if (num.startsWith(".")) {
                    if (num.length() > 3) {
                        num = StringUtil.strToDoubleStr("0" + num);
                    } else {
                        num = "0" + num;
                    }
                    etPrice.setText(num);
                    etPrice.setSelection(etPrice.getText().toString().trim().length());
                } else {
                    String[] split = num.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() > 2) {
                            //保留2位小数
                            num = StringUtil.strToDoubleStr(etPrice.getText().toString());
                            etPrice.setText(num);
                            etPrice.setSelection(num.length());
                        }
                    }
                }
            }
        });

    }


    /**
     * Collects the current field values into a new entity on each call, so nothing is cached
     * between calls.
     */
    public PurchaseEntity getPurchase() {
        String name = etName.getText().toString();
        String operNumber = etCount.getText().toString();
        // The count is not trimmed; an empty count becomes "0" and a trailing dot is dropped, so
        // "7." is sent as "7".
        if (TextUtils.isEmpty(operNumber)) {
            operNumber = "0";
        }
        if (operNumber.endsWith(".")) {
            operNumber = operNumber.substring(0, operNumber.length() - 1);
        }
        String price = etPrice.getText().toString();
        String unit = etUnit.getText().toString();
        PurchaseEntity purchaseEntity = new PurchaseEntity();
        purchaseEntity.setName(name);
        purchaseEntity.setBrand(etBrand.getText().toString());
        purchaseEntity.setModel(etModel.getText().toString());
        purchaseEntity.setOperNumber(operNumber);
        purchaseEntity.setUnit(unit);
        // The price is always passed through StringUtil.strToDoubleStr, even when the field is
        // empty.
        purchaseEntity.setPrice(StringUtil.strToDoubleStr(price));
        purchaseEntity.setRemark(etRemark.getText().toString());
        // maxPrice and materialsId come only from the entity given to setPurchaseData, so a new
        // line sends neither.
        if (detailData != null) {
            purchaseEntity.setMaxPrice(StringUtil.textString(detailData.getMaxPrice()));
            purchaseEntity.setMaterialsId(StringUtil.textString(detailData.getMaterialsId()));
        }
        purchaseEntity.setProjectId(projectId);
        return purchaseEntity;
    }

    /**
     * Last entity passed to setPurchaseData, or null for a line typed from scratch.
     */
    PurchaseEntity detailData;

    /**
     * An empty materialsId keeps the product fields editable and hides the maximum price row;
     * otherwise the fields are locked, the brand hint is cleared and the row is shown.
     */
    public void setPurchaseData(PurchaseEntity data) {
        detailData = data;
        if (StringUtil.isEmpty(data.getMaterialsId())) {
            etName.setEnabled(true);
            etBrand.setEnabled(true);
            etBrand.setHint("请输入产品品牌");
            etModel.setEnabled(true);
            etUnit.setEnabled(true);
            llLimitedPrice.setVisibility(GONE);
        } else {
            etName.setEnabled(false);
            etBrand.setEnabled(false);
            etBrand.setHint("");
            etModel.setEnabled(false);
            etUnit.setEnabled(false);
            llLimitedPrice.setVisibility(VISIBLE);
        }
        etName.setText(StringUtil.textString(data.getName()));
        etModel.setText(StringUtil.textString(data.getModel()));
        etBrand.setText(StringUtil.textString(data.getBrand()));
        etUnit.setText(StringUtil.textString(data.getUnit()));
        etRemark.setText(StringUtil.textString(data.getRemark()));
        tvLimitedPrice.setText(StringUtil.textString(data.getMaxPrice()));
        // The quantity is scaled to three decimals and then shown as a double, so "4.50" is shown
        // as "4.5", and zero or an empty value leaves the field blank.
        double operNumber = 0;
        if (!StringUtil.isEmpty(data.getOperNumber())) {
            //保留3位小数
            BigDecimal bd = new BigDecimal(data.getOperNumber());
            bd = bd.setScale(3);
            operNumber = bd.doubleValue();
        }
        if (operNumber > 0) {
            etCount.setText(operNumber + "");
        }
        // The price is filled only when StringUtil.strToDouble reads it as a positive value.
        if (StringUtil.strToDouble(data.getPrice()) > 0) {
            etPrice.setText(StringUtil.strToDoubleStr(data.getPrice()));
        }
    }

    public void setListener(PurchaseLocalView.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Until this runs, tapping the minus view does nothing; afterwards a tap asks the listener, if
     * one is set, to remove this form.
     */
    public void setViewListener(BaseActivity activity) {

        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(PurchaseApplyLocalView.this);
                }
            }
        });

    }

    /**
     * Shows the given count in the header, so 3 gives "采购明细（3）".
     */
    public void setData(int size) {
        tvNum.setText(String.format("采购明细（%s）", size));
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Callback asked to remove the given view.
     */
    public interface OnClickListener {
        void removeView(View view);
    }
}
