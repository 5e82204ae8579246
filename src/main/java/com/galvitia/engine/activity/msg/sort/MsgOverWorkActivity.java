/*
 * Shows overtime approval messages as a searchable list with pull-to-refresh and paging. Tapping a
 * card opens the overtime approval screen. initView takes the title from the intent's message
 * detail, builds the adapter and scroll helper, and wires up search, after which initData requests
 * the first page. Search, refresh and load-more all call listSortOverTimes with the shared
 * promoter, page and lastDate fields, resetting or advancing them first. listData takes the last
 * row's riqi as the cursor for the next page and either replaces or extends the adapter list
 * depending on page.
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
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class MsgOverWorkActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * mAdapter holds the rows, and viewHelper wraps swipe-refresh and load-more around it. detail
     * is read only in initView.
     */
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves detail null, and the default title stays.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String s) {
                        // Resetting to page 1 with an empty cursor makes the results of the new
                        // search replace the list in listData.
                        page = 1;
                        lastDate = "";
                        promoter = s;
                        viewHelper.setRefreshing(true);
                        mPresenter.listSortOverTimes(promoter, page, lastDate);
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The opening request uses the current promoter, which starts as the empty string.
        page = 1;
        lastDate = "";
        mPresenter.listSortOverTimes(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    /**
     * Stored as a field so that listData can pass it to controlView.
     */
    private ScrollListener listener;

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortOverTimes(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page number is bumped while lastDate keeps the riqi of the previous
                // response's last row. For example, after page 3 ended at riqi R, the request is
                // (promoter, 4, R).
                page++;
                mPresenter.listSortOverTimes(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    /**
     * The search term, page number and cursor are shared by every request path and updated by
     * listData.
     */
    String promoter = "";
    int page = 1;
    String lastDate = "";

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, final int postion) {
                // For comment rows the split line, content block and state icon are hidden.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }
                ImageView ivState = helper.getView(R.id.iv_state);
                // Results "1", "2" and "3" choose the agree, disagree and cancel images. Other
                // non-"0" values hide the icon. A result of "0" is dealt with below.
                if (!"0".equals(item.getResult())) {
                    if ("1".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.agree);
                    } else if ("2".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.disagree);
                    } else if ("3".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.cancel);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                }

                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // The icon is looked up by the key "jiaban", and a return of -1 leaves the view
                // unchanged.
                int res = new MsgPresenter().getMsgTypeImage("jiaban");
                if (res != -1) {
                    ivIcon.setImageResource(res);
                }
                mPresenter.getFromToTime(item.getStart(), item.getEnd());
                if ("0".equals(item.getResult())) {
                    // Pending rows (result "0") show the start time and the duration, drawn as a
                    // highlighted card with white text and a blue prompt.
                    helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(item.getStart()))
                            .setText(R.id.tv_2, "加班时长：" + StringUtil.doubleToStr(item.getDuration()));
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    ivState.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    // Decided rows show the overtime type name and the duration on a transparent
                    // background.
                    helper.setText(R.id.tv_1, "加班类型：" + item.getTypeName())
                            .setText(R.id.tv_2, "加班时长：" + StringUtil.doubleToStr(item.getDuration()));
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    // Only results 1 to 3 count as known, and the icon shows only when the row is
                    // both known and not a comment. For example, result "3" on a non-comment row
                    // shows the cancel image, while result "3" on a comment row is hidden.
                    boolean knownResult = "1".equals(item.getResult()) || "2".equals(item.getResult())
                            || "3".equals(item.getResult());
                    ivState.setVisibility(isComment || !knownResult ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }


                // The date header appears only when isFirst is "0", and the time only when isMin
                // is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),
                        R.id.ll_date);
                helper.setVisibility(StringUtil.textString(
                        item.getIsMin()).equals("0"), R.id.tv_time);
                // createdTime in yyyy-MM-dd HH:mm:ss becomes "今天" for today, month and day for
                // this year, and year, month and day otherwise.
                if(DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    helper.setText(R.id.tv_data,(DateUtil.isToday(StringUtil.textString(item.getCreatedTime()))) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                }else{
                    helper.setText(R.id.tv_data,DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                helper.setText(R.id.tv_content,StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                TextView textView = helper.getView(R.id.tv_read_state);
                // Status "0" means unread, and the marker is shown.
                if ("0".equals(item.getStatus())) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The approval screen receives !isComment and the item id. Setting status
                        // "1" and redrawing then hides the unread marker at once.
                        IntentUtil.getInstance().putBoolean(!isComment)
                                .putString(item.getId())
                                .goActivity(activity, OverWorkApprovalActivity.class);
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                    }
                });
            }

            // Clicks are handled by the ll_item listener set in bindViewHolder.
            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }


    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Loading is stopped before anything else, so it ends even for an empty or null response.
        viewHelper.loadingComplete();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // The last row's riqi becomes the cursor for the next load-more. An empty page keeps
            // the previous cursor.
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 swaps in the new list through setList, and later pages are appended with addData.
        if (page == 1) {
            mAdapter.setList(list);
        } else {
            mAdapter.addData(list);
        }
    }


}
