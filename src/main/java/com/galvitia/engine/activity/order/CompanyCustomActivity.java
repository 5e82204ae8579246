/*
 * Lists company-customized commodities in a paged, pull-to-refresh RecyclerView under a collapsing
 * app bar whose title and back icon change colour as it opens and closes. Paging state lives in
 * the page field: initData, the refresh callback and the load-more callback each call the
 * presenter's recordDetail with it. The answer arrives in recordDetail, which replaces the list
 * for page 1 and appends for later pages. Tapping a row or its details button opens
 * CompanyCustomDetailActivity with the record. The activity is registered on EventBus between
 * initView and onDestroy, so a matching string event can trigger a refresh while it is alive.
 */
package com.galvitia.engine.activity.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.presenter.CustMizedPresenter;
import com.galvitia.engine.view.CustMizedView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.appbar.AppBarStateChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyCustomActivity extends BaseNoTopBarActivity<CustMizedPresenter> implements CustMizedView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Page number of the latest request; 1 means the list is rebuilt rather than appended when the
     * response arrives.
     */
    int page = 1;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Kept as a field so the EventBus handler can call onRefresh on the same listener the helper
     * uses.
     */
    private ScrollListener listener;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_company_custom;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; String events reach onrefrsh only between
        // the two.
        EventBus.getDefault().register(this);
        initTop();
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // First load; page is still 1 at this point, so recordDetail will replace the adapter
        // contents.
        mPresenter.recordDetail(page);
    }

    private void initTop() {
        //这里对状态栏进行了设置
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();

        //如果想要获取到statusBar的高度，做一下判断
        //获取status_bar_height资源的ID 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the margin step is skipped
        // and the toolbar keeps its layout margins.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            if (statusBarHeight > 0) {
                //改变 toolbar 的 margin 值，这样 toolbar 就不会被状态栏遮挡了
                CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.setMargins(0, statusBarHeight, 0, 0);
                toolbar.setLayoutParams(layoutParams);
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });

        // Starts with the white icon to match the expanded app bar; the offset listener below
        // swaps it as the bar changes state.
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);

        tvTitle.setText("企业定制专区");
        /**
         * 调色
         */
        Palette.from(BitmapFactory.decodeResource(getResources(), R.mipmap.img_banner)).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded state uses a white title and icon; collapsed and any
                // in-between state both use black.
                if (state == State.EXPANDED) {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    //展开状态
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
                } else if (state == State.COLLAPSED) {
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    //折叠状态
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    //中间状态
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                }
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes recordDetail replace the list instead of
                // appending to it.
                page = 1;
                mPresenter.recordDetail(page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request, so the response handler sees the page it asked
                // for and appends, e.g. after two load-mores page is 3.
                page++;
                mPresenter.recordDetail(page);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CustomizedtBean.Records, QuickHolder>(R.layout.layout_customized) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CustomizedtBean.Records item, int position) {

                helper.setText(R.id.title, String.format("%s", StringUtil.textString(item.getCommodityName())))
                        .setText(R.id.tv_content, String.format("%s", item.getDes()))
                        .setText(R.id.tv_money, String.format("%s", item.getAmount()));

                ImageView imageView = helper.getView(R.id.iv_icon);

                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                String url = item.getUrl();
                Glide.with(CompanyCustomActivity.this.activity)
                        .load(url)
                        .apply(options)
                        .into(imageView);

                // The state label's visibility follows whether getUserTryOut() equals "0"; the
                // value must be non-null, since equals is called on it.
                helper.setVisibility(item.getUserTryOut().equals("0"), R.id.tv_state);

                helper.getView(R.id.but_details).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same extras as the row click below: the record itself, its id as
                        // detailId, and a false flag.
                        IntentUtil.getInstance()
                                .putSerializable("data", item)
                                .putString("detailId", item.getId())
                                .putBoolean(false)
                                .goActivity(CompanyCustomActivity.this, CompanyCustomDetailActivity.class);
                    }
                });
            }

            @Override
            protected void onItemClick(CustomizedtBean.Records item, int position) {
                IntentUtil.getInstance()
                        .putSerializable("data", item)
                        .putString("detailId", item.getId())
                        .putBoolean(false)
                        .goActivity(CompanyCustomActivity.this, CompanyCustomDetailActivity.class);
            }
        };
    }

    @Override
    protected CustMizedPresenter createPresenter() {
        return new CustMizedPresenter(this, this);
    }

    @Override
    public void recordDetail(CustomizedtBean response) {
        List<CustomizedtBean.Records> list = new ArrayList<>();
        // A null response or a null record list leaves list as the empty ArrayList, so paging
        // still completes with zero items.
        if (null != response && null != response.getRecords())
            list = response.getRecords();
        // Ends the loading state whatever the response was, before the adapter is touched.
        viewHelper.loadingComplete();

        if (null != list) {
            controlView(list.size(), page, swipeRefresh, viewNoData, listener);
            // page still holds the value sent with the request, so 1 replaces old rows (first load
            // or refresh) and anything higher appends.
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void recordDetail2(Ticketing response) {

    }

    @Override
    public void recordDetail3(DeilBean response) {

    }

    @Override
    public void recordDetail4(USEBean response) {

    }

    @Override
    public void recordDetail5(BaseResult response) {

    }

    @Override
    public void recordDetail6(USEBean response) {

    }

    @Override
    public void recordDetail7(List<CommentBean> commentBeanList) {

    }

    @Override
    public void recordDetail8(List<DeilBean.Vo> orderData) {

    }

    @Override
    public void recordDetail9(DeilBean.Vo currentVipData) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus drops its reference to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onrefrsh(String content) {
        // Only this exact string triggers a reload; other String events on the bus are ignored.
        // Going through the listener resets page to 1 before the request, and the null check
        // covers an event arriving before initRecyclerView has created it.
        if (content.equals("企业定制数据刷新")) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }
}
