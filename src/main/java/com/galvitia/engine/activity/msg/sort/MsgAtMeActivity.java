package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged message list with a search box. page and lastDate together form the cursor for each
 * request.
 */
public class MsgAtMeActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    String promoter = "";//申请人
    String lastDate = "";
    int page = 1;
    MsgDetailData detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String text) {
                page = 1;
                lastDate = "";
                promoter = text;
                // Shows the spinner at once; listData stops it through loadingComplete.
                viewHelper.setRefreshing(true);
                mPresenter.listSortAtMe(promoter, page, lastDate);
            }
        });

    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        page = 1;
        lastDate = "";
        mPresenter.listSortAtMe(promoter, page, lastDate);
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
                // Refresh resets the page and cursor but keeps the current search text.
                page = 1;
                lastDate = "";
                mPresenter.listSortAtMe(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The next page is requested after lastDate, the riqi of the last row received.
                page++;
                mPresenter.listSortAtMe(promoter, page, lastDate);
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

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final ApprovalDetailData item, int postion) {
                // The item layout is reset on every bind, because recycled holders keep whatever
                // visibility was set before.
                helper.setVisibility(false, R.id.view_split1, R.id.tv_content, R.id.iv_state,R.id.title,R.id.tv_2,R.id.tv_read_state);
                helper.setVisibility(true,R.id.rl_content);

                ImageView iv_icon = helper.getView(R.id.iv_icon);//设置头像
                // -1 means there is no image for this type and leaves the layout's icon.
                int resId = new MsgPresenter().getMsgTypeImage("jieshou");
                if (resId != -1) {
                    iv_icon.setImageResource(resId);
                }
                // isFirst "0" shows the date header, and isMin "0" shows the time.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                // Same year gives 今天 or month and day; otherwise the year is added. createdTime
                // must parse as "yyyy-MM-dd HH:mm:ss".
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, StringUtil.textString(item.getContent()));
                TextView tv_read_state = helper.getView(R.id.tv_read_state);
                // "0" shows the unread badge; any other status hides it.
                if ("0".equals(item.getStatus())) {
                    tv_read_state.setVisibility(View.VISIBLE);
                } else {
                    tv_read_state.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(final ApprovalDetailData item, int postion) {
                // Record types with no target screen give null, and the tap does nothing.
                Intent intent = DataHelper.getInstance().getMsgIntent(activity, item.getRecordType());
                if (intent == null) {
                    return;
                }
                intent.putExtra("String", item.getRecordId());
                intent.putExtra("boolean", false);
                intent.putExtra(Config.IntentKey.NOTIF_PUSH_TYPE, item.getRecordType());
                startActivity(intent);
                // Marks the row read only in memory so the badge disappears without a reload. The
                // next fetch replaces it with server data.
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> resylt) {
        viewHelper.loadingComplete();
        // A null result is treated as an empty page.
        if (resylt == null) {
            resylt = new ArrayList<>();
        }
        // An empty page keeps the previous cursor.
        if (resylt.size() > 0) {
            lastDate = resylt.get(resylt.size() - 1).getRiqi();
        }
        controlView(resylt.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the rows; later pages append.
        if (page == 1) {
            mAdapter.replaceData(resylt);
        } else {
            mAdapter.addData(resylt);
        }
    }
}
