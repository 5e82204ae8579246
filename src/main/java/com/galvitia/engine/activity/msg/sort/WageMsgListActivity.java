/*
 * Shows a paged list of salary-slip notices, fetched through MsgSortPresenter.listSalarypersons,
 * which answers by calling listData. The fields promoter, page and lastDate hold the paging state;
 * refresh and initData reset page to 1 and clear lastDate, while load-more increments page and
 * reuses the lastDate taken from the last item loaded. Each card builds its text from the item's
 * yearMonth. Its state decides the style: state 1 is drawn as expired, and any other state is
 * drawn as active. Tapping opens WageDetailActivity only for state 0, and any other state shows an
 * error toast.
 */
package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.galvitia.engine.activity.platform.wage.WageDetailActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class WageMsgListActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {


    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    RecyclerViewHelper viewHelper;

    /**
     * Filter sent with each request; because the search view is hidden, it normally stays empty.
     */
    String promoter = "";
    /**
     * Page number starting at 1; listData checks for 1 to decide whether to replace the rows or
     * append to them.
     */
    int page = 1;
    String lastDate = "";

    MsgDetailData detail;

    QuickAdapter mAdapter;
    private ScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The title comes from the message in the launching intent, and a missing message leaves
        // the default title.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();

        viewSearch.setVisibility(View.GONE);
        viewSearch.setHint("请输入申请人或申请内容").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String s) {
                page = 1;
                lastDate = "";
                promoter = s;
                viewHelper.setRefreshing(true);
                mPresenter.listSalarypersons(promoter, page, lastDate);
            }
        });

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Restarts paging so that initial loading always begins at page 1 with no cursor.
        page = 1;
        lastDate = "";
        mPresenter.listSalarypersons(promoter, page, lastDate);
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
                mPresenter.listSalarypersons(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Advances the page after the base handling, and sends the stored lastDate as the
                // cursor.
                page++;
                mPresenter.listSalarypersons(promoter, page, lastDate);
            }
        };

        // Builds the helper that ties swipe refresh, the load-more wrapper and the listener to the
        // list; listData later depends on it for loadingComplete.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {

            @Override
            protected void bindViewHolder(QuickHolder holder, final ApprovalDetailData item, int position) {

                mPresenter.isComment(item.getContent());
                // Every row hides the second text line and resets the divider and content to
                // visible; the state icon's final visibility comes from the state branch below.
                holder.setVisibility(false, R.id.tv_2, R.id.iv_state);
                holder.setVisibility(true, R.id.view_split1, R.id.rl_content);

                ImageView iv_state = holder.getView(R.id.iv_state);
                iv_state.setVisibility(View.VISIBLE);

                ImageView iv_icon = holder.getView(R.id.iv_icon);
                // All rows share one type icon, and a lookup result of -1 leaves the existing
                // image.
                int resId = new MsgPresenter().getMsgTypeImage("gongzitiao");
                if (resId != -1) {
                    iv_icon.setImageResource(resId);
                }

                // The date header shows only when isFirst is 0, and the minute time shows only
                // when isMin is 0.
                holder.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                holder.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);


                // Created times are parsed as yyyy-MM-dd HH:mm:ss; today gets a fixed label, other
                // dates this year show month and day, and older ones also show the year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    holder.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    holder.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                // yearMonth is parsed with the pattern yyyy-MM, and only the month goes into the
                // headline, while the detail line shows the whole yearMonth.
                holder.setText(R.id.tv_content, String.format("你的%s月份工资条已发放", DateUtil.formatDate(StringUtil.textString(item.getYearMonth()), "yyyy-MM", "MM")))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.title, "事由详情")
                        .setText(R.id.tv_1, "公司管理人员已发放" + StringUtil.textString(item.getYearMonth()) + "的工资条");


                TextView tv_read_state = holder.getView(R.id.tv_read_state);
                TextView tv_lookmore = holder.getView(R.id.tv_lookmore);
                // State 1 draws the expired style: the unread badge is hidden, the expired stamp
                // is shown, and the link is bold with no arrow; every other state shows the badge,
                // the highlighted background and the arrow.
                if (item.getState().equals("1")) {
                    tv_read_state.setVisibility(View.GONE);
                    iv_state.setImageResource(R.mipmap.guoqi);
                    holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    holder.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.gray_E8E));
                    holder.setText(R.id.tv_lookmore, "工资条已失效，无法查看！");
                    iv_state.setVisibility(View.VISIBLE);
                    holder.setBackgroundResource(R.id.tv_content, R.color.tra00);
                    tv_lookmore.setCompoundDrawables(null, null, null, null);
                    tv_lookmore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_read_state.setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    holder.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    iv_state.setVisibility(View.GONE);
                    holder.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                    tv_lookmore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_msg_gengduo), null);
                    tv_lookmore.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }


                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only state 0 opens the detail screen with the flag true and the item id;
                        // every other state shows a toast instead.
                        if (item.getState().equals("0")) {
                            IntentUtil.getInstance().putBoolean(true)
                                    .putString(item.getId()).goActivity(activity, WageDetailActivity.class);
                        } else {
                            toastError("该工资条已失效");
                        }

                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int position) {
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> data) {
        viewHelper.loadingComplete();
        if (data == null) {
            data = new ArrayList<>();
        }

        // the date of the last item is passed along when loading the next page
        if (data.size() > 0) {
            // An empty page leaves lastDate unchanged.
            lastDate = data.get(data.size() - 1).getRiqi();
        }

        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            // Page 1 replaces the rows through replaceData, and later pages append through
            // addData.
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }
}
