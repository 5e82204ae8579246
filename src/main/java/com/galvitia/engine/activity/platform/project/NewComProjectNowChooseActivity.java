/*
 * Shows a searchable single-choice list of projects. When the user confirms, it posts the chosen
 * ProjectItemData on the default EventBus and closes. initView reads a flag and a preselected
 * project id through IntentUtil, builds the adapter and refresh helper, and hooks up the search
 * box. initData sends the first allProjectList request, and every keystroke or pull-to-refresh
 * repeats it with the current filter. The presenter answers through listProject, which may prepend
 * a synthetic 公司申请 row before handing the list to the adapter. Item clicks and row binding keep
 * the two shared fields mSelectedPos and selectedProjectId in step.
 */
package com.galvitia.engine.activity.platform.project;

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
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewComProjectNowChooseActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Adapter position of the checked row, or -1 for none. Confirm posts nothing while it is -1.
     */
    private int mSelectedPos = -1;
    /**
     * Current search text. It is sent with every list request and also decides whether the
     * synthetic row is shown.
     */
    String name = "";
    /**
     * Last list handed to the adapter, including any synthetic row, so mSelectedPos indexes into
     * it.
     */
    List<ProjectItemData> projectList;
    boolean isNoCom = false;
    int page = 1;
    /**
     * Id of the chosen project. It starts as the value read under "title" and is replaced on each
     * item click.
     */
    String selectedProjectId = "";

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_project3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目选择");
        btnBottom.setText("确认");
        // When this flag is true, listProject never adds the synthetic 公司申请 row.
        isNoCom = IntentUtil.getInstance().getBoolean(this);
        selectedProjectId = IntentUtil.getInstance().getString("title", this);
        initRecyclerView();
        addTextChangedListener();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.allProjectList(name);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    name = "";
                } else {
                    name = s.toString();
                }
                // Positions from the previous list no longer apply, so the index is cleared.
                // selectedProjectId is kept, so the matching row is checked again when the new
                // results bind.
                mSelectedPos = -1;
                mPresenter.allProjectList(name);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Pull-to-refresh reloads with the current filter, not with an empty one.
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
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.layout_project_item) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                helper.setText(R.id.tv_title, StringUtil.textString(item.getName()));
                CheckBox view = helper.getView(R.id.cb_select);
                // The checkbox ignores touches, so only the row click in onItemClick changes the
                // selection.
                view.setClickable(false);
                if (postion == mSelectedPos) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }

                //默认选中项目
                if (item.getId().equals(selectedProjectId)) {
                    // A row whose id equals selectedProjectId overrides mSelectedPos and becomes the
                    // selection, so confirm can post it without a click.
                    view.setChecked(true);
                    mSelectedPos = postion;
                }
            }

            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
                // Storing both the position and the id, then rebinding every row, unchecks the old
                // row and keeps the id match in bindViewHolder pointing at the new one.
                mSelectedPos = postion;
                selectedProjectId = item.getId();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {
        viewHelper.loadingComplete();
        // A null result is treated as an empty list, so the synthetic row and the empty view still
        // work.
        if (projectList == null)
            projectList = new ArrayList<>();
        if (!isNoCom) {
            if (page == 1) {
                // On the first page the synthetic row is added when the filter is empty or is part
                // of its label. For the filter 公司 the row is added; for text that is not inside
                // 公司申请 it is not. Its id is "", so it is the row preselected when
                // selectedProjectId is "".
                if (name.equals("") || "公司申请".contains(name)) {
                    ProjectItemData data = new ProjectItemData();
                    data.setName("公司申请");
                    data.setId("");
                    projectList.add(0, data);
                }
            }
        }

        // controlView receives the size after the synthetic row is added. A search with no real
        // matches but a shown synthetic row therefore counts one item.
        controlView(projectList.size(), page, swipeRefresh, viewNoData, listener);
        // mSelectedPos is not reset here. It is rewritten as rows bind and match
        // selectedProjectId.
        mAdapter.setList(projectList);
        this.projectList = projectList;
    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int total) {

    }

    @Override
    public void getProjectAllData(ProjectItemData detail) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> monthShouZhiData) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_bottom) {
            // Confirm needs a loaded, non-empty list and a selection, otherwise the activity just
            // closes without posting. Any exception from the lookup or the post is caught, and
            // finish still runs.
            if (projectList != null && projectList.size() > 0 && mSelectedPos != -1) {
                try {
                    EventBus.getDefault().post(projectList.get(mSelectedPos));
                } catch (Exception e) {
                    e.toString();
                }
            }
            finish();
        }
    }
}
