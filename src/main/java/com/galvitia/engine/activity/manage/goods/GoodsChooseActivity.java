/*
 * Lets the user pick stock items for a project, with a search box that re-queries the presenter on
 * each edit, and posts the chosen items on the EventBus when confirmed. initView reads the project
 * id and the earlier selection into chooseMap, then wires up the toolbar and the search watcher.
 * After that, initData shows loading and requests the list with an empty search. Each response
 * arrives in listContract2, which rebuilds one row per item, every row sharing chooseMap.
 * Selection changes come back as bus events of type 9. Confirm requires every chosen item to have
 * a positive quantity before posting the list and finishing.
 */
package com.galvitia.engine.activity.manage.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ProductPresenter;
import com.galvitia.engine.view.ContractProductView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.project.ProductGoodsView;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsChooseActivity extends BaseNoTopBarActivity<ProductPresenter> implements ContractProductView {
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    List<StockDetailData> choosedList = new ArrayList<>();
    List<ProductGoodsView> viewList = new ArrayList<ProductGoodsView>();
    /**
     * Filter text sent with every request; it is empty when the box is cleared.
     */
    String searchText = "";
    String projectId = "";
    /**
     * Selection keyed by product id, in insertion order; because it is never cleared by a new
     * search, items chosen earlier stay selected even when their rows are filtered out.
     */
    LinkedHashMap<String, StockDetailData> chooseMap = new LinkedHashMap<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        projectId = IntentUtil.getInstance().getString("projectId", this);
        btnBottom.setText("确认选择");
        choosedList = (List<StockDetailData>) IntentUtil.getInstance().getSerializableExtra(this);
        // The earlier selection becomes the starting map, one entry per product id; a later
        // duplicate id overwrites the earlier one.
        for (int i = 0; i < choosedList.size(); i++) {
            chooseMap.put(choosedList.get(i).getProductId(), choosedList.get(i));
        }
        initTop();
        addTextChangedListener();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        showLoading();
        // The first request uses the empty search text, so the unfiltered stock list for the
        // project is asked for.
        mPresenter.listGoodsStock(searchText,projectId);
    }

    private void initTop() {
        ImmersionBar.with(this).statusBarColor(R.color.colorView).fitsSystemWindows(true).navigationBarColor(R.color.white).statusBarDarkFont(true, 0.5f).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("物料选择");
    }
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box resets searchText to "", so the next request is unfiltered;
                // every change, deletions included, sends a new request at once.
                if (s.length() <= 0) {
                    searchText = "";
                } else {
                    searchText = s.toString();
                }
                mPresenter.listGoodsStock(searchText,projectId);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this, this);
    }

    @Override
    public void listContract2(List<StockDetailData> data) {
        // Clearing first makes each response, including one for a new search, replace the rows
        // instead of appending.
        llContent.removeAllViews();
        viewList.clear();
        if (data != null && data.size() > 0) {
            viewNoData.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            // With no data the rows stay cleared and only the empty view shows.
            return;
        }
        for (StockDetailData item : data) {
            ProductGoodsView view = new ProductGoodsView(GoodsChooseActivity.this);
            // Rows get the shared chooseMap, so a choice made before a new search is seen by the
            // rebuilt rows.
            view.setData(item,chooseMap);
            viewList.add(view);
            llContent.addView(view);
        }

    }

    @Override
    public void listContract(List<PurchaseEntity> data) {

    }
    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        List<StockDetailData> chooseList = new ArrayList<>();
        // Copies the selected entities out in map order.
        for (String key : chooseMap.keySet()) {
            chooseList.add(chooseMap.get(key));
        }
        for (int i = 0; i < chooseList.size(); i++) {
            // Missing text is rejected first, so new BigDecimal is never given an empty string,
            // which it would reject with a NumberFormatException.
            if (StringUtil.isEmpty(chooseList.get(i).getOperNumber())){
                toastError(chooseList.get(i).getName() + "请填写领用数量!");
                return;
            }
            // The quantity is rounded half-up to three decimals before the check, so "0.0004"
            // becomes 0.000 and is rejected, while "0.0005" becomes 0.001 and passes.
            double operNumber = new BigDecimal(chooseList.get(i).getOperNumber()).setScale(3, RoundingMode.HALF_UP).doubleValue();
            if (operNumber <= 0) {
                toastError(chooseList.get(i).getName() + "请填写领用数量!");
                return;
            }
        }
        // The plain List is posted, so subscribers receive it by its List type.
        EventBus.getDefault().post(chooseList);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusEntityNew event) {
        // 9: goods selection changed
        if (event.getType() == 9) {
            // Adds or removes the event's entity by product id, keeping chooseMap in step with the
            // rows.
            if (event.isChoose()){
                chooseMap.put(event.getGoodsChooseDate().getProductId(),event.getGoodsChooseDate());
            }else {
                chooseMap.remove(event.getGoodsChooseDate().getProductId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registration made in initView so the finished activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
