/*
 * Shows one contracted product as a row with an editable purchase quantity and plus/minus buttons,
 * and posts the current quantity on the default EventBus. setData must run first, because it
 * stores the PurchaseEntity that every text change and button press ends up reading, and it may
 * prefill the quantity from a matching earlier selection. Typed input with more than three
 * decimals is rounded half-up to three and then checked against the contract count, while the
 * buttons step the quantity by one. Each change ends in postRefrsh, which writes the quantity into
 * that same entity through getData and posts it.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductContractView extends LinearLayout {
    TextView tvName, tvModel, tvBrand, tvNum, tvStock, tvPurchased;
    EditText etCount;
    Context context;
    OnClickListener listener;
    PurchaseEntity detailData;
    /**
     * Set by the plus and minus handlers just before they call setText. The afterTextChanged pass
     * that setText fires synchronously then skips the rounding and the over-contract toast, and
     * afterTextChanged resets the flag to false.
     */
    boolean isButtonClick = false;

    public ProductContractView(Context context) {
        super(context);
        init(context);
    }

    public ProductContractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductContractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // findViewById calls below search the row's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_contract_project, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvName = view.findViewById(R.id.tv_name);
        tvModel = view.findViewById(R.id.tv_model);
        tvBrand = view.findViewById(R.id.tv_brand);
        tvNum = view.findViewById(R.id.tv_num);
        tvStock = view.findViewById(R.id.tv_stock);
        tvPurchased = view.findViewById(R.id.tv_purchased);
        etCount = view.findViewById(R.id.et_count);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String et = StringUtil.textString(etCount.getText().toString());
                String count = "0";
                String contractCount = "0";
                //输入数量最多保留三位小数
                if (et.startsWith(".")) {
                    if (et.length() > 4) {
                        BigDecimal b1 = new BigDecimal("0" + et);
                        count = b1.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        count = "0" + et;
                    }
                    etCount.setText(count);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    // Splitting "2.34567" on the dot gives two parts with a five-digit fraction,
                    // so it is rounded half-up to "2.346" and written back with the cursor at the
                    // end. This is skipped while isButtonClick is set, because the buttons write
                    // their own value.
                    String[] parts = et.split("\\.");
                    if (parts.length == 2) {
                        if (!isButtonClick) {
                            if (parts[1].length() > 3) {
                                BigDecimal b1 = new BigDecimal(etCount.getText().toString());
                                count = b1.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                                etCount.setText(count);
                                etCount.setSelection(count.length());
                            }
                        }
                    }

                    // The text is re-read from the field because the rounding above may have
                    // replaced it. An empty field counts as "0", and a trailing dot as in "5." is
                    // dropped, the same as getData does.
                    count = etCount.getText().toString();
                    if (TextUtils.isEmpty(count)) {
                        count = "0";
                    }
                    if (count.endsWith(".")) {
                        count = count.substring(0, count.length() - 1);
                    }

                    // contractCount falls back to "0" when the entity has no device number, so any
                    // positive total then exceeds it.
                    String deviceNumber = detailData.getDeviceNumber();
                    if (!StringUtil.isEmpty(deviceNumber)) {
                        contractCount = deviceNumber;
                    }
                    // Example: typed 3 with total purchase "8" gives 11.000. With device number
                    // "10" that is above 10.000, so the toast appears unless a button press caused
                    // this change.
                    BigDecimal b1 = new BigDecimal(count);
                    count = b1.add(new BigDecimal(detailData.getTotalPurchase())).setScale(3).toString();

                    if (detailData != null && Double.parseDouble(count) > new BigDecimal(contractCount).setScale(3).doubleValue()) {
                        if (!isButtonClick) {
                            MyToast.normalWithoutIconSquare("超出合同数量");
                        }
                    }
                }

                // The flag is cleared on every pass, so only the single change a button makes
                // counts as a button change. Then the current quantity is posted.
                isButtonClick = false;
                postRefrsh();
            }
        });
        // View.OnClickListener is spelled out because the nested OnClickListener interface of this
        // class hides the simple name.
        view.findViewById(R.id.iv_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isButtonClick = true;
                // Plus: an empty field counts as 0. The value goes through a double and its
                // string, so BigDecimal sees, for example, "1.5"; adding 1.00 and scaling to three
                // places gives "2.500", which is shown as "2.5" after parsing back to double.
                String text = StringUtil.isEmpty(etCount.getText().toString()) ? "0" : etCount.getText().toString();
                double d = Double.valueOf(text);
                String count;
                BigDecimal b1 = new BigDecimal(d + "");
                count = b1.add(new BigDecimal("1.00")).setScale(3).toString();
                etCount.setText(Double.parseDouble(count) + "");
                etCount.setSelection(etCount.getText().toString().length());

                // Unlike the typed check, this one adds the stepped count to the total purchase,
                // each defaulting when empty, and compares them as doubles. Example: stepping to
                // 2.0 with total 8 and contract 9 gives 10 > 9, so the toast shows.
                String contractCount = "0.00";
                String deviceNumber = detailData.getDeviceNumber();
                if (!StringUtil.isEmpty(deviceNumber)) {
                    contractCount = deviceNumber;
                }

                String edTotal = "0";
                String totalPurchase = detailData.getTotalPurchase();
                if (!StringUtil.isEmpty(totalPurchase)) {
                    edTotal = totalPurchase;
                }

                if (detailData != null && (Double.parseDouble(count) + Double.parseDouble(edTotal) > Double.parseDouble(contractCount))) {
                    MyToast.normalWithoutIconSquare("超出合同数量");
                }
                postRefrsh();
            }
        });

        view.findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus: values of at least 1 drop by one, so "3.25" becomes "2.25". Anything
                // below 1, and any text that fails to parse, resets the field to "0", so this
                // button never takes the quantity below zero.
                isButtonClick = true;
                try {
                    String text = StringUtil.isEmpty(etCount.getText().toString()) ? "0" : etCount.getText().toString();
                    double d = Double.valueOf(text);
                    if (d >= 1) {
                        String count;
                        BigDecimal b1 = new BigDecimal(d + "");
                        count = b1.subtract(new BigDecimal("1.00")).setScale(3).toString();
                        etCount.setText(Double.parseDouble(count) + "");
                        etCount.setSelection(etCount.getText().toString().trim().length());
                    } else {
                        etCount.setText("0");
                        etCount.setSelection(1);
                    }
                } catch (Exception e) {
                    etCount.setText("0");
                    etCount.setSelection(1);
                }

                postRefrsh();
            }
        });
    }

    /**
     * Subscribers on the default EventBus receive detailData itself, with operNumber and productId
     * just written by getData.
     */
    private void postRefrsh() {
        EventBus.getDefault().post(getData());
    }

    /**
     * detailData is assigned first because setting etCount's text below fires afterTextChanged,
     * which reads it. If cgList holds an entry for this product, its operNumber prefills the field
     * and its remark is copied onto data.
     */
    public void setData(PurchaseEntity data, List<PurchaseEntity> cgList) {
        this.detailData = data;
        tvName.setText(StringUtil.textString(data.getName()));
        tvModel.setText(StringUtil.textString(data.getModel()));
        tvBrand.setText(StringUtil.textString(data.getBrand()));

        tvNum.setText(StringUtil.textString(data.getDeviceNumber()) + " " + StringUtil.textString(data.getUnit()));
        tvStock.setText(data.getStock() + " " + StringUtil.textString(data.getUnit()));
        tvPurchased.setText(StringUtil.textString(data.getTotalPurchase()) + StringUtil.textString(data.getUnit()));

        PurchaseEntity choosed = getChoosed(data, cgList);
        if (choosed != null) {
            etCount.setText(StringUtil.textString(choosed.getOperNumber()));
            data.setRemark(choosed.getRemark());
        }
    }

    /**
     * A linear scan that returns the first entry whose productId equals data's id. It returns null
     * for a null or empty list, or when nothing matches. data.getId() must be non-null, since
     * equals is called on it.
     */
    public PurchaseEntity getChoosed(PurchaseEntity data, List<PurchaseEntity> glist) {
        if (glist == null || glist.size() == 0) return null;
        for (PurchaseEntity item : glist) {
            if (data.getId().equals(item.getProductId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Normalises the field text as afterTextChanged does: empty becomes "0" and one trailing dot
     * is removed. It stores the result as operNumber, copies id into productId and returns
     * detailData itself, not a copy.
     */
    public PurchaseEntity getData() {
        String count = etCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        if (count.endsWith(".")) {
            count = count.substring(0, count.length() - 1);
        }
        detailData.setOperNumber(count);
        detailData.setProductId(detailData.getId());
        return detailData;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is the callback type kept by setListener. Its name hides View.OnClickListener inside
     * this class.
     */
    public interface OnClickListener {
        void removeView(View view);
    }
}
