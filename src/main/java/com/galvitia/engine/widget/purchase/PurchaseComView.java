/*
 * Editable card for one purchase line. It inflates a form of product fields and can pre-fill it
 * from an existing PurchaseEntity. When the host asks, it turns the typed values back into a new
 * PurchaseEntity. setPurchaseData keeps the entity in detailData and attaches the price and count
 * formatters; getPurchase and getReSubmitPurchase later read detailData to carry ids and stock
 * data into their result. Picking a row in the embedded product list copies that product's name,
 * brand, model and unit into the form, and the host's OnClickListener is asked to remove the card
 * when its remove control is tapped.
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
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.widget.SpaceItemDecoration;

public class PurchaseComView extends LinearLayout {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_brand)
    ClearEditText etBrand;
    @BindView(R.id.et_model)
    ClearEditText etModel;
    @BindView(R.id.et_count)
    ClearEditText etCount;
    @BindView(R.id.et_unit)
    ClearEditText etUnit;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_price)
    ClearEditText etPrice;
    @BindView(R.id.et_supplier)
    ClearEditText etSupplier;

    /**
     * Kept so validation errors can be shown as toasts; getPurchase and getReSubmitPurchase cast
     * it to BaseActivity, so the card must be created with such an activity as its context.
     */
    Context context;
    QuickAdapter mAdapter;
    boolean isItemClick;
    OnClickListener listener;
    /**
     * Entity last passed to setPurchaseData; it stays null for a blank card, and then the built
     * entities carry no id, product id, stock or device number.
     */
    PurchaseEntity detailData;

    public PurchaseComView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseComView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseComView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to the card and returns the card itself,
        // so the bind call below fills this object's annotated fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_com, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Must run before any @BindView field is used, because those fields are null until bound.
        ButterKnife.bind(view);
        // Caps typed length at 100 characters for name, model and brand, and at 10 for the count.
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etModel, 100);
        EditTextUtil.setEditTextLengthLimit(etBrand, 100);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);

        initRecyclerView();
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, WindowUtil.dip2px(context, 1.0F)));

        // The remove control does nothing on its own; the host's listener decides how to detach
        // this card, and taps are ignored until setListener has been called.
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.removeView(PurchaseComView.this);
                }
            }
        });
    }

    /**
     * Checks name, count and unit in that order and stops at the first empty one, showing an error
     * toast and returning null, so callers must treat null as "stay on the form". Brand, model and
     * remark are copied even when empty, and detailData's id is written to both id and productId
     * so an edited row keeps its identity.
     */
    public PurchaseEntity getPurchase() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ((BaseActivity) context).toastError("请输入产品名称");
            return null;
        }
        String count = etCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            ((BaseActivity) context).toastError("请输入采购数量");
            return null;
        }
        String unit = etUnit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            ((BaseActivity) context).toastError("请输入单位");
            return null;
        }
        PurchaseEntity purchaseEntity = new PurchaseEntity();
        purchaseEntity.setName(name);
        purchaseEntity.setBrand(etBrand.getText().toString());
        purchaseEntity.setModel(etModel.getText().toString());
        purchaseEntity.setOperNumber(StringUtil.strToDoubleStr(count));
        purchaseEntity.setUnit(unit);
        // Price and supplier travel together: a supplier typed without a price is dropped.
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            purchaseEntity.setPrice(StringUtil.strToDoubleStr(etPrice.getText().toString()));
            purchaseEntity.setSupplier(etSupplier.getText().toString());
        }
        if (detailData != null) {
            purchaseEntity.setProductId(detailData.getId());
            purchaseEntity.setId(detailData.getId());
        }
        purchaseEntity.setRemark(etRemark.getText().toString());
        return purchaseEntity;
    }

    /**
     * Same checks and copied fields as getPurchase, but the entity gets no id of its own.
     * productId prefers detailData's productId and falls back to its id, and stock and device
     * number come from the nested product when one exists, otherwise from detailData itself.
     */
    public PurchaseEntity getReSubmitPurchase() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ((BaseActivity) context).toastError("请输入产品名称");
            return null;
        }
        String count = etCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            ((BaseActivity) context).toastError("请输入采购数量");
            return null;
        }
        String unit = etUnit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            ((BaseActivity) context).toastError("请输入单位");
            return null;
        }
        PurchaseEntity purchaseEntity = new PurchaseEntity();
        purchaseEntity.setName(name);
        purchaseEntity.setBrand(etBrand.getText().toString());
        purchaseEntity.setModel(etModel.getText().toString());
        purchaseEntity.setOperNumber(StringUtil.strToDoubleStr(count));
        purchaseEntity.setUnit(unit);
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            purchaseEntity.setPrice(StringUtil.strToDoubleStr(etPrice.getText().toString()));
            purchaseEntity.setSupplier(etSupplier.getText().toString());
        }
        if (detailData != null) {
            purchaseEntity.setProductId(StringUtil.isEmpty(detailData.getProductId()) ? detailData.getId() : detailData.getProductId());
            if (detailData.getProduct() != null) {
                purchaseEntity.setStock(detailData.getProduct().getStock());
                purchaseEntity.setDeviceNumber(detailData.getProduct().getDeviceNumber());
            } else {
                purchaseEntity.setStock(detailData.getStock());
                purchaseEntity.setDeviceNumber(detailData.getDeviceNumber());
            }
        }
        purchaseEntity.setRemark(etRemark.getText().toString());
        return purchaseEntity;
    }

    /**
     * The adapter is built first so the helper can attach it to the list it configures.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        RecyclerViewHelper
                .builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(context, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProductData, QuickHolder>(R.layout.recycler_item_product) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProductData item, int postion) {
                helper.setText(R.id.tv_name, item.getName());
            }

            // Choosing a product hides the list and fills name, brand, model and unit; count,
            // price, supplier and remark keep whatever was typed.
            @Override
            protected void onItemClick(ProductData data, int postion) {
                isItemClick = true;
                recyclerView.setVisibility(GONE);
                initViewData(data);
            }
        };
    }

    private void initViewData(ProductData item) {
        etName.setText(StringUtil.textString(item.getName()));
        etBrand.setText(StringUtil.textString(item.getBrand()));
        etModel.setText(StringUtil.textString(item.getModel()));
        etUnit.setText(StringUtil.textString(item.getUnit()));
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The number is shown as given with no offset, e.g. 2 gives 明细（2）.
     */
    public void setData(int num) {
        tvNum.setText(String.format("明细（%s）", num));
    }

    /**
     * Count and price are written only when they parse to a value above zero, so 0 or text that
     * does not parse leaves the field blank. The formatters are attached after the fields are
     * filled, so prefilled values are not rewritten, and a card that never receives data gets no
     * formatting.
     */
    public void setPurchaseData(PurchaseEntity productData) {
        detailData = productData;
        etName.setText(StringUtil.textString(productData.getName()));
        etBrand.setText(StringUtil.textString(productData.getBrand()));
        etModel.setText(StringUtil.textString(productData.getModel()));
        etUnit.setText(StringUtil.textString(productData.getUnit()));
        etRemark.setText(StringUtil.textString(productData.getRemark()));
        double doubleCount = StringUtil.strToDouble(productData.getOperNumber());
        if (doubleCount > 0) {
            etCount.setText(StringUtil.doubleToStr(doubleCount));
        }
        double doublePrice = StringUtil.strToDouble(productData.getPrice());
        if (doublePrice > 0) {
            etPrice.setText(StringUtil.strToDoubleStr(productData.getPrice()));
        }
        if (!TextUtils.isEmpty(productData.getSupplier())) {
            etSupplier.setText(productData.getSupplier());
        }
        // Normalises the typed price: a leading dot gets a 0 in front, and more than two decimal
        // places are reformatted.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = StringUtil.textString(etPrice.getText().toString());
                // Example: ".5" has length 2 and becomes "0.5" directly, while ".125" has length 4
                // and goes through strToDoubleStr("0.125").
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;
                    }
                    // setText fires this watcher again; on that pass the text begins with 0 rather
                    // than a dot, so only the decimal-length check can apply.
                    etPrice.setText(temp);
                    // setText moves the cursor to the start, so it is put back at the end for
                    // further typing.
                    etPrice.setSelection(etPrice.getText().toString().trim().length());
                } else {
                    // split drops trailing empty parts, so "12." gives one part and is left alone
                    // until a digit follows, while "12.345" gives "12" and "345" and its three
                    // decimals trigger reformatting.
                    String[] tt = temp.split("\\.");
                    if (tt.length == 2) {
                        if (tt[1].length() > 2) {
                            temp = StringUtil.strToDoubleStr(etPrice.getText().toString());
                            etPrice.setText(temp);
                            etPrice.setSelection(temp.length());
                        }
                    }
                }
            }
        });
        // Same rules as the price watcher, applied to the quantity field.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = StringUtil.textString(etCount.getText().toString());
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;
                    }
                    etCount.setText(temp);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    String[] tt = temp.split("\\.");
                    if (tt.length == 2) {
                        if (tt[1].length() > 2) {
                            temp = StringUtil.strToDoubleStr(etCount.getText().toString());
                            etCount.setText(temp);
                            etCount.setSelection(temp.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host that owns the cards; it receives this card when the card's remove
     * control is tapped.
     */
    public interface OnClickListener {
        void removeView(View view);
    }

}
