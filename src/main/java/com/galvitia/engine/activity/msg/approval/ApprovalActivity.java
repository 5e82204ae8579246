/*
 * Shows a searchable, paged list of approval messages and opens the matching detail screen when a
 * card is tapped. Every load goes through the presenter's listApprove with the fixed first
 * argument "0", the current search text, a page number and a date cursor. A search edit, a
 * pull-to-refresh or initData starts again from page 1 with an empty cursor. Load-more raises the
 * page and reuses the cursor taken from the last item of the previous result. The presenter
 * answers through the ApprovalView callback listData, which replaces the adapter's rows for page 1
 * and appends them for any later page.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ApprovalView so that the presenter built in createPresenter can deliver results back
 * through listData.
 */
public class ApprovalActivity extends BaseTopBarActivity<ApprovalPresenter> implements ApprovalView{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Created in initRecyclerView; listData fills it, replacing rows on page 1 and appending on
     * later pages.
     */
    QuickAdapter mAdapter;
    /**
     * Drives pull-to-refresh and load-more, and is also passed to controlView with each result.
     */
    private ScrollListener listener;
    /**
     * Current search text, kept between pages so that load-more asks for more rows under the same
     * filter.
     */
    String promoter ="";
    /**
     * Paging cursor: the getRiqi value of the last item in the most recent non-empty result, reset
     * to empty whenever loading restarts from page 1.
     */
    String lastDate ="";
    /**
     * 1-based page number; the value 1 makes listData replace the list instead of appending to it.
     */
    int page =1;
    RecyclerViewHelper viewHelper;
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_approval_my;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("待审批");
        NotificaitonUtil.getInstance().clearAllNotification(this);//清除所有通知
        // Must run before the search watcher or listData is used, because both dereference
        // mAdapter and viewHelper, which are created here.
        initRecyclerView();
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if(cs.length() <= 0){
                    promoter ="";
                } else {
                    promoter = cs.toString();
                }
                // Every text change restarts the search from page 1, so typing two characters
                // sends two requests, each with an empty cursor.
                page = 1;
                lastDate = "";
                // Shows the spinner by hand, because this load does not come from a swipe gesture;
                // listData hides it again through loadingComplete.
                viewHelper.setRefreshing(true);
                mPresenter.listApprove("0", promoter, page, lastDate);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The first load uses whatever search text is current, which is empty unless the box was
        // already edited.
        page = 1;
        lastDate ="";
        mPresenter.listApprove("0", promoter, page, lastDate);
    }

    @Override
    protected ApprovalPresenter createPresenter() {
        return new ApprovalPresenter(this ,this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listApprove("0", promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                // Only the page moves forward; lastDate keeps the cursor from the last response.
                // For example, after page 1 the request becomes page 2 with the getRiqi of page
                // 1's last item.
                super.onLoadMore();
                page = page + 1;
                mPresenter.listApprove("0", promoter, page, lastDate);
            }
        };
        // setRefreshing(true) shows the spinner for the initial load from initData, and listData
        // stops it through loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // Rows are reused, so the content block and divider are made visible again on
                // every bind.
                helper.setVisibility(true, R.id.rl_content ,R.id.view_split1);
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                // The icon URL is the configured base plus the item type and ".png", so type
                // "baoxiao" loads "baoxiao.png"; a failed or null load shows the default image.
                Glide.with(activity).load(Config.Common.URL_Msg_Icon + item.getType()+".png").apply(options).into(ivIcon);

                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // Status "0" shows the unread marker; tapping the card sets the status to "1",
                // which hides it on the next bind.
                if("0".equals(item.getStatus())){
                    tvReadState.setVisibility(View.VISIBLE);
                } else {
                    tvReadState.setVisibility(View.GONE);
                }
                 // The date label is shown only when getIsFirst, after StringUtil.textString,
                 // equals "0".
                 helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.tv_data);
                // A timestamp from the current year shows "今天" if it is today and otherwise only
                // month, day, hour and minute; a timestamp from an earlier year also keeps the
                // year.
                if(DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" :
                            DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()) ,"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                }
                // Result "0" gets the highlighted card: a white title on bg_msg_dsp and a blue
                // prompt; any other result gets dark text on the tra00 background.
                if("0".equals(item.getResult())) {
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
                 // The state icon is hidden for every item type.
                 helper.getView(R.id.iv_state).setVisibility(View.GONE);
                TextView tvType = helper.getView(R.id.tv_type);
                // The item's content string is parsed as JSON into CommonContent; only the cases
                // that read type-specific fields use it, while the project-only cases read
                // item.getProjectName instead.
                CommonContent content  = GsonUtil.fromJson(item.getContent(), CommonContent.class);
                // Each type sets the label, fills tv_1 and decides whether tv_2 is shown. The
                // pairs baojia/caigou, jindugengxin/subjindugengxin and beiyong/beiyongjin share
                // one layout each.
                switch (item.getType()){
                    case "qingjia":
                        tvType.setText("请假通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "jiaban":
                        tvType.setText("加班通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "waichu":
                        tvType.setText("外出通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        helper.setText(R.id.tv_2, "结束时间：" + StringUtil.textString(content.getEnd()));
                        break;
                    case "chuchai":
                        tvType.setText("出差通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "出差地点：" + StringUtil.textString(content.getDestination()));
                        break;
                    case "lizhi":
                        tvType.setText("离职通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "离职时间：" + StringUtil.textString(content.getQuitDate()));
                        break;
                    case "beiyongjinguihuan":
                        tvType.setText("备用金归还通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "归还金额：" +StringUtil.textString(content.getReturnAmount())+ "元");
                        break;
                    case "baoxiao":
                        tvType.setText("报销通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "报销金额：" + StringUtil.textString(content.getAmount())+ "元");
                        break;
                    case "buka":
                        tvType.setText("补卡通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "补卡时间：" + StringUtil.textString(content.getClockTime()))
                                .setText(R.id.tv_2, "补卡事由：" +StringUtil.textString(content.getReason()));
                        break;
                    case "baojia":
                    case "caigou":
                        tvType.setText("采购通知");
                        helper.setVisibility(true, R.id.tv_2);
                        // tv_2 is set before tv_1 here; the order has no effect, because each call
                        // targets its own view.
                        helper.setText(R.id.tv_2, "采购类型：" + StringUtil.textString(content.getType()))
                                .setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    case "jindugengxin":
                    case "subjindugengxin":
                        tvType.setText("进度通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "更新时间：" + StringUtil.textString(content.getRecordDate()));
                        break;
                    case "wuliaolingyong":
                        tvType.setText("物料领用通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        // tv_2 is shown and then hidden within this case, so it ends up hidden.
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "wuliaoguihuan":
                        tvType.setText("物料归还通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "yonggong":
                        tvType.setText("用工通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "yongzhang":
                        tvType.setText("用章通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "事由：" + StringUtil.textString(content.getReason()));
                        break;
                    case "fukuan":
                        tvType.setText("付款通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    case "tongyong":
                        tvType.setText("通用审批通知");
                        helper.setText(R.id.tv_1, "申请内容：" + StringUtil.textString(content.getDetails()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "beiyong":
                    case "beiyongjin":
                        tvType.setText("备用金通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "申请金额：" + StringUtil.textString(content.getAmount())+ "元");
                        break;
                    case "cheliang":
                        tvType.setText("车辆通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "车辆信息：" + StringUtil.textString(content.getVehicleName())+"  "+ StringUtil.textString(content.getCarNumber()));
                        break;
                    // Any type not listed above gets the generic label "通知" and only the project
                    // line.
                    default:
                        tvType.setText("通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                }

                // The tap handler is set on ll_item at each bind, so it always refers to the row's
                // current item; onItemClick below is left empty.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When isDueTo is true, the tap opens the window from jumpWindows with the
                        // login info instead, and the item stays unread.
                        if(new MainPresenter(activity).isDueTo()) {
                            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                        } else {
                            // The read state is changed only in the local item, and the list is
                            // redrawn so that the marker disappears at once.
                            item.setStatus("1");
                            viewHelper.notifyDataSetChanged();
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
     * 跳转到详情
     *
     * @param item
     */
    protected void onViewClick(ApprovalDetailData item) {
        // The presenter maps the item type to a detail intent. A null intent means nothing opens,
        // although the card has still been marked read.
        Intent intent = mPresenter.getMsgIntent(item.getType());
        if (intent != null) {
            // The detail screen receives the item's content id under the extra key "String".
            intent.putExtra("String", item.getContentId());
            activity.startActivity(intent);
        }
    }


    @Override
    public void listData(List<ApprovalDetailData> list) {
        // The refresh or loading indicator stops before the result is examined, so it also stops
        // for an empty result.
        viewHelper.loadingComplete();
        // A null result is handled as an empty page.
        if(list == null) {
            list = new ArrayList<>();
        }
        // The cursor moves forward only on a non-empty result, so an empty page leaves the
        // previous lastDate in place.
        if(list.size()>0) {
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        // controlView receives the row count and the page number along with the refresh layout,
        // the empty-data view and the scroll listener.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if(page == 1){
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void commentSuccess() {

    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is no longer in the activity stack, back goes to it through
        // goActivityKill; otherwise this screen simply finishes.
        if(!ActivityManager.getInstance().isInStack(MainActivity.class)){
            IntentUtil.getInstance().goActivityKill(this , MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void listComment(List<CommentEntity> list) {

    }
}
