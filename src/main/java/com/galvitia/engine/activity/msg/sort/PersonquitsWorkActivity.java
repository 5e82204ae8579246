/*
 * Shows a paged, searchable list of message cards, each with a quit date and a reason, fetched
 * through MsgSortPresenter.listSortPersonquits, which answers by calling listData. The fields
 * promoter, page and lastDate hold the paging state shared by search, pull-to-refresh, load-more
 * and initData. Each reset path sets page to 1 and clears lastDate before it requests. Load-more
 * increments page and reuses the lastDate taken from the previous page. listData replaces the list
 * on page 1 and appends on later pages, and tapping a card opens PersonquitsApprovalActivity and
 * marks that card as read in place.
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
import com.galvitia.engine.activity.msg.approval.PersonquitsApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class PersonquitsWorkActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {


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
     * Search filter sent with every request; it stays empty until the user searches, and refresh
     * and load-more keep the current value.
     */
    String promoter = "";
    /**
     * Page number starting at 1; listData checks for 1 to decide whether to replace the list or
     * append to it.
     */
    int page = 1;
    /**
     * Cursor taken from the last item of the latest page; it is empty for a fresh first-page
     * request.
     */
    String lastDate = "";

    MsgDetailData detail;

    QuickAdapter mAdapter;
    private ScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The title comes from the message passed in the launching intent; when none was passed,
        // the default title stays.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();

        viewSearch.setHint("请输入申请人或申请内容").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String s) {
                // A new search restarts paging, so the results replace the list instead of being
                // appended after the old results.
                page = 1;
                lastDate = "";
                promoter = s;
                viewHelper.setRefreshing(true);
                mPresenter.listSortPersonquits(promoter, page,lastDate);
            }
        });

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Resets paging so that a fresh load of the data starts from the first page.
        page = 1;
        lastDate = "";
        mPresenter.listSortPersonquits(promoter,page,lastDate);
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
                mPresenter.listSortPersonquits(promoter, page,lastDate);
            }

            @Override
            public void onLoadMore() {
                // The page advances after the base handling, and the stored lastDate goes with the
                // request as the cursor.
                super.onLoadMore();
                page++;
                mPresenter.listSortPersonquits(promoter, page,lastDate);
            }
        };

        // Connects swipe-to-refresh, list layout, the load-more wrapper around mAdapter and the
        // refresh and load-more listener, and keeps the helper for loadingComplete and
        // notifyDataSetChanged.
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

                // For comment items, the divider, content block and state icon are hidden;
                // otherwise the divider and content are shown, and the icon's visibility is
                // settled further down.
                final boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    holder.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    holder.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }

                ImageView iv_state = holder.getView(R.id.iv_state);
                // Result 0 leaves the icon image untouched, since the next block hides it; results
                // 1, 2 and 3 pick a matching image; any other value clears the image and hides the
                // icon.
                if ("0".equals(item.getResult())) {
                } else if ("1".equals(item.getResult())) {
                    iv_state.setImageResource(R.mipmap.agree);
                } else if ("2".equals(item.getResult())) {
                    iv_state.setImageResource(R.mipmap.disagree);
                } else if ("3".equals(item.getResult())) {
                    iv_state.setImageResource(R.mipmap.cancel);
                } else {
                    iv_state.setImageDrawable(null);
                    iv_state.setVisibility(View.GONE);
                }

                ImageView iv_icon = holder.getView(R.id.iv_icon);
                // Every row uses the same type icon, and a lookup result of -1 leaves the holder's
                // current image.
                int resId = new MsgPresenter().getMsgTypeImage("lizhi");
                if (resId != -1) {
                    iv_icon.setImageResource(resId);
                }

                // Result 0 gets the highlighted style with a drawable background and a blue link;
                // every other result gets the plain style.
                if ("0".equals(item.getResult())) {
                    holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    holder.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    iv_state.setVisibility(View.GONE);
                    holder.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    holder.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    holder.setText(R.id.tv_lookmore, "查看详情");
                    // The icon shows only for a non-comment item whose result is 1, 2 or 3; for
                    // example, result 2 gives VISIBLE, while result 5 or any comment gives GONE.
                    iv_state.setVisibility(isComment || !("1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult())) ? View.GONE : View.VISIBLE);
                    holder.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }


                // Created times are parsed as yyyy-MM-dd HH:mm:ss; today shows a fixed label,
                // other days this year show month and day, and older items also show the year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    holder.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    holder.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                // The date header shows only when isFirst is 0, and the minute time shows only
                // when isMin is 0.
                holder.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                holder.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                holder.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "离职时间：" + StringUtil.textString(item.getQuitDate()))
                        .setText(R.id.tv_2, "离职原因：" + StringUtil.textString(item.getReason()));

                TextView tv_read_state = holder.getView(R.id.tv_read_state);
                // Status 0 marks the item as unread and shows the unread badge.
                if ("0".equals(item.getStatus())) {
                    tv_read_state.setVisibility(View.VISIBLE);
                } else {
                    tv_read_state.setVisibility(View.GONE);
                }


                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag sent is the opposite of isComment, and it goes first, followed
                        // by the item id.
                        IntentUtil.getInstance().putBoolean(!isComment)
                                .putString(item.getId()).goActivity(activity, PersonquitsApprovalActivity.class);

                        // Marks the item read locally and redraws, so the badge disappears without
                        // reloading from the server.
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();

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
            // An empty page leaves lastDate as it was.
            lastDate = data.get(data.size() - 1).getRiqi();
        }

        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            // Page 1 replaces all rows, and later pages append to the rows already loaded.
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }
}
