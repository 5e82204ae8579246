/*
 * Shows material-return approval messages as a searchable list that pages in more items as it
 * scrolls. initData, a search, pull-to-refresh and load-more all call the presenter's
 * listSortGoodBack with the shared promoter, page and lastDate fields. Each batch comes back
 * through listData, which replaces the list on page 1 and appends otherwise. listData also saves
 * the last item's riqi as the cursor for the next page. Tapping a card opens
 * GoodsBackApprovalActivity with a flag and the item id, and marks the item read on the device.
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
import com.galvitia.engine.activity.msg.approval.GoodsBackApprovalActivity;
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
 * 物料归还
 */
public class MsgGoodsBackActivity extends BaseTopBarActivity<MsgSortPresenter> implements  MsgSortView{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    QuickAdapter mAdapter;

    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Kept between calls so refresh and load-more stay inside the current search; it starts empty
     * and only a search changes it.
     */
    String promoter = "";//搜索关键字
    /**
     * Paging cursor sent with page: cleared every time page goes back to 1, and set from the last
     * item of each non-empty batch.
     */
    String lastDate="";//最后一条信息的日期
    /**
     * Page 1 makes listData replace the adapter contents; any higher page makes it append.
     */
    int page = 1;
    MsgDetailData detail;//页面传入的消息数据

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The message passed in may be absent; then the title is simply not changed.
        detail= (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        // Must run before a search can fire, because onSearch uses viewHelper, which is only
        // created here.
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String promoterStr) {
                // Both fields are reset so the search result replaces the list instead of being
                // appended under the old cursor.
                page=1;
                lastDate="";
                promoter=promoterStr;
                // Shows the refresh spinner by hand, since a search does not come from a pull
                // gesture.
                viewHelper.setRefreshing(true);
                mPresenter.listSortGoodBack(promoter,page,lastDate);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page=1;
        lastDate="";
        // First load: page 1 with an empty cursor and the current keyword.
        mPresenter.listSortGoodBack(promoter,page,lastDate);
    }

    @Override
    protected int getLayoutView() {
        // Shares the layout named activity_msg_reclock, so that layout must hold every id bound
        // above.
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        // The activity passes itself as the view, so batches come back to listData.
        return new MsgSortPresenter(this, this);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView(){
        mAdapter=getAdapter();
        listener=new ScrollListener() {
            @Override
            public void onRefresh() {
                page=1;
                lastDate="";
                mPresenter.listSortGoodBack(promoter,page,lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page goes up before the request, and lastDate from the previous batch goes
                // along as the cursor.
                page++;
                mPresenter.listSortGoodBack(promoter,page,lastDate);
            }
        };
        // Connects the swipe layout and the load-more wrapper of mAdapter to listener, so gestures
        // call onRefresh and onLoadMore.
        viewHelper = RecyclerViewHelper
                .builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);

    }

    public  QuickAdapter getAdapter() {
        // Each bind sets visibility, colour and text in both branches, because recycled holders
        // keep the state of the row they showed before.
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                //判断是否为赞或评论
                boolean isComment = mPresenter.isComment(item.getContent());
                //当为赞或者点评时，隐藏下划线和查看详情
                if (isComment) {
                    // Comments also hide iv_state; the other branch shows only the split line and
                    // content, so iv_state is left to the result logic below.
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }
                //获取审批结果
                ImageView ivState = helper.getView(R.id.iv_state);
                // Result "0" means pending and picks no image; the pending branch further down
                // hides iv_state. For "1", "2" and "3" the matching image is set, and any other
                // value hides the view.
                if (!"0".equals(item.getResult())){
                    //根据审批结果显示
                    if("1".equals(item.getResult())){
                        //通过
                        ivState.setImageResource(R.mipmap.agree);
                    }else if ("2".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.disagree);
                    }else if ("3".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.cancel);
                    }else {
                        //其他情况
                        ivState.setVisibility(View.GONE);
                    }
                }
                //设置消息类型图标
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // The icon is looked up by the type key; -1 means no image was found, so the view
                // keeps what it had.
                int resId = new MsgPresenter().getMsgTypeImage("wuliaoguihuan");
                if (resId != -1) {
                    ivIcon.setImageResource(resId);
                }
                //待审批时使用高亮样式
                if("0".equals(item.getResult())){
                    // Pending items get white text on the highlighted background and the "tap the
                    // card" hint.
                    helper.setTextColor(R.id.tv_content,getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore,getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore,"点击卡片查看详情");
                    ivState.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                }else{
                    helper.setTextColor(R.id.tv_content,getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore,getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore,"查看详情");
                    // For example, result "2" on a non-comment row shows the disagree image;
                    // result "5", or any comment row, hides it.
                    boolean hasStateIcon = "1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult());
                    ivState.setVisibility(isComment || !hasStateIcon ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }

                // The date header shows only when isFirst is "0", and the clock time only when
                // isMin is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                //如果创建时间是今年则显示月和日，如果不是今年，则显示年月日
                boolean isThisYear = DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()));
                // Creation times are parsed as yyyy-MM-dd HH:mm:ss: today shows "今天", other days
                // this year show month and day, and older items add the year.
                if (isThisYear) {
                    String day = "";
                    boolean isToday = DateUtil.isToday(StringUtil.textString(item.getCreatedTime()));
                    //如果是今天则显示今天，反之显示日期
                    if (isToday) {
                        day = "今天";
                    } else {
                        day = DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    }
                    helper.setText(R.id.tv_data,day);
                } else {
                    String day = DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                    helper.setText(R.id.tv_data,day);
                }

                // tv_time holds the HH:mm part of the creation time; the two detail lines show the
                // return time and the reason.
                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                      .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "归还时间："+StringUtil.textString(item.getReturnTime()))
                        .setText(R.id.tv_2, "申请事由："+StringUtil.textString(item.getMatter()));
                TextView view = helper.getView(R.id.tv_read_state);
                // Status "0" shows the unread label.
                if ("0".equals(item.getStatus())) {
                    view.setVisibility(View.VISIBLE);
                }else {
                    view.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so it always captures this row's item
                // and isComment. The boolean passed is true for approval items and false for
                // comments.
                helper.getView(R.id.ll_item).setOnClickListener(view1 -> {
                    boolean b = !isComment;
                    IntentUtil.getInstance().putBoolean(b).putString(item.getId())
                            .goActivity(activity, GoodsBackApprovalActivity.class);
                    // Marks the item read only in the local object and redraws, so the unread
                    // label goes away at once.
                    item.setStatus("1");
                    viewHelper.notifyDataSetChanged();

                });
            }

            // Left empty because clicks are handled by the ll_item listener.
            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }


    @Override
    public void listData(List<ApprovalDetailData> detail) {
        // Ends the refresh or load-more state first, even when the batch is empty.
        viewHelper.loadingComplete();
        List<ApprovalDetailData> list=detail;
        // A null batch is treated as empty, so the count and adapter calls below are safe.
        if(list==null){
            list=new ArrayList<>();
        }
        //记录最后一条数据的时间
        if(list.size()>0){
            // An empty batch leaves the cursor unchanged, so a later load-more reuses the previous
            // date.
            lastDate=list.get(list.size()-1).getRiqi();
        }
        // The batch size and page go to the base class helper together with the no-data view and
        // listener.
        controlView(list.size(),page,swipeRefresh,viewNoData,listener);
        // Page 1 replaces the list (after init, search or refresh), while later pages append.
        if(page==1){
            mAdapter.replaceData(list);
        }else{
            mAdapter.addData(list);
        }
    }
}
