/*
 * Shows one stock item with a quantity field, plus and minus buttons and a tick box, and reports
 * the chosen quantity over the default EventBus. setData must run before any edit, because the
 * text watcher and the plus button both read the stock from detailData. Every text change goes
 * through the watcher, which pads a leading dot, rounds past three decimals and caps the value at
 * stock. postRefrsh then sets the tick from whether the quantity is above zero, while a tap on the
 * row just toggles the tick. The quantity paths end in postRefrsh and setData and the row tap end
 * in postData, which posts the tick state with the item that getData has updated.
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
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 库存列表商品详情
 */

public class ProductGoodsView extends LinearLayout {

    StockDetailData detailData;
    Context context;
    TextView tvName;
    TextView tvModel;
    TextView tvBrand;
    TextView tvStock;
    EditText etCount;
    ImageView checkBox;
    /**
     * Set by the plus and minus handlers before they call setText, so the watcher run that setText
     * starts skips its own rounding and over-stock toast; the watcher clears it again at its end.
     */
    boolean isButtonClick = false;//是否是点击加减号
    LinearLayout llItem;

    /**
     * Tick state sent with each event: restored from chooseList in setData, flipped by row taps
     * and recomputed from the quantity in postRefrsh.
     */
    boolean isChecked = false;
    OnClickListener listener;

    public ProductGoodsView(Context context) {
        super(context);
        init(context);
    }

