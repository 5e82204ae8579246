/*
 * Shows a searchable, paged list of purchase approval records and sends each tapped card to one of
 * three screens depending on its message type, stage, result and the logged-in user. Loading works
 * like the payment list: the first load, refresh, search and load-more call
 * mPresenter.listSortPurchase with the shared promoter, page and lastDate fields. listData moves
 * the cursor forward and replaces or appends rows. Rows show an icon for results "1" to "4", and
 * tapping a card marks it read in the adapter.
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
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.purchase.PurchaseOrderNoActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseVerify2Activity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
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
 * 采购审批
 */
public class MsgPurchaseActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;

    /**
     * Shared paging state: promoter is the last search text reused by refresh and load-more, page
     * selects replace versus append in listData, and lastDate is the cursor taken from the last
     * item's getRiqi.
     */
    String  promoter= "";
    int page = 1;
    String lastDate = "";

    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        // With no extra the title is left unchanged.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        // Builds viewHelper and listener before the search callback or listData can use them.
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String promoterStr) {
                        // A search resets to page 1 and clears the cursor so the filtered results
                        // replace the current rows.
                        page = 1;lastDate = "";
                        promoter= promoterStr;
                        // Shows the spinner for a search; loadingComplete in listData stops it.
                        viewHelper.setRefreshing(true);
                        mPresenter.listSortPurchase(promoter, page, lastDate);
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        page = 1;lastDate = "";
        mPresenter.listSortPurchase(promoter, page, lastDate);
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
                // Refresh keeps the active promoter filter while restarting paging.
                page = 1;lastDate = "";
                mPresenter.listSortPurchase(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is incremented before the request, while lastDate still holds the last
                // loaded item's getRiqi, so the next page continues after it.
                page += 1;
                mPresenter.listSortPurchase(promoter, page, lastDate);
            }
        };
        // Ties the swipe layout and load-more wrapper to listener, which sends refresh and
        // load-more events to the presenter.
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
                // Comment items hide the split, content and state icon. The else branch does not
                // re-show iv_state, so its visibility is decided below.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                }else {
                    helper.setVisibility(true,R.id.view_split1, R.id.rl_content );
                }
                ImageView ivState = helper.getView(R.id.iv_state);
                // Result "0" is styled further down. Codes "1" to "4" map to agree, disagree,
                // cancel and zuo_fei, and any other code hides the icon.
                if(!"0".equals(item.getResult())){
                    if ("1".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.agree);
                    } else if ("2".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.disagree);
                    } else if ("3".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.cancel);
                    } else if ("4".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.zuo_fei);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                }


                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // Every row uses the key "caigou"; a -1 return leaves the icon as it is.
                int resId = new MsgPresenter().getMsgTypeImage("caigou");
                if (resId != -1) {
                    ivIcon.setImageResource(resId);
                }
                // A pending card (result "0") gets white text on bg_msg_dsp and never shows the
                // state icon.
                if("0".equals(item.getResult())){
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore,"点击卡片查看详情");

                    ivState.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                }else {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore,"查看详情");
                    // These codes must match the icon mapping above. A code added there but not
                    // here would get an icon that stays hidden.
                    boolean knownResult = "1".equals(item.getResult()) || "2".equals(item.getResult())
                            || "3".equals(item.getResult()) || "4".equals(item.getResult());
                    ivState.setVisibility(isComment || !knownResult ? View.GONE : View.VISIBLE );
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }

                // The date header appears only when isFirst is "0", and the time only when isMin
                // is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),R.id.ll_date)
                        .setVisibility(StringUtil.textString(item.getIsMin()).equals("0"),R.id.tv_time);
                // createdTime is expected as yyyy-MM-dd HH:mm:ss. Today shows "今天", other dates
                // this year omit the year, and older dates include it.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    String timeSting = DateUtil.isToday(StringUtil.textString(item.getCreatedTime()))?"今天":DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    helper.setText(R.id.tv_data, timeSting);
                }else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                        .setText(R.id.tv_2, "采购类型：" + StringUtil.textString(item.getType()));

                TextView tvRead = helper.getView(R.id.tv_read_state);
                // Status "0" means unread and shows the tv_read_state badge.
                if("0".equals(item.getStatus())){
                    tvRead.setVisibility(View.VISIBLE);
                }else {
                    tvRead.setVisibility(View.GONE);
                }

                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routing order matters: "huodanhao" opens PurchaseOrderNoActivity only
                        // for the item's own userId. "xianchanghedui" opens
                        // PurchaseVerify2Activity only when stage is not "5", the user is
                        // checkUser and result is not "4". Everything else goes to
                        // PurchaseApprovalActivity; for example, a "xianchanghedui" item with
                        // result "4" lands there.
                        if("huodanhao".equals(item.getMsgType()) && MyApplication.getApplication().getLoginInfo().getId().equals(item.getUserId())){
                            IntentUtil.getInstance()
                                    .putString(item.getId())
                                    .goActivity(activity, PurchaseOrderNoActivity.class);
                        }else if("xianchanghedui".equals(item.getMsgType()) && !"5".equals(item.getStage()) && MyApplication.getApplication().getLoginInfo().getId().equals(item.getCheckUser()) && !"4".equals(item.getResult()) ){
                            IntentUtil.getInstance()
                                    .putString(item.getId())
                                    .goActivity(activity, PurchaseVerify2Activity.class);
                        }else {
                            // Passes !isComment, the item id and the message type under
                            // NOTIF_PUSH_TYPE so the approval screen knows which kind of message
                            // opened it.
                            IntentUtil.getInstance()
                                    .putBoolean(!isComment)
                                    .putString(item.getId())
                                    .putString(Config.IntentKey.NOTIF_PUSH_TYPE, item.getMsgType())
                                    .goActivity(activity, PurchaseApprovalActivity.class);
                        }
                        // Marks the item read locally so the unread badge is hidden on redraw,
                        // whichever screen was opened.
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
        viewHelper.loadingComplete();
        // A null list is handled as an empty page.
        if (list == null)  list = new ArrayList<>();
        // The cursor moves only when items arrived; an empty page keeps the old lastDate for the
        // next load-more.
        if (list.size() > 0) {lastDate = list.get(list.size()-1).getRiqi();}
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // The first page replaces the rows and later pages append to them.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

}
