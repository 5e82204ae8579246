/*
 * Shows a paged, searchable list of approval messages copied to the current user, with one card
 * per message. The first load, pull-to-refresh and each edit of the search box reset page to 1 and
 * lastDate to empty, then call mPresenter.listCopyMe(promoter, page, lastDate). Load-more
 * increments page and reuses lastDate, which holds the riqi of the last row received. The
 * presenter answers through listData, which stores that cursor and then replaces or appends the
 * adapter rows. Each row is styled from its type and result codes plus its JSON content, and a tap
 * on a row either hands off to MainPresenter or marks the row read and opens the screen that
 * getMsgIntent picks for its type.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送我的
 */
public class ApprovalCopyMeActivity extends BaseTopBarActivity<ApprovalPresenter> implements ApprovalView {

    /**
     * Bound by ButterKnife, then handed both to the RecyclerViewHelper and to controlView in
     * listData.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in initRecyclerView. The search watcher and the row click handler also use it, to show
     * the spinner and to redraw rows.
     */
    RecyclerViewHelper viewHelper;
    /**
     * Raw-typed adapter that holds ApprovalDetailData rows. listData replaces its contents when
     * page is 1 and appends to them otherwise.
     */
    QuickAdapter mAdapter;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    /**
     * Passed to controlView together with the row count of each response.
     */
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;

    /**
     * The same instance drives refresh and load-more through the helper and is also passed to
     * controlView.
     */
    private ScrollListener listener;
    /**
     * Search text sent as the first argument of every listCopyMe call. It starts empty and goes
     * back to empty when the box is cleared.
     */
    String promoter = "";
    /**
     * Paging cursor taken from getRiqi() of the last row of the latest non-empty response. It is
     * cleared whenever page goes back to 1, and an empty response leaves it unchanged.
     */
    String lastDate = "";
    /**
     * One-based page number. Page 1 makes the next listData replace the list, and any higher page
     * makes it append.
     */
    int page = 1;

    @Override
    protected int getLayoutView() {
        // The layout must contain every view id bound above.
        return R.layout.fragment_approval_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initRecyclerView runs first so that viewHelper and mPresenter's callbacks find their
        // views ready before the watcher can fire.
        setTitle("抄送我");
        initRecyclerView();
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A cleared box gives an empty filter, the same value the field starts with.
                if (s.length() <= 0) {
                    promoter = "";
                } else {
                    promoter = s.toString();
                }
                // Each text change starts a new search from page 1 with no cursor. Typing "ab"
                // therefore sends two requests, first with "a" and then with "ab".
                page = 1;
                lastDate = "";
                // The spinner stays on until listData calls loadingComplete.
                viewHelper.setRefreshing(true);
                mPresenter.listCopyMe(promoter, page, lastDate);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        // Base initialisation runs before the first request is sent.
        super.initData(intent);
        // Resets paging so that the first listData result replaces the adapter contents instead of
        // appending to them.
        page = 1;
        lastDate = "";
        mPresenter.listCopyMe(promoter, page, lastDate);
    }

    @Override
    protected ApprovalPresenter createPresenter() {
        // The activity is passed both as the context and as the ApprovalView that receives
        // listData and the other callbacks.
        return new ApprovalPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh and load-more both query with the current promoter, so paging stays inside the
        // active search.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh resets both paging values, so the response replaces the whole list.
                page = 1;
                lastDate = "";
                mPresenter.listCopyMe(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is increased before the request, so listData sees a value above 1 and
                // appends the rows.
                page++;
                mPresenter.listCopyMe(promoter, page, lastDate);
            }
        };
        // setRefreshing(true) shows the spinner at once for the request sent from initData.
        // setLoadMoreWrapper wraps the adapter so that scrolling can trigger onLoadMore.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {

