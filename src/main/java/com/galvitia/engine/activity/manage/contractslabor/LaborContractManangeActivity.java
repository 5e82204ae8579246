/*
 * Shows a paged, pull-to-refresh list of labor contracts for one project under a collapsing app
 * bar, and opens screens to add a contract, add or view a payment plan, or view a contract's
 * details. initView works out the project id and builds the header and list, then initData asks
 * ContractPresenter for page 1; results come back through listContract. The page field is shared
 * by refresh, load-more, the event handler and listContract, which reads it to choose between
 * replacing and appending rows. EventBus registration in initView is paired with unregistration in
 * onDestroy, and one specific string event triggers a reload.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.appbar.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaborContractManangeActivity extends BaseNoTopBarActivity<ContractPresenter> implements ContractView {

    @BindView(R.id.fab)               FloatingActionButton fab;
    @BindView(R.id.app_bar)           AppBarLayout         mAppBarLayout;
    @BindView(R.id.toolbar)           Toolbar              toolbar;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout  collapsingToolbar;
    @BindView(R.id.tv_title)          TextView             tvTitle;
    @BindView(R.id.swipe_refresh)     SwipeRefreshLayout   swipeRefresh;
    @BindView(R.id.recycler_view)     RecyclerView         recyclerView;
    @BindView(R.id.view_no_data)      NoDataView           viewNoData;

    QuickAdapter         mAdapter;

    private ScrollListener      listener;
    RecyclerViewHelper viewHelper;
    String projectId;
    String whereStr;
    /**
     * One-based page number; it must be set before each request because listContract reads it when
     * the response arrives.
     */
    int page = 1;
    /**
     * Sent as the type argument of every list request; the event handler must use this.type
     * because its parameter shadows this field.
     */
    String type = "3";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_labor_contract_manange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Reads the project id passed by the launching screen; when it is null or empty the
        // application's current project id is used instead.
        projectId = IntentUtil.getInstance(). getString(this);

        if(TextUtils.isEmpty(projectId)){
            projectId = MyApplication.getApplication().getProjectId();
        }

        // The empty-state view is given the target activity and projectId, so its link opens
        // AddLaborContractActivity for the same project.
        viewNoData.setText("暂时还没有合同数据，可以前往","添加合同>>", AddLaborContractActivity.class,projectId);
        initTop();
        initRecyclerView();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString("projectId",projectId).
                        goActivity(activity,AddLaborContractActivity.class);
            }
        });
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this,this);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // Every request uses a page size of 20; later pages come from the load-more listener
        // incrementing page.
        mPresenter.listLaborContracts(projectId,whereStr,type,page,20);
        MyApplication.getApplication(). needUpdate = 0;
    }

    /**
     * Required by ContractView; this screen only shows the list, so a detail result does nothing
     * here.
     */
    @Override
    public void contractDetail(ContractDetailData detail) {

    }

    private void initTop() {
        ImmersionBar.with(activity)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .navigationBarColor(R.color.white) //导航栏颜色
                .statusBarDarkFont(true,0.5f) //透明度
                .init();
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found, and the toolbar then keeps its layout margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = getResources().getDimensionPixelSize(resourceId);
            if(height>0){
                // The status bar is made transparent above, so the toolbar is pushed down by the
                // bar's height so it does not sit under it. The cast requires the toolbar's parent
                // to be a CollapsingToolbarLayout.
                CollapsingToolbarLayout.LayoutParams linearParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                linearParams.setMargins(0,height,0,0);
                toolbar.setLayoutParams(linearParams);
            }
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });

        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.img_banner);
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded, the header shows no title and a white back icon over the banner;
                // collapsed and every other state show the title in black with a black icon.
                if (state  == State.EXPANDED) {
                    //展开状态
                    tvTitle.setText("");
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
                }else if(state == State.COLLAPSED){
                    //折叠状态
                    tvTitle.setText("劳务合同管理");
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                }else {
                    tvTitle.setText("劳务合同管理");
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                }
            }
        });
    }

    private void initRecyclerView() {
        mAdapter    = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes listContract replace the rows, so a refresh drops stale
                // data.
                page = 1;
                mPresenter.listLaborContracts(projectId,whereStr,type,page,20);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request so listContract appends; after the first page and
                // two load-mores, page is 3.
                page ++;
                mPresenter.listLaborContracts(projectId,whereStr,type,page,20);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                        .setSwipeRefresh(swipeRefresh)
                        .openLoadAnimation()
                        .setRefreshing(true)
                        .setRecyclerViewStyle(this,recyclerView)
                        .setLoadMoreWrapper(mAdapter)
                        .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ContractDetailData,QuickHolder>(R.layout.recycler_item_labor_contract) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ContractDetailData item, int postion) {
                helper.setText(R.id.tv_contract_name, StringUtil.textString(item.getName()))
                .setText(R.id.tv_contract_time, "签订时间：" + StringUtil.textString(item.getStart()))
                .setText(R.id.tv_contract_money, StringUtil.strToDoubleStrYuan(item.getContractAmount()));
                // A non-empty payment list shows the view-plan entry; a null or empty list shows
                // the add-plan entry, so exactly one of the two is visible per row.
                if (item.getPaymentList() != null && item.getPaymentList().size() > 0){
                    helper.setVisibility(false, R.id.ll_add_pay_plan);
                    helper.setVisibility(true, R.id.ll_look_pay_plan);
                }else {
                    helper.setVisibility(true, R.id.ll_add_pay_plan);
                    helper.setVisibility(false, R.id.ll_look_pay_plan);
                }
                // Listeners are set on every bind, replacing those left from the row's previous
                // item, so a click always acts on the item now shown.
                helper.getView(R.id.ll_add_pay_plan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add screen receives the contract id and the whole contract as a
                        // Serializable, and shows the contract amount only when the latter
                        // arrives.
                        IntentUtil.getInstance().putString(item.getId())
                                .putSerializable(item).goActivity(activity, LaborContractPaymentAddActivity.class);
                    }
                });
                helper.getView(R.id.ll_look_pay_plan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.getInstance().putString(item.getId()).goActivity(activity,LaborContractPaymentDetailActivity.class);
                    }
                });

            }

            @Override
            protected void onItemClick(ContractDetailData item, int postion) {
                IntentUtil.getInstance().putString(item.getId()).goActivity(activity, LaborContractDetailActivity.class);
            }
        };
    }

    @Override
    public void listContract(List<ContractDetailData> list) {
        viewHelper.loadingComplete();
        // Passes the item count and current page to the base class along with the refresh and
        // empty-state views, before the adapter data is changed.
        controlView(list.size(),page,swipeRefresh,viewNoData,null);

        // Page 1 replaces the adapter's data; any later page is appended to what is already shown.
        if (page == 1){
            mAdapter.replaceData(list);
        }else {
            mAdapter.addData(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because the reload ends in adapter updates; any String posted on the
     * bus arrives here, but only this exact text reloads from page 1.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onStaffEvent(String type) {
        if ("更新回款信息".equals(type)){
            page = 1;
            mPresenter.listLaborContracts(projectId,whereStr,this.type,page,20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep calling into a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
