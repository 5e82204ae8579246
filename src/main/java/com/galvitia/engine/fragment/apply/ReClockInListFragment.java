/*
 * Shows a searchable, paged list of re-clock-in approval records of type "buka", marks each with
 * its approval result, and opens the approval screen for a tapped record. Typing in the search box
 * stores the text in content and triggers a refresh. A refresh resets page to 1, and scrolling
 * further increments page; both ask the presenter's listCommonRecords for that page. The presenter
 * answers through getCommonList, which reads page to decide between replacing and appending rows,
 * so page must still hold the requested number when the answer arrives. onResume and the text
 * watcher call listener, so initRecyclerView must have built it first.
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
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class ReClockInListFragment extends BaseFragment<CommonPresenter> implements CommonView {

    /**
     * Key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    PickerItem bean;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Number of the page last requested; getCommonList treats 1 as a fresh list and anything
     * higher as a continuation.
     */
    int page = 1;
    /**
     * Search text sent with every list request; stays an empty string while the box is empty.
     */
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through newInstance, because getArguments()
        // returns null when no bundle was set.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    /**
     * Puts bean into the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static ReClockInListFragment newInstance(PickerItem bean) {
        ReClockInListFragment fragment = new ReClockInListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    @Override
    public void initView() {
        // The hint asks the user to search by re-clock reason.
        actvSearch.setHint("请输入补卡理由进行搜索");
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
                // Each keystroke, including one that clears the box, updates content and reloads
                // from page 1, so every change sends a new request.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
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
        // First load uses the field defaults: page 1 and an empty search. The last argument stays
        // empty for this record type.
        mPresenter.listCommonRecords("buka", content, page, "");
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that getCommonList sees page 1 and replaces the list
                // instead of appending to it.
                page = 1;
                mPresenter.listCommonRecords("buka", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request. For example, once pages 1 and 2 have loaded, the
                // next call asks for page 3, and getCommonList appends its rows.
                page++;
                mPresenter.listCommonRecords("buka", content, page, "");
            }
        };
        // Gives swipeRefresh, recyclerView, mAdapter and listener to the helper; getCommonList
        // later calls loadingComplete on this same helper.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(true).setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment returns to the foreground, for example after
        // coming back from the approval screen.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // Title names the submitter; the two description lines show the requested clock
                // time and the reason, both taken from item.getContent().
                helper.setText(R.id.tv_title, String.format("%s提交的补卡申请", StringUtil.textString(item.getCreatedByName())))
                        .setText(R.id.tv_des1, String.format("补卡时间：%s", StringUtil.textString(item.getContent().getClockTime())))
                        .setText(R.id.tv_des2, String.format("补卡事由：%s", StringUtil.textString(item.getContent().getReason())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvCheckName = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                //结果/0审核中,1同意,2拒绝,3撤回
                if ("0".equals(item.getResult())) {
                    // Result "0" means the record is still under review, so both name views show
                    // the current approver, in full and shortened.
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvCheckName.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // An agreed record with no current approver name is shown as approved
                    // automatically, with a fixed label in the icon.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvCheckName.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvCheckName.setText("审批自动通过");
                        ivIcon.setText("自动");
                    }
                } else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvCheckName.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("3".equals(item.getResult())) {
                    // Result "3" means withdrawn; any other value matches no branch, and the three
                    // views keep whatever text they already had.
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // The withdrawer is taken to be the logged-in user, not a field of the record.
                    tvCheckName.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Opens ReClockInApprovalActivity through IntentUtil, passing a false flag and the
                // record id.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, ReClockInApprovalActivity.class);
            }
        };

    }

    @Override
    protected CommonPresenter createPresenter() {
        // Passing this fragment as the view is how the presenter's results come back through
        // getCommonList.
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        viewHelper.loadingComplete();
        // BaseFragment's controlView gets the row count and page number, together with the refresh
        // view, empty-state view and listener.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces every row, for example after a new search; later pages are added after
        // the rows already shown.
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
