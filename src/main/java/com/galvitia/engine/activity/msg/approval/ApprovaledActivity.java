/*
 * Shows the signed-in user's already-handled approvals (已审批) as a paged list that can be filtered
 * by a search term, refreshed by pulling down, and extended by scrolling. Three fields are shared
 * by the text watcher, the scroll listener and initData: promoter, page and lastDate. Each of
 * these callers sets them and then calls mPresenter.listApprove("1", promoter, page, lastDate).
 * listData receives each page of results. It replaces the adapter contents for page 1, appends for
 * later pages, and saves the last row's riqi as the cursor for the next load. Tapping a card
 * either sends the user to the MainPresenter jump window, when isDueTo holds, or opens the detail
 * screen for that approval's type.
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
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-已审批
 */
public class ApprovaledActivity extends BaseTopBarActivity<ApprovalPresenter> implements ApprovalView {
    /**
     * Besides the RecyclerViewHelper, this layout is also handed to controlView in listData
     * together with the scroll listener.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;

    /**
     * Built in initRecyclerView. It must exist before the search watcher fires, because
     * onTextChanged calls viewHelper.setRefreshing.
     */
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    /**
     * Search filter sent with every request. An empty string means no filter. It is kept through
     * pull-to-refresh and load-more, so paging stays inside the filtered results.
     */
    String promoter = "";
    /**
     * Paging cursor sent with load-more requests: the riqi of the last row of the most recent
     * non-empty page. Every path that resets page to 1 also resets this to "".
     */
    String lastDate = "";
    /**
     * One-based page number. In listData, page 1 replaces the list and any higher page appends to
     * it.
     */
    int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_approval_my;
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("已审批");
        NotificaitonUtil.getInstance().clearAllNotification(this);
        // Order matters: the helper and adapter are created before the watcher is attached, since
        // the watcher uses viewHelper.
        initRecyclerView();
        addTextChangedListener();
    }

    private void addTextChangedListener() {

        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box removes the filter, so the next request lists all handled
                // approvals again.
                if (charSequence.length() <= 0) {
                    promoter = "";
                } else {
                    promoter = charSequence.toString();
                }
                // Every keystroke restarts from the first page with a fresh cursor and sends a new
                // request. The response then replaces the list instead of appending to results
                // from the old term.
                page = 1;
                lastDate = "";
                // The spinner stays on until listData calls viewHelper.loadingComplete.
                viewHelper.setRefreshing(true);
                mPresenter.listApprove("1", promoter, page, lastDate);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // First load: page 1, no cursor, and the current promoter, which is "" unless text was
        // already typed.
        page = 1;
        lastDate = "";
        mPresenter.listApprove("1", promoter, page, lastDate);
    }

    @Override
    protected ApprovalPresenter createPresenter() {
        return new ApprovalPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = this.getAdapter();

        // Pull-to-refresh resets paging exactly as a new search does. Load-more advances the page
        // and keeps the cursor taken from the previous page.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listApprove("1", promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Example: page 1 arrives and its last row has riqi R. The next scroll to the
                // bottom makes page 2 and requests listApprove("1", promoter, 2, R).
                page ++;
                mPresenter.listApprove("1", promoter, page, lastDate);
            }
        };

        // Wires the swipe layout, the list style, a load-more wrapper around the adapter, and the
        // scroll listener. setRefreshing(true) shows the spinner for the request started in
        // initData.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        // Binds each ApprovalDetailData to a recycler_item_msg_sort card. Holders are reused, so
        // each visibility, text and colour is set again on every bind.
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                helper.setVisibility(true, R.id.rl_content, R.id.view_split1);
                // Handled approvals never show the read-state badge.
                helper.setVisibility(false, R.id.tv_read_state);

                ImageView ivIcon = helper.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions().fallback(R.mipmap.mk_default).error(R.mipmap.mk_default);
                // The icon URL is the configured base plus the item type plus ".png". For type
                // "jiaban" it becomes URL_Msg_Icon + "jiaban.png". A null or failed load shows
                // mk_default.
                Glide.with(activity).load(Config.Common.URL_Msg_Icon + item.getType() + ".png").apply(options).into(ivIcon);

                //判断时间是否显示
                String flag = StringUtil.textString(item.getIsFirst());
                // The date header is shown only on rows whose isFirst is "0". The text below is
                // still set on every row.
                helper.setVisibility(flag.equals("0"), R.id.tv_data);

                // createdTime is parsed as "yyyy-MM-dd HH:mm:ss". If it is today, the row shows
                // "今天". Otherwise a time in this year shows as "MM/dd HH:mm", and one from another
                // year as "yyyy/MM/dd HH:mm".
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ?
                                    "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                }

                // Result "0" gets white title text on the bg_msg_dsp drawable, blue link text and
                // the longer prompt. Every other result gets dark text on a plain background.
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

                // The item's content is a JSON string parsed into CommonContent. Its fields feed
                // the state stamp and the per-type detail lines below.
                CommonContent content = GsonUtil.fromJson(item.getContent(), CommonContent.class);


                ImageView ivState = helper.getView(R.id.iv_state);
                // Made visible on every bind because a recycled holder may have been hidden by the
                // final else branch.
                ivState.setVisibility(View.VISIBLE);
                // Result "1" is split further by the parsed content. Confirm "0" with content
                // result "1" gives weifukuan. Confirm "1" with content result "1" picks by
                // refundType: "1" gives quanbutuikuan, "0" gives bufentuikuan, anything else gives
                // yifukuan. Any other combination gives agree. For example, confirm "1", result
                // "1", refundType "0" shows bufentuikuan.
                if ("1".equals(item.getResult())) {
                    if ("0".equals(StringUtil.textString(content.getConfirm())) && StringUtil.textString(content.getResult()).equals("1")) {
                        //未确认
                        ivState.setImageResource(R.mipmap.weifukuan);
                    } else if ("1".equals(StringUtil.textString(content.getConfirm())) && StringUtil.textString(content.getResult()).equals("1")) {
                        //已确认
                        if ("1".equals(StringUtil.textString(content.getRefundType()))) {
                            //全部退款
                            ivState.setImageResource(R.mipmap.quanbutuikuan);
                        } else if ("0".equals(StringUtil.textString(content.getRefundType()))) {
                            //部分退款
                            ivState.setImageResource(R.mipmap.bufentuikuan);
                        } else {
                            //已付款
                            ivState.setImageResource(R.mipmap.yifukuan);
                        }
                    } else {
                        ivState.setImageResource(R.mipmap.agree);

                    }

                } else if ("2".equals(item.getResult())) {
                    // Outer results "2", "3" and "4" each map to their own stamp. Any other value
                    // hides the stamp.
                    ivState.setImageResource(R.mipmap.disagree);
                } else if ("3".equals(item.getResult())) {
                    ivState.setImageResource(R.mipmap.cancel);
                } else if ("4".equals(item.getResult())) {
                    ivState.setImageResource(R.mipmap.zuo_fei);
                } else {
                    ivState.setVisibility(View.GONE);
                }
                // The type string picks the label and what goes into tv_1 and tv_2. Each branch
                // sets tv_2 visibility itself, so a recycled row never keeps a stale second line.
                TextView tvType = helper.getView(R.id.tv_type);
                switch (item.getType()) {
                    case "yonggong":
                        //用工通知
                        tvType.setText("用工通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;

                    // Falls through: jindugengxin and subjindugengxin share the progress label and
                    // the record-date line.
                    case "jindugengxin":
                        //进度通知
                    case "subjindugengxin":
                        tvType.setText("进度通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "更新时间：" + StringUtil.textString(content.getRecordDate()));
                        break;
                    case "jiaban":
                        //加班通知
                        tvType.setText("加班通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "lizhi":
                        //离职通知
                        tvType.setText("离职通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "离职时间：" + StringUtil.textString(content.getQuitDate()));
                        break;
                    case "waichu":
                        //外出通知
                        tvType.setText("外出通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        helper.setText(R.id.tv_2, "结束时间：" + StringUtil.textString(content.getEnd()));
                        break;

                    case "baoxiao":
                        //报销通知
                        tvType.setText("报销通知");
                        helper.setVisibility(true, R.id.tv_2);
                        // Project name comes from the item itself, but the amount comes from the
                        // parsed content JSON.
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "报销金额：" + StringUtil.textString(content.getAmount()) + "元");
                        break;

                    case "qingjia":
                        //请假通知
                        tvType.setText("请假通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;

                    case "chuchai":
                        //出差通知
                        tvType.setText("出差通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "出差地点：" + StringUtil.textString(content.getDestination()));
                        break;

                    // caigou and baojia fall through to the same purchase label and lines.
                    case "caigou"://采购
                    case "baojia"://报价
                        //采购通知
                        tvType.setText("采购通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_2, "采购类型：" + StringUtil.textString(content.getType()))
                                .setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;

                    case "buka":
                        //补卡通知
                        tvType.setText("补卡通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "补卡时间：" + StringUtil.textString(content.getClockTime()))
                                .setText(R.id.tv_2, "补卡事由：" + StringUtil.textString(content.getReason()));
                        break;
                    case "fukuan":
                        //付款通知
                        tvType.setText("付款通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    case "yongzhang":
                        //用章通知
                        tvType.setText("用章通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "事由：" + StringUtil.textString(content.getReason()));
                        break;
                    case "wuliaoguihuan":
                        //物料归还通知
                        tvType.setText("物料归还通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "wuliaolingyong":
                        //物料领用通知
                        tvType.setText("物料领用通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "cheliang":
                        tvType.setText("车辆通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "车辆信息：" + StringUtil.textString(content.getVehicleName()) + "  " + StringUtil.textString(content.getCarNumber()));
                        break;
                    case "tongyong":
                        tvType.setText("通用审批通知");
                        helper.setText(R.id.tv_1, "申请内容：" + StringUtil.textString(content.getDetails()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    // beiyongjin and beiyong share the petty-cash label and amount line.
                    case "beiyongjin":
                    case "beiyong":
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
                    // Unknown types still render, with a generic label and the project line.
                    default:
                        tvType.setText("通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                }
                // Taps are handled on ll_item rather than through onItemClick, which is left
                // empty. When the MainPresenter check isDueTo passes, the user is sent through
                // jumpWindows with the current login info instead of into the details. A fresh
                // MainPresenter is created for each call.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (new MainPresenter(activity).isDueTo()) {
                            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                        } else {
                            onViewClick(item);
                        }
                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    /**
     * The presenter maps the item type to an Intent. A null result means the type has no detail
     * screen, and the tap does nothing. The content id travels under the extra key "String".
     */
    protected void onViewClick(ApprovalDetailData item) {
        Intent msgIntent = mPresenter.getMsgIntent(item.getType());
        if (msgIntent != null) {
            msgIntent.putExtra("String", item.getContentId());
            activity.startActivity(msgIntent);
        }
    }


    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Indicators are stopped first, so an empty or null page still ends the spinner.
        viewHelper.loadingComplete();
        // A null response is treated as an empty page, so the size checks and adapter calls below
        // can run.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The cursor moves only on a non-empty page. An empty page keeps the previous lastDate.
        if (list.size() > 0) {
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 covers the initial load, refresh and each new search term, and it discards the
        // old rows. Later pages come from load-more and are appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Required by ApprovalView. This screen does not show comments.
     */
    @Override
    public void listComment(List<CommentEntity> list) {

    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // Leaving this screen always lands somewhere: if MainActivity is not in the activity
        // stack, goActivityKill opens it. Otherwise the screen just finishes back to it.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void commentSuccess() {

    }
}
