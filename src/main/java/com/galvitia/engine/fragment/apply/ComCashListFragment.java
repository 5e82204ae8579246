/*
 * Shows a paged, searchable list of records loaded through CommonPresenter.listCommonRecords with
 * a fixed type key and the current search text. Each edit of the search box stores the text in
 * content and calls the ScrollListener's onRefresh, which resets page to 1. Load-more raises page
 * before asking for the next page. Results return through getCommonList, which reads the same page
 * field to decide whether to replace or append rows, so page is state shared by the request side
 * and the callback. Each row's status is derived from its result code and confirm flag, and
 * tapping a row opens CashApprovalActivity with the record id.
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
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class ComCashListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    private static final String ARGUMENT_LIST = "bean";
    /**
     * Read from the arguments in onCreate, so the fragment must be built through newInstance;
     * otherwise getArguments() returns null and onCreate throws.
     */
    PickerItem bean;
    String type = "备用金";
    /**
     * One-based page index; whatever value it holds when a response arrives decides in
     * getCommonList whether the list is replaced (1) or extended (any other value).
     */
    int page = 1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    QuickAdapter mAdapter;
    /**
     * Current search text, sent with every request; it becomes the empty string when the box is
     * cleared.
     */
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ComCashListFragment newInstance(PickerItem bean) {
        ComCashListFragment fragment = new ComCashListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        actvSearch.setHint( "请输入项目名称、事由、金额进行搜索" );
        addTextChangedListener();
        initRecyclerView();
    }

    /**
     * The watcher only fires on later edits, after initRecyclerView has created listener, so
     * calling onRefresh here does not meet a null listener even though this runs first in
     * initView.
     */
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                // Every text change, including deleting the last character, restarts loading from
                // page 1 with the new filter.
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First request uses the page value held at this moment, which is 1 unless a refresh or
        // load-more has already changed it.
        mPresenter.listCommonRecords( "beiyongjin", content, page, "" );
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes getCommonList replace the adapter
                // contents instead of appending.
                page = 1;
                mPresenter.listCommonRecords( "beiyongjin", content, page, "" );
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Increment happens before the request, so with page at 2 the call asks for page 3
                // and its rows are appended.
                page++;
                mPresenter.listCommonRecords( "beiyongjin", content, page, "" );
            }
        };
        // Wires swipe-to-refresh, the load-more wrapper around mAdapter and listener together, and
        // starts with the refresh indicator showing until loadingComplete is called.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the detail screen, reloads the list from page 1
        // with the current filter.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title always uses the logged-in user's name, not a field of the item, while
                // amount and reason come from the item's content.
                helper.setText(R.id.tv_title, String.format("%s提交的备用金申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("申请金额：%s元", StringUtil.strToDoubleStr(item.getContent().getAmount())))
                        .setText(R.id.tv_des2, String.format("申请事由：%s", StringUtil.textString(item.getContent().getDetailed())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                // Result "0" shows the pending state with the current approver; "1", "2" and "3"
                // follow below, and any other code sets none of the three views.
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    // Within result "1" the confirm flag picks the label: "0" and "1" each have
                    // their own style, and any other value, including an empty one, falls to the
                    // plain agreed label.
                    if ("0".equals(StringUtil.textString(item.getContent().getConfirm()))) {
                        tvState.setText("通过未付款");
                        tvState.setTextColor(getResources().getColor(R.color.orange663));
                        tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
                    } else if ("1".equals(StringUtil.textString(item.getContent().getConfirm()))) {
                        tvState.setText("已付款");
                        tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                        tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    } else {
                        tvState.setText("已同意");
                        tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                        tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    }
                    // An empty approver name on an approved record is shown as an automatic
                    // approval instead of a named approver.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText( "审批自动通过" );
                        ivIcon.setText( "自动" );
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
                    // A withdrawn record credits the logged-in user rather than the item's
                    // approver.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Opens the detail screen with a false flag followed by the record id.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, CashApprovalActivity.class);
            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        viewHelper.loadingComplete();
        // controlView receives the batch size together with the page, so both must still describe
        // the request this response belongs to.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces everything, which clears earlier rows after a new search, while later
        // pages append to what is already shown.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void getDetail(CommonData detail) {

    }

    @Override
    protected int getLayoutView() {
        // Layout holding the views bound above: recycler_view, swipe_refresh, view_no_data and
        // actv_search.
        return R.layout.fragment_mydata;
    }
}
