/*
 * Editable form for one purchase line: name, model, brand, count, price, unit and remark inputs,
 * plus a heading and a removal control. init inflates the layout into this view, caps some input
 * lengths and attaches watchers that normalise decimal input in the count and price fields as the
 * user types. setPurchaseData fills the inputs from an existing entity, and getPurchase validates
 * the required inputs and builds a new entity from them. setData and setViewListener set up the
 * heading and the removal click, which passes this view to the listener registered with
 * setListener.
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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

public class PurchaseLocalView extends LinearLayout {

    ClearEditText etName;
    ClearEditText etModel;
    ClearEditText etBrand;
    ClearEditText etCount;
    ClearEditText etPrice;
    ClearEditText etRemark;
    ClearEditText etUnit;
    TextView tvJian;
    TextView tvNum;
    /**
     * Holds the entity last passed to setPurchaseData; getPurchase builds a separate entity and
     * neither reads nor updates this field.
     */
    PurchaseEntity detailData;
    /**
     * getPurchase casts this to BaseActivity to show error toasts, so the view has to be created
     * with a BaseActivity context.
     */
    Context context;

    public PurchaseLocalView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the lookups below search those children.
        View viewHead = LayoutInflater.from(context).inflate(R.layout.view_purchase_local, this);
        viewHead.layout(0, 0, 0 + viewHead.getMeasuredWidth(), 0 + viewHead.getMeasuredHeight());
        etName = viewHead.findViewById(R.id.et_name);
        etModel = viewHead.findViewById(R.id.et_model);
        etBrand = viewHead.findViewById(R.id.et_brand);
        etPrice = viewHead.findViewById(R.id.et_price);
        etCount = viewHead.findViewById(R.id.et_count);
        etRemark = viewHead.findViewById(R.id.et_remark);
        etUnit = viewHead.findViewById(R.id.et_uint);
        tvJian = viewHead.findViewById(R.id.tv_jian);
        tvNum = viewHead.findViewById(R.id.tv_num);
        EditTextUtil.setEditTextLengthLimit(etName,100);
        EditTextUtil.setEditTextLengthLimit(etModel,100);
        EditTextUtil.setEditTextLengthLimit(etBrand,100);
        // Only name, model, brand and count get a length cap here; price, unit and remark are left
        // without one.
        EditTextUtil.setEditTextLengthLimit(etCount,10);
        // Prefix a leading "." with "0" and keep at most two decimal places
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below runs this watcher again; the second pass changes nothing once the
                // text neither starts with a dot nor has more than two fractional digits, which
                // ends the re-entry.
                String temp = StringUtil.textString(etCount.getText().toString());
                if (temp.startsWith(".")) {
                    // Example: typing ".5" gives temp ".5" of length 2, so r stays "0.5"; typing
                    // ".555" has length 4, so "0.555" is passed through strToDoubleStr instead.
                    String r = "0"+temp;
                    if (temp.length()>3){
                        r = StringUtil.strToDoubleStr("0" + temp);
                    }
                    etCount.setText(r);
                    // Replacing the text moves the cursor, so it is put back at the end to let the
                    // user keep typing.
                    etCount.setSelection(etCount.getText().toString().trim().length());
                }else {
                    // split drops trailing empty parts, so "12." yields one part and is left
                    // alone, as is "1.2.3" with three parts; only input like "1.234" reaches
                    // strToDoubleStr.
                    String[] dd = temp.split("\\.");
                    if (dd.length==2){
                        if (dd[1].length()>2 ){
                            String t = StringUtil.strToDoubleStr(etCount.getText().toString());
                            etCount.setText(t);
                            etCount.setSelection(t.length());
                        }
                    }
                }
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same normalisation as the count watcher, applied to the price field.
                String temp = StringUtil.textString(etPrice.getText().toString());
                if (temp.startsWith(".")) {
                    String r = "0"+temp;
                    if (temp.length()>3){
                        r = StringUtil.strToDoubleStr("0" + temp);
                    }
                    etPrice.setText(r);
                    etPrice.setSelection(etPrice.getText().toString().trim().length());
                }else {
                    String[] dd = temp.split("\\.");
                    if (dd.length==2){
                        if (dd[1].length()>2 ){
                            String t = StringUtil.strToDoubleStr(etPrice.getText().toString());
                            etPrice.setText(t);
                            etPrice.setSelection(t.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks name, then count, then unit; the first empty one raises an error toast and returns
     * null, so callers must treat null as not ready. Price is optional and goes through
     * strToDoubleStr even when empty. Brand, model and remark are copied as typed, count and price
     * go through strToDoubleStr, and the project id comes from the application.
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
        String price = etPrice.getText().toString();
        String unit = etUnit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            ((BaseActivity)context).toastError("请输入单位");
            return null;
        }
        PurchaseEntity detailData = new PurchaseEntity();
        detailData.setName(name);
        detailData.setBrand(etBrand.getText().toString());
        detailData.setModel(etModel.getText().toString());
        detailData.setOperNumber(StringUtil.strToDoubleStr(count));
        detailData.setUnit(unit);
        detailData.setPrice(StringUtil.strToDoubleStr(price));
        detailData.setProjectId(MyApplication.getApplication().getProjectId());
        detailData.setRemark(etRemark.getText().toString());
        return detailData;
    }

    /**
     * Throws if purchaseData is null. Text fields are overwritten every time, while count and
     * price are written only when their parsed value is above zero, so a zero or unparsable value
     * leaves whatever the input already held.
     */
    public void setPurchaseData(PurchaseEntity purchaseData) {
        this.detailData = purchaseData;
        etName.setText(StringUtil.textString(detailData.getName()));
        etBrand.setText(StringUtil.textString(detailData.getBrand()));
        etModel.setText(StringUtil.textString(detailData.getModel()));
        etUnit.setText(StringUtil.textString(detailData.getUnit()));
        etRemark.setText(StringUtil.textString(detailData.getRemark()));
        // Count is rebuilt from the parsed double via doubleToStr, whereas price below is
        // re-normalised from its original string.
        double operNumber = StringUtil.strToDouble(detailData.getOperNumber());
        if (operNumber > 0) {
            etCount.setText(StringUtil.doubleToStr(operNumber));
        }
        double price = StringUtil.strToDouble(detailData.getPrice());
        if (price > 0) {
            etPrice.setText(StringUtil.strToDoubleStr(detailData.getPrice()));
        }
    }



    OnClickListener listener;

    /**
     * Shares its simple name with View.OnClickListener, which is why setViewListener spells out
     * View.OnClickListener for the click handler.
     */
    public interface OnClickListener {
        void removeView(View v);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The removal control reacts only after this has been called; a tap while no listener is set
     * does nothing.
     */
    public void setViewListener(BaseActivity ac) {
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(PurchaseLocalView.this);
                }
            }
        });
    }

    /**
     * Counts below 2 hide the removal control and keep the current heading text; otherwise the
     * count is put into the heading, e.g. 3 gives the heading with "3" inserted. Nothing here
     * makes the control visible again, so a view hidden once stays hidden.
     */
    public void setData(int num) {
        if (num < 2) {
            tvJian.setVisibility(GONE);
        } else {
            tvNum.setText(String.format("采购明细（%s）", num));
        }
    }
}
