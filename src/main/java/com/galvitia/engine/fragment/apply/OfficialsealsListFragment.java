/*
 * Shows a searchable, pull-to-refresh, paged list of seal-use applications and opens the approval
 * screen for a tapped entry. Every fetch goes through mPresenter.listCommonRecords with the fixed
 * key "yongzhang", the current search text and the page number, and results come back in
 * getCommonList. The shared fields page and content drive each request. Typing or refreshing
 * resets page to 1, loading more increments it, and getCommonList reads page to choose between
 * replacing and appending rows.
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
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

/**
 * 用印申请 列表
 */
public class OfficialsealsListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    /**
     * Bundle key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    PickerItem bean;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Page number (starting at 1) of the latest request; getCommonList reads it when results
     * arrive to decide between replacing and appending rows.
     */
    int page = 1;
    /**
     * Current search text, an empty string meaning no filter; every request sends it.
     */
    String content = "";
    private ScrollListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless arguments were set, as newInstance does, and this
        // line would then throw NullPointerException.
        this.bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static OfficialsealsListFragment newInstance(PickerItem bean) {
        OfficialsealsListFragment fragment = new OfficialsealsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The hint asks the user to search by reason, file category or seal type.
        actvSearch.setHint("请输入事由、文件类别、印章类型进行搜索");
        // The watcher is added before initRecyclerView creates listener; this works because
        // onTextChanged only runs on later edits, by which time listener exists.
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
                // Clearing the box gives an empty filter. Each change starts a fresh page-1 fetch,
                // so typing three characters sends three requests.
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
        // The first request uses the starting values, page 1 and empty content.
        mPresenter.listCommonRecords("yongzhang", content, page, "");
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the reply replace the existing rows. For example, after two
                // load-mores page is 3, and a refresh sets it back to 1.
                page = 1;
                mPresenter.listCommonRecords("yongzhang", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incrementing before the request means the reply arrives while page is already 2
                // on the first load-more, so getCommonList appends it.
                page++;
                mPresenter.listCommonRecords("yongzhang", content, page,"");
            }
        };

        // Hands swipeRefresh, recyclerView, the adapter and listener to one helper; getCommonList
        // later calls loadingComplete on this same helper.
        viewHelper = RecyclerViewHelper.builder()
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
        // Fetches page 1 again every time the fragment resumes. listener must already exist here,
        // which holds once initView has run.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title uses the logged-in user's name, not a field of the item.
                helper.setText(R.id.tv_title, String.format("%s提交的用章申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("用章时间：%s", StringUtil.textString(item.getContent().getUseDate())))
                        .setText(R.id.tv_des2, String.format("用章事由：%s", StringUtil.textString(item.getContent().getReason())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                // Result codes "0" to "3" each set the badge text, colour and background and the
                // line under it. Where a name is shown, the icon holds DataHelper's short form of
                // that same name.
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        // no approver name: approved automatically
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
                    // Withdrawn rows show the logged-in user's name, not the current approver's.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }

            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Passes false and the record id through IntentUtil, then starts
                // OfficialsealsApprovalActivity.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString(item.getId())
                        .goActivity(activity, OfficialsealsApprovalActivity.class);

            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getDetail(CommonData item) {

    }

    @Override
    public void getCommonList(List<CommonData> data) {
        // Ends the helper's loading state before the rows are updated.
        viewHelper.loadingComplete();
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // page still holds the value sent with the request, so a page-1 reply replaces the list
        // and any later page is appended to it.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    protected int getLayoutView() {
        // Layout that contains the search box, swipe layout, list and empty-state view bound
        // above.
        return R.layout.fragment_mydata;
    }

}
