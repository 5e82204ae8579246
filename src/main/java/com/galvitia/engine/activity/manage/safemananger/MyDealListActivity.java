/*
 * Shows the current project's pending safety problems as a paged, searchable list. Opening the
 * screen and each edit of the search box both ask the presenter for page 1 with the project id and
 * search text. Scrolling to the end asks for the next page. The presenter answers through
 * listSafeProblem, which replaces the list for page 1 and appends otherwise. The text watcher, the
 * scroll listener and that callback share the page and content fields, so each request uses
 * whatever text and page they last set.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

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

/**
 * 待处理
 */
public class MyDealListActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Page number sent with each request and reset to 1 on refresh. listSafeProblem reads it again
     * to choose between replacing and appending, so it must still hold the requested page when the
     * answer arrives.
     */
    int page = 1;
    private ScrollListener listener;
    /**
     * Search keyword sent with each request. It is set to the empty string, never null, when the
     * box is cleared.
     */
    String content = "";
    String projectId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("待处理");
        actvSearch.setHint("输入位置区域或关键词描述搜索");
        // The project id is read once here, so every later request from this screen uses the
        // project that was current when the screen opened.
        projectId = MyApplication.getApplication().getProjectId();
        // The watcher calls listener, which initRecyclerView creates on the next line. Both run
        // before the user can type, so listener is set before the first text change.
        addTextChangedListener();
        initRecyclerView();
    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_list;
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        // First load asks for page 1 with content still holding its initial empty string.
        mPresenter.listProblemDeal(projectId, content, page);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                // Every keystroke restarts from page 1 with the new text. For example, typing "ab"
                // sends two requests, first for "a" and then for "ab".
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listProblemDeal(projectId, content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is raised before the request, so after the first load one scroll to the end
                // asks for page 2 and the next asks for page 3.
                page++;
                mPresenter.listProblemDeal(projectId, content, page);
            }
        };
        // Wires swipe-refresh and load-more around mAdapter, shows the refresh indicator from the
        // start, and routes pull-down and scroll-to-end to listener.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    public void refresh() {
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<SafeProblemData, QuickHolder>(R.layout.recycler_item_safe_problem) {
            @Override
            protected void onItemClick(SafeProblemData item, int postion) {
            }

            @Override
            protected void bindViewHolder(QuickHolder helper, SafeProblemData item, int postion) {

                // The title joins the problem number and region with a middle dot, so number 12
                // and region A give "12 · A".
                helper.setText(R.id.tv_title, String.format("%s · %s", item.getNumStr(), item.getRegion()))
                        .setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getDescription())));
                helper.setVisibility(true, R.id.ll_state);
                TextView stateDaizhenggai = helper.getView(R.id.tv_state_daizhenggai);
                TextView stateDaifucha = helper.getView(R.id.tv_state_daifucha);
                TextView stateMycreat = helper.getView(R.id.tv_state_mycreat);
                TextView stateZhipaiwo = helper.getView(R.id.tv_state_zhipaiwo);
                TextView stateChaosongwo = helper.getView(R.id.tv_state_chaosongwo);

                // Stage shows at most one of the three source tags, and any other value hides all
                // three. Each branch sets every tag because holders are reused, and a tag left
                // visible by an earlier item would otherwise stay on screen.
                switch (StringUtil.textString(item.getStage())) {
                    case "0":  // 指派我
                        stateZhipaiwo.setVisibility(View.VISIBLE);
                        stateMycreat.setVisibility(View.GONE);
                        stateChaosongwo.setVisibility(View.GONE);
                        break;
                    case "1":  // 抄送我
                        stateZhipaiwo.setVisibility(View.GONE);
                        stateMycreat.setVisibility(View.GONE);
                        stateChaosongwo.setVisibility(View.VISIBLE);
                        break;
                    case "2":  // 我创建
                        stateZhipaiwo.setVisibility(View.GONE);
                        stateMycreat.setVisibility(View.VISIBLE);
                        stateChaosongwo.setVisibility(View.GONE);
                        break;
                    default:
                        stateZhipaiwo.setVisibility(View.GONE);
                        stateMycreat.setVisibility(View.GONE);
                        stateChaosongwo.setVisibility(View.GONE);
                        break;
                }
                // Result "2" shows both the rectify and re-check tags, while any unlisted value
                // hides both.
                switch (StringUtil.textString(item.getResult())) {
                    case "0":  // 待整改
                        stateDaizhenggai.setVisibility(View.VISIBLE);
                        stateDaifucha.setVisibility(View.GONE);
                        break;
                    case "1":  // 待复查
                        stateDaizhenggai.setVisibility(View.GONE);
                        stateDaifucha.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        stateDaizhenggai.setVisibility(View.VISIBLE);
                        stateDaifucha.setVisibility(View.VISIBLE);
                        break;
                    default:
                        stateDaizhenggai.setVisibility(View.GONE);
                        stateDaifucha.setVisibility(View.GONE);
                        break;

                }

                helper.getView(R.id.tv_check_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the record screen with a true flag and this problem's id. The item
                        // captured here is the one bound to this holder, and rebinding the holder
                        // replaces the listener.
                        IntentUtil.getInstance()
                                .putBoolean(true)
                                .putString(item.getId())
                                .goActivity(activity, ProblemDealRecoardActivity.class);
                    }
                });

            }

        };
    }

    @Override
    public void listSafeFile(List<SafeFileData> list) {

    }

    @Override
    public void listSafeProblem(List<SafeProblemData> list) {
        // Ends the loading indicator first, and an empty result still reaches controlView with a
        // size of 0.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the whole list, so a new search or refresh drops the old rows. Later
        // pages append, so page 2's rows go below page 1's.
        if(page == 1){
            mAdapter.replaceData(list);
        }else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void recordDetail(SafeProblemData recordListData) {

    }

    @Override
    public void safeFileDetail(SafeFileData data) {

    }

    @Override
    public void problemDetail(SafeProblemData safeProblemData) {

    }
}
