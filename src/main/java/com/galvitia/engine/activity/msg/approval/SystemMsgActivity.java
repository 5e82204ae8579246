/*
 * Lists system notices that are built locally from two app-config entries, not fetched from the
 * server. initView loads both entries once, hides the search bar and sets up the recycler view;
 * initData, pull-to-refresh and load-more all call addNotice, which rebuilds a list of zero to two
 * items and hands it to the adapter. Tapping a row opens ConstructionActivity with that item. The
 * listData callback from the ApprovalPresenter follows the page and lastDate fields: it replaces
 * the rows on page 1 and appends them otherwise, keeping the last item's date in lastDate.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.model.data.AppconfigsData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends BaseTopBarActivity<ApprovalPresenter> implements ApprovalView {

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    String promoter = "";

    /**
     * Holds the date of the last item that listData received; initData and refresh reset it to
     * empty.
     */
    String lastDate = "";
    /**
     * Read by listData: 1 replaces the adapter rows, any higher value appends to them.
     */
    int page = 1;

    /**
     * Each is null when its config key is missing, and addNotice then leaves out that notice.
     */
    private AppconfigsData gaoZhiQuanTi;
    private AppconfigsData xinShouZhiNan;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("系统通知消息");
        NotificaitonUtil.getInstance().clearAllNotification(this);
        gaoZhiQuanTi = AppconfigsHelper.getInstance().getConfigsAppconfigsData("gaozhiquanti");
        xinShouZhiNan = AppconfigsHelper.getInstance().getConfigsAppconfigsData("xinshouzhinan");
        initRecyclerView();
        llSearch.setVisibility(View.GONE);

    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        addNotice();
    }

    private void addNotice() {
        // Ends the refresh or load-more indicator before the rows are rebuilt.
        viewHelper.loadingComplete();
        // Holds zero, one or two notices depending on which config entries exist; the no-data view
        // is hidden even when it ends up empty.
        List<MsgDetailData> list = new ArrayList<>();
        if (gaoZhiQuanTi != null) {
            MsgDetailData gaoZhiQuanTiDetail = new MsgDetailData();
            gaoZhiQuanTiDetail.setType("gaozhiquanti");
            gaoZhiQuanTiDetail.setTitle(gaoZhiQuanTi.getName());
            gaoZhiQuanTiDetail.setCount(0);
            // The link comes from the config value under the same key as the entry's name.
            gaoZhiQuanTiDetail.setUrl(AppconfigsHelper.getInstance().getConfigs("gaozhiquanti"));
            gaoZhiQuanTiDetail.setCreatedTime("");
            // The preview text is the entry name followed by a fixed suffix.
            gaoZhiQuanTiDetail.setContent(gaoZhiQuanTi.getName() + "，点击查看吧");
            list.add(gaoZhiQuanTiDetail);
        }


        if (xinShouZhiNan != null) {

            MsgDetailData xinShouZhiNanDetail = new MsgDetailData();
            xinShouZhiNanDetail.setType("xinshouzhinan");
            xinShouZhiNanDetail.setTitle(xinShouZhiNan.getName());
            xinShouZhiNanDetail.setCount(0);
            xinShouZhiNanDetail.setUrl(AppconfigsHelper.getInstance().getConfigs("xinshouzhinan"));
            xinShouZhiNanDetail.setCreatedTime("");
            xinShouZhiNanDetail.setContent(xinShouZhiNan.getName() + "，点击查看吧");
            list.add(xinShouZhiNanDetail);
        }

        swipeRefresh.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        viewNoData.setVisibility(View.GONE);
        // setList replaces the whole content, so refresh and load-more both end up showing the
        // same notices.
        mAdapter.setList(list);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_approval_my;
    }

    @Override
    protected ApprovalPresenter createPresenter() {
        return new ApprovalPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh resets paging before rebuilding; load-more advances the page and rebuilds
        // through the same method.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                addNotice();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                addNotice();
            }
        };
        // Ties the swipe layout, the load-more wrapper around the adapter and the scroll listener
        // together, and starts in the refreshing state until addNotice ends it.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<MsgDetailData, QuickHolder>(R.layout.recycler_item_msg_sort) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final MsgDetailData item, int postion) {
                // Every bind sets each view's visibility, colors and text explicitly, so a
                // recycled holder keeps nothing from an earlier row.
                helper.setVisibility(true, R.id.rl_content, R.id.view_split1);
                ImageView icon = helper.getView(R.id.iv_icon);
                icon.setImageResource(R.mipmap.msg_gonggao);
                TextView tvState = helper.getView(R.id.tv_read_state);
                tvState.setVisibility(View.GONE);
                helper.setVisibility(false, R.id.tv_data, R.id.title, R.id.tv_2);
                helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.black19));
                helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                helper.setText(R.id.tv_lookmore, "查看详情");
                helper.setBackgroundResource(R.id.tv_title, R.color.tra00);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.getView(R.id.iv_state).setVisibility(View.GONE);
                TextView tvTag = helper.getView(R.id.tv_type);
                tvTag.setText(item.getTitle());
                helper.setText(R.id.tv_1, item.getContent());
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole item goes in as an extra under "open_activity", together with
                        // a true "boolean" flag, so MsgDetailData has to be Serializable or
                        // Parcelable for putExtra to accept it.
                        Intent intent = new Intent(activity, ConstructionActivity.class);
                        intent.putExtra("boolean", true);
                        intent.putExtra("open_activity", item);
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            protected void onItemClick(MsgDetailData item, int postion) {

            }

        };
    }

    protected void onViewClick(final ApprovalDetailData item) {
        // The presenter picks the target screen from the item type; a null intent means the type
        // has no screen and nothing is opened.
        Intent intentNext = mPresenter.getMsgIntent(item.getType());
        if (intentNext != null) {
            // The target reads the content id from the "String" extra.
            intentNext.putExtra("String", item.getContentId());
            activity.startActivity(intentNext);
        }
    }

    @Override
    public void listData(List<ApprovalDetailData> dataList) {
        viewHelper.loadingComplete();
        // A null response is handled as an empty page.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.size() > 0) {
            // Records the date of the last row received.
            lastDate = dataList.get(dataList.size() - 1).getRiqi();
        }
        // Passes the row count and the current page to controlView together with the refresh
        // layout, the no-data view and the listener.
        controlView(dataList.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(dataList);
        } else {
            mAdapter.addData(dataList);
        }
    }

    @Override
    public void listComment(List<CommentEntity> list) {

    }

    @Override
    public void commentSuccess() {

    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When the main screen is not in the stack, back opens it and closes this screen;
        // otherwise it just finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        } else {
            finish();
        }
    }


}
