/*
 * Lets the user pick products and their quantities for a progress entry, then hands the picks back
 * to the caller. The caller's earlier picks come in as a serializable extra and seed chooseMap,
 * keyed by product id. The presenter loads the product list filtered by the search text, and
 * listProduct rebuilds one ProgressProductView per product, each given the shared chooseMap.
 * ConstructionProgressDetailEntity events on the EventBus replace map entries. Confirming posts
 * the entries with a nonzero quantity and finishes. The activity registers with the bus in
 * initView and unregisters in onDestroy.
 */
package com.galvitia.engine.activity.manage.progress;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.presenter.ProgressPresenter;
import com.galvitia.engine.view.ProgressView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.progress.ProgressProductView;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备选择
 */
public class ProgressPruductChooseActivity extends BaseNoTopBarActivity<ProgressPresenter> implements ProgressView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;


    /**
     * Replaced in initView by the caller's list; it is only used to seed chooseMap.
     */
    List<ConstructionProgressDetailEntity> choosedList = new ArrayList<>();

    /**
     * Rebuilt from scratch on every listProduct call.
     */
    List<ProgressProductView> viewList = new ArrayList<>();

    /**
     * The current search keyword; it is sent as "" whenever the search box is empty.
     */
    String content = "";


    /**
     * Keyed by product id, so a later put with the same id replaces the entry while keeping its
     * original position; the confirmed list therefore follows the order in which products were
     * first chosen.
     */
    LinkedHashMap<String, ConstructionProgressDetailEntity> chooseMap = new LinkedHashMap<String, ConstructionProgressDetailEntity>();


    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_progress_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registers before any product event can arrive; this is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        btnBottom.setText("确认选择");
        viewNoData.setText("请在PC端上传合同清单模板");

        // Expects the caller to supply a list, because the loop below dereferences it directly.
        choosedList = (List<ConstructionProgressDetailEntity>) IntentUtil.getInstance().getSerializableExtra(this);

        // If the same product id appears twice, only the last entity is kept.
        for (int i = 0; i < choosedList.size(); i++) {
            chooseMap.put(choosedList.get(i).getProductId(), choosedList.get(i));

        }


        initTop();
        addTextChangedListener();

    }


    private void initTop() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressPruductChooseActivity.this.onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("选择安装设备");
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A cleared box resets the keyword to "" rather than keeping the last text.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();

                }
                // Queries on every keystroke, and each response rebuilds the rows through
                // listProduct.
                mPresenter.listGoodsProgress(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // This is the first, unfiltered-text load, since content is still "" at this point.
        showLoading();
        mPresenter.listGoodsProgress(content);

    }

    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(this, this);
    }


    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        // Builds the result from chooseMap rather than from the visible rows, so picks made under
        // earlier searches are kept.
        List<ConstructionProgressDetailEntity> data = new ArrayList<>();


        // 返回 数量不为0 的
        for (String key : chooseMap.keySet()) {
            String operNumber = chooseMap.get(key).getOperNumber();

            // Keeps a quantity only if it is non-null, not "0", not empty, and nonzero at three
            // decimals: "0.000" passes the string checks but becomes 0.0 and is dropped, while
            // "2.5" becomes 2.500 and is kept.
            if (operNumber != null && !operNumber.equals("0") && !operNumber.equals("") && new BigDecimal(operNumber).setScale(3).doubleValue() != 0) {
                data.add(chooseMap.get(key));
            }
        }
        // Posts a plain List, so only subscribers to the List type receive it.
        EventBus.getDefault().post(data);

        finish();

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> projectList) {

    }

    @Override
    public void listProgressBarChart(List<ProgressListData> projectList) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> projectList) {

    }

    @Override
    public void listTask(List<ProgressTaskListData> projectList) {

    }

    @Override
    public void listApproval(List<ApprovalDetailData> approvalBean) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> productBean) {

        // Each response wipes the previous rows, so the screen shows only the rows of the most
        // recently delivered result.
        llContent.removeAllViews();
        viewList.clear();

        // For a null or empty result, the placeholder is shown and the content area stays empty.
        if (productBean != null && productBean.size() > 0) {
            viewNoData.setVisibility(View.GONE);
        } else {

            viewNoData.setVisibility(View.VISIBLE);
            return;
        }

        for (ConstructionProgressDetailEntity bean : productBean) {
            ProgressProductView item = new ProgressProductView(this);
            // Each row receives the shared chooseMap alongside its product.
            item.setData(bean, chooseMap);
            viewList.add(item);
            llContent.addView(item);

        }
    }

    @Override
    public void progressDetail(ProgressUpData progressUpData) {

    }

    @Override
    public void progressTaskDetail(ProgressTaskListData progressUpData) {

    }

    @Override
    public void listProgress(Map<String, java.util.List<ProgressListData>> progressBean) {

    }

    /**
     * Delivered on the main thread. Because the map outlives the row views, storing by product id
     * keeps a choice even after a new search rebuilds the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConstructionProgressDetailEntity event) {
        chooseMap.put(event.getProductId(), event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the finished activity no longer receives bus events.
        EventBus.getDefault().unregister(this);
    }
}
