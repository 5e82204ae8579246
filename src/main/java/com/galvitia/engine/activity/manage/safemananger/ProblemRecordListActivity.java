/*
 * Shows a searchable, paged list of safety problem records for the current project, with
 * pull-to-refresh and load-more. The search box and the scroll listener both send a request to the
 * presenter using the shared projectId, content and page fields. listSafeProblem then replaces the
 * adapter data when page is 1, or appends it for later pages. Each row's detail link opens
 * ProblemDealRecoardActivity for that record's id.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.engine.view.SafeManangerView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;

import java.util.List;

//处理记录
public class ProblemRecordListActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {


    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;

    RecyclerViewHelper viewHelper;//列表帮助工具
    QuickAdapter<SafeProblemData, QuickHolder> mAdapter;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more raises it before requesting.
     * listSafeProblem reads it to choose between replace and append, so it must still hold the
     * page that was requested when the result arrives.
     */
    int page = 1;//页数
    /**
     * Search text sent with every request. It is set back to "" when the box is emptied.
     */
    String content = "";
    String projectId = "";
    private ScrollListener listener;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("处理记录");
        actvSearch.setHint("输入位置区域或关键词描述搜索");
        // Read once when the screen starts. Every later request reuses this project id.
        projectId = MyApplication.getApplication().getProjectId();
        // The watcher calls listener.onRefresh(), so listener must exist before any text change.
        // initRecyclerView assigns it in this same initView call, before the user can type.
        addTextChangedListener();
        initRecyclerView();
    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Forces the first load to count as page 1, so its result replaces the adapter contents
        // rather than adding to them.
        page = 1;
        mPresenter.listProblemRecord(projectId, content, page);

    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting all text sets content back to "" and still triggers a refresh. For
                // example, typing "A" and then deleting it ends with a page-1 request using an
                // empty keyword.
                if (s.length() <= 0){
                    content = "";
                } else {
                    content = s.toString();
                }
                // Every text change restarts from page 1 with the current keyword. There is no
                // delay between keystrokes.
                listener.onRefresh();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listProblemRecord(projectId, content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request, for example from 2 to 3. Because page is no
                // longer 1, the returned list is appended.
                page++;
                mPresenter.listProblemRecord(projectId, content, page);
            }
        };

        // Hooks swipe refresh and adapter load-more up to listener. setRefreshing(true) shows the
        // spinner while the first request from initData is in flight.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);

    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<SafeProblemData, QuickHolder>(R.layout.recycler_item_safe_problem) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final SafeProblemData item, int postion) {
                helper.setText(R.id.tv_title, String.format("%s · %s", item.getNumStr(), item.getRegion()))
                        .setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getDescription())));

                helper.getView(R.id.tv_check_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes false and the record id as extras, in that order, to the
                        // deal-record screen.
                        IntentUtil.getInstance()
                                .putBoolean(false)
                                .putString(item.getId())
                                .goActivity(activity, ProblemDealRecoardActivity.class);

                    }
                });
            }

            @Override
            protected void onItemClick(SafeProblemData item, int postion) {

            }
        };
    }

    @Override
    public void listSafeFile(List<SafeFileData> list) {

    }

    @Override
    public void safeFileDetail(SafeFileData detail) {

    }

    @Override
    public void listSafeProblem(List<SafeProblemData> list) {

        // Ends the refresh or load-more indicator before the list changes. controlView then gets
        // the result size and current page, together with the refresh layout, empty view and
        // listener.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 covers both a refresh and a new search, so old rows are dropped. Later pages go
        // after the rows already shown; for example, page 3 results follow pages 1 and 2.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }

    }

    @Override
    public void problemDetail(SafeProblemData detail) {

    }

    @Override
    public void recordDetail(SafeProblemData detail) {

    }

    @Override
    public void refresh() {

    }

}
