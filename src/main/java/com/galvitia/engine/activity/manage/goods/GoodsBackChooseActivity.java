/*
 * Lets the user pick goods to return for a project, starting from a previously chosen list passed
 * in the intent, and posts the final selection on the EventBus. initView registers on the bus and
 * loads the earlier selection into chooseMap, keyed by product id. If a project id was given, it
 * then asks the presenter for the project's unreturned goods, which arrive through listContract,
 * where one row view is built per item. Row callbacks and bus events of type 10 both add or remove
 * entries in chooseMap, the one selection shared by every row. Confirm checks each chosen return
 * quantity before posting the list and finishing.
 */
package com.galvitia.engine.activity.manage.goods;

import android.os.Bundle;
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
import com.galvitia.engine.widget.project.ProductGoodsBackView;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsBackChooseActivity extends BaseNoTopBarActivity<ProductPresenter> implements ContractProductView {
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

    /**
     * Selection handed in by the caller; it may be null when nothing was passed, which is why
     * initView checks it before copying.
     */
    List<PurchaseEntity> choosedList = new ArrayList<>();
    List<ProductGoodsBackView> viewList = new ArrayList<ProductGoodsBackView>();
    String projectId = "";
    /**
     * Current selection keyed by product id; insertion order is kept, so the posted list follows
     * the order in which items were chosen, and putting an existing id replaces its entry instead
     * of duplicating it.
     */
    LinkedHashMap<String, PurchaseEntity> chooseMap = new LinkedHashMap<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here, before any rows exist, lets type-10 events reach chooseMap; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        btnBottom.setText("确认");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        projectId = IntentUtil.getInstance().getString("projectId", activity);
        actvSearch.setVisibility(View.GONE);
        choosedList = (List<PurchaseEntity>) IntentUtil.getInstance().getSerializableExtra(this);
        if (choosedList != null && choosedList.size() > 0) {
            for (int i = 0; i < choosedList.size(); i++) {
                chooseMap.put(choosedList.get(i).getProductId(), choosedList.get(i));
            }
        }
        initTop();
        // With no project id no request is made, so the screen keeps its initial state.
        if (!StringUtil.isEmpty(projectId)) {
            mPresenter.listGoodsUnBack(projectId);
        }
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
        tvTitle.setText("选择物料");
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this, this);
    }

    /**
     * Stock data is not used by this screen; the unreturned-goods list arrives through
     * listContract.
     */
    @Override
    public void listContract2(List<StockDetailData> data) {

    }

    @Override
    public void listContract(List<PurchaseEntity> data) {
        // Clearing first makes each response replace the rows instead of appending to them.
        llContent.removeAllViews();
        viewList.clear();
        if (data != null && data.size() > 0) {
            viewNoData.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
        }
        for (PurchaseEntity item : data) {
            // Stamps every item with this screen's project id so the entity carries it when posted
            // back.
            item.setProjectId(projectId);
            ProductGoodsBackView view = new ProductGoodsBackView(GoodsBackChooseActivity.this);
            // Each row gets the same chooseMap instance the activity edits, so rows and activity
            // share one selection.
            view.setData(item, chooseMap);
            view.setListener(new ProductGoodsBackView.OnClickListener() {
                @Override
                public void editData(PurchaseEntity data) {
                    // Toggles the item: if it is already a value in the map it is removed by
                    // product id, otherwise it is added, so tapping the same product twice adds
                    // and then removes it.
                    if (chooseMap.containsValue(data)) {
                        chooseMap.remove(data.getProductId());
                    } else {
                        chooseMap.put(data.getProductId(), data);
                    }
                }
            });
            viewList.add(view);
            llContent.addView(view);
        }
    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        // Copies the selected entities out in map order.
        List<PurchaseEntity> chooseList = new ArrayList<>();
        for (String key : chooseMap.keySet()) {
            chooseList.add(chooseMap.get(key));
        }
        for (int i = 0; i < chooseList.size(); i++) {
            // Each quantity is scaled to three decimals and must be above zero; a value of 0 stops
            // the loop with an error toast naming the item and nothing is posted, while 2.5
            // passes.
            double returnNumber = new BigDecimal(chooseList.get(i).getReturnNumber()).setScale(3).doubleValue();
            if (returnNumber <= 0) {
                toastError(chooseList.get(i).getName() + "请填写归还数量!");
                return;
            }
        }
        // The plain List is posted, so subscribers receive it by its List type.
        EventBus.getDefault().post(chooseList);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusEntityNew event) {
        // 10: goods-back selection changed
        if (event.getType() == 10) {
            // Same add-or-remove rule as the row callback, keyed by the event entity's product id.
            if (event.isChoose()) {
                chooseMap.put(event.getGoodsBackChooseDate().getProductId(), event.getGoodsBackChooseDate());
            } else {
                chooseMap.remove(event.getGoodsBackChooseDate().getProductId());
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
