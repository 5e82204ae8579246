/*
 * Shows a paged, searchable list of records fetched by CommonPresenter.listCommonRecords with the
 * type "baoxiao", each drawn as an expense application with an approval-status badge. The search
 * text lives in `content` and the page number in `page`. Typing, onResume and pull-to-refresh all
 * go through the ScrollListener's onRefresh, which resets to page 1, while load-more increments
 * the page. Results come back through getCommonList, which replaces the adapter data for page 1
 * and appends it otherwise. Tapping a row opens ExpensesApprovalActivity for that record's id.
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
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class ComExpensesListFragment extends BaseFragment<CommonPresenter> implements CommonView {

    /**
     * Shared by the text watcher, onResume and the RecyclerViewHelper; it is only assigned in
     * initRecyclerView, so it stays null until initView has run.
     */
    private ScrollListener listener;
    /**
     * Bundle key that newInstance writes and onCreate reads; both must use the same value.
     */
    private final static String ARGUMENT_LIST = "bean";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    PickerItem bean;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    String type = "报销";
    /**
     * One-based page number that getCommonList compares against 1 to choose replace or append, so
     * it must be set before each request is sent.
     */
    int page = 1;
    /**
     * Search filter sent with every request; an empty field maps to "", which asks for the
     * unfiltered list.
     */
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance, which is what puts this
        // argument in place.
        this.bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ComExpensesListFragment newInstance(PickerItem bean) {
        ComExpensesListFragment fragment = new ComExpensesListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    @Override
    public void initView() {

        actvSearch.setHint("请输入项目名称、金额、明细进行搜索");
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
                // Clearing the field resets the filter to "" so the next request reloads the full
                // list.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                // Every character change starts a new page-1 request carrying the current filter.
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
        // First load uses whatever page and filter the fields hold at this point, normally 1 and
        // "".
        mPresenter.listCommonRecords("baoxiao", content, page, "");
    }

    private void initRecyclerView() {

        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Page is reset before the request so that getCommonList treats the answer as a
                // fresh list and replaces the data.
                page = 1;
                mPresenter.listCommonRecords("baoxiao", content, page, "");
            }
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request; after pages 1 and 2 are shown, the next
                // load-more asks for page 3 and its rows are appended.
                page++;
                mPresenter.listCommonRecords("baoxiao", content,page, "");
            }

        };

        // Binds swipe-to-refresh, the load-more wrapper around the adapter and the listener;
        // setRefreshing(true) shows the spinner until getCommonList calls loadingComplete.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from ExpensesApprovalActivity, reloads the list from
        // page 1.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {

                // The title is built from the logged-in user's name rather than from a field of
                // the record, and the amount is formatted through StringUtil.strToDoubleStr.
                helper.setText(R.id.tv_title, String.format("%s提交的报销申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("报销金额：%s元", StringUtil.strToDoubleStr(item.getContent().getAmount())))
                        .setText(R.id.tv_des2, String.format("报销明细：%s", StringUtil.textString(item.getContent().getDetailed())));

                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView tvHead = helper.getView(R.id.iv_icon);
                // Result codes: "0" is pending with the current approver, "1" is approved (refined
                // by content.confirm), "2" is refused and "3" is withdrawn by the logged-in user.
                // Any other value sets none of the three views.
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    tvHead.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    // Within an approved record, confirm "0" shows the unpaid state, "1" shows the
                    // paid state, and any other value shows the plain approved state.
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
                    // approval with fixed text in place of initials.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        tvHead.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText("审批自动通过");
                        tvHead.setText("自动");
                    }
                } else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvText.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));
                    tvHead.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("3".equals(item.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    tvHead.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {

                // Pushes a false flag and then the record id through IntentUtil before starting
                // ExpensesApprovalActivity.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(ComExpensesListFragment.this.activity,ExpensesApprovalActivity.class);

            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> commonDataList) {

        // Stops the refresh/load spinner first, then lets BaseFragment.controlView decide on the
        // empty view and load-more state from the result size and page.
        viewHelper.loadingComplete();
        controlView(commonDataList.size(), page, swipeRefresh, viewNoData,listener);
        // Page 1 replaces the old rows; any later page appends to them.
        if (page == 1) {
            mAdapter.replaceData(commonDataList);
        } else {
            mAdapter.addData(commonDataList);
        }
    }

    @Override
    public void getDetail(CommonData commonData) {

    }
}
