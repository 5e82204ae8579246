/*
 * Shows one editable row per product handed over in the intent and turns the typed quantities into
 * a single StockReq for the presenter. initView reads the depot and the product list, fills the
 * header with the depot name and today's date, and inflates a row per product. Each row's quantity
 * field goes into countViews at the same index as its product in list. onViewClicked either lets
 * the user pick another date or runs checkData. checkData validates depot, products, date and
 * every quantity in that order, and only then calls mPresenter.wareHousing once.
 */
package com.galvitia.engine.activity.platform.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.requst.StockReq;
import com.galvitia.engine.presenter.company.StockComPresenter;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品入库（公司仓库）：stocks up the products picked in CompanyStockActivity into their depot
 * (Config.IntentKey.STORE). Each product gets the quantity to add; with the date and a note the
 * stock-up is sent through StockComPresenter.wareHousing, and the screen closes when it is stored.
 */
public class CompanyStockUpActivity extends BaseTopBarActivity<StockComPresenter> {

    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Null when the intent carries no depot; checkData then refuses to submit.
     */
    private StoreData store;
    /**
     * Replaced by the intent's product list in initView; stays empty when that extra is missing or
     * not a List, and checkData rejects an empty list.
     */
    private List<StockDetailData> list = new ArrayList<>();
    /**
     * Parallel to list: the quantity field at index i belongs to the product at index i, which
     * checkData relies on.
     */
    private List<EditText> countViews = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_company_stock_up;
    }

    @Override
    protected StockComPresenter createPresenter() {
        return new StockComPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("产品入库");
        btnBottom.setText("确认入库");
        store = (StoreData) IntentUtil.getInstance().getSerializableExtra(Config.IntentKey.STORE, this);
        // This extra is read without a key and kept only when it is a List; its elements are taken
        // to be StockDetailData without a check.
        Object products = IntentUtil.getInstance().getSerializableExtra(this);
        if (products instanceof List) {
            list = (List<StockDetailData>) products;
        }
        tvStore.setText(store == null ? "" : StringUtil.textString(store.getName()));
        // Uses the same yyyy-MM-dd pattern that the calendar callback produces, so the field holds
        // one format before it is sent as the delivery time.
        tvClockIn.setText(DateUtil.getNowTimeFormat("yyyy-MM-dd"));

        for (int i = 0; i < list.size(); i++) {
            StockDetailData item = list.get(i);
            // With attachToRoot false, inflate returns the row itself, whose views are filled
            // before it is added. Numbering starts at 1, so the third product shows 入库明细（3）.
            View row = LayoutInflater.from(this).inflate(R.layout.item_stock_up, llContent, false);
            ((TextView) row.findViewById(R.id.tv_num)).setText(String.format("入库明细（%s）", i + 1));
            ((TextView) row.findViewById(R.id.tv_name)).setText(StringUtil.textString(item.getName()));
            ((TextView) row.findViewById(R.id.tv_model)).setText(StringUtil.textString(item.getModel()));
            ((TextView) row.findViewById(R.id.tv_unit)).setText(StringUtil.textString(item.getUnit()));
            ((TextView) row.findViewById(R.id.tv_stock)).setText(StringUtil.strToDoubleStr(item.getStock()));
            countViews.add((EditText) row.findViewById(R.id.et_count));
            llContent.addView(row);
        }
    }

    @OnClick({R.id.tv_clock_in, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in:
                new CalendarPopupWindow(this).builder().setTime(tvClockIn.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The popup hands back the year and a date in MM月dd日 form; converting the
                        // date to MM-dd and joining it to the year with "-" rebuilds yyyy-MM-dd,
                        // the pattern setTime was given.
                        tvClockIn.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    /**
     * Every product needs a quantity above zero; the first one missing stops the submit.
     */
    private void checkData() {
        // A depot without an id counts as missing, since its id is what the request carries.
        if (store == null || TextUtils.isEmpty(store.getId())) {
            toastError("请选择入库仓库");
            return;
        }
        if (list.isEmpty()) {
            toastError("请选择产品");
            return;
        }
        // Read straight from the label, in the yyyy-MM-dd form set by initView or the calendar.
        String time = tvClockIn.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择入库时间");
            return;
        }
        List<StockDetailData> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StockDetailData item = list.get(i);
            String count = countViews.get(i).getText().toString().trim();
            // One trailing dot is dropped, so "12." is sent as "12", and a lone "." becomes empty
            // and is reported as missing.
            if (count.endsWith(".")) {
                count = count.substring(0, count.length() - 1);
            }
            String name = StringUtil.textString(item.getName());
            if (TextUtils.isEmpty(count)) {
                toastError(String.format("请输入%s的入库数量", name));
                return;
            }
            try {
                // BigDecimal accepts decimals such as "0.5". "0" or "-3" fail the above-zero test,
                // and text such as "1,5" throws NumberFormatException and is reported as a format
                // error.
                if (new BigDecimal(count).compareTo(BigDecimal.ZERO) <= 0) {
                    toastError(String.format("%s的入库数量需大于0", name));
                    return;
                }
            } catch (NumberFormatException e) {
                toastError(String.format("%s的入库数量格式不正确", name));
                return;
            }
            // The quantity is written into the product object from the intent list itself, so
            // products ahead of a failing one already carry theirs when the check stops.
            item.setOperNumber(count);
            items.add(item);
        }
        StockReq req = new StockReq();
        req.setProjectId("");
        req.setDepotId(store.getId());
        req.setDeliveryTime(time);
        req.setMatter(etDes.getText().toString().trim());
        req.setItemList(items);
        // Reached only when every product passed, so the request holds all of them in list order.
        mPresenter.wareHousing(req);
    }
}
