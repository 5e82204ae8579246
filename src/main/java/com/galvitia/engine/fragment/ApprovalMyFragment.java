/*
 * Shows a page of approval requests passed in as an ApprovalData argument, and lets the user
 * refresh, page through and filter them by promoter name through ApprovalPresenter. newInstance
 * stores the data in the arguments bundle, onCreate reads it back into detail, and initView fills
 * the adapter with its records before any request is made. Refresh, load-more and the search
 * button each reset or advance the shared page counter and then call loadData, which picks the
 * to-do or done list from detail's state. The presenter answers through listData, which replaces
 * the list on page 1 and appends otherwise, while each row's text and the screen opened on tap
 * depend on the request's type string.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.activity.msg.approval.TransferApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class ApprovalMyFragment extends BaseFragment<ApprovalPresenter> implements ApprovalView {
    /**
     * Bundle key written by newInstance; onCreate reads with the literal "list", so the two must
     * stay equal.
     */
    private final static String ARGUMENT_LIST = "list";

    /**
     * Promoter filter sent with every list request; it stays empty until the search button copies
     * the name field into it.
     */
    String promoter="";
    /**
     * One-based page number shared by refresh, load-more, search and listData; listData treats 1
     * as a fresh list.
     */
    int page = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Passed-in data whose state picks the list (0 means to-do), decides whether rows show
     * tv_control, and sets the boolean sent to detail screens.
     */
    ApprovalData detail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; detail must be set here because initView, loadData
        // and every row bind use it.
        detail = (ApprovalData) getArguments().getSerializable("list");
    }
    /**
     * Stores list under ARGUMENT_LIST so it is kept in the fragment's arguments; create the
     * fragment through this method, since onCreate expects that argument.
     */
    public static ApprovalMyFragment newInstance(ApprovalData list) {
        ApprovalMyFragment fragment = new ApprovalMyFragment();
        Bundle argument = new Bundle();
        argument.putSerializable(ARGUMENT_LIST, list);
        fragment.setArguments(argument);
        return fragment;
    }
    @Override
    protected ApprovalPresenter createPresenter() {
        return new ApprovalPresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_approval_my;
    }

    @Override
    public void initView() {
        initRecyclerView();
        // The first page comes from the passed-in records, not from the presenter; the adapter
        // must already exist, which is why initRecyclerView runs first.
        mAdapter.replaceData(detail.getRecords());

    }

    /**
     * Builds the adapter and wires it and the swipe layout into RecyclerViewHelper; the listener's
     * callbacks are how pull-to-refresh and scrolling reach loadData.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity,recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        // Restarting at page 1 makes listData replace the rows instead of
                        // appending them.
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onLoadMore() {
                        super.onLoadMore();
                        // Advanced before loading so that listData sees a page above 1 and
                        // appends; after the passed-in first page, the first load-more asks for
                        // page 2.
                        page++;
                        loadData();
                    }

                });
    }

    /**
     * Sends the current promoter and page to the presenter, with results arriving in listData;
     * state 0 requests the to-do list and any other value the done list.
     */
    private void loadData(){
        if(detail.getState()==0){
            mPresenter.listApproveToDo(promoter, page);
        }else {
            mPresenter.listApproveDone(promoter, page);
        }
    }

    /**
     * Each row gets a title built from promoter and type, plus the creation time and a state
     * badge; then a type-specific block fills tv_reason, tv_type, tv_wish_time and tv_project.
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_approval) {
            @Override
            protected void bindViewHolder(QuickHolder holder, ApprovalDetailData data, int position) {
                holder.setText(R.id.tv_name, data.getPromoter() + "-提交的" + data.getType() + "申请")
                        .setText(R.id.tv_clock_in, StringUtil.textString(data.getCreatedTime()))
                        .setText(R.id.tv_state,StringUtil.textString(data.getState()));
                // Only the exact states 同意 and 拒绝 get their own backgrounds; any other state,
                // including null, uses the third drawable.
                if ("同意".equals(data.getState())) {
                    holder.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_common_list_state);
                } else if ("拒绝".equals(data.getState())) {
                    holder.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_hot_text);
                } else {
                    holder.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_caigou_type_shchdh);
                }

                // Type checks use contains and run in this order, so the first matching substring
                // wins; a type that matches none of them falls through to the generic layout at
                // the end.
                if (data.getType().contains("采购")) {
                    holder.setText(R.id.tv_reason, "采购事由：" + StringUtil.textString(data.getMatter()))
                            .setText(R.id.tv_type, "采购类型：" + StringUtil.textString(data.getType()))
                            .setText(R.id.tv_wish_time, "期望交付时间：" + StringUtil.textString(data.getCreatedTime()))
                            .setText(R.id.tv_project, "所属项目：" + StringUtil.textString(data.getProjectName()));
                    // For purchase types, the wish-time line shows only when the type starts with
                    // 公司, e.g. 公司采购 shows it while 本地采购 hides it.
                    holder.setVisibility(StringUtil.textString(data.getType()).startsWith("公司"), R.id.tv_wish_time);
                } else if (data.getType().contains("补卡")) {
                    holder.setText(R.id.tv_reason, "补卡事由：" + StringUtil.textString(data.getCardReason()))
                            .setText(R.id.tv_type, "补卡时间：" + StringUtil.textString(data.getClockTime()))
                            .setText(R.id.tv_project, "");
                    // Rows are recycled, so every branch either sets each field or clears or hides
                    // it; otherwise a row would keep text left over from its previous type.
                    holder.setVisibility(false, R.id.tv_wish_time);
                } else if (data.getType().contains("车辆使用")) {
                    holder.setText(R.id.tv_reason, "用车事由：" + StringUtil.textString(data.getMatter()))
                            .setText(R.id.tv_type, "出发地：" + StringUtil.textString(data.getOrigin()))
                            .setText(R.id.tv_wish_time,"目的地："+ StringUtil.textString(data.getDestination()))
                            .setText(R.id.tv_project, "所属项目：" + StringUtil.textString(data.getProjectName()));
                    // Car rows reuse tv_wish_time for the destination, so it must be made visible
                    // here.
                    holder.setVisibility(true, R.id.tv_wish_time);
                } else if (data.getType().contains("调拨")) {
                    holder.setText(R.id.tv_reason, "调出仓库：" + StringUtil.textString(data.getDepotName()))
                            .setText(R.id.tv_type, "调入仓库：" + StringUtil.textString(data.getAnotherDepotName()))
                            .setText(R.id.tv_wish_time,"调拨时间："+ StringUtil.textString(data.getDeliveryTime()))
                            .setText(R.id.tv_project, "所属项目：" + StringUtil.textString(data.getProjectName()));
                    holder.setVisibility(true, R.id.tv_wish_time);
                } else if (data.getType().contains("报销")) {
                    holder.setText(R.id.tv_reason, "报销金额：" + StringUtil.textString(data.getAmount()))
                            .setText(R.id.tv_type, "类型：" + StringUtil.textString(data.getType()))
                            .setText(R.id.tv_project, "所属项目：" + StringUtil.textString(data.getProjectName()));
                    holder.setVisibility(false, R.id.tv_wish_time);
                } else if (data.getType().contains("备用金")) {
                    holder.setText(R.id.tv_reason, "使用金额：" + StringUtil.textString(data.getAmount()))
                            .setText(R.id.tv_type, "事由：" + StringUtil.textString(data.getMatter()))
                            .setText(R.id.tv_project, "所属项目：" + StringUtil.textString(data.getProjectName()));
                    holder.setVisibility(false, R.id.tv_wish_time);
                } else if (data.getType().contains("用章")) {
                    holder.setText(R.id.tv_reason, "是否外带：" + StringUtil.textString(data.getContent()))
                            .setText(R.id.tv_type, "事由：" + StringUtil.textString(data.getMatter()))
                            .setText(R.id.tv_project, "");
                    holder.setVisibility(false, R.id.tv_wish_time);
                } else if (data.getType().contains("加班")) {
                    holder.setText(R.id.tv_reason, "加班类型：" + StringUtil.textString(data.getContent()))
                            .setText(R.id.tv_type, "开始时间：" + StringUtil.textString(data.getClockTime()))
                            .setText(R.id.tv_project, "");
                    holder.setVisibility(false, R.id.tv_wish_time);
                } else if (data.getType().contains("请假")) {
                    holder.setText(R.id.tv_reason, "请假类型：" + StringUtil.textString(data.getContent()))
                            .setText(R.id.tv_type, "开始时间：" + StringUtil.textString(data.getClockTime()))
                            .setText(R.id.tv_project, "");
                    holder.setVisibility(false, R.id.tv_wish_time);
                } else if (data.getType().contains("付款")) {
                    holder.setText(R.id.tv_reason, "付款金额：" + StringUtil.textString(data.getAmount()))
                            .setText(R.id.tv_type, "付款日期：" + StringUtil.textString(data.getClockTime()))
                            .setText(R.id.tv_project, "所属项目："+StringUtil.textString(data.getProjectName()));
                    holder.setVisibility(false, R.id.tv_wish_time);
                }else {
                    holder.setText(R.id.tv_reason, "事由：" + StringUtil.textString(data.getMatter()))
                            .setText(R.id.tv_type, "类型：" + StringUtil.textString(data.getType()))
                            .setText(R.id.tv_wish_time, "时间：" + StringUtil.textString(data.getCreatedTime()))
                            .setText(R.id.tv_project, "所属项目：" + StringUtil.textString(data.getProjectName()));
                    holder.setVisibility( true, R.id.tv_wish_time);
                }

                // tv_control shows on every row in to-do mode (state 0) and is hidden otherwise,
                // whatever the type.
                holder.setVisibility(detail.getState()==0 ,R.id.tv_control);
            }

            @Override
            protected void onItemClick(ApprovalDetailData data, int position) {
                // Matches the exact type string, unlike the contains checks in bindViewHolder, so
                // a type that only contains a keyword opens nothing; each case passes the to-do
                // flag and then the record id through IntentUtil.
                switch (data.getType()) {
                    // These three purchase spellings share one screen.
                    case "本地采购":
                    case "公司采购":
                    case "当地采购":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, PurchaseApprovalActivity.class);
                        break;
                    case "调拨":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, TransferApprovalActivity.class);
                        break;
                    case "请假":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, LeaveApprovalActivity.class);
                        break;
                    case "加班":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, OverWorkApprovalActivity.class);
                        break;
                    case "付款":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, PaymentApprovalActivity.class);
                        break;
                    case "用章":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, OfficialsealsApprovalActivity.class);
                        break;
                    case "补卡":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, ReClockInApprovalActivity.class);
                        break;
                    // Both car type names open the same screen.
                    case "车辆申请":
                    case "车辆使用":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, CarApprovalActivity.class);
                        break;
                    case "物料领用":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, GoodsApprovalActivity.class);
                        break;
                    case "报销":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, ExpensesApprovalActivity.class);
                        break;
                    case "备用金":
                        IntentUtil.getInstance()
                                .putBoolean(detail.getState()==0 )
                                .putString(data.getId())
                                .goActivity(activity, CashApprovalActivity.class);
                        break;
                    // Tapping a row whose type is not listed does nothing.
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Presenter callback for loadData: it stops the helper's loading state first, and turns a null
     * list into an empty one so that the size check and the adapter calls still work.
     */
    @Override
    public void listData(List<ApprovalDetailData> list) {
        viewHelper.loadingComplete();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Runs before the page branch and reads page itself to choose between the list and the
        // empty view.
        checkList(list.size());
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * The empty view appears only when page 1 comes back empty; an empty later page only means no
     * more items, so the list stays visible.
     */
    private void checkList(int size) {
        if (size == 0 && page == 1) {
            swipeRefresh.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Required by ApprovalView; this list screen does nothing with comments.
     */
    @Override
    public void listComment(List<CommentEntity> list) {

    }

    @Override
    public void commentSuccess() {

    }

    /**
     * Search restarts at page 1 with the typed name as promoter, so the results replace the
     * current rows; an empty field sends an empty filter.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        page = 1;
        promoter=  etName.getText().toString();
        loadData();
    }
}
