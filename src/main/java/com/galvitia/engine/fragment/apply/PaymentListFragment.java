/*
 * Shows a searchable, paged list of the logged-in user's payment applications and opens the
 * approval screen for a tapped row. The search text and page number are shared state. Text edits,
 * pull-to-refresh and onResume reset the page to 1, load-more increments it, and each of these
 * paths calls the presenter's listMyPayment with both values. Results come back through
 * listMyBusinesstrip, which replaces the adapter data for page 1 and appends it otherwise. Row
 * binding turns the result code, confirm flag and refund type into a state label, color and
 * background.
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
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.presenter.company.WorkPresenter;
import com.galvitia.engine.view.WorkView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class PaymentListFragment extends BaseFragment<WorkPresenter> implements WorkView {

    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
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

    /**
     * Assigned in initRecyclerView. The text watcher and onResume both call it, so they depend on
     * initView having run first.
     */
    private ScrollListener listener;
    RecyclerViewHelper viewHelper;

    QuickAdapter mAdapter;
    PickerItem bean;

    /**
     * page is a 1-based page index. content is the current search text, where an empty string
     * means the typed field is empty.
     */
    int page = 1;
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance. Without arguments, getArguments
        // returns null and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static PaymentListFragment newInstance(PickerItem bean) {
        PaymentListFragment fragment = new PaymentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        actvSearch.setHint("请输入项目名称、类型、金额、事由进行搜索");

        // The watcher is added before the listener exists, which works only because the watcher
        // reads listener when text changes, not when it is added.
        addTextChangedListener();
        initRecyclerView();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Any edit, including clearing the field, restarts from page 1. Typing "ab" sends
                // two requests, first with "a" and then with "ab"; clearing the field sends "".
                if (cs.length() <= 0) {
                    content = "";
                } else {
                    content = cs.toString();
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
        // First request, using the initial page 1 and empty content.
        mPresenter.listMyPayment(content, page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // page is reset before the request so that listMyBusinesstrip replaces the list
                // instead of appending to it.
                page = 1;
                mPresenter.listMyPayment(content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is incremented before the request. After two load-mores it is 3, and the
                // response for page 3 is appended.
                page++;
                mPresenter.listMyPayment(content, page);
            }
        };
        // setRefreshing(true) shows the refresh indicator from the start; loadingComplete in
        // listMyBusinesstrip ends it.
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
        // Every return to this fragment reloads page 1 with the current search text, which
        // discards any pages loaded earlier.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // The title uses the logged-in user's name on every row. The project line shows a
                // fixed company label when projectId is empty, and the project name otherwise.
                helper.setText(R.id.tv_title, String.format("%s提交的付款申请",
                        MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("所属项目：%s", StringUtil.isEmpty(item.getProjectId()) ?
                                "公司申请" : StringUtil.textString(item.getProjectName())))
                        .setText(R.id.tv_des2, String.format("付款原因：%s", StringUtil.textString(item.getReason())));
                // iv_icon is a TextView showing a short-name text, not an image.
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tv_text = helper.getView(R.id.tv_text);
                TextView iv_icon = helper.getView(R.id.iv_icon);

//            0：审核中 1：已同意 2：已拒绝  3 撤回  4 作废
                if ("0".equals(item.getResult())) {
                    tvState.setText("审批中");
                    tvState.setTextColor(getResources().getColor(R.color.blue015));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);

                    tv_text.setText(String.format("由%s审批", StringUtil.textString(item.getCurrentApproveUserName())));
                    iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("1".equals(item.getResult())) {
                    // Approved rows branch on confirm and then on refundType. For confirm "1":
                    // refundType "1" gives the full-refund label in blue338, "0" gives the
                    // partial-refund label in orange663, and any other value, for example "2",
                    // gives the paid label in green. A confirm value other than "0" or "1" shows
                    // the plain agreed label.
                    if ("0".equals(StringUtil.textString(item.getConfirm()))) {
                        tvState.setText("通过未付款");
                        tvState.setTextColor(getResources().getColor(R.color.orange663));
                        tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
                    } else if ("1".equals(StringUtil.textString(item.getConfirm()))) {
                        if ("1".equals(StringUtil.textString(item.getRefundType()))) {
                            tvState.setText("全部退款");
                            tvState.setTextColor(getResources().getColor(R.color.blue338));
                            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
                        } else if ("0".equals(StringUtil.textString(item.getRefundType()))) {
                            tvState.setText("部分退款");
                            tvState.setTextColor(getResources().getColor(R.color.orange663));
                            tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
                        } else {
                            tvState.setText("已付款");
                            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                        }
                    } else {
                        tvState.setText("已同意");
                        tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                        tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    }

                    // An approved row with no current approver name is shown as approved
                    // automatically, with a fixed icon text instead of a short name.
                    if (!StringUtil.isEmpty(item.getCurrentApproveUserName())) {
                        tv_text.setText(String.format("由%s同意", StringUtil.textString(item.getCurrentApproveUserName())));
                        iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                    } else {
                        tv_text.setText("审批自动通过");
                        iv_icon.setText("自动");
                    }
                } else if ("2".equals(item.getResult())) {
                    tvState.setText("已拒绝");
                    tvState.setTextColor(getResources().getColor(R.color.redFF5));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);

                    tv_text.setText(String.format("由%s拒绝", StringUtil.textString(item.getCurrentApproveUserName())));
                    iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getCurrentApproveUserName())));
                } else if ("3".equals(item.getResult())) {
                    tvState.setText("已撤回");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);

                    // Withdrawn rows credit the logged-in user rather than a name taken from the
                    // item.
                    tv_text.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    iv_icon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                } else if ("4".equals(item.getResult())) {
                    tvState.setText("已作废");
                    tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
                    tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);

                    // Voided rows name the nullify user instead of the current approver.
                    tv_text.setText(String.format("由%s作废", StringUtil.textString(item.getNullifyUserName())));
                    iv_icon.setText(DataHelper.getShortName(StringUtil.textString(item.getNullifyUserName())));
                }
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
                // Opens PaymentApprovalActivity, passing false and the item id through IntentUtil.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .putString(item.getId())
                        .goActivity(activity, PaymentApprovalActivity.class);
            }
        };
    }

    @Override
    protected WorkPresenter createPresenter() {
        return new WorkPresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    /**
     * These WorkView callbacks do nothing in this fragment; only listMyBusinesstrip acts on
     * presenter results.
     */
    @Override
    public void workDetail(WorkData detail) {
    }

    @Override
    public void getremain(String time) {
    }

    @Override
    public void listDictionayType(List<DictionaryData> list) {
    }

    @Override
    public void overWorkTime(String time) {
    }

    @Override
    public void listMyBusinesstrip(List<ApprovalDetailData> list) {
        // Loading state ends first. controlView in the base class then gets the list size and
        // page, together with the refresh and no-data views, and the adapter is updated last. list
        // must be non-null because size() is called on it.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
