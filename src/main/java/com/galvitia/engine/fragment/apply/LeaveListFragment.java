/*
 * Shows a searchable, paged list of records of the fixed type "qingjia", loaded through
 * CommonPresenter into a swipe-refresh RecyclerView. Typing in the search box, pulling to refresh
 * and resuming the fragment all reset to page 1 and request again. Scrolling to the end raises
 * page and requests the next page. Results come back in getCommonList, which replaces the adapter
 * data for page 1 and appends for later pages, so page and content are state shared between each
 * request and its response. Tapping a row opens LeaveApprovalActivity with that record's id.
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
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class LeaveListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    /**
     * Only assigned in initRecyclerView, yet onTextChanged and onResume call it, so both rely on
     * initView having run first.
     */
    private ScrollListener listener;
    RecyclerViewHelper viewHelper;

    /**
     * One-based page number: onRefresh sets it to 1, onLoadMore raises it before requesting, and
     * getCommonList reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Current search text, sent with every request; it holds the empty string while the box is
     * cleared.
     */
    String content = "";

    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance, which stores the PickerItem under
        // ARGUMENT_LIST.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static LeaveListFragment newInstance(PickerItem bean) {
        LeaveListFragment fragment = new LeaveListFragment();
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
        actvSearch.setHint("请输入类型、原因进行搜索");
        addTextChangedListener();
        initRecyclerView();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, including clearing the box, resets content and triggers a
                // page-1 refresh, so each keystroke issues a new request.
                if (charSequence.length() <= 0) {
                    content = "";
                } else {
                    content = charSequence.toString();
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
        // The first load uses the current page and content, which are 1 and "" unless they have
        // already been changed.
        mPresenter.listCommonRecords("qingjia", content, page, "");
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listCommonRecords("qingjia", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is raised before the request, so after pages 1 and 2 have loaded, the
                // next load asks for page 3.
                page++;
                mPresenter.listCommonRecords("qingjia", content, page, "");
            }
        };
        // Links the swipe layout and the load-more wrapper around mAdapter to listener;
        // setRefreshing(true) starts the indicator that getCommonList later ends with
        // loadingComplete.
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
        // Each resume reloads from page 1, for example after returning from LeaveApprovalActivity,
        // which drops any pages appended earlier.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title uses the logged-in user's name, not a field of the item.
                helper.setText(R.id.tv_title, String.format("%s提交的请假申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("开始时间：%s", StringUtil.textString(item.getContent().getStart())))
                        .setText(R.id.tv_des2, String.format("请假时长：%s", StringUtil.textString(item.getContent().getDuration())));

                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                // result is compared against string literals, so a null result or one outside 0 to
                // 3 matches no branch and leaves these three views as the holder last bound them.
                TextView iv_icon = helper.getView(R.id.iv_icon);

                //审批状态值：0审批中 1同意 2拒绝 3撤回
                //审批中
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);

                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                }
                //已同意
                else if ("1".equals(item.getResult())) {
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // An agreed record with no approver name shows the automatic-approval text
                    // instead of a name.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText("审批自动通过");
                        iv_icon.setText("自动");
                    }
                }
                //已拒绝
                else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);

                    tvText.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));
                    iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                }
                //已撤回
                else if ("3".equals(item.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);

                    // A withdrawn record shows the logged-in user as the one who withdrew it,
                    // whatever the approver field holds.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    iv_icon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Passes a false flag and then the record id, in that order, to
                // LeaveApprovalActivity.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString(item.getId())
                        .goActivity(activity, LeaveApprovalActivity.class);
            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        // The list size and the current page are handed, together with the swipe layout, the
        // no-data view and the listener, to the inherited controlView.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // A page-1 response replaces everything. For example, a new search after three pages have
        // loaded sets page to 1, and the list is cleared to the new results rather than added to.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Required by CommonView but left empty, because this list only consumes getCommonList.
     */
    @Override
    public void getDetail(CommonData commonData) {

    }
}
