/*
 * Shows the logged-in user's "waichu" records as a searchable list with paging and
 * pull-to-refresh; tapping a row opens GooutApprovalActivity for that record. Every load goes
 * through CommonPresenter.listCommonRecords and uses the shared content and page fields. Each
 * reply arrives in getCommonList, which replaces the rows when page is 1 and appends them
 * otherwise. Typing, onResume and pull-to-refresh all reset page to 1, and load-more raises it.
 * The listener field stays null until initRecyclerView runs, yet both the text watcher and
 * onResume call it.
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
import com.galvitia.engine.activity.msg.approval.GooutApprovalActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

/**
 * 外出申请 "查看数据" tab of GoOutActivity: the user's "waichu" records, with a search box,
 * pull-to-refresh and paged loading; a row opens GooutApprovalActivity.
 */
public class GoOutListFragment extends BaseFragment<CommonPresenter> implements CommonView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata;
    }

    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the fragment having been built by newInstance, which stores the item
        // under ARGUMENT_LIST.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static GoOutListFragment newInstance(PickerItem bean) {
        GoOutListFragment fragment = new GoOutListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        actvSearch.setHint("请输入原因进行搜索");
        addTextChangedListener();
        initRecyclerView();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Every text change reloads page 1 with the current text. Clearing the box sends
                // an empty search string, so content is never null.
                if (cs.length() <= 0) {
                    content = "";
                } else {
                    content = cs.toString();
                }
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
        // This sends the same request as the listener's refresh but does not reset page. The
        // record type and the empty last argument are the same in every call in this class.
        mPresenter.listCommonRecords("waichu", content, page, "");
    }

    /**
     * This is the page of the last request. getCommonList reads it to choose between replacing and
     * appending, so it must not change between a request and its reply.
     */
    int page = 1;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    /**
     * This search text is shared by the initial load, refresh and load-more, so a search filters
     * the later pages too.
     */
    String content = "";

    RecyclerViewHelper viewHelper;

    private void initRecyclerView() {
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes getCommonList replace the adapter's rows
                // instead of appending to them.
                page = 1;
                mPresenter.listCommonRecords("waichu", content, page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page goes up before the request, so its reply is appended. For example,
                // after two load-mores page is 3 and the third batch follows the first two.
                page++;
                mPresenter.listCommonRecords("waichu", content, page, "");
            }
        };

        // The refresh indicator starts on and the load-more wrapper surrounds the adapter. The
        // listener receives pull and scroll-end events, and getCommonList stops the indicator with
        // loadingComplete.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded each time the fragment comes back to the foreground, including on
        // return from the approval screen.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_mydata) {


            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData data, int position) {
                // The title uses the logged-in user's name, not a field of the record.
                helper.setText(R.id.tv_title, String.format("%s提交的外出申请", MyApplication.getApplication().getLoginInfo().getName()))
                        .setText(R.id.tv_des1, String.format("开始时间：%s", StringUtil.textString(data.getContent().getStart())))
                        .setText(R.id.tv_des2, String.format("外出时长：%s", StringUtil.textString(data.getContent().getDuration() + "")));
                TextView stateView = helper.getView(R.id.tv_state);
                TextView textView = helper.getView(R.id.tv_text);
                // This iv_icon view is read as a TextView. It shows DataHelper.getShortName of the
                // name shown on the row.
                TextView text = helper.getView(R.id.iv_icon);
                // The result codes map by their labels: "0" in approval, "1" agreed, "2" refused,
                // "3" withdrawn. Any other value sets none of the state, text or icon views.
                if ("0".equals(data.getResult())) {
                    stateView.setText("审批中");
                    stateView.setTextColor(getResources().getColor(R.color.blue015));
                    stateView.setBackgroundResource(R.drawable.bg_approval_state_doing);

                    textView.setText(String.format("由%s审批", StringUtil.textString(data.getCurrentApproveUserName())));
                    text.setText(DataHelper.getShortName(StringUtil.textString(data.getCurrentApproveUserName())));
                } else if ("1".equals(data.getResult())) {
                    stateView.setText("已同意");
                    stateView.setTextColor(getResources().getColor(R.color.green_2FD));
                    stateView.setBackgroundResource(R.drawable.bg_approval_state_agree);
                    // An agreed record with no approver name is shown as passed automatically,
                    // with the fixed text "自动" in the icon.
                    if (!StringUtil.isEmpty(data.getCurrentApproveUserName())) {
                        textView.setText(String.format("由%s同意", StringUtil.textString(data.getCurrentApproveUserName())));
                        text.setText(DataHelper.getShortName(StringUtil.textString(data.getCurrentApproveUserName())));
                    } else {
                        textView.setText("审批自动通过");
                        text.setText("自动");
                    }
                } else if ("2".equals(data.getResult())) {
                    stateView.setText("已拒绝");
                    stateView.setTextColor(getResources().getColor(R.color.redFF5));
                    stateView.setBackgroundResource(R.drawable.bg_approval_state_refuse);

                    textView.setText(String.format("由%s拒绝", StringUtil.textString(data.getCurrentApproveUserName())));
                    text.setText(DataHelper.getShortName(StringUtil.textString(data.getCurrentApproveUserName())));
                } else if ("3".equals(data.getResult())) {
                    stateView.setText("已撤回");
                    stateView.setTextColor(getResources().getColor(R.color.gray_9EA));
                    stateView.setBackgroundResource(R.drawable.bg_approval_state_transfer);

                    // Withdrawn rows name the logged-in user instead of the current approver.
                    textView.setText(String.format("由%s撤回", MyApplication.getApplication().getLoginInfo().getName()));
                    text.setText(DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName()));
                }
            }

            @Override
            protected void onItemClick(CommonData data, int position) {
                // The approval screen receives false and then the record id as extras, in that
                // order.
                IntentUtil.getInstance().putBoolean(false).putString(data.getId())
                        .goActivity(activity, GooutApprovalActivity.class);
            }
        };
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {
        viewHelper.loadingComplete();
        // The batch size and page, together with the refresh layout, the empty view and the
        // listener, go to the base class's controlView before the adapter data changes.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // On page 1 the rows are replaced, so a new search or refresh drops the earlier ones.
        // Later pages are appended; for example, a 10-row reply to page 2 adds 10 rows below the
        // first page.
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
