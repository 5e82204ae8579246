/*
 * Shows a searchable, paged list of the logged-in user's material requisition requests, each with
 * its approval status. initView wires a search-box watcher and the list; each text change and each
 * onResume call listener.onRefresh, which resets page to 1 and asks the presenter for
 * listMyGoods(content, page). Results come back through listMyBusinesstrip: page 1 replaces the
 * adapter data and later pages are appended. The page and content fields are shared by every
 * request. listener is only assigned in initRecyclerView, so initView must run before onResume or
 * any text change uses it.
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
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.presenter.company.WorkPresenter;
import com.galvitia.engine.view.WorkView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

/**
 * 物料领用
 */
public class GoodsListFragment extends BaseFragment<WorkPresenter> implements WorkView {

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * Set in onCreate from the arguments that newInstance stores.
     */
    PickerItem bean;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private static final String ARGUMENT_LIST = "bean";
    /**
     * One-based page number. It is reset to 1 on refresh and incremented on load-more.
     * listMyBusinesstrip also reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Search text sent with every request; it is the empty string when the box is cleared.
     */
    String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment is built through newInstance, and the cast
        // expects a PickerItem under that key.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    /**
     * Wraps the PickerItem in an arguments Bundle so it can be read back in onCreate.
     */
    public static GoodsListFragment newInstance(PickerItem bean) {
        GoodsListFragment fragment = new GoodsListFragment();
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
        actvSearch.setHint("请输入事由、设备名称、型号、品牌进行搜索");
        // Adding the watcher before initRecyclerView works because the callback only runs on later
        // text changes, by which time listener has been assigned.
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
                // An emptied box maps to "", so a cleared search requests the list with an empty
                // filter.
                if (charSequence.length() <= 0) {
                    content = "";
                } else {
                    content = charSequence.toString();
                }
                // Every keystroke restarts from page 1 with the new text. For example, typing two
                // characters sends two page-1 requests.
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
        // First request, made with the initial state: content "" and page 1.
        mPresenter.listMyGoods(content, page);

    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that the response arrives with page == 1 and
                // replaces the old rows instead of appending to them.
                page = 1;
                mPresenter.listMyGoods(content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is advanced before the request, so the response handler sees page > 1
                // and appends.
                page++;
                mPresenter.listMyGoods(content, page);
            }
        };
        // Links the swipe gesture and the scroll-to-end load-more of the adapter to listener's
        // onRefresh and onLoadMore.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh) //下拉刷新
                .openLoadAnimation() //开启加载事件动画
                .setRefreshing(true) //第一次进入页面显示加载中动画
                .setRecyclerViewStyle(activity, recyclerView) //设置展示列表样式
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    /**
     * The WorkView callbacks left empty here are not used by this list.
     */
    @Override
    public void getremain(String string) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, such as coming back from the detail page, reloads from page
        // 1.
        listener.onRefresh();
    }

    @Override
    public void workDetail(WorkData detail) {

    }

    @Override
    public void listMyBusinesstrip(List<ApprovalDetailData> list) {
        // Ends the refresh or load-more indicator before the data is applied.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Example: a refresh sets page to 1, so the rows are replaced. One load-more then makes
        // page 2, so the new rows are added after the existing ones.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void listDictionayType(List<DictionaryData> list) {

    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_mydata) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData bean, int postion) {
                // The title always uses the logged-in user's name, not a field of the row.
                helper.setText(R.id.tv_title, String.format("%s提交的物料领用申请",
                        MyApplication.getApplication().getLoginInfo().getName())).
                        setText(R.id.tv_des1, String.format("领用时间：%s", StringUtil.textString(bean.getDeliveryTime()))).
                        setText(R.id.tv_des2,String.format("领用事由：%s", StringUtil.textString(bean.getMatter())));
                TextView textView = helper.getView(R.id.tv_state);
                TextView tvText = helper.getView(R.id.tv_text);
                TextView ivIcon = helper.getView(R.id.iv_icon);
                // Result codes "0", "1", "2" and "3" select in-progress, agreed, refused and
                // withdrawn styling. Any other value sets none of the three views.
                if ("0".equals(bean.getResult())) {
                    textView.setText("审批中");
                    textView.setTextColor(getResources().getColor(R.color.blue015));
                    textView.setBackgroundResource(R.drawable.bg_approval_state_doing);
                    tvText.setText(String.format("由%s审批", StringUtil.textString(bean.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(bean.getCurrentApproveUserName())));
                } else if ("1".equals(bean.getResult())) {
                    textView.setText("已同意");
                    textView.setTextColor(getResources().getColor(R.color.green_2FD));
                    textView.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // With no current approver name, the row is shown as approved automatically
                    // and no approver initials are built.
                    if(!StringUtil.isEmpty(bean.getCurrentApproveUserName())) {
                        tvText.setText(String.format("由%s同意", StringUtil.textString(bean.getCurrentApproveUserName())));
                        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(bean.getCurrentApproveUserName())));
                    }else {
                        tvText.setText("审批自动通过");
                        ivIcon.setText("自动");
                    }
                } else if ("2".equals(bean.getResult())) {
                    textView.setText("已拒绝");
                    textView.setTextColor(getResources().getColor(R.color.redFF5));
                    textView.setBackgroundResource(R.drawable.bg_approval_state_refuse);
                    tvText.setText(String.format("由%s拒绝", StringUtil.textString(bean.getCurrentApproveUserName())));
                    ivIcon.setText(DataHelper.getShortName(StringUtil.textString(bean.getCurrentApproveUserName())));
                } else if ("3".equals(bean.getResult())) {
                    textView.setText("已撤回");
                    textView.setTextColor(getResources().getColor(R.color.gray_9EA));
                    textView.setBackgroundResource(R.drawable.bg_approval_state_transfer);
                    // A withdrawal is attributed to the logged-in user rather than to the approver
                    // field.
                    tvText.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    ivIcon.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(ApprovalDetailData bean, int postion) {
                // Opens the approval detail screen, passing false and the row's id through
                // IntentUtil.
                IntentUtil.getInstance().putBoolean(false).putString(bean.getId()).goActivity(activity, GoodsApprovalActivity.class);
            }
        };
    }

    @Override
    protected WorkPresenter createPresenter() {
        // Passing this as the view routes the presenter's results into this fragment's WorkView
        // methods, such as listMyBusinesstrip.
        return new WorkPresenter(activity, this);
    }

    @Override
    public void overWorkTime(String overTime) {
    }

}
