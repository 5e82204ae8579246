/*
 * Form for one purchase request line, inflated into this LinearLayout. Product details can be
 * typed by hand or filled from a tapped product suggestion, and getPurchase turns the fields back
 * into a PurchaseEntity. A quantity watcher adds a leading zero to input that starts with a dot
 * and rounds it to three decimals. Once setPurchaseData has run, price input that starts with a
 * dot or has more than two decimal digits is rewritten through StringUtil.strToDoubleStr.
 * setPurchaseData also keeps the loaded entity so that getPurchase can carry its product and
 * record ids forward. Tapping the minus view asks the listener set through setListener to remove
 * this form.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.math.BigDecimal;

/**
 * 采购申请界面
 */

public class PurchaseApplyComView extends LinearLayout {
    /**
     * ButterKnife fills these annotated fields in init from the inflated layout, and they are null
     * until ButterKnife.bind has run.
     */
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_count)
    ClearEditText etCount;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_model)
    ClearEditText etModel;
    @BindView(R.id.et_brand)
    ClearEditText etBrand;
    @BindView(R.id.et_price)
    ClearEditText etPrice;
    @BindView(R.id.et_supplier)
    ClearEditText etSupplier;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_unit)
    ClearEditText etUnit;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    Context context;
    /**
     * Adapter of ProductData suggestions, where clicking an item fills the product fields.
     */
    QuickAdapter mAdapter;
    boolean isItemClick;
    /**
     * Receives removeView when the minus view is tapped; while it is null the tap does nothing.
     */
    PurchaseComView.OnClickListener listener;
    /**
     * Copied unchanged into every entity that getPurchase builds, and null until setProjectId is
     * called.
     */
    String projectId;

    public PurchaseApplyComView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseApplyComView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseApplyComView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors, so inflation, binding and the quantity watcher happen once
     * per instance whichever constructor is used.
     */
    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout and returns this same view, so
        // binding on the result binds the fields of this class.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_purchase_apply_com, this);
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        // Must run before any line below touches a field, because every annotated view is null
        // until it is bound.
        ButterKnife.bind(inflate);
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etModel, 100);
        EditTextUtil.setEditTextLengthLimit(etBrand, 100);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);

        // Needs context and the bound recyclerView, and both are set above.
        initRecyclerView();
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, WindowUtil.dip2px(context, 1)));
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the form work before setListener is called; until then the
                // tap is ignored.
                if (listener != null) {
                    listener.removeView(PurchaseApplyComView.this);
                }
            }
        });

        // Product fields start editable, and setPurchaseData may later lock them for a product
        // taken from the list.
        etName.setEnabled(true);
        etModel.setEnabled(true);
        etUnit.setEnabled(true);
        etBrand.setEnabled(true);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each setText below fires this watcher again, but the rewritten text no longer starts
            // with a dot and has at most three decimals, so the second pass changes nothing and
            // the recursion stops.
            @Override
            public void afterTextChanged(Editable s) {
                String num = StringUtil.textString(etCount.getText().toString());
                // ".1234" (length 5) becomes 0.123 by half-up rounding, while ".12" only gains a
                // leading zero and becomes "0.12".
                if (num.startsWith(".")) {
                    if (num.length() > 4) {
                        num = new BigDecimal("0" + num).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        num = "0" + num;
                    }
                    etCount.setText(num);
                    // Puts the cursor after the last character so that typing continues at the end
                    // of the rewritten text.
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    // split drops trailing empty strings, so "5." yields one part and is left
                    // alone until more digits follow, while "1.23456" yields two parts and becomes
                    // 1.235.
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
    }


    /**
     * Reads the current field values into a new PurchaseEntity on each call, without validating
     * them beyond normalising the quantity.
     */
    public PurchaseEntity getPurchase() {
        String name = etName.getText().toString();
        String operNumber = etCount.getText().toString().trim();
        // An empty quantity is sent as 0 and a dangling dot is cut, so "12." becomes "12"; this is
        // needed because the watcher leaves a trailing dot in place.
        if (TextUtils.isEmpty(operNumber)) {
            operNumber = "0";
        }
        if (operNumber.endsWith(".")) {
            operNumber = operNumber.substring(0, operNumber.length() - 1);
        }
        String unit = etUnit.getText().toString();
        PurchaseEntity purchaseEntity = new PurchaseEntity();
        purchaseEntity.setName(name);
        purchaseEntity.setBrand(etBrand.getText().toString());
        purchaseEntity.setModel(etModel.getText().toString());
        purchaseEntity.setOperNumber(operNumber);
        purchaseEntity.setUnit(unit);
        // Price and supplier are set only when a price was typed, so a supplier typed without a
        // price is left out.
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            purchaseEntity.setPrice(StringUtil.strToDoubleStr(etPrice.getText().toString()));
            purchaseEntity.setSupplier(etSupplier.getText().toString());
        }
        // Set when the form was filled by setPurchaseData, so an edited existing line keeps its
        // product and record ids, while a new line has neither.
        if (detailData != null) {
            purchaseEntity.setProductId(detailData.getProductId());
            purchaseEntity.setId(detailData.getId());
        }
        purchaseEntity.setProjectId(projectId);
        purchaseEntity.setRemark(etRemark.getText().toString());
        return purchaseEntity;
    }

    /**
     * Hands the adapter to RecyclerViewHelper, which applies the list style and the load
     * animation.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(context, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
    }

    /**
     * Builds a new adapter on each call; the list uses the one that initRecyclerView stores in
     * mAdapter.
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProductData, QuickHolder>(R.layout.recycler_item_product) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProductData item, int postion) {
                helper.setText(R.id.tv_name, item.getName());
            }

            @Override
            protected void onItemClick(ProductData item, int postion) {
                // Hides the suggestion list once a product is picked, then copies the product's
                // name, brand, model and unit into the fields.
                isItemClick = true;
                recyclerView.setVisibility(GONE);
                initViewData(item);
            }
        };

    }

    private void initViewData(ProductData item) {
        etName.setText(StringUtil.textString(item.getName()));
        etBrand.setText(StringUtil.textString(item.getBrand()));
        etModel.setText(StringUtil.textString(item.getModel()));
        etUnit.setText(StringUtil.textString(item.getUnit()));
    }

    public void setListener(PurchaseComView.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given number in the header text, so 2 gives "明细（2）".
     */
    public void setData(int size) {
        tvNum.setText(String.format("明细（%s）", size));
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Entity last passed to setPurchaseData; it stays null for a new line, which makes getPurchase
     * omit the product and record ids.
     */
    PurchaseEntity detailData;

    /**
     * 采购申请数据显示
     *
     * @param data
     */
    public void setPurchaseData(PurchaseEntity data) {
        // A non-empty productId marks an item from the product list, so name, brand, model and
        // unit are locked and their hints cleared; otherwise the fields stay editable and show
        // prompts.
        detailData = data;
        if (StringUtil.isEmpty(data.getProductId())) {
            etName.setEnabled(true);
            etModel.setEnabled(true);
            etUnit.setEnabled(true);
            etBrand.setEnabled(true);
            etName.setHint("请输入产品名称");
            etBrand.setHint("请输入品牌");
            etModel.setHint("请输入产品型号");
            etUnit.setHint("请输入单位");
        } else {
            etName.setEnabled(false);
            etModel.setEnabled(false);
            etUnit.setEnabled(false);
            etBrand.setEnabled(false);
            etName.setHint("");
            etBrand.setHint("");
            etModel.setHint("");
            etUnit.setHint("");
        }
        etName.setText(StringUtil.textString(data.getName()));
        etBrand.setText(StringUtil.textString(data.getBrand()));
        etModel.setText(StringUtil.textString(data.getModel()));
        etUnit.setText(StringUtil.textString(data.getUnit()));
        etRemark.setText(StringUtil.textString(data.getRemark()));
        // The stored quantity is scaled to three decimals and shown as a double, so "2.5" is shown
        // as "2.5", and zero or an empty value leaves the field blank.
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
        // The price field is filled only for a positive price, and the supplier field only for a
        // non-empty supplier.
        if (StringUtil.strToDouble(data.getPrice()) > 0) {
            etPrice.setText(StringUtil.strToDoubleStr(data.getPrice()));
        }
        if (!TextUtils.isEmpty(data.getSupplier())) {
            etSupplier.setText(data.getSupplier());
        }

        // The price watcher is attached here rather than in init, so it is absent until
        // setPurchaseData runs, and one more is added on each call.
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
                // ".5" (length 2) becomes "0.5", while ".567" (length 4) gets a leading zero and
                // is then passed through StringUtil.strToDoubleStr.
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
                        // More than two decimal digits, as in "3.456", sends the text through
                        // StringUtil.strToDoubleStr and moves the cursor to the end.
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
     * Callback asked to remove the given view.
     */
    public interface OnClickListener {
        void removeView(View view);
    }
}
