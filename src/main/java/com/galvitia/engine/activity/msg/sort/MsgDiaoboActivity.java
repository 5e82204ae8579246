/*
 * Shows a paged, pull-to-refresh list of "diaobo" messages and opens StockSureInActivity for a
 * tapped row. initData, refresh and load-more call MsgSortPresenter.listSortDiaobo with the shared
 * page and lastDate fields. listData then replaces or appends rows and saves the last row's
 * getRiqi() as the next cursor. onResume also triggers a refresh, so the list reloads from page 1
 * each time the screen returns to the foreground.
 */
package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.stock.StockSureInActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class MsgDiaoboActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    //适配器
    QuickAdapter mAdapter;
    //recycler view helper
    RecyclerViewHelper viewHelper;

    MsgDetailData detail;

    /**
     * Sent with every request and never reassigned here, so it is always an empty string.
     */
    String promoter = "";
    /**
     * Cursor taken from the last row of the previous batch and cleared on every reset to page 1.
     */
    String lastDate = "";
    int page = 1;
    //监听器
    private ScrollListener listener;

    @Override
    protected void initView(Bundle bundle) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        mPresenter.listSortDiaobo(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortDiaobo(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listSortDiaobo(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    /**
     * Reloads page 1 whenever the screen resumes, e.g. after returning from StockSureInActivity.
     * The listener is assigned in initRecyclerView and must be non-null by this point.
     */
    @Override
    protected void onResume() {
        super.onResume();

        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_join) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final ApprovalDetailData item, int postion) {
                ImageView imageView = helper.getView(R.id.iv_icon);
                // Icon lookup with the fixed key "diaobo"; a result of -1 leaves the ImageView
                // untouched.
                MsgPresenter presenter = new MsgPresenter();
                int imageResource = presenter.getMsgTypeImage("diaobo");
                if (imageResource != -1)
                    imageView.setImageResource(imageResource);
                // The date header and time label show only when isFirst and isMin equal "0". Dates
                // read "今天" for today, month-day within the current year, and the full date
                // otherwise.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime())))
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                else
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()));

                // Every tap opens StockSureInActivity with only the contentId, whatever the row's
                // type, then marks the row "1" and redraws the list.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, StockSureInActivity.class);


                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                    }
                });

            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> datas) {
        // Ends loading first, treats null as empty and moves the cursor only when rows arrived.
        // Rows then replace the list on page 1 or are appended on later pages.
        viewHelper.loadingComplete();
        if (datas == null)
            datas = new ArrayList<>();
        if (datas.size() > 0) {

            lastDate = datas.get(datas.size() - 1).getRiqi();
        }


        controlView(datas.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1)
            mAdapter.replaceData(datas);
        else
            mAdapter.addData(datas);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }
}
