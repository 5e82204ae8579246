/*
 * Shows submitted cash return applications of type "beiyongjinguihuan" as a searchable, paged
 * list. The search text, the page number and the ScrollListener are shared state. Every search
 * change and every resume calls onRefresh, which resets page to 1 and queries again, while
 * onLoadMore advances the page and fetches the next one. Results arrive asynchronously in
 * getCommonList, which replaces the adapter data for page 1 and appends it otherwise. Each row
 * shows the approval status derived from the item's result code, and tapping a row opens
 * CashRevertApprovalActivity for that item.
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
import com.galvitia.engine.activity.msg.approval.CashRevertApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class CashRevertListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    private static final String ARGUMENT_LIST = "bean";

    PickerItem bean;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    /**
     * Page last requested; getCommonList reads it to choose between replacing and appending, so it
     * must be set before each query.
     */
    int page = 1;
    private ScrollListener listener;
    /**
     * Current search text, sent with every query; it becomes empty when the box is cleared.
     */
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static CashRevertListFragment newInstance(PickerItem bean) {
        CashRevertListFragment fragment = new CashRevertListFragment();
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
        actvSearch.setHint("请输入金额、事由进行搜索");
        // The watcher calls listener.onRefresh, so listener must be assigned by initRecyclerView
        // before any text change; both run here, before the user can type.
        addTextChangedListener();

        initRecyclerView();
    }

    //监听搜索中字符的变化
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke triggers a fresh page-1 query with the new text, and a cleared
                // box sends an empty search string.
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }

                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Initial query with the starting page and the search text as it currently stands.
        mPresenter.listCommonRecords("beiyongjinguihuan", content, page, "");
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, so the response replaces the list instead of being
                // appended to it.
                page = 1;
                mPresenter.listCommonRecords("beiyongjinguihuan", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is advanced before the query; after the first page, for example, load-more
                // asks for page 2, and its rows are appended.
                page++;
                mPresenter.listCommonRecords("beiyongjinguihuan", content, page, "");
            }
        };

        // Connects the swipe layout, the load-more wrapper around the adapter and the scroll
        // listener, so the list's refresh and load-more actions reach onRefresh and onLoadMore.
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

        // Each resume reloads page 1, so a status changed on the detail screen appears on return.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // The title always uses the logged-in user's name rather than a name from the
                // item, and the amount passes through strToDoubleStr for display.
                helper.setText(R.id.tv_title, String.format("%s提交的备用金归还申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("归还金额：%s元", StringUtil.strToDoubleStr(item.getContent().getReturnAmount())))
                        .setText(R.id.tv_des2, String.format("申请事由：%s", StringUtil.textString(item.getContent().getReason())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);

                // Result codes map to a label, a colour, a background and an actor line. "0" names
                // the current approver, "2" names the refuser, and "3" names the logged-in user as
                // the one who withdrew. "1" names the approver, or shows an automatic pass when no
                // approver name is present.
                if ("0".equals(item.getResult())) {//待审批
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));

                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {//同意
                    tvState.setText("已同意");
                    tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())){
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tvText.setText("审批自动通过");
                        ivIcon.setText("自动");
                    }
                } else if ("2".equals(item.getResult())) {//拒绝
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvText.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));

                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("3".equals(item.getResult())) {//撤回
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Opens the approval detail with a false flag and the item id, both passed through
                // IntentUtil without keys.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString(item.getId())
                        .goActivity(activity, CashRevertApprovalActivity.class);
            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        // Replacing on page 1 versus appending later depends on page still holding the number of
        // the request that produced this list.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void getDetail(CommonData des) {}
}