                // Rows are recycled and the anquanwenti branch hides R.id.title, so each bind
                // shows these views again before the type switch runs.
                helper.setVisibility(true, R.id.rl_content, R.id.view_split1, R.id.title);
                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // The unread badge appears only when status is "0" and the type is not one of the
                // listed exclusions, nor any type that contains "yaoqing". getType() is
                // dereferenced here and in the switch without a null check, so every row needs a
                // non-null type.
                if (StringUtil.textString(item.getStatus()).equals("0")
                        && !item.getType().equals("hetongshoukuan")
                        && !item.getType().equals("laowuhetong")
                        && !item.getType().equals("mokuaikaitong")
                        && !item.getType().equals("daka")
                        && !item.getType().contains("yaoqing")) {
                    tvReadState.setVisibility(View.VISIBLE);
                } else {
                    tvReadState.setVisibility(View.GONE);
                }
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // If the icon URL fails or resolves to null, the default module icon is shown
                // instead.
                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                // The icon URL is the configured base plus the type and ".png", so type "baoxiao"
                // loads base + "baoxiao.png".
                Glide.with(activity).load(Config.Common.URL_Msg_Icon + item.getType() + ".png")
                        .apply(options)
                        .into(ivIcon);
                // The date label is visible only when getIsFirst() is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.tv_data);
                // A time from this year shows "今天" if it is today and "MM/dd HH:mm" otherwise.
                // Older times keep the year as "yyyy/MM/dd HH:mm". The input is parsed as
                // "yyyy-MM-dd HH:mm:ss".
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" :
                            DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                }
                // Result "0" gives the title the highlighted background, white text and the longer
                // "tap the card" prompt. Any other result uses the plain style.
                if ("0".equals(item.getResult())) {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_msg_dsp);
                } else {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    helper.setBackgroundResource(R.id.tv_title, R.color.tra00);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                // The JSON content is parsed once per bind. The state icon and the type switch
                // below both read from this object.
                CommonContent content = GsonUtil.fromJson(item.getContent(), CommonContent.class);
                ImageView ivState = helper.getView(R.id.iv_state);
                // Safety-issue rows never show a state icon, whatever their result.
                if (item.getType().equals("anquanwenti")) {
                    ivState.setVisibility(View.GONE);
                } else {
                    ivState.setVisibility(View.VISIBLE);
                    // Result "1" is narrowed down by the content fields. When result is "1",
                    // confirm "0" picks weifukuan. Confirm "1" then picks by refundType: "1" gives
                    // quanbutuikuan, "0" gives bufentuikuan and any other value gives yifukuan.
                    // All other combinations show agree.
                    if ("1".equals(item.getResult())) {
                        if ("0".equals(StringUtil.textString(content.getConfirm())) && StringUtil.textString(content.getResult()).equals("1")) {
                            ivState.setImageResource(R.mipmap.weifukuan);
                        } else if ("1".equals(StringUtil.textString(content.getConfirm())) && StringUtil.textString(content.getResult()).equals("1")) {
                            if ("1".equals(StringUtil.textString(content.getRefundType()))) {
                                ivState.setImageResource(R.mipmap.quanbutuikuan);
                            } else if ("0".equals(StringUtil.textString(content.getRefundType()))) {
                                ivState.setImageResource(R.mipmap.bufentuikuan);
                            } else {
                                ivState.setImageResource(R.mipmap.yifukuan);
                            }
                        } else {
                            ivState.setImageResource(R.mipmap.agree);
                        }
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
                TextView tvType = helper.getView(R.id.tv_type);
                // Every branch sets the type label and tv_1 and sets tv_2's visibility. This
                // matters because a recycled row may still show tv_2 from its last item.
                switch (item.getType()) {
                    case "baoxiao":
                        tvType.setText("报销通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "报销金额：" + StringUtil.textString(content.getAmount()) + "元");
                        break;
                    case "beiyong":
                    case "beiyongjin":
                        tvType.setText("备用金通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "申请金额：" + StringUtil.textString(content.getAmount()) + "元");
                        break;
                    case "beiyongjinguihuan":
                        tvType.setText("备用金归还通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "归还金额：" + StringUtil.textString(content.getReturnAmount()) + "元");
                        break;
                    // These types show a single line, so tv_2 is hidden.
                    case "fukuan":
                        tvType.setText("付款通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    case "jindugengxin":
                    case "subjindugengxin":
                        tvType.setText("进度通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "更新时间：" + StringUtil.textString(content.getRecordDate()));
                        break;
                    case "jiaban":
                        tvType.setText("加班通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "qingjia":
                        tvType.setText("请假通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "lizhi":
                        tvType.setText("离职通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "离职时间：" + StringUtil.textString(content.getQuitDate()));
                        break;
                    case "wuliaolingyong":
                        tvType.setText("物料领用通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "wuliaoguihuan":
                        tvType.setText("物料归还通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "tongyong":
                        tvType.setText("通用审批通知");
                        helper.setText(R.id.tv_1, "申请内容：" + StringUtil.textString(content.getDetails()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "chuchai":
                        tvType.setText("出差通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "出差地点：" + StringUtil.textString(content.getDestination()));
                        break;
                    // Business trips outside the office show the start time on the first line and
                    // the end time on the second.
                    case "waichu":
                        tvType.setText("外出通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        helper.setText(R.id.tv_2, "结束时间：" + StringUtil.textString(content.getEnd()));
                        break;
                    case "buka":
                        tvType.setText("补卡通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "补卡时间：" + StringUtil.textString(content.getClockTime()))
                                .setText(R.id.tv_2, "补卡事由：" + StringUtil.textString(content.getReason()));
                        break;
                    case "yonggong":
                        tvType.setText("用工通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "cheliang":
                        tvType.setText("车辆通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "车辆信息：" + StringUtil.textString(content.getVehicleName()) + "  " + StringUtil.textString(content.getCarNumber()));
                        break;
                    // Both quote and purchase types share one label. tv_2 shows the purchase type
                    // from content.getType(), which is a different field from the row's own type.
                    case "baojia":
                    case "caigou":
                        tvType.setText("采购通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_2, "采购类型：" + StringUtil.textString(content.getType()))
                                .setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    // The fixed label replaces the title, and the item title moves into tv_1. The
                    // title block is hidden here and shown again by the reset at the top of the
                    // next bind.
                    case "anquanwenti":
                        tvType.setText("安全问题通知");
                        helper.setText(R.id.tv_title, "安全问题通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "yongzhang":
                        tvType.setText("用章通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "事由：" + StringUtil.textString(content.getReason()));
                        break;
                    // Unknown types fall back to a generic label and the project name.
                    default:
                        tvType.setText("通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                }

                // Clicks are handled on ll_item inside each bind instead of through onItemClick.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When isDueTo() is true, control passes to jumpWindows with the login
                        // info. In that case the row is neither marked read nor opened.
                        if (new MainPresenter(activity).isDueTo()) {
                            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                        } else {
                            // Setting status to "1" locally and redrawing hides the unread badge
                            // at once, because the badge check reads this status.
                            item.setStatus("1");
                            viewHelper.notifyDataSetChanged();
                            onViewClick(item);
                        }
                    }
                });

            }

            // Left empty, because the ll_item listener set in bindViewHolder handles taps.
            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
            }

        };
    }

    protected void onViewClick(ApprovalDetailData item) {
        // getMsgIntent maps the message type to a target screen. A null result means the tap only
        // marks the row read.
        Intent intent = mPresenter.getMsgIntent(item.getType());
        if (intent != null) {
            // The target screen receives the content id under the extra key "String".
            intent.putExtra("String", item.getContentId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Stops whichever indicator is running, whether from refresh or from load-more, before the
        // data changes.
        viewHelper.loadingComplete();
        // A null response is treated as an empty page, so the steps below always run.
        if (list == null) {
            list = new ArrayList<>();
        }
        // For example, a page whose last row has riqi R sets lastDate to R, and the next load-more
        // sends R.
        if (list.size() > 0) {
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        // controlView receives the row count and current page before the adapter changes, along
        // with the refresh layout, empty view and scroll listener.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // A refresh returning 10 rows leaves 10 in the list. A following page-2 response with 10
        // more makes 20.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * This screen shows no comments, so the comment callbacks of ApprovalView do nothing here.
     */
    @Override
    public void listComment(List<CommentEntity> list) {

    }

    @Override
    public void commentSuccess() {

    }

}
