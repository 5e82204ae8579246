/*
 * Shows a paged, pull-to-refresh list of approval message rows that
 * MsgSortPresenter.listSortJindugengxin fetches and hands back through listData. The fields page
 * and lastDate form the paging cursor: initData and onRefresh reset it, onLoadMore advances it,
 * and listData moves lastDate to the last row received. listData uses mAdapter, viewHelper and
 * listener, which initRecyclerView creates from initView. How each row looks depends on whether
 * the presenter treats its content as a comment and on its result code. Tapping a row opens one of
 * two detail screens and marks the row as read in memory.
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
import com.galvitia.engine.activity.manage.progress.ProgressDetailActivity;
import com.galvitia.engine.activity.msg.approval.ProgressForecastApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class MsgJindugengxinActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**************数据列表相关*****************/
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;//滚动监听

    /**
     * Stays empty in this class and is passed unchanged with every list request.
     */
    String promoter = "";
    /**
     * Paging cursor: empty means start from the top; otherwise it holds the riqi value of the last
     * row loaded so far.
     */
    String lastDate = "";
    /**
     * 1-based page number; listData replaces the list when it is 1 and appends when it is higher.
     */
    int page = 1;

    /**
     * Used only for the title, so a missing extra leaves the default title and the list still
     * loads.
     */
    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Resetting here makes the reply arrive as page 1, so listData replaces any rows already
        // shown.
        page = 1;
        lastDate = "";
        mPresenter.listSortJindugengxin(promoter,page,lastDate);
    }


    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }


    /**************下来刷新,上啦加载*****************/
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortJindugengxin(promoter,page,lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page number goes up while lastDate keeps the riqi of the previous page's
                // last row. For example, if page 1 ended with riqi R, this call sends page 2 with
                // R.
                page++;
                mPresenter.listSortJindugengxin(promoter,page,lastDate);
            }
        };
        //获取代码,一些基础设置参数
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
                // Comment rows hide the divider, the content block and the state icon; other rows
                // show the divider and content block but hide tv_2.
                boolean isComment = mPresenter.isComment(item.getContent());
                if(isComment){
                    helper.setVisibility(false, R.id.view_split1,R.id.rl_content,R.id.iv_state);
                }else{
                    helper.setVisibility(true, R.id.view_split1,R.id.rl_content);
                    helper.setVisibility(false,R.id.tv_2);
                }
                ImageView iv_state = helper.getView(R.id.iv_state);
                // Result "1", "2" and "3" map to the agree, disagree and cancel icons, and any
                // other non-"0" value hides the icon; "0" (pending) is handled further down.
                if(!"0".equals(item.getResult())){
                    if("1".equals(item.getResult())){
                        iv_state.setImageResource(R.mipmap.agree);
                    }else if("2".equals(item.getResult())){
                        iv_state.setImageResource(R.mipmap.disagree);
                    }else if("3".equals(item.getResult())){
                        iv_state.setImageResource(R.mipmap.cancel);
                    }else {
                        iv_state.setVisibility(View.GONE);
                    }
                }
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                // A new MsgPresenter is built on each bind just for this lookup; -1 means no
                // image, so the layout's default icon stays.
                int resId = new MsgPresenter().getMsgTypeImage("jindugengxin");
                if(resId!=-1){
                    iv_icon.setImageResource(resId);
                }

                //背景 颜色 等 处理
                if("0".equals(item.getResult())){//未处理（待审批）,特殊处理
                    // Pending rows get white text on the bg_msg_dsp drawable, a blue "click the
                    // card" hint, and never show the state icon.
                    helper.setTextColor(R.id.tv_content,getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore,getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore,"点击卡片查看详情");
                    iv_state.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content,R.drawable.bg_msg_dsp);
                }else{//其他状态
                    helper.setTextColor(R.id.tv_content,getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore,getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore,"查看详情");
                    // The state icon is shown only for a handled row with a known result, and never for comment rows.
                    boolean knownResult = "1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult());
                    // Worked case: a non-comment row with result "2" shows the disagree icon,
                    // while result "5" stays hidden even though it is handled.
                    iv_state.setVisibility(isComment || !knownResult ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content,R.color.tra00);
                }
                // The date header appears only when isFirst is "0", and the time label only when
                // isMin is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"),R.id.tv_time );
                //设置时间 先设置 时间 秒显示 yyyy MM dd hh mm
                if(DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                }else{
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                helper.setText(R.id.tv_content,StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time,DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm" ))
                        .setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()))
                        ;

                TextView tvState = helper.getView(R.id.tv_read_state);
                // Status "0" shows the unread marker; any other value hides it.
                if ("0".equals(item.getStatus())) {
                    tvState.setVisibility(View.VISIBLE);
                } else {
                    tvState.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passed as the boolean extra, so non-comment rows open the detail screen
                        // with true.
                        boolean isDsp = !isComment;
                        // Rows whose subType is "jindugengxin" open ProgressDetailActivity, and
                        // every other subType opens ProgressForecastApprovalActivity. Both receive
                        // the flag first and then contentId.
                        if (StringUtil.textString(item.getSubType()).equals("jindugengxin")) {
                            IntentUtil.getInstance()
                                    .putBoolean(isDsp)
                                    .putString(item.getContentId())
                                    .goActivity(activity, ProgressDetailActivity.class);
                        } else{
                            IntentUtil.getInstance()
                                    .putBoolean(isDsp)
                                    .putString(item.getContentId())
                                    .goActivity(activity, ProgressForecastApprovalActivity.class);
                        }
                        // Only the in-memory item changes here; the refresh rebinds the rows so
                        // the unread marker disappears at once.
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


    /**************数据处理*****************/

    @Override
    public void listData(List<ApprovalDetailData> list){
        // Runs first so the refresh or load-more indicator stops even when the page is empty.
        viewHelper.loadingComplete();
        // A null reply counts as an empty page, so the size checks and the adapter below never see
        // null.
        if (list == null) list = new ArrayList<>();
        // An empty page leaves lastDate unchanged, so the next load-more sends the same cursor.
        if (list.size() > 0) lastDate = list.get(list.size() - 1).getRiqi();
        // Receives the row count and the current page together with the refresh layout, the
        // no-data view and the scroll listener.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1)
            mAdapter.replaceData(list);
        else
            mAdapter.addData(list);
    }
}
