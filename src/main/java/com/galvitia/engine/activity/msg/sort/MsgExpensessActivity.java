/*
 * Shows a paged, searchable list of expense application messages and opens
 * ExpensesApprovalActivity when a card is tapped. initView takes an optional MsgDetailData for the
 * title, builds the adapter and scroll listener, and wires the search box; initData then requests
 * page 1 from MsgSortPresenter. Search, pull-to-refresh and load-more all call listSortExpensess
 * with the shared promoter, page and lastDate fields. The presenter returns rows through listData,
 * which stores the last row's getRiqi as the cursor for the next page and either replaces or
 * appends the adapter data depending on page.
 */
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
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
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
 * 报销申请
 */
public class MsgExpensessActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    String promoter = "";//搜索条件-申请人
    /**
     * Cursor sent with each request: empty for a first page, otherwise the getRiqi of the last row
     * received, set in listData.
     */
    String lastDate = "";
    /**
     * Page of the request in flight; listData reads it to choose between replacing and appending,
     * so it must be set before each presenter call.
     */
    int page = 1;
    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra may be absent, in which case detail stays null and no title is set here.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        // Must run before the search listener can fire, because onSearch uses viewHelper and
        // results land in mAdapter.
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String keyword) {
                        // A new keyword restarts at page 1 with an empty cursor so listData
                        // replaces the old rows instead of appending to them.
                        page = 1;
                        lastDate = "";
                        promoter = keyword;
                        // The spinner is turned on here because a search does not come from a
                        // swipe; listData stops it through loadingComplete.
                        viewHelper.setRefreshing(true);
                        mPresenter.listSortExpensess(promoter, page, lastDate);
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        mPresenter.listSortExpensess(promoter, page, lastDate);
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
                // Pull-to-refresh resets both paging fields, as a new search does, but keeps the
                // current promoter filter.
                page = 1;
                lastDate = "";
                mPresenter.listSortExpensess(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is raised before the call so listData sees a value above 1 and appends;
                // lastDate still holds the cursor from the previous batch.
                page++;
                mPresenter.listSortExpensess(promoter, page, lastDate);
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

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // The presenter judges from the content text whether the row is a comment. Comment
                // rows hide the divider, content block and state icon, and the click passes
                // !isComment on to the detail screen.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }
                ImageView ivState = helper.getView(R.id.iv_state);
                // State icon by getResult: 1 picks by getConfirm ("0" weifukuan, "1" yifukuan,
                // anything else agree), 2 disagree, 3 cancel; result 0 skips this block and is
                // hidden further down.
                if (!"0".equals(item.getResult())) {
                    if ("1".equals(item.getResult())) {
                        if ("0".equals(StringUtil.textString(item.getConfirm()))) {
                            ivState.setImageResource(R.mipmap.weifukuan);
                        } else if ("1".equals(StringUtil.textString(item.getConfirm()))) {
                            ivState.setImageResource(R.mipmap.yifukuan);
                        } else {
                            ivState.setImageResource(R.mipmap.agree);
                        }

                    } else if ("2".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.disagree);
                    } else if ("3".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.cancel);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                }
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // A MsgPresenter is created on every bind only to look up the type image; -1
                // leaves iv_icon as it was.
                int image = new MsgPresenter().getMsgTypeImage("baoxiao");
                if (image != -1) {
                    ivIcon.setImageResource(image);
                }
                // Result 0 gets white text on bg_msg_dsp with a blue prompt; every other result
                // gets dark text on a transparent background. Both branches set each of these
                // properties, so a recycled holder does not keep the other style.
                if ("0".equals(item.getResult())) {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    ivState.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    // For non-zero results this line has the last word on the icon: shown for
                    // results 1, 2 and 3 unless the row is a comment, hidden otherwise.
                    ivState.setVisibility(isComment || !("1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult())) ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }
                // ll_date is shown only when getIsFirst is "0", and tv_time only when getIsMin is
                // "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                //显示日期
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {      //今年
                    // Created time is parsed as yyyy-MM-dd HH:mm:ss; this year's rows show 今天 for
                    // today or else month and day, and rows from other years also include the
                    // year.
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {                            //非今年
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                // The amount goes through strToDoubleStr before the 元 suffix is appended.
                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "报销金额：" + StringUtil.strToDoubleStr(item.getAmount()) + "元")
                        .setText(R.id.tv_2, "报销明细：" + StringUtil.textString(item.getDetailed()));

                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // The unread marker is shown while getStatus is "0"; the click handler below sets
                // it to "1".
                if ("0".equals(item.getStatus())) {
                    tvReadState.setVisibility(View.VISIBLE);
                } else {
                    tvReadState.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets !isComment as a boolean and then the item id as a
                        // string.
                        IntentUtil.getInstance()
                                .putBoolean(!isComment)
                                .putString(item.getId())
                                .goActivity(activity, ExpensesApprovalActivity.class);
                        // The status change is made only on the local item; redrawing through
                        // viewHelper hides the unread marker once the user returns.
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
    public void listData(List<ApprovalDetailData> list) {
        // Runs first so the spinner stops even when the result is null or empty.
        viewHelper.loadingComplete();
        if (null == list)
            list = new ArrayList<>();
        if (list.size() > 0) {
            // The last row's getRiqi becomes the cursor for the next load-more; an empty batch
            // keeps the previous cursor.
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 (initial load, search or refresh) replaces all rows; later pages are appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
