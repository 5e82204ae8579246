/*
 * Shows the equipment records of one visa as a searchable, paged list. The visa comes from the
 * launching intent, and its id goes with every `listVisaEquipment` request, together with the
 * current search text and page number. A request starts in three ways: once on open, on each
 * change to the search box, and from refresh or load-more scrolling. Each reply comes back through
 * `visaDetailEquipment`. There, page 1 replaces the adapter contents and any later page is
 * appended, so `page` must already hold the requested number when the reply arrives.
 */
package com.galvitia.engine.activity.manage.visatype;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.entity.ProductFacilityEntity;
import com.galvitia.engine.presenter.VisaPresenter;
import com.galvitia.engine.view.VisaView;
import com.galvitia.engine.widget.NoDataView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class VisaEquipmentActivity extends BaseNoTopBarActivity<VisaPresenter> implements VisaView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Read from the intent in `initView`. Its id is dereferenced on every request, so the launcher
     * must put a `VisaDetailData` in the intent.
     */
    private VisaDetailData detailData;
    /**
     * Search text sent as the filter. It holds the whole current text of the search box, or an
     * empty string when the box is cleared.
     */
    String content ="";
    /**
     * One-based page number of the latest request. It is reset to 1 for a new search or a refresh,
     * and raised by one per load-more.
     */
    int page =1;



    List<ProductFacilityEntity> facilitysList;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_equipment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // This must run before the first `listVisaEquipment` call below, which reads the id from
        // `detailData`.
        detailData = (VisaDetailData) IntentUtil.getInstance().getSerializableExtra(activity);
        initTop();

        addTextChangedListener();


        initRecyclerView();


        // Initial load with empty search text and page 1. Its reply therefore replaces whatever
        // the adapter holds.
        mPresenter.listVisaEquipment(detailData.getId(),content,page);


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
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Fires on every keystroke, so each edit sends a new request. For example, after two
            // load-mores `page` is 3; typing "a" sets content to "a" and page to 1, so the reply
            // replaces the list instead of appending to it.
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                //触发联想功能
                if(cs.length()<=0){
                    content ="";
                }else {
                    content = cs.toString();

                }
                page =1;
                mPresenter.listVisaEquipment(detailData.getId(),content,page);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    private void initRecyclerView() {

        mAdapter = getAdapter();
        // Scroll callbacks keep `page` in step with the request being sent. A refresh restarts at
        // 1, and a load-more asks for the next page with the same search text.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listVisaEquipment(detailData.getId(),content,page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listVisaEquipment(detailData.getId(),content,page);

            }
        };

        // Connects the swipe layout, the recycler and the adapter to the listener above.
        // `setRefreshing(true)` shows the spinner until `loadingComplete` is called in the reply.
        viewHelper = RecyclerViewHelper.builder()

                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProductFacilityEntity, QuickHolder>(R.layout.recycler_item_visa_equipment) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ProductFacilityEntity item, int postion) {

                // Puts the unit in full-width parentheses after the name, so name "Pump" with unit
                // "set" shows as "Pump（set）". The install count goes through `strToDoubleStr`; the
                // other fields go through `textString`.
                helper.setText(R.id.tv_name,String.format("%s（%s）",StringUtil.textString(item.getName()),StringUtil.textString(item.getUnit())))
                        .setText(R.id.tv_brand,StringUtil.textString(item.getBrand()))
                        .setText(R.id.tv_model,StringUtil.textString(item.getModel()))
                        .setText(R.id.tv_number1,StringUtil.textString(item.getDeviceNumber()))
                        .setText(R.id.tv_number2,StringUtil.textString(item.getPurchaseNumber()))
                        .setText(R.id.tv_number3,StringUtil.strToDoubleStr(item.getInstallNumber()));
            }

            @Override
            protected void onItemClick(ProductFacilityEntity item, int postion) {

            }
        };
    }

    @Override
    protected VisaPresenter createPresenter() {
        return  new VisaPresenter(this,this);
    }

    @Override
    public void visaDetail(VisaDetailData detail) {

    }

    @Override
    public void listVisa(List<VisaDetailData> list) {

    }

    /**
     * Reply handler for every equipment request. It stops the loading indicator, then lets
     * `controlView` decide about the empty view and further loading from the result size and the
     * current page.
     */
    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> list) {
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 means a fresh search or refresh, so old rows are dropped. Any other page appends
        // to the rows already shown.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
