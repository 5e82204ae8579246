/*
 * Pages through car-use records for the current project, requested from CommonPresenter with the
 * type key "cheliang" and the content text. initData loads page 1. Pull-to-refresh resets both
 * page counters to 1. Load-more asks for the page after the last one shown. getCommonList then
 * commits loadingPage into page, and it replaces the rows for page 1 or appends them for any later
 * page. Tapping a row opens the approval detail for that record's id.
 */
package com.galvitia.engine.activity.manage.car;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.List;

/**
 * 用车记录
 */
public class CarUserBackRecordActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;

    /**
     * The last page whose records are on screen; it starts at 1.
     */
    int page = 1;
    /**
     * Page number of the request in flight. It becomes page only when that request succeeds.
     */
    int loadingPage = 1;
    /**
     * The content text sent with every request; nothing in this class changes it.
     */
    String content = "";



    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("使用记录");
        initRecyclerView();
    }



    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The first load always uses page 1 and the project id held by the application.
        mPresenter.listCommonRecords("cheliang", content, page, MyApplication.getApplication().getProjectId());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Both counters go back to 1, so the reply to this request replaces the rows
                // rather than appending to them.
                page = 1;
                loadingPage = 1;
                mPresenter.listCommonRecords("cheliang", content, page, MyApplication.getApplication().getProjectId());
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The next page is requested and page is advanced only when getCommonList receives
                // it, so a failed request does not skip a page.
                loadingPage = page + 1;
                mPresenter.listCommonRecords("cheliang", content, loadingPage, MyApplication.getApplication().getProjectId());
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
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_car_record) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The row shows the same applicant, time, reason, origin and destination text as
                // the car-use list, with no state badge.
                helper.setText(R.id.tv_user_name, StringUtil.textString(item.getCreatedByName()) + "提交的用车申请")
                        .setText(R.id.tv_use_time, StringUtil.textString(item.getContent().getStart()))
                        .setText(R.id.tv_reason, "用车事由：\t" + StringUtil.textString(item.getContent().getReason()))
                        .setText(R.id.tv_from, "出发地：\t" + StringUtil.textString(item.getContent().getOrigin()))
                        .setText(R.id.tv_to, "目的地：\t" + StringUtil.textString(item.getContent().getDestination()));

            }



            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Only the record id is passed, as a string extra, to the approval screen.
                IntentUtil.getInstance().putString(item.getId())
                        .goActivity(activity, CarApprovalActivity.class);
            }
        };
    }


    @Override
    public void getCommonList(List<CommonData> list) {
        viewHelper.loadingComplete();
        // page takes whatever loadingPage holds when the reply arrives. For example, with page 2
        // on screen, load-more sets loadingPage to 3, and this reply makes page 3 and appends.
        page = loadingPage;
        // list.size() is read directly, so the presenter must never deliver null here.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the adapter contents, which covers both the first load and a refresh;
        // every later page is added to the end.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }


    @Override
    public void getDetail(CommonData data) {

    }
}
