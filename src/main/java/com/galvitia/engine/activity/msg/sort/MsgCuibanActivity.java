/*
 * Shows a paged, pull-to-refresh list of "cuiban" approval messages and opens the matching
 * approval screen when a row is tapped. initView reads the message header from the launching
 * intent to set the title, then builds the list. initData, pull-to-refresh and load-more each ask
 * MsgSortPresenter.listSortCuiban for a page, and the presenter answers through listData. The page
 * and lastDate fields are shared by those requests and listData: a refresh resets them to 1 and
 * empty, while load-more bumps page and reuses the lastDate taken from the last row of the
 * previous batch. Tapping a row routes on its type string to an approval screen and marks the
 * row's status as "1".
 */
package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.galvitia.engine.activity.msg.approval.BusinesstripsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashRevertApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsBackApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GooutApprovalActivity;
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PersonquitsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ProgressForecastApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.activity.msg.approval.TemporaryWorkersApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class MsgCuibanActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    //适配器
    QuickAdapter mAdapter;
    //recycler view helper
    RecyclerViewHelper viewHelper;

    /**
     * Header passed in as a serializable intent extra; only its title is used, and a missing extra
     * leaves the default title in place.
     */
    MsgDetailData detail;

    /**
     * Sent as the first argument of every list request; it is never reassigned in this class, so
     * every request sends an empty string.
     */
    String promoter = "";
    /**
     * Paging cursor holding the getRiqi() value of the last row received, sent with load-more
     * requests and cleared whenever page is reset to 1.
     */
    String lastDate = "";
    /**
     * 1-based page number; listData compares it with 1 to decide between replacing and appending
     * rows.
     */
    int page = 1;
    //监听器
    private ScrollListener listener;

    @Override
    protected void initView(Bundle bundle) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Starts from the first page with an empty cursor, so the first response replaces whatever
        // the adapter holds.
        page = 1;
        lastDate = "";
        mPresenter.listSortCuiban(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    /**
     * Builds the adapter and scroll listener and wires them to the swipe layout and recycler view
     * through the RecyclerViewHelper builder. The listener is also handed to controlView in
     * listData, so it must exist before the first response arrives.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1 with an empty cursor, so listData replaces all
                // rows instead of appending.
                page = 1;
                lastDate = "";
                mPresenter.listSortCuiban(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more advances the page and sends the cursor saved from the previous batch;
                // e.g. once page 1 has arrived, page becomes 2 and lastDate holds that batch's
                // last getRiqi() value.
                page++;
                mPresenter.listSortCuiban(promoter, page, lastDate);
            }
        };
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
            protected void bindViewHolder(QuickHolder helper, final ApprovalDetailData item, int postion) {

                // The shared row layout carries extra views that this list hides; only rl_content
                // is shown.
                helper.setVisibility(false, R.id.view_split1, R.id.tv_content, R.id.iv_state, R.id.title, R.id.tv_2, R.id.tv_read_state);
                helper.setVisibility(true, R.id.rl_content);
                ImageView imageView = helper.getView(R.id.iv_icon);
                // A new MsgPresenter is created on each bind only to look up the icon for the
                // fixed key "cuiban"; a result of -1 means no image, and the ImageView is then
                // left as it is.
                MsgPresenter presenter = new MsgPresenter();
                int imageResource = presenter.getMsgTypeImage("cuiban");
                if (imageResource != -1)
                    imageView.setImageResource(imageResource);
                // The date header shows only for rows whose isFirst flag is "0", and the time
                // label only for rows whose isMin flag is "0"; any other value hides them.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                // createdTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss". Within the current
                // year the header reads "今天" for today's rows and month-day for the rest, while
                // older rows also show the year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime())))
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                else
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                // Keeps only hours and minutes, e.g. a createdTime ending in 14:05:09 shows as
                // 14:05.
                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                helper.setText(R.id.tv_1, StringUtil.textString(item.getContent()));
                // Taps are handled on ll_item rather than through onItemClick, which is left
                // empty.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty type makes the tap do nothing, and the row's status
                        // stays unchanged.
                        if (item.getType() != null && !item.getType().equals("")) {
                            // Each branch sends true and the row's contentId to the target screen.
                            // "baojia" and "caigou" share the purchase screen, "beiyong" and
                            // "beiyongjin" share the cash screen, and a type that is not listed
                            // opens nothing.
                            switch (item.getType()) {
                                case "yongzhang"://使用记录-项目用章
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, OfficialsealsApprovalActivity.class);
                                    break;
                                case "jindugengxin"://进度提报
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, ProgressDetailActivity.class);
                                    break;
                                case "baojia":
                                case "caigou"://采购
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, PurchaseApprovalActivity.class);
                                    break;
                                case "wuliaoguihuan"://退货
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, GoodsBackApprovalActivity.class);
                                    break;
                                case "fukuan"://付款
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, PaymentApprovalActivity.class);
                                    break;
                                case "jiaban"://超时加班
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, OverWorkApprovalActivity.class);
                                    break;
                                case "yonggong"://临时用工
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, TemporaryWorkersApprovalActivity.class);
                                    break;
                                case "beiyongjinguihuan"://备用金归还
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, CashRevertApprovalActivity.class);
                                    break;
                                case "waichu"://外出
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, GooutApprovalActivity.class);
                                    break;
                                case "baoxiao"://报销
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, ExpensesApprovalActivity.class);
                                    break;
                                case "beiyong"://备用金
                                case "beiyongjin"://备用金
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, CashApprovalActivity.class);
                                    break;
                                case "buka"://补卡
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, ReClockInApprovalActivity.class);
                                    break;
                                case "lizhi"://离职
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, PersonquitsApprovalActivity.class);
                                    break;
                                case "qingjia"://请假
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, LeaveApprovalActivity.class);
                                    break;
                                case "chuchai"://出差申请
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, BusinesstripsApprovalActivity.class);
                                    break;
                                case "cheliang"://车辆申请
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, CarApprovalActivity.class);
                                    break;
                                case "wuliaolingyong"://物料领用
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, GoodsApprovalActivity.class);
                                    break;
                                case "subjindugengxin"://进度预告
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString(item.getContentId())
                                            .goActivity(activity, ProgressForecastApprovalActivity.class);
                                    break;
                            }

                            // Runs for any non-empty type, including ones that matched no case, so
                            // the row is marked "1" and the list redrawn even when no screen was
                            // opened.
                            item.setStatus("1");
                            viewHelper.notifyDataSetChanged();
                        }
                    }
                });

            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> datas) {
        // Presenter callback for each page. Loading state is ended first, so a null or empty
        // response still stops the loading indicator.
        viewHelper.loadingComplete();
        // A null result is handled as an empty page.
        if (datas == null)
            datas = new ArrayList<>();
        if (datas.size() > 0) {

            // The cursor moves only when rows arrived; after an empty page lastDate keeps its old
            // value, so a later load-more sends the same cursor again.
            lastDate = datas.get(datas.size() - 1).getRiqi();
        }


        // Passes the batch size and current page to the base class together with the swipe layout,
        // empty-state view and listener.
        controlView(datas.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the list, so a refresh drops stale rows, while any later page is
        // appended.
        if (page == 1)
            mAdapter.replaceData(datas);
        else
            mAdapter.addData(datas);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }
}
