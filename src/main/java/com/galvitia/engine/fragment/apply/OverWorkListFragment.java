/*
 * Shows the current user's overtime applications as a searchable, paged list. Every search-box
 * edit and every onResume restarts from page 1 through the ScrollListener, and scrolling to the
 * end asks for the next page. getCommonList receives each page, replacing the adapter data on page
 * 1 and appending otherwise. Each row shows a state badge chosen by the record's result code, and
 * tapping it opens OverWorkApprovalActivity with the record id.
 */
package com.galvitia.engine.fragment.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class OverWorkListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    PickerItem bean;
    QuickAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * 1-based page shared by the requests and the response. onRefresh resets it to 1, onLoadMore
     * increments it, and getCommonList reads it to choose between replacing and appending.
     */
    int page = 1;
    RecyclerViewHelper viewHelper;//下拉刷新加载更多帮助类
    /**
     * The search text sent with every list request, "" when the box is empty.
     */
    String content = "";
    /**
     * 滑动监听
     */
    private ScrollListener listener;

    public static OverWorkListFragment newInstance(PickerItem bean) {
        OverWorkListFragment fragment = new OverWorkListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    @Override
    public void initView() {
        actvSearch.setHint("请输入类型、原因进行搜索");
        addTextChangedListener();
        initRecyclerView();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                // Each keystroke sends a new page-1 request with the updated text.
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // First load with the current content and page. onResume also calls onRefresh, which asks
        // for page 1 again.
        mPresenter.listCommonRecords("jiaban", content, page, "");
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listCommonRecords("jiaban", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request, so after page 1 the next load asks for page 2.
                page++;
                mPresenter.listCommonRecords("jiaban", content, page, "");
            }
        };

        // Connects the swipe-refresh view, the load-more wrapper around mAdapter and the listener,
        // so pulling and scrolling end up in onRefresh and onLoadMore.
        viewHelper = RecyclerViewHelper
                .builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each return to the fragment, so the list shows any change made on the
        // detail screen.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title always uses the logged-in user's name, not a field of the record.
                helper.setText(R.id.tv_title, String.format("%s提交的加班申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("开始时间：%s", StringUtil.textString(item.getContent().getStart())))
                        .setText(R.id.tv_des2, String.format("加班时长：%s", StringUtil.textString(item.getContent().getDuration())));

                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                // Result codes map to badges: "0" in approval, "1" agreed, "2" refused, "3"
                // withdrawn. Each badge gets its own text, colour and background.
                if ("0".equals(item.getResult())) {//审批中
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // An agreed record with no current approver name is shown as passed
                    // automatically.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText("审批自动通过");
                        ivIcon.setText("自动");
                    }
                } else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvText.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("3".equals(item.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // For a withdrawn record, the actor shown is the logged-in user, not the
                    // record's approver.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Passes false and the record id through IntentUtil before starting the approval
                // screen.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, OverWorkApprovalActivity.class);
            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        // Stops the loading indicator first, then hands the page size and page number to the base
        // class's controlView along with the refresh, empty and listener views.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void getDetail(CommonData data) {

    }

}
