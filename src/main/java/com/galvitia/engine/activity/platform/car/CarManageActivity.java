/*
 * Shows a paged list of company cars with search, pull-to-refresh and load-more, and lets users
 * add cars or open a car's usage records. Search, refresh and load-more all call the presenter's
 * listCarCompany with the shared page and whereStr fields. The presenter answers through listCar,
 * which replaces the rows for page 1 and appends them for any later page. Permission checks run
 * once in initView: one governs the add-car bar, and another governs each row's detail link.
 */
package com.galvitia.engine.activity.platform.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.presenter.CarPresenter;
import com.galvitia.engine.view.CarView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理：添加、查看
 *
 */

public class CarManageActivity extends BaseTopBarActivity<CarPresenter> implements CarView {
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    /**
     * One-based page number. Search and refresh reset it to 1 and load-more increments it. listCar
     * reads it to decide between replacing and appending, so it must be updated before each
     * request is sent.
     */
    int page = 1;
    /**
     * Current search keyword. Refresh and load-more reuse it, so paging stays within the same
     * filter until a new search replaces it.
     */
    String whereStr = "";
    private ScrollListener listener;
    /**
     * Both flags are read once here. isPermissionHistory is then checked on every row bind to show
     * or hide the detail link.
     */
    boolean isPermissionDelete;
    boolean isPermissionHistory;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆管理");
        btnBottom.setText("添加车辆");
        //添加
        PermissionHelper.getInstance().isPermission("workbench:vehicle:create", llBottomButton);
         //删除权限
        isPermissionDelete = PermissionHelper.getInstance().isPermission("workbench:vehicle:delete");
          //查看历史记录权限
        isPermissionHistory = PermissionHelper.getInstance().isPermission("workbench:vehiclerecord:read");
        initRecyclerView();
        // A new search resets to page 1 and stores the keyword before requesting. The answer then
        // reaches listCar with page 1 and replaces the old rows instead of appending to them.
        viewSearch.setHint("请输入车辆品牌或车牌号").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String where) {
                page = 1;
                whereStr = where;
                viewHelper.setRefreshing(true);
                mPresenter.listCarCompany("",whereStr,page);
            }
        });

    }

    @Override
    protected void initData(Intent savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load uses the field defaults: the initial keyword and page 1.
        mPresenter.listCarCompany("", whereStr, page);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_manage;
    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this,this);
    }

    private void initRecyclerView() {
        // Adds 1dp of spacing between rows, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        // The listener is kept in a field because listCar also passes it to controlView.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listCarCompany("", whereStr, page);
            }

            @Override
            public void onLoadMore() {
                // The super call runs before page is incremented. For example, page goes from 1 to
                // 2 and page 2 is requested with the current keyword.
                super.onLoadMore();
                page++;
                mPresenter.listCarCompany("", whereStr, page);
            }
        };
        // Starts in the refreshing state so the spinner covers the initial load, and wraps the
        // adapter for load-more. listCar ends the spinner with loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
       return new QuickAdapter<CarDetailData, QuickHolder>(R.layout.item_car_layout) {
           @Override
           protected void bindViewHolder(QuickHolder helper, CarDetailData item, int postion) {
               // Each bind resets every view it touches. RecyclerView reuses rows, so a row that
               // last showed an in-use car must have its style, project and borrower cleared.
               String name = getName(item);
               helper.setText(R.id.tv_state, StringUtil.textString(item.getStatus()))
                       .setText(R.id.tv_name, name)
                       .setText(R.id.tv_car_number, StringUtil.textString(item.getCarNumber()));
               helper.setVisibility(isPermissionHistory, R.id.tv_detail);
               // Only the status "使用中" (in use) gets the highlighted style and the project name.
               // The borrower line reads "<borrower>使用中" and appears only when a borrower name is
               // present.
               if ("使用中".equals(item.getStatus())) {
                   //使用状态的判断
                   helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.text_shape);
                   ((TextView) helper.getView(R.id.tv_state)).setTextColor(Color.parseColor("#ffff9b39"));
                   helper.setText(R.id.tv_project, StringUtil.textString(item.getProjectName()));
                   if(item.getBorrowerName()!=null){
                       helper.setVisibility(true, R.id.tv_type);
                       helper.setText(R.id.tv_type, StringUtil.textString(item.getBorrowerName()) + "使用中");
                   }else {
                       helper.setVisibility(false, R.id.tv_type);
                   }
               } else {
                   helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.tv_shape);
                   ((TextView) helper.getView(R.id.tv_state)).setTextColor(Color.parseColor("#015FFF"));
                   helper.setText(R.id.tv_project, "");
                   helper.setVisibility(false, R.id.tv_type);
               }
               // Opens CarUserRecordActivity with this row's car passed as a serializable extra.
               helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       IntentUtil.getInstance().putSerializable(item).goActivity(CarManageActivity.this, CarUserRecordActivity.class);
                   }
               });
           }

           @Override
           protected void onItemClick(CarDetailData item, int postion) {

           }
       };
    }

    /**
     * Builds the row title. For brand "A" and model "B" it returns "A-B". With brand "A" and no
     * model it returns "A". Without a brand it returns the model passed through textString.
     */
    private String getName(CarDetailData item) {
        String name = "";
        if (!TextUtils.isEmpty(item.getBrand()) && !TextUtils.isEmpty(item.getModel())) {
            name = item.getBrand() + "-" + item.getModel();
        } else if (!TextUtils.isEmpty(item.getBrand())) {
            name = item.getBrand();
        } else {
            name = StringUtil.textString(item.getModel());
        }
        return name;
    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        IntentUtil.getInstance().goActivity(this, CarAddActivity.class);
    }

    @Override
    public void listCar(List<CarDetailData> carList) {
        viewHelper.loadingComplete();
        // A null result is treated as an empty list, so controlView and the adapter both see a
        // size of 0.
        if (carList == null) {
            carList = new ArrayList<>();
        }
        controlView(carList.size(), page, swipeRefresh, viewNoData, listener);

        // For example, after two load-mores page is 3, so the rows are appended. A search or
        // refresh sets page back to 1, which replaces the whole list.
        if (page == 1) {
            mAdapter.replaceData(carList);
        } else {
            mAdapter.addData(carList);
        }
    }

    @Override
    public void getCarError(String errorMsg) {

    }

    @Override
    public void listRecord(List<CarUseRecordDetailData> recordList) {

    }

    @Override
    public void listRecordCommon(List<CommonData> recordList) {

    }

}
