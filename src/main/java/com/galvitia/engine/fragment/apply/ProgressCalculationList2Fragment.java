/*
 * Shows a paged, searchable list of progress-update approval records, each request sending the
 * fixed key "jindugengxin", the search text, the page number and the current project id through
 * CommonPresenter. Typing in the search box and resuming the fragment both go through the
 * ScrollListener's onRefresh, which resets to page 1, while load-more increments the page. Answers
 * arrive in getCommonList, which replaces the adapter data on page 1 and appends on later pages,
 * so page, content and projectId are shared state read by every request. A tapped row opens
 * ProgressDetailActivity with that record's id.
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
import com.galvitia.engine.activity.manage.progress.ProgressDetailActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

/**
 * 描述：我的申请列表
 */
public class ProgressCalculationList2Fragment extends BaseFragment<CommonPresenter> implements CommonView {

    /**
     * Key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    PickerItem bean;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * One-based page sent with each request; getCommonList checks it against 1 to choose between
     * replacing and appending.
     */
    int page = 1;
    /**
     * Current search text, sent as the filter; it is empty when the box is cleared.
     */
    String content = "";
    private String projectId = "";

    public ProgressCalculationList2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so getArguments() returns null
        // and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ProgressCalculationList2Fragment newInstance(PickerItem item) {
        ProgressCalculationList2Fragment fragment = new ProgressCalculationList2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Read once here, so later requests keep this project id until initView runs again.
        projectId = MyApplication.getApplication().getProjectId();
        actvSearch.setHint("请输入产品名称、更新描述进行搜索");
        // The watcher is added before initRecyclerView creates the listener; it only uses the
        // listener when text changes, after initView has finished.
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
                // Each text change reloads from page 1 with no delay, so typing "ab" sends one
                // request for "a" and then one for "ab".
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
        // First load, using page 1 and an empty filter unless they changed earlier.
        mPresenter.listCommonRecords("jindugengxin", content, page, projectId);
    }

    //初始化recyclerView
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getCommonList replace the whole list instead of appending
                // to stale rows.
                page = 1;
                mPresenter.listCommonRecords("jindugengxin", content, page, projectId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request, so after page 2 has loaded the next load-more
                // asks for page 3, and getCommonList appends its rows.
                page++;
                mPresenter.listCommonRecords("jindugengxin", content, page, projectId);
            }
        };
        // setRefreshing(true) shows the refresh spinner until getCommonList calls loadingComplete,
        // and the load-more wrapper around mAdapter is what triggers onLoadMore.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    //初始化适配器
    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData data, int position) {
                // The title always uses the logged-in user's name, not a name from the record.
                helper.setText(R.id.tv_title, String.format("%s提交的进度更新申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("所属项目：%s", StringUtil.textString(data.getProjectName())))
                        .setText(R.id.tv_des2, String.format("提交时间：%s", StringUtil.textString(data.getCreatedTime())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvContent = helper.getView(R.id.tv_text);
                TextView ivHead = helper.getView(R.id.iv_icon);
                // Result codes "0" to "3" map to pending, approved, refused and withdrawn.
                // Comparing from the literal side keeps a null result from throwing. Any other
                // value sets none of these three views, so a recycled holder keeps the previous
                // row's status.
                if ("0".equals(data.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvContent.setText(String.format("由%s审批", StringUtil.textString(data.getCurrentApproveUserName())));
                    ivHead.setText(DataHelper.getShortName(StringUtil.textString(data.getCurrentApproveUserName())));
                } else if ("1".equals(data.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // An approved record with no approver name is shown as passed automatically.
                    if (!StringUtil.isEmpty(data.getCurrentApproveUserName())) {
                        tvContent.setText(String.format("由%s同意", StringUtil.textString(data.getCurrentApproveUserName())));
                        ivHead.setText(DataHelper.getShortName(StringUtil.textString(data.getCurrentApproveUserName())));
                    } else {
                        tvContent.setText("审批自动通过");
                        ivHead.setText("自动");
                    }
                } else if ("2".equals(data.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvContent.setText(String.format("由%s拒绝", StringUtil.textString(data.getCurrentApproveUserName())));
                    ivHead.setText(DataHelper.getShortName(StringUtil.textString(data.getCurrentApproveUserName())));
                } else if ("3".equals(data.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // A withdrawn record names the logged-in user, not the record's approver.
                    tvContent.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivHead.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Passes false and the record id to ProgressDetailActivity through IntentUtil.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, ProgressDetailActivity.class);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list also refreshes when the user comes back from
        // the detail screen.
        listener.onRefresh();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        // Stops the refresh or load-more indicator before the rows change.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // A search or refresh shows only the new page 1 rows, while page 2 or later adds its rows
        // below those already shown.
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
