/*
 * Shows one product row of a construction progress entry, with its name, model, contract device
 * count and installed count, and lets the user enter a quantity by typing or with plus and minus
 * buttons. Each edit path keeps the entry to at most three decimals and shows a warning toast when
 * entered plus installed exceeds the contract device count. It then posts the current entity on
 * the default EventBus through getData. setData must run before any edit, because the watcher and
 * both buttons read detailData. isButtonClick carries state from a button handler into the watcher
 * that its own setText triggers.
 */
package com.galvitia.engine.widget.progress;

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
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ProgressProductView extends LinearLayout {
    Context context;
    TextView tvName;
    TextView tvModel;
    TextView tvTotalCount;
    TextView tvCount;
    EditText etCount;

    /**
     * Set by the plus and minus handlers just before they call setText, which runs the watcher at
     * once. The watcher then skips rounding and its warning, and clears the flag.
     */
    boolean isButtonClick = false;
    ProgressProductView.OnClickListener listener;
    /**
     * Entity bound by setData; getData writes the entered quantity back into this same instance.
     */
    ConstructionProgressDetailEntity detailData;

    public interface OnClickListener {
        void removeView(View view);
    }

    public ProgressProductView(Context context) {
        super(context);
        init(context);
    }

    public ProgressProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // item布局加载进来
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_progress_product, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvName = view.findViewById(R.id.tv_name);
        tvModel = view.findViewById(R.id.tv_type);
        tvTotalCount = view.findViewById(R.id.tv_total_count);
        tvCount = view.findViewById(R.id.tv_count);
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
                double deviceNumber = detailData.getDeviceNumber();
                String etnum = StringUtil.textString(etCount.getText().toString());


                // A leading dot gets a zero prefix: ".5" becomes "0.5", while ".12345" (length
                // over 4) becomes "0.12345" rounded half-up to "0.123". The setText below
                // re-enters this watcher, and the new text no longer starts with a dot, so that
                // pass only checks and posts.
                if (etnum.startsWith(".")) {
                    if (etnum.length() > 4) {
                        BigDecimal bd = new BigDecimal("0" + etnum);
                        etnum = bd.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else
                        etnum = "0" + etnum;
                    etCount.setText(etnum);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    String[] split = etnum.split("\\.");
                    // For typed input only, a fraction longer than three digits is rounded
                    // half-up, e.g. "2.34567" becomes "2.346".
                    if (split.length == 2 && !isButtonClick)
                        if (split[1].length() > 3) {
                            BigDecimal bd = new BigDecimal(etCount.getText().toString());
                            String value = bd.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                            etCount.setText(value);
                            etCount.setSelection(value.length());
                        }
                    String value = etCount.getText().toString();
                    if (TextUtils.isEmpty(value)) {
                        value = "0";
                    }
                    // A trailing dot such as "4." is dropped so BigDecimal can parse "4".
                    if (value.endsWith(".")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    // setScale without a rounding mode throws ArithmeticException on more than
                    // three decimals, so this depends on the rounding above having run.
                    double operNumber = new BigDecimal(value).setScale(3).doubleValue();
                    double installNumber = new BigDecimal(!StringUtil.isEmpty(detailData.getInstallNumber()) ? detailData.getInstallNumber() : "0").setScale(3).doubleValue();

                    // Example: device count 10, installed "8", entered 3 gives 11 > 10, so the
                    // warning shows unless a button already showed it.
                    if (operNumber + installNumber > deviceNumber) {
                        if (!isButtonClick)
                            MyToast.normalWithoutIconSquare("数量超出合同设备数量");
                    }

                }
                // Cleared so the next keyboard edit is rounded and checked again.
                isButtonClick = false;

                postRefrsh();
            }
        });
        view.findViewById(R.id.iv_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before setText below, because the watcher runs inside that call.
                isButtonClick = true;
                String value = etCount.getText().toString();
                double count = Double.valueOf(StringUtil.isEmpty(value) ? "0" : etCount.getText().toString());
                // Adds exactly one, e.g. "2.5" becomes 3.5 and is shown as "3.5"; an empty field
                // counts as 0.
                double data = new BigDecimal(count + "").add(new BigDecimal("1.00")).setScale(3).doubleValue();
                etCount.setText(data + "");
                etCount.setSelection(etCount.getText().toString().length());
                double deviceNumber = detailData.getDeviceNumber();
                double installNumber = new BigDecimal(!StringUtil.isEmpty(detailData.getInstallNumber()) ? detailData.getInstallNumber() : "0").setScale(3).doubleValue();

                // This handler shows the warning itself, since the watcher skips it while the flag
                // is set.
                if (data + installNumber > deviceNumber) {
                    MyToast.normalWithoutIconSquare("数量超出合同设备数量");
                }
                postRefrsh();
            }
        });

        view.findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isButtonClick = true;
                double count = 0;
                try {
                    String value = etCount.getText().toString();
                    count = Double.valueOf(StringUtil.isEmpty(value) ? "0" : etCount.getText().toString());
                    // Values below 1 drop to 0 instead of going negative, e.g. 0.4 becomes "0".
                    if (count >= 1) {
                        double data = new BigDecimal(count + "").subtract(new BigDecimal("1.00")).setScale(3).doubleValue();
                        etCount.setText(data + "");
                        etCount.setSelection(etCount.getText().toString().trim().length());
                    } else {
                        etCount.setText("0");
                        etCount.setSelection(1);
                    }
                } catch (Exception e) {
                    // Text that Double.valueOf cannot parse is also reset to "0".
                    etCount.setText("0");
                    etCount.setSelection(1);
                }
                postRefrsh();
            }
        });
    }

    /**
     * Subscribers receive detailData after getData has copied the current entry into it.
     */
    private void postRefrsh() {
        EventBus.getDefault().post(getData());
    }

    /**
     * detailData is assigned before setText because setText triggers the watcher, which reads it
     * and posts the entity.
     */
    public void setData(ConstructionProgressDetailEntity data, Map<String, ConstructionProgressDetailEntity> payList) {
        this.detailData = data;
        tvName.setText(StringUtil.textString(data.getName()));
        tvModel.setText(StringUtil.textString(data.getModel()));
        tvTotalCount.setText(StringUtil.textString(data.getDeviceNumber() + ""));
        tvCount.setText(StringUtil.textString(data.getInstallNumber() + ""));
        // Restores a quantity entered earlier for this product, if payList holds one.
        ConstructionProgressDetailEntity choosed = getChoosed(data, payList);
        if (choosed != null) {
            etCount.setText(StringUtil.textString(choosed.getInstallNum()));
        }

    }

    /**
     * Scans the map's values and returns the first one whose productId equals data's, in the map's
     * iteration order. It returns null for a null or empty map or when nothing matches; data's
     * productId must be non-null.
     */
    public ConstructionProgressDetailEntity getChoosed(ConstructionProgressDetailEntity data, Map<String, ConstructionProgressDetailEntity> payList) {
        if (payList == null || payList.size() == 0) return null;
        Set<String> keys = payList.keySet();
        for (String key : keys) {
            if (data.getProductId().equals(payList.get(key).getProductId())) {
                return payList.get(key);
            }
        }
        return null;
    }

    /**
     * Empty text counts as "0" and a trailing dot is dropped. The same string is stored as both
     * operNumber and installNum.
     */
    public ConstructionProgressDetailEntity getData() {
        String value = etCount.getText().toString();
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
        }
        detailData.setOperNumber(value);
        detailData.setInstallNum(value);
        return detailData;
    }


    public void setListener(ProgressProductView.OnClickListener listener) {
        this.listener = listener;
    }
}
