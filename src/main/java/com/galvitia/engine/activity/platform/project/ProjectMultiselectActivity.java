/*
 * Lets the user tick any number of projects in a searchable list and sends the selection back over
 * EventBus. Projects already chosen arrive in the intent and seed choosedMap. That map is keyed by
 * project id and holds all tick state: rows draw their check icon from it, and taps toggle entries
 * in it. Every change to the search text and every pull-to-refresh asks ProjectPresenter for the
 * list again, and listProject shows the answer. The confirm button posts the map's values in
 * insertion order and closes the screen.
 */
package com.galvitia.engine.activity.platform.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectMultiselectActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    @BindView(R.id.tv_choose_mum)
    TextView tvChooseMum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Current search text, passed as-is to allProjectList; while it is empty, listProject prepends
     * both built-in entries.
     */
    String name = "";
    /**
     * Never changed in this class, so listProject treats every response as the first page.
     */
    int page = 1;

    /**
     * Selection handed in through the intent; only initView reads it, to fill choosedMap.
     */
    List<ProjectItemData> mChoosed = new ArrayList<>();
    /**
     * Ticked projects keyed by id, kept in the order they were first ticked. Unticking removes the
     * key, so ticking the same item again moves it to the end of the confirmed list.
     */
    LinkedHashMap<String, ProjectItemData> choosedMap = new LinkedHashMap<>();
    private ScrollListener listener;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    /**
     * Last list handed to the adapter, including the prepended built-in entries.
     */
    List<ProjectItemData> projectList;


    @Override
    protected int getLayoutView() {
        return R.layout.layout_project4;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目选择");
        // If this yields null, the guard below skips seeding and the screen starts with nothing
        // ticked.
        mChoosed = (List<ProjectItemData>) IntentUtil.getInstance().getSerializableExtra("chooseProjectList", this);
        if (mChoosed != null && mChoosed.size() > 0) {
            for (ProjectItemData projectItemData : mChoosed) {
                // Entries without an id are dropped because the map is keyed by id, so they
                // neither count in the label nor show as ticked.
                if (!StringUtil.isEmpty(projectItemData.getId())) {
                    choosedMap.put(projectItemData.getId(), projectItemData);
                }
            }
        }
        // Counts distinct ids, so an id repeated in the incoming list counts once.
        tvChooseMum.setText(String.format("已选择%s个项目", choosedMap.keySet().size()));
        initRecyclerView();
        addTextChangedListener();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // First load uses an empty name, so this response also gets both built-in entries
        // prepended.
        mPresenter.allProjectList(name);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the box, sends a fresh request, so the results
                // follow the text without a search button.
                if (s.length() <= 0) {
                    name = "";
                } else {
                    name = s.toString();
                }
                mPresenter.allProjectList(name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    private void initRecyclerView() {
        // The adapter must exist before the helper is built, because the builder attaches it to
        // the RecyclerView.
        mAdapter = getAdapter();
        // Pull-to-refresh repeats the current search rather than clearing it.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.allProjectList(name);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.layout_project_item_multiselect) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                helper.setText(R.id.tv_title, StringUtil.textString(item.getName()));
                ImageView imageView = helper.getView(R.id.iv_select);
                // Tick state is looked up by id on every bind, so it survives searches even though
                // each search replaces the row objects.
                boolean flag = getChecked(item);
                if (flag) {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));

                } else {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
                }
            }

            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
                // Toggles by id. Example: with ids 3 and 7 chosen, tapping the row with id 7
                // leaves one entry, and the label reads 已选择1个项目.
                boolean flag = getChecked(item);
                if (flag) {
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item);
                }
                tvChooseMum.setText(String.format("已选择%s个项目", choosedMap.keySet().size()));
                // Rebinds every row so the tapped row's icon matches the new map state.
                notifyDataSetChanged();
            }
        };
    }

    private boolean getChecked(ProjectItemData item) {
        if (choosedMap.size() == 0) return false;
        // A non-null map value means ticked; ids never put in the map give null.
        return choosedMap.get(item.getId()) != null ? true : false;
    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {
        viewHelper.loadingComplete();
        // A null result becomes an empty list so the built-in entries can still be added.
        if (projectList == null) {
            projectList = new ArrayList<>();
        }
        if (page == 1) {
            // A built-in entry is kept when the search text is a substring of its label. Example:
            // 公司 keeps 公司申请 but not 所有项目, while 项目 keeps only 所有项目.
            if (name.equals("") || "公司申请".contains(name)) {
                ProjectItemData data1 = new ProjectItemData();
                data1.setName("公司申请");
                data1.setId("0");
                // Inserted at index 0 before 所有项目 is, so the final order is 所有项目, 公司申请, then the
                // presenter's items.
                projectList.add(0, data1);
            }
            if (name.equals("") || "所有项目".contains(name)) {
                ProjectItemData data = new ProjectItemData();
                data.setName("所有项目");
                data.setId("1");
                projectList.add(0, data);
            }
        }
        // The size passed here counts the built-in entries, so an empty search with no server
        // results still shows two rows.
        controlView(projectList.size(), page, swipeRefresh, viewNoData, listener);
        mAdapter.setList(projectList);
        this.projectList = projectList;
    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int projectListSize) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> map) {

    }

    @Override
    public void getBoardData(CompanyBoardData monthBoardData) {

    }

    @Override
    public void getProjectAllData(ProjectItemData projectItemData) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                List<ProjectItemData> project = getProject();
                // Event type 25 carries the selection. EventBus delivers it only to subscribers
                // registered at the moment of posting.
                EventBusEntityNew busEntityNew = new EventBusEntityNew(25);
                busEntityNew.setProjectList(project);
                EventBus.getDefault().post(busEntityNew);
                finish();
                break;
        }
    }

    /**
     * Copies the map values in insertion order; with nothing ticked it returns an empty list,
     * never null.
     */
    private List<ProjectItemData> getProject() {
        List<ProjectItemData> projectItemData = new ArrayList<>();
        if (choosedMap.size() == 0) return projectItemData;
        for (String key : choosedMap.keySet()) {
            projectItemData.add(choosedMap.get(key));
        }
        return projectItemData;
    }
}