    public ProductGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_item_goods_project, this);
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
            public void afterTextChanged(Editable editable) {
                // Read again on every edit, so it follows setData; an empty stock counts as 0, and
                // a null detailData fails here.
                double stock = new BigDecimal(StringUtil.isEmpty(detailData.getStock()) ? "0" : detailData.getStock()).setScale(3).doubleValue();//可用库存数量
                String inputSales = StringUtil.textString(etCount.getText().toString());
                // A leading dot gets a zero in front: ".5" becomes "0.5", and ".12345", longer
                // than four characters, becomes "0.123" with HALF_UP rounding. setText runs the
                // watcher again with the fixed text, which then takes the else branch.
                if (inputSales.startsWith(".")) {//补全整数位
                    if (inputSales.length() > 4) {//保留三位小数
                        inputSales = new BigDecimal("0" + inputSales).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    } else {//前面补0
                        inputSales = "0" + inputSales;
                    }
                    etCount.setText(inputSales);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    String[] ss = inputSales.split("\\.");
                    if (ss.length == 2) {
                        // Typed text with more than three decimals is rounded, e.g. "2.34567"
                        // becomes "2.346"; text set by the buttons is left alone.
                        if (!isButtonClick && ss[1].length() > 3) {
                            inputSales = (new BigDecimal(etCount.getText().toString())).setScale(3, BigDecimal.ROUND_HALF_UP).toString();//自动格式化3位小数
                            etCount.setText(inputSales);
                            etCount.setSelection(inputSales.length());
                        }
                    }

                    String sales = etCount.getText().toString();
                    if (TextUtils.isEmpty(sales)) {
                        sales = "0";
                    }

                    // A trailing dot such as "3." is cut to "3" so BigDecimal can parse text the
                    // user is still typing.
                    if (sales.endsWith(".")) {
                        sales = sales.substring(0, sales.length() - 1);
                    }

                    double countSales = new BigDecimal(sales).setScale(3).doubleValue();
                    // Typed quantities above stock raise a toast and are replaced by the stock,
                    // with negative stock shown as 0; with stock "5", typing 7 leaves "5.0", the
                    // double's string form.
                    if (countSales > stock) {
                        if (!isButtonClick) {
                            MyToast.normalWithoutIconSquare("数量超出库存数量");
                            if (stock < 0) {
                                stock = 0;
                            }
                            etCount.setText("" + stock);
                            etCount.setSelection(etCount.getText().toString().trim().length());
                        }
                    }
                }
                // Cleared after each run, so only the first watcher pass after a button's setText
                // counts as button-driven.
                isButtonClick = false;
                postRefrsh();
            }
        });

        view.findViewById(R.id.iv_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isButtonClick = true;

                // Adds 1 through BigDecimal rather than double arithmetic, e.g. 2.1 becomes 3.1;
                // the setText below runs the watcher before the stock check here.
                double sales = Double.valueOf(StringUtil.isEmpty(etCount.getText().toString()) ? "0" : etCount.getText().toString());
                BigDecimal count = new BigDecimal("" + sales);
                sales = count.add(new BigDecimal("1.00")).setScale(3).doubleValue();
                etCount.setText("" + sales);
                etCount.setSelection(etCount.getText().toString().length());
                double stock = new BigDecimal(!StringUtil.isEmpty(detailData.getStock()) ? detailData.getStock() : "0").setScale(3).doubleValue();//可用库存数量
                // Above stock, the button shows the toast itself, since its own watcher pass
                // skipped the check, and sets the stock as the value.
                if (sales > stock) {
                    MyToast.normalWithoutIconSquare("数量超出库存数量");
                    if (stock < 0) {
                        stock = 0;
                    }
                    etCount.setText(stock + "");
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
                    double sales = Double.valueOf(StringUtil.isEmpty(etCount.getText().toString()) ? "0" : etCount.getText().toString());
                    // Values under 1 drop to 0 instead of going negative, e.g. 0.4 gives "0"; text
                    // that fails to parse also resets to "0".
                    if (sales >= 1) {
                        BigDecimal count = new BigDecimal("" + sales);
                        sales = count.subtract(new BigDecimal("1.00")).setScale(3).doubleValue();
                        etCount.setText("" + sales);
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

        // Toggles the tick without touching the quantity; the next quantity change sets it again
        // from the value through postRefrsh.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                if (isChecked) {
                    checkBox.setImageResource(R.mipmap.icon_select_square);
                } else {
                    checkBox.setImageResource(R.mipmap.icon_unselect_square);
                }
                postData();
            }
        });
    }

    /**
     * Ticks the item only when the quantity is above zero, so "", "0" and "0." all untick it;
     * empty text and a trailing dot are handled as in the watcher before parsing.
     */
    private void postRefrsh() {
        String number = etCount.getText().toString();
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }

        if (number.endsWith(".")) {
            number = number.substring(0, number.length() - 1);
        }

        BigDecimal second = new BigDecimal(number);
        second = second.setScale(3);
        double number2 = Double.valueOf(second.doubleValue());

        if (number2 > 0) {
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
     * Builds the event with code 9, the tick state and the item from getData, which changes
     * detailData in place, so receivers get the same object each time.
     */
    private void postData() {
        EventBusEntityNew eventBusEntity = new EventBusEntityNew(9);
        eventBusEntity.setChoose(isChecked);
        eventBusEntity.setGoodsChooseDate(getData());
        EventBus.getDefault().post(eventBusEntity);
    }

    /**
     * Fills the labels and, when chooseList holds an entry for this item, restores its quantity
     * and remark and ticks the box; otherwise the box is unticked. It posts an event in both
     * cases.
     */
    public void setData(StockDetailData data, Map<String, StockDetailData> chooseList) {

        this.detailData = data;
        tvName.setText(StringUtil.textString(data.getName()));
        tvModel.setText(StringUtil.textString("型号：" + StringUtil.textString(data.getModel())));
        tvBrand.setText(StringUtil.textString("品牌：" + StringUtil.textString(data.getBrand())));
        String unit = StringUtil.textString(data.getUnit());
        String stock = StringUtil.textString(data.getStock());
        tvStock.setText(StringUtil.textString("库存：" + stock + "  " + unit));

        StockDetailData choosedData = getChoosed(data, chooseList);

        if (choosedData != null) {

            double stockDouble = new BigDecimal(StringUtil.isEmpty(data.getStock()) ? "0" : data.getStock()).setScale(3).doubleValue();//可用库存数量

            double operNumber = new BigDecimal(!StringUtil.isEmpty(choosedData.getOperNumber()) ? choosedData.getOperNumber() : "0").setScale(3).doubleValue();//选中数量

            // A saved quantity above the current stock is cut to the stock: stock 5 with saved 8
            // shows "5.0".
            if (operNumber > stockDouble) {
                etCount.setText("" + stockDouble);
            } else {
                etCount.setText(choosedData.getOperNumber());
            }
            data.setRemark(choosedData.getRemark());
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
     * Linear search that compares this item's id with each entry's productId, ignoring the map
     * keys; returns null for a null or empty map or when nothing matches.
     */
    public StockDetailData getChoosed(StockDetailData stockDetailData, Map<String, StockDetailData> chooseList) {
        if (chooseList == null || chooseList.size() == 0) {
            return null;
        }
        Set<String> keySet = chooseList.keySet();
        for (String key : keySet) {
            StockDetailData choosedData = chooseList.get(key);
            if (stockDetailData.getId().equals(choosedData.getProductId())) {
                return choosedData;
            }
        }
        return null;
    }

    /**
     * Writes the field's text into operNumber, with empty text as "0" and a trailing dot dropped,
     * and copies id into productId, so getChoosed can match the returned item later.
     */
    public StockDetailData getData() {

        String number = etCount.getText().toString();
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }

        if (number.endsWith(".")) {
            number = number.substring(0, number.length() - 1);
        }

        detailData.setOperNumber(number);
        detailData.setProductId(detailData.getId());
        return detailData;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void removeView(View view);
    }
}
