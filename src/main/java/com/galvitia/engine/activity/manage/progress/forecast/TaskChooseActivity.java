/*
 * Lets the user pick one sub-task of a project, with a name search, then posts the pick on
 * EventBus with type 16 and closes. The project id and any earlier pick come from the intent.
 * Three triggers call listChooseTask(projectId, name): the first load, each text change and
 * swipe-to-refresh. Each result in listTask replaces the whole list. The selection is the single
 * field chooseData, and each row's checkbox shows whether that row's id matches it.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ProgressPresenter;
import com.galvitia.engine.view.ProgressView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 子任务选择，确认后通过 EventBus 发送选中的子任务
 */
public class TaskChooseActivity extends BaseTopBarActivity<ProgressPresenter> implements ProgressView {



    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    /**
     * Search filter sent with every request, where "" means no name filter.
     */
    String name = "";
    /**
     * Never changes in this screen because there is no load-more; it is only passed to
     * controlView.
     */
    int page = 1;
    private ScrollListener listener;
    /**
     * Last result, made non-null by listTask even when the presenter returns null.
     */
    List<ProgressTaskListData> taskList;

    /**
     * Starts as the pick passed in the intent, which may be null, and is replaced on each row tap.
     */
    ProgressTaskListData chooseData;

    private String projectId = "";

    @Override
    protected int getLayoutView() {
        return R.layout.layout_project3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("子任务选择");
        btnBottom.setText("确认选择");
        actvSearch.setHint("输入子任务名称搜索");
        projectId = IntentUtil.getInstance().getString("projectId", this);
        // Null when the caller passes no earlier pick, so no row starts checked.
        chooseData = (ProgressTaskListData) IntentUtil.getInstance().getSerializableExtra("chooseData", activity);
        initRecyclerView();
        addTextChangedListener();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The first load uses the empty name, so it returns the unfiltered list.
        mPresenter.listChooseTask(projectId, name);
    }

    private void addTextChangedListener() {
        // 添加搜索框文本变化监听器
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the filter to "", otherwise the exact text is used; every
                // keystroke sends a new request.
                if (s.length() <= 0) {
                    name = "";
                } else {
                    name = s.toString();
                }
                mPresenter.listChooseTask(projectId, name);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(this, this);
    }

    private void initRecyclerView() {

        mAdapter = getAdapter();

        // Only refresh is overridden, and it reruns the current search rather than clearing it.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listChooseTask(projectId, name);
            }
        };

        // The plain adapter is attached without a load-more wrapper, matching the single-page
        // list.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProgressTaskListData, QuickHolder>(R.layout.layout_project_item) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ProgressTaskListData item, int postion) {
                helper.setText(R.id.tv_title, StringUtil.textString(item.getName()));
                CheckBox cbSelect = helper.getView(R.id.cb_select);
                // Not clickable, so taps fall through to the row's onItemClick and the box only
                // reflects chooseData.
                cbSelect.setClickable(false);
                // Rows are matched by id, so a pick passed in through the intent is checked even
                // though it is a different object from the list item.
                if (chooseData != null && chooseData.getId().equals(item.getId())) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }

            @Override
            protected void onItemClick(ProgressTaskListData item, int postion) {
                // Single choice: rebinding every row unchecks the earlier pick and checks this
                // one.
                chooseData = item;
                notifyDataSetChanged();
            }
        };
    }


    @OnClick(R.id.btn_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // Nothing is posted when no task is chosen, but the screen closes either way.
                if (chooseData != null) {
                    // Type 16 carries the chosen task to whichever subscriber handles that type.
                    EventBusEntityNew eben = new EventBusEntityNew(16);
                    eben.setChooseTask(chooseData);
                    EventBus.getDefault().post(eben);
                }
                finish();
                break;
        }
    }

    @Override
    public void listApproval(List<ApprovalDetailData> list) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> list) {

    }

    @Override
    public void listProgress(Map<String, List<ProgressListData>> list) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> list) {

    }

    @Override
    public void listTask(List<ProgressTaskListData> list) {
        viewHelper.loadingComplete();
        taskList = list;
        // A null result becomes an empty list so the size check and setList work, e.g. a search
        // with no matches shows zero rows and the empty view.
        if (list == null) {
            taskList = new ArrayList<>();
        }
        controlView(taskList.size(), page, swipeRefresh, viewNoData, listener);

        // The whole list is replaced, since each request returns the complete filtered set.
        mAdapter.setList(taskList);
    }


    @Override
    public void progressDetail(ProgressUpData detail) {
    }

    @Override
    public void progressTaskDetail(ProgressTaskListData detail) {

    }

    @Override
    public void listProgressBarChart(List<ProgressListData> list) {

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> list) {

    }
}
