/*
 * Shows a searchable, paged list of general approval records for the "tongyong" category and opens
 * one record when it is tapped. Every load goes through CommonPresenter.listCommonRecords with the
 * current search text and page number, and the results come back in getCommonList. The page field
 * is shared state: the refresh and load-more callbacks set it, and getCommonList reads it to
 * decide whether to replace the list or append to it. The ScrollListener is built in
 * initRecyclerView, and both the search box and onResume call through it, so it must exist before
 * either one fires.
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
import com.galvitia.engine.activity.msg.approval.CommonApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class commonListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    private static final String ARGUMENT_LIST = "bean";

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more increases it before each request, so it
     * always names the page of the newest request.
     */
    int page = 1;
    /**
     * Holds the current search text and is sent with every request; it becomes "" when the box is
     * cleared.
     */
    String content = "";
    private ScrollListener listener;

    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set in newInstance; a fragment created any other way has no
        // arguments here.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static commonListFragment newInstance(PickerItem bean) {
        commonListFragment fragment = new commonListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        actvSearch.setHint("请输入申请内容或备注进行搜索");
        // Registered before initRecyclerView builds the listener, which is fine only because the
        // watcher runs on later text changes, after initView has returned.
        addTextChangedListener();
        initRecyclerView();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {//输入过程中活动
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // An empty box is stored as "" rather than as the text of the CharSequence, so the
                // request always receives a string.
                if (cs.length() <= 0) {
                    content = "";
                } else {
                    content = cs.toString();
                }
                // Every keystroke reloads from page 1 with the new text; no delay groups
                // keystrokes together.
                listener.onRefresh();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the first page with whatever search text and page the fields hold at that
        // moment.
        mPresenter.listCommonRecords("tongyong", content, page, "");
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getCommonList replace the adapter data instead of appending
                // to it.
                page = 1;
                mPresenter.listCommonRecords("tongyong", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is raised before the request, so on the first load-more page goes from
                // 1 to 2 and the response is appended.
                page++;
                mPresenter.listCommonRecords("tongyong", content, page, "");
            }
        };
        // Hooks the swipe gesture and scroll-to-bottom to the same listener; setRefreshing(true)
        // shows the spinner before the first response arrives.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, so returning from the detail screen
        // shows fresh states.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title shows the logged-in user's name, not a field of the item, because
                // every row is taken to be the user's own application.
                helper.setText(R.id.tv_title, String.format("%s提交的通用审批申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("申请内容：%s", StringUtil.textString(item.getContent().getDetails())))
                        .setText(R.id.tv_des2, String.format("提交时间：%s", StringUtil.textString(item.getCreatedTime())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                // The result codes map as "0" in progress, "1" approved, "2" rejected and "3"
                // withdrawn, and each one sets the label, its colour, its background and the
                // approver line.
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil
                            .textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // With no approver name the record counts as approved automatically, so a
                    // fixed text replaces the name and its short form.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意",
                                StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText("审批自动通过");
                        ivIcon.setText("自动");
                    }
                } else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvText.setText(String.format("由%s拒绝", StringUtil
                            .textString(item.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("3".equals(item.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // A withdrawal is credited to the logged-in user rather than to the current
                    // approver.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Passes false and then the record id to CommonApprovalActivity through
                // IntentUtil, in that order.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString(item.getId())
                        .goActivity(activity, CommonApprovalActivity.class);
            }
        };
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
        viewHelper.loadingComplete();
        // Gives the base class the size of this batch and the current page, together with the
        // refresh, empty-state and scroll views.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 means a fresh search or refresh and replaces the rows; any later page is appended
        // to them.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Required by CommonView; this list has no use for a single record.
     */
    @Override
    public void getDetail(CommonData detail) {

    }
}
