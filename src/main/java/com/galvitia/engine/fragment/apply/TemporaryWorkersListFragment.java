/*
 * Shows a searchable, paged list of temporary-worker hiring approval records of type "yonggong"
 * for the project given to newInstance, marks each with its approval result, and opens the
 * approval screen for a tapped record. Typing in the search box stores the text in content and
 * triggers a refresh. A refresh resets page to 1, and scrolling further increments page; both call
 * listCommonRecords with content, page and projectId. The presenter answers through getCommonList,
 * which reads page to choose between replacing and appending rows. onResume and the text watcher
 * depend on listener, which is built in initRecyclerView.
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
import com.galvitia.engine.activity.msg.approval.TemporaryWorkersApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class TemporaryWorkersListFragment extends BaseFragment<CommonPresenter> implements CommonView {

    /**
     * Key for the PickerItem that newInstance stores and onCreate reads.
     */
    private static final String ARGUMENT_LIST = "bean";
    /**
     * Key for the project id that newInstance stores and onCreate reads.
     */
    private static final String ARGUMENT_PROJECTID = "projectId";

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    PickerItem bean;
    /**
     * Project filter sent as the last argument of every list request; onCreate replaces this
     * default.
     */
    String projectId = "";
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Number of the page last requested; getCommonList treats 1 as a fresh list and anything
     * higher as a continuation.
     */
    int page = 1;
    /**
     * Search text sent with every request; stays an empty string while the box is empty.
     */
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        // Takes whatever newInstance stored, so it is null if the caller passed null.
        projectId = getArguments().getString(ARGUMENT_PROJECTID);
    }

    /**
     * Both values go into the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static TemporaryWorkersListFragment newInstance(PickerItem bean, String projectId) {
        TemporaryWorkersListFragment fragment = new TemporaryWorkersListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        bundle.putString(ARGUMENT_PROJECTID, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    @Override
    public void initView() {
        // The hint asks the user to search by job type or by the reason for hiring.
        actvSearch.setHint("请输入工种类型、用工事由进行搜索");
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
        // First load uses page 1, an empty search and the project id read in onCreate.
        mPresenter.listCommonRecords("yonggong", content, page, projectId);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that getCommonList replaces the list instead of
                // appending to it.
                page = 1;
                mPresenter.listCommonRecords("yonggong", content, page, projectId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request. For example, after pages 1 and 2, this asks for
                // page 3, and its rows are appended.
                page++;
                mPresenter.listCommonRecords("yonggong", content, page, projectId);
            }
        };
        // Gives swipeRefresh, recyclerView, mAdapter and listener to the helper; getCommonList
        // later calls loadingComplete on it.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(true).setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment returns to the foreground, for example after
        // the approval screen closes.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title uses the logged-in user's name on every row, not a field of the
                // record; the description lines show the project name and the creation time.
                helper.setText(R.id.tv_title, String.format("%s提交的临时工用工申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("所属项目：%s", StringUtil.textString(item.getProjectName())))
                        .setText(R.id.tv_des2, String.format("提交时间：%s", StringUtil.textString(item.getCreatedTime())));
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
                    // views keep their earlier text.
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // The withdrawer is taken to be the logged-in user.
                    tvCheckName.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }

            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Opens TemporaryWorkersApprovalActivity through IntentUtil, passing a false flag
                // and the record id.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, TemporaryWorkersApprovalActivity.class);
            }
        };

    }

    @Override
    protected CommonPresenter createPresenter() {
        // Registering this fragment as the view lets the presenter answer through getCommonList.
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        viewHelper.loadingComplete();
        // BaseFragment's controlView gets the row count and page number along with the refresh
        // view, empty-state view and listener.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces every row, for example after a new search or on resume; later pages are
        // added after the existing rows.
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
