/*
 * Shows a searchable, paged list of material return requests, each labelled with the logged-in
 * user's name. Each search keystroke, pull-to-refresh and onResume reset page to 1 and reload, and
 * scrolling to the end loads the next page. The presenter returns results through
 * listMyBusinesstrip, which replaces the adapter data on page 1 and appends to it otherwise. Each
 * row shows a status label from the result code, and a tap opens the approval detail screen for
 * that record.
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
import com.galvitia.engine.activity.msg.approval.GoodsBackApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.presenter.company.WorkPresenter;
import com.galvitia.engine.view.WorkView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

/**
 * Describe: 申请归还申请
 */
public class GoodsBackListFragment extends BaseFragment<WorkPresenter> implements WorkView {

    /**
     * Argument key shared by newInstance and onCreate.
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

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    PickerItem bean;
    /**
     * One-based page number; refresh resets it to 1, load-more raises it before requesting.
     */
    int page = 1;
    /**
     * Current search text, sent with every page request; empty means no filter.
     */
    String content = "";
    /**
     * Created in initRecyclerView; the text watcher added just before it only uses it once the
     * text changes, by which point initView has set it.
     */
    private ScrollListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static GoodsBackListFragment newInstance(PickerItem bean) {
        GoodsBackListFragment fragment = new GoodsBackListFragment();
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
        actvSearch.setHint("请输入事由、设备名称、型号、品牌进行搜索");
        addTextChangedListener();
        initRecyclerView();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            //监听改变的文本
            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                // An emptied search box clears the filter rather than searching for an empty
                // string.
                if (cs.length() <= 0) {
                    content = "";
                } else {
                    content = cs.toString();
                }
                // Each text change reloads from page 1 with the new filter.
                listener.onRefresh();
            }

            //输入之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // 输入之后
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load uses page 1 and the empty search text.
        mPresenter.listMyGoodsBack(content, page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listMyGoodsBack(content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Page goes up before the request, so after page 1 a load-more asks for page 2.
                page++;
                mPresenter.listMyGoodsBack(content, page);
            }
        };
        // Connects the swipe layout, the adapter's load-more wrapper and the listener, so pull and
        // scroll gestures call onRefresh and onLoadMore.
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
        // Reloads page 1 each time the fragment resumes, for example after returning from the
        // detail screen.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // The title always uses the logged-in user's name, not a name taken from the item.
                helper.setText(R.id.tv_title, String.format("%s提交的物料归还申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("归还时间：%s", StringUtil.textString(item.getReturnTime())))
                        .setText(R.id.tv_des2, String.format("申请事由：%s", StringUtil.textString(item.getMatter())));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                // Result "0" to "3" map to in-progress, agreed, refused and withdrawn; any other
                // value sets none of the three views.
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
                    // An agreed item with no current approver name is shown as passed
                    // automatically.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())){
                        tvText.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    }else{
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
                    // A withdrawn item names the logged-in user as the one who withdrew it.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
                // Passes false and the item's id to the detail screen.
                IntentUtil.getInstance().putBoolean(false).putString(item.getId()).goActivity(activity, GoodsBackApprovalActivity.class);
            }
        };
    }

    @Override
    protected WorkPresenter createPresenter() {
        return new WorkPresenter(activity, this);
    }

    @Override
    public void listMyBusinesstrip(List<ApprovalDetailData> list) {
        viewHelper.loadingComplete();
        // controlView gets the result size and current page to set the refresh, load-more and
        // no-data states.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the list, so a new search or refresh does not keep old rows; later pages
        // append.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void workDetail(WorkData bean) {

    }

    @Override
    public void listDictionayType(List<DictionaryData> list) {

    }

    @Override
    public void getremain(String number) {

    }

    @Override
    public void overWorkTime(String number) {

    }
}
