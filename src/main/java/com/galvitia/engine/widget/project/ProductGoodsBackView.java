/*
 * A row for choosing how much of one product to return. setData binds a PurchaseEntity and can
 * restore an earlier choice from a map keyed by product. The quantity is edited by typing or with
 * the plus and minus buttons, and typed values are rounded to three decimal places and capped at
 * the product's surplus. After each change, postRefrsh marks the row checked when the count is
 * above zero. postData then posts an EventBus event with code 10, which carries the checked flag
 * and the entity with its current count. The isButtonClick flag lets a button-driven text change
 * skip the text watcher's rounding and cap once.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductGoodsBackView extends LinearLayout {

    Context context;
    TextView tvName;
    TextView tvModel;
    TextView tvBrand;
    TextView tvStock;
    EditText etCount;
    LinearLayout llItem;
    /**
     * Assigned by setData before it writes the count field. The text watcher and the buttons read
     * this field, so setData must run before any text change.
     */
    PurchaseEntity detailData;
    /**
     * Set by the plus and minus buttons before they call setText. The watcher then skips rounding
     * and capping, and its first run resets the flag to false.
     */
    boolean isButtonClick = false;
    boolean isChecked = false;
    ImageView checkBox;
    ProductGoodsBackView.OnClickListener listener;

    public ProductGoodsBackView(Context context) {
        super(context);
        init(context);
    }

    public ProductGoodsBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ProductGoodsBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init( Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_goods_back, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvName = view.findViewById(R.id.tv_name);
        tvModel = view.findViewById(R.id.tv_model);
        tvBrand = view.findViewById(R.id.tv_brand);
        tvStock = view.findViewById(R.id.tv_stock);
        checkBox = view.findViewById(R.id.checkBox);
        llItem = view.findViewById(R.id.ll_content);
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
                // setScale(3) with no rounding mode needs a surplus with at most three decimal
                // places. An empty surplus counts as 0.
                double surplus = new BigDecimal(!StringUtil.isEmpty(detailData.getSurplus()) ? detailData.getSurplus() : "0").setScale(3).doubleValue();
                String inputString = StringUtil.textString(etCount.getText().toString());
                // A leading dot gets a zero in front of it. For example ".12345" becomes "0.12345"
                // and then rounds to "0.123", while ".5" becomes "0.5". The setText call runs this
                // watcher again on the fixed text, and that inner run does the cap and posts an
                // event too.
                if (inputString.startsWith(".")) {
                    if (inputString.length() > 4) {
                        String realNum = "0" + inputString;
                        inputString = new BigDecimal(realNum).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {
                        inputString = "0" + inputString;
                    }
                    etCount.setText(inputString);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    String[] split = inputString.split("\\.");
                    // Only text with exactly one dot is rounded. For example "2.34567" becomes
                    // "2.346", while whole numbers and empty text pass through unchanged.
                    if (split.length != 2) {

                    } else if (!isButtonClick) {
                        if (split[1].length() > 3) {
                            inputString = new BigDecimal(etCount.getText().toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                            etCount.setText(inputString);
                            etCount.setSelection(inputString.length());
                        }
                    }
                    // The text is read again because the rounding step above may have replaced it.
                    inputString = etCount.getText().toString();
                    inputString = TextUtils.isEmpty(inputString) ? "0" : inputString;
                    // A trailing dot is dropped so BigDecimal can parse text such as "3.", which
                    // becomes "3".
                    inputString = inputString.endsWith(".") ? inputString.substring(0, inputString.length() - 1) : inputString;
                    double inputDouble = new BigDecimal(inputString).setScale(3).doubleValue();
                    // With a surplus of 5 and an input of 7, a toast is shown and the text becomes
                    // "5.0", which is the double's string form. A negative surplus is shown as 0.
                    if (inputDouble > surplus && !isButtonClick) {
                        MyToast.normalWithoutIconSquare("数量超出产品数量");
                        surplus = (surplus < 0 ? 0 : surplus);
                        etCount.setText(surplus + "");
                        etCount.setSelection(etCount.getText().toString().trim().length());
                    }
                }
                isButtonClick = false;
                postRefrsh();
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling changes only the checked flag and leaves the count alone, so a row can
                // be checked with a count of zero until the next count change sets the flag again.
                isChecked = !isChecked;
                if (isChecked) {
                    checkBox.setImageResource(R.mipmap.icon_select_square);
                } else {
                    checkBox.setImageResource(R.mipmap.icon_unselect_square);
                }
                postData();
            }
        });
        view.findViewById(R.id.iv_jia).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isButtonClick = true;
                // The button adds one to the current value, so "2.5" becomes 3.5. The result is
                // then capped at the surplus in the same way as typed input.
                double currentCount = Double.valueOf(StringUtil.isEmpty(etCount.getText().toString()) ? "0" : etCount.getText().toString());
                double endCount = new BigDecimal(currentCount + "").add(new BigDecimal("1.00")).setScale(3).doubleValue();
                etCount.setText(endCount + "");
                etCount.setSelection(etCount.getText().toString().length());
                double surplus = new BigDecimal(!StringUtil.isEmpty(detailData.getSurplus()) ? detailData.getSurplus() : "0").setScale(3).doubleValue();
                if (endCount > surplus) {
                    MyToast.normalWithoutIconSquare("数量超出产品数量");
                    surplus = (surplus < 0 ? 0 : surplus);
                    etCount.setText(surplus + "");
                    etCount.setSelection(etCount.getText().toString().trim().length());
                }
                postRefrsh();
            }
        });
        view.findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isButtonClick = true;
                try {
                    double currentCount = Double.valueOf(StringUtil.isEmpty(etCount.getText().toString()) ? "0" : etCount.getText().toString());
                    // A value below 1 goes to "0" rather than becoming negative, so 0.4 gives "0".
                    // Text that cannot be parsed also resets to "0" through the catch below.
                    if (currentCount >= 1) {
                        double endCount = new BigDecimal(currentCount + "").subtract(new BigDecimal("1.00")).setScale(3).doubleValue();
                        etCount.setText(endCount + "");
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
     * The checked state comes only from the count being above zero, which overrides a manual
     * toggle.
     */
    private void postRefrsh() {
        String countStr = etCount.getText().toString();
        countStr = TextUtils.isEmpty(countStr) ? "0" : countStr;
        countStr = countStr.endsWith(".") ? countStr.substring(0, countStr.length() - 1) : countStr;
        double countDouble = new BigDecimal(countStr).setScale(3).doubleValue();

        if (countDouble > 0) {
            isChecked = true;
        } else {
            isChecked = false;
        }
        if (isChecked) {
            checkBox.setImageResource(R.mipmap.icon_select_square);

        } else {
            checkBox.setImageResource(R.mipmap.icon_unselect_square);
        }
        postData();
    }


    /**
     * Fills the labels and then looks up a previous choice for the same product. If one is found,
     * its return number is restored, capped at the surplus, and its remark is copied onto the
     * bound entity. An event is posted even when no choice is found.
     */
    public void setData(PurchaseEntity detailData, Map<String, PurchaseEntity> payList) {
        this.detailData = detailData;
        tvName.setText(StringUtil.textString(detailData.getName()));
        tvModel.setText("产品型号：" + StringUtil.textString(detailData.getModel()));
        tvBrand.setText("品牌名称：" + StringUtil.textString(detailData.getBrand()));
        tvStock.setText(StringUtil.textString("产品数量：" + StringUtil.textString(detailData.getSurplus()) + " " + StringUtil.textString(detailData.getUnit())));
        PurchaseEntity payedDetail = getChoosed(detailData, payList);
        if (payedDetail != null) {

            double surplus = new BigDecimal(!StringUtil.isEmpty(detailData.getSurplus()) ? detailData.getSurplus() : "0").setScale(3).doubleValue();
            double returnNumber = new BigDecimal(!StringUtil.isEmpty(payedDetail.getReturnNumber()) ? payedDetail.getReturnNumber() : "0").setScale(3).doubleValue();
            // For example, a stored return number of 8 with a surplus of 5 writes "5.0" into the
            // field.
            if (returnNumber > surplus) {
                etCount.setText(surplus + "");
            } else {
                etCount.setText(payedDetail.getReturnNumber());

            }
            detailData.setRemark(payedDetail.getRemark());
            isChecked = true;
        } else {
            isChecked = false;
        }
        if (isChecked) {
            checkBox.setImageResource(R.mipmap.icon_select_square);

        } else {
            checkBox.setImageResource(R.mipmap.icon_unselect_square);
        }
        postData();
    }

    /**
     * Every call posts a new event, so a single edit that runs the watcher again can post more
     * than once.
     */
    private void postData() {
        EventBusEntityNew entity = new EventBusEntityNew(10);
        entity.setChoose(isChecked);
        entity.setGoodsBackChooseDate(getData());
        EventBus.getDefault().post(entity);
    }

    /**
     * Scans the map values and compares product ids, ignoring the keys. It returns the first match
     * in the map's iteration order, or null when the map is null, empty or has no match.
     */
    public PurchaseEntity getChoosed(PurchaseEntity detailData, Map<String, PurchaseEntity> payList) {
        if (payList != null && payList.size() != 0) {
            for (String keyStr : payList.keySet()
            ) {
                if (detailData.getProductId().equals(payList.get(keyStr).getProductId())) {
                    return payList.get(keyStr);
                }
            }
        }
        return null;
    }

    /**
     * Writes the current text into the entity's return number, with an empty field saved as "0"
     * and a trailing dot removed. It changes the same object that was passed to setData and
     * returns that object.
     */
    public PurchaseEntity getData() {
        String countStr = etCount.getText().toString();
        countStr = TextUtils.isEmpty(countStr) ? "0" : countStr;
        countStr = countStr.endsWith(".") ? countStr.substring(0, countStr.length() - 1) : countStr;
        detailData.setReturnNumber(countStr);
        return detailData;
    }

    /**
     * The listener is only stored here and is not called anywhere in this class.
     */
    public void setListener(ProductGoodsBackView.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void editData(PurchaseEntity detailData);
    }
}
