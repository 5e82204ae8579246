/*
 * Shows a paged, searchable list of progress-update approval records and opens the approval screen
 * for a tapped record. Every load goes through mPresenter.listCommonRecords with the current
 * search text, page number and project id. Results return in getCommonList, where page decides
 * whether they replace the list or are appended to it. Typing in the search box, resuming the
 * fragment and pull-to-refresh all reset page to 1. Load-more raises page by one before it
 * requests.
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
import com.galvitia.engine.activity.msg.approval.ProgressForecastApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class ProgressForecastListFragment extends BaseFragment<CommonPresenter> implements CommonView {

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Bundle key shared by newInstance and onCreate; the two must use the same key for the
     * PickerItem to survive.
     */
    private static final String ARGUMENT_LIST = "bean";
    QuickAdapter mAdapter;
    PickerItem bean;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Search filter sent with every request; it stays null until the first text change and becomes
     * "" once the box is emptied.
     */
    private String content;
    /**
     * One-based page of the last request; getCommonList reads it to choose between replace and
     * append, so it must still hold the requested page when the response arrives.
     */
    int page = 1;
    private String projectId; //项目id
    private String userId; //员工id


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the fragment relies on being created
        // through newInstance.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);

    }

    public static ProgressForecastListFragment newInstance(PickerItem bean) {
        ProgressForecastListFragment fragment = new ProgressForecastListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

        // Project id comes from the application-wide state when the view is set up; a later
        // project switch takes effect only when initView runs again.
        projectId = MyApplication.getApplication().getProjectId();
        userId = MyApplication.getApplication().getLoginInfo().getId();


        actvSearch.setHint("请输入子任务名称、更新描述进行搜索");
        // The watcher calls listener.onRefresh, and listener is assigned in initRecyclerView on
        // the next line; both run inside initView, before the user can type.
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

                // Every text change, including clearing the box, starts a fresh search from page 1
                // instead of filtering rows already loaded.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Requests whatever page currently holds, normally 1, with content still null at this
        // point.
        mPresenter.listCommonRecords("subjindugengxin", content, page, projectId);
    }

    private void initRecyclerView() {

        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                //初始化
                page = 1;
                mPresenter.listCommonRecords("subjindugengxin", content, page, projectId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is raised before the request. For example, page 1 becomes 2, and the
                // response at page 2 is appended after the first page's rows.
                page = page + 1;
                mPresenter.listCommonRecords("subjindugengxin",  content, page, projectId);
            }
        };

        // Sets up swipe-to-refresh, the list style and the load-more wrapper around mAdapter.
        // listener receives both refresh and load-more events.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title always shows the logged-in user's name rather than a name from the
                // record, and StringUtil.textString guards the project and time fields.
                helper.setText(R.id.tv_title, String.format("%s提交的进度更新申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("所属项目：%s", StringUtil.textString(item.getProjectName())))
                        .setText(R.id.tv_des2, String.format("提交时间：%s", StringUtil.textString(item.getCreatedTime())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView tvIcon = helper.getView(R.id.iv_icon);
                // The result code picks the label, colour and background: "0" in approval, "1"
                // agreed, "2" refused, "3" withdrawn. Any other value runs none of these branches
                // and leaves the holder's previous state texts.
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    tvIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // An agreed record with no approver name is shown as passed automatically,
                    // with a fixed label in place of initials.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        tvIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText("审批自动通过");
                        tvIcon.setText("自动");
                    }
                }else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvText.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));
                    tvIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                }else if ("3".equals(item.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // For a withdrawn record the actor shown is the logged-in user, not the
                    // record's current approver.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    tvIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Opens the approval detail with the record id and the boolean false.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, ProgressForecastApprovalActivity.class);
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen reloads from page 1, so state changes made on the approval
        // screen show up when the user comes back.
        listener.onRefresh();

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList( List<CommonData> list) {
        // loadingComplete ends the refresh or load-more indicator before the new rows are handed
        // to the adapter.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // With page 1 the list is replaced, so a search that finds nothing empties it. With a
        // higher page the rows are appended; an empty result appends nothing.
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
        return R.layout.fragment_mydata;
    }
}
