/*
 * Shows seal-use approval messages as a searchable list with pull-to-refresh and paging, and opens
 * the approval screen when a card is tapped. initView reads the message detail from the intent to
 * set the title, builds the adapter and scroll helper, and wires up search, after which initData
 * asks the presenter for the first page. Every request carries three shared fields: promoter, page
 * and lastDate. Search, refresh and load-more each reset or advance these fields before calling
 * listSortOfficialseals. The listData callback then saves the last row's riqi as the cursor and
 * either replaces or extends the adapter's rows.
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
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class MsgOfficialsealsActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter holds ApprovalDetailData rows, and viewHelper owns the swipe-refresh and
     * load-more wrapping around it. detail is read only once, to set the title.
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
        // When the intent has no serializable extra, detail stays null and the bar keeps its
        // default title.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String s) {
                        // A new search starts again from page 1 with an empty cursor, so listData
                        // replaces the current rows instead of adding the results under them.
                        page = 1;
                        lastDate = "";
                        promoter = s;
                        viewHelper.setRefreshing(true);
                        mPresenter.listSortOfficialseals(promoter, page, lastDate);
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The first load uses whatever promoter holds, which is the empty string unless a search
        // ran earlier.
        page = 1;
        lastDate = "";
        mPresenter.listSortOfficialseals(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }


    /**
     * The listener is kept as a field because listData hands it to controlView after every
     * response.
     */
    private ScrollListener listener;

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortOfficialseals(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more sends the next page number with the cursor taken from the previous
                // response. For example, if page 1 ended with riqi R, the next request is
                // (promoter, 2, R).
                page++;
                mPresenter.listSortOfficialseals(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    /**
     * The search term, page number and riqi cursor are shared by search, refresh, load-more and
     * listData.
     */
    String promoter = "";
    int page = 1;
    String lastDate = "";

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, final int postion) {
                // Comment rows hide the split line, the content block and the state icon.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }
                ImageView ivState = helper.getView(R.id.iv_state);
                // For a result of "1", "2" or "3" the state icon shows the agree, disagree or
                // cancel image. Any other value except "0" hides the icon. The "0" case is handled
                // further down.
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
                // getMsgTypeImage returns -1 when it has no image for the key, and in that case
                // the icon view is not touched.
                int res = new MsgPresenter().getMsgTypeImage("yongzhang");
                if (res != -1) {
                    ivIcon.setImageResource(res);
                }
                // Result "0" draws the card highlighted: white text on bg_msg_dsp, a blue prompt,
                // and no state icon.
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
                    // The state icon is visible only on a non-comment row with result 1, 2 or 3.
                    // For example, result "2" with isComment false gives VISIBLE with the disagree
                    // image, while result "5" gives GONE.
                    ivState.setVisibility(isComment || !("1".equals(item.getResult())
                            || "2".equals(item.getResult()) || "3".equals(item.getResult()))
                            ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }


                // The date header shows only when isFirst is "0", and the clock time only when
                // isMin is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),
                        R.id.ll_date);
                helper.setVisibility(StringUtil.textString(
                        item.getIsMin()).equals("0"), R.id.tv_time);
                // createdTime is parsed as yyyy-MM-dd HH:mm:ss. A time from today shows "今天", a
                // time from this year shows month and day, and anything older also shows the year.
                if(DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    helper.setText(R.id.tv_data,(DateUtil.isToday(StringUtil.textString(item.getCreatedTime()))) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                }else{
                    helper.setText(R.id.tv_data,DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                // Seal-use rows fill the two detail lines with the use date and the reason.
                helper.setText(R.id.tv_content,StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "用章时间："+StringUtil.textString(item.getUseDate()))
                        .setText(R.id.tv_2, "用章事由："+StringUtil.textString(item.getReasons()));

                TextView textView = helper.getView(R.id.tv_read_state);
                // Status "0" shows the unread marker.
                if ("0".equals(item.getStatus())) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target screen gets !isComment and the row id. The row is then marked
                        // read on this side (status "1") and redrawn, so the marker disappears
                        // without a reload.
                        IntentUtil.getInstance().putBoolean(!isComment)
                                .putString(item.getId())
                                .goActivity(activity, OfficialsealsApprovalActivity.class);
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
        // Loading is ended first, so the spinner stops even when the response is empty.
        viewHelper.loadingComplete();
        // A null response is treated as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // The cursor moves only when rows arrived. An empty page leaves lastDate as it was.
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 (first load, refresh or search) replaces all rows, and later pages are appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }


}
