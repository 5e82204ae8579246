/*
 * Shows a paged list of expense types fetched through ProjectExpendPresenter and lets the user
 * pick one or, in multi mode, several. initView reads the launch extras, builds the list and asks
 * for page 1. The presenter answers through typeExpensesList, which seeds preselected ids into
 * choosedMap, drops ids listed in canNotChoose, and replaces or appends rows depending on page. In
 * single mode a tap posts the chosen DictionaryData on the default EventBus and closes the screen.
 * In multi mode taps toggle entries in choosedMap, and the top-right button sends the selection to
 * payTypeEdit together with detaildata's payment types.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectExpendTypePayment;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.SpaceItemDecoration;
import com.galvitia.engine.widget.project.EditPayTypeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 报销类型选择
 */
public class TypeExpensesChooseActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView{
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view_search)
    SearchView viewSearch;

    /**
     * Refresh and load-more callback; it is also handed to controlView together with the result
     * size and page.
     */
    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Type set being edited, read from the "TypeSetData" extra; its name, id, creator and payment
     * types are copied into the save request, so multi mode relies on it being present.
     */
    TypeSetData detaildata;

    /**
     * Selection mode from the intent's boolean extra: false returns one tapped item, true shows
     * tick icons plus a confirm button.
     */
    boolean isMulti;
    /**
     * Can become null after initView reads the intent, so typeExpensesList checks for null before
     * seeding from it.
     */
    List<DictionaryData> mChoosed = new ArrayList<>();//已选过的对象
    /**
     * Ids already copied from mChoosed into choosedMap. Set.add returns false on a repeat, so each
     * preselected id is seeded at most once, even if it comes back after a pull-to-refresh, and a
     * later untick is kept.
     */
    private final Set<String> seededIds = new HashSet<>();
    /**
     * Requested page, starting at 1; reset on refresh, incremented on load more, and read in
     * typeExpensesList to choose between replacing and appending rows.
     */
    int page = 1;
    /**
     * Query text passed to every list request; nothing in this class assigns it, so it stays
     * empty.
     */
    String whereStr = "";

    /**
     * Ids to hide from the list; it can be null after initView, which typeExpensesList checks for.
     */
    List<String> canNotChoose = new ArrayList<String>();
    /**
     * Forwarded unchanged as the third argument of every listTypeExpenses call, so it must be set
     * before the request at the end of initView.
     */
    String expendType = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("报销类型");
        detaildata = (TypeSetData) IntentUtil.getInstance().getSerializableExtra("TypeSetData", activity);
        isMulti = IntentUtil.getInstance().getBoolean(this);
        mChoosed = (List<DictionaryData>) IntentUtil.getInstance().getSerializableExtra(this);
        canNotChoose = (List<String>) IntentUtil.getInstance().getSerializableExtra(Config.IntentKey.CAN_NOT_CHOOSE,this);
        expendType = IntentUtil.getInstance().getString(this);

        viewSearch.setVisibility(View.GONE);
        initRecyclerView();

        // Only multi mode gets a confirm button; single mode returns its result from onItemClick
        // instead.
        if (isMulti) {
            setTopRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each selected type becomes a ProjectExpendTypePayment stamped with the
                    // login's company and user id. Payment types are carried over unchanged from
                    // detaildata, so only the expense side of the type set changes.
                    List<DictionaryData> dictionlist = getDictionaryData();
                    ProjectItemData projectItem = new ProjectItemData();
                    projectItem.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    projectItem.setName(detaildata.getName());
                    List<ProjectExpendTypePayment> datelit = new ArrayList<>();
                    for (int i = 0;i<dictionlist.size();i++){
                        ProjectExpendTypePayment datail = new ProjectExpendTypePayment();
                        datail.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        datail.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        datail.setExpensesType(dictionlist.get(i).getId());
                        datail.setExpensesTypeName(dictionlist.get(i).getName());
                        datelit.add(datail);
                    }
                    projectItem.setTypeExpensesList(datelit);
                    projectItem.setTypePaymentList(detaildata.getTypePaymentList());
                    projectItem.setId(detaildata.getId());
                    // The creator is kept from detaildata, while the updater is the current login.
                    projectItem.setCreatedBy(detaildata.getCreatedBy());
                    projectItem.setUpdatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    mPresenter.payTypeEdit(projectItem);
                }
            });
        }

        // First load of page 1; the result arrives in typeExpensesList.
        mPresenter.listTypeExpenses(whereStr, page,expendType);
    }
    /**
     * Returns choosedMap's values in the order they were put in. Unticking and then re-ticking an
     * item moves it to the end, because remove followed by put inserts it again: ticks A, B, then
     * untick and re-tick A gives B, A. With nothing selected it returns an empty list, and the
     * request then carries an empty expense list.
     */
    private List<DictionaryData> getDictionaryData(){
        List<DictionaryData> dictionaryDataList = new ArrayList<>();
        if (choosedMap.size() == 0)
            return dictionaryDataList;
        for (String key : choosedMap.keySet()) {
            DictionaryData value = choosedMap.get(key);
            dictionaryDataList.add(value);
        }
        return dictionaryDataList;
    }



    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    /**
     * Connects the adapter and the scroll callback through RecyclerViewHelper; the helper starts
     * in refreshing state, and typeExpensesList ends that with loadingComplete.
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1,
                WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listTypeExpenses(whereStr, page,expendType);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Page is advanced before the request, so the response is appended rather than
                // replacing the rows.
                page++;
                mPresenter.listTypeExpenses(whereStr, page,expendType);
            }
        };

        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    /**
     * Current selection keyed by DictionaryData id. The tick icon, the single-mode chosen marker
     * and the confirm request all read from this map.
     */
    LinkedHashMap<String , DictionaryData> choosedMap = new LinkedHashMap<>();
    public QuickAdapter getAdapter() {
        // Reuses the staff-choose row layout, hiding its icon and position views so that only the
        // name and a selection marker remain.
        return new QuickAdapter<DictionaryData, QuickHolder>(R.layout.recycler_item_staff_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, DictionaryData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                helper.setVisibility(false, R.id.iv_icon);
                helper.setVisibility(false, R.id.tv_positon);

                ImageView ivSelect = helper.getView(R.id.iv_select);

                // Multi mode shows a ticked or unticked icon; single mode hides the icon and shows
                // tv_choosed only for an item that was seeded from mChoosed.
                boolean isChoosed = getChecked(item);

                if (isMulti) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (isChoosed) {
                        ivSelect.setImageResource(R.mipmap.xuan_zhong);
                    } else {
                        ivSelect.setImageResource(R.mipmap.xuan_zhong_un);
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                    helper.setVisibility(isChoosed, R.id.tv_choosed);
                }
            }

            @Override
            protected void onItemClick(DictionaryData item, int postion) {
                // Single mode passes the item to any EventBus subscriber and finishes without
                // touching choosedMap.
                if (!isMulti) {
                    EventBus.getDefault().post(item);
                    finish();
                } else {
                    // Toggle by id: a second tap removes the entry. notifyDataSetChanged then
                    // redraws the rows so their icons match the map.
                    if (getChecked(item)) {
                        choosedMap.remove(item.getId());
                    } else {
                        choosedMap.put(item.getId(), item);
                    }
                    viewHelper.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Membership test by id; the empty check only skips the lookup.
     */
    private boolean getChecked(DictionaryData item) {
        if (choosedMap.size() == 0)
            return false;
        return choosedMap.get(item.getId()) != null;
    }

    /**
     * Linear scan for an exact id match; returns false when the id is listed. The caller has
     * already checked canNotChoose for null.
     */
    private boolean isShow(DictionaryData item){
        boolean isShow = true;
        for (String can : canNotChoose){
            if (item.getId().equals(can)){
                isShow = false;
                break;
            }
        }
        return isShow;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_query;
    }

    /**
     * ProjectExpendView callbacks with empty bodies; this screen only fills typeExpensesList.
     */
    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void projectExpend(ProjectExpendData project) {

    }

    @Override
    public void typeExpensesList(List<DictionaryData> typeExpensesList) {
        // Stops the refresh or load-more animation first, even for an empty page.
        viewHelper.loadingComplete();
        // A null result is treated as an empty page, so controlView and the loops below still run.
        if (typeExpensesList == null) {
            typeExpensesList = new ArrayList<>();
        }
        controlView(typeExpensesList.size(), page, swipeRefresh, viewNoData, listener);

        // Seeds the map with the fetched object rather than the one from the intent. Example:
        // mChoosed holds ids 3 and 7, page 1 has 3 and page 2 has 7. Then 3 is seeded on page 1
        // and 7 on page 2; if the user unticks 3 and refreshes, seededIds already holds 3, so it
        // stays unticked.
        if (mChoosed != null && mChoosed.size() > 0) {
            for (DictionaryData chooseItem : mChoosed) {
                for (int i = 0; i < typeExpensesList.size(); i++) {

                    if (typeExpensesList.get(i).getId().equals(chooseItem.getId())
                            && seededIds.add(chooseItem.getId())) {
                        choosedMap.put(chooseItem.getId(), typeExpensesList.get(i));
                    }
                }
            }
        }
        // Filtering runs after seeding, so an excluded id that is also in mChoosed stays in
        // choosedMap and is still sent on confirm, even though its row is not shown.
        if (canNotChoose!=null&&canNotChoose.size()!=0){
            List<DictionaryData> list = new ArrayList<>();
            for (DictionaryData data : typeExpensesList){
                if (isShow(data)){
                    list.add(data);
                }
            }
            // Page 1 (first load or refresh) replaces the rows and later pages append. controlView
            // has already been given the unfiltered size, so a page whose items are all excluded
            // still counts as a full page.
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }

        }else {
            if (page == 1) {
                mAdapter.replaceData(typeExpensesList);
            } else {
                mAdapter.addData(typeExpensesList);
            }
        }
    }

    /**
     * Also left empty, like the other callbacks down to barList.
     */
    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> typePaymentList) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendOtherDetail) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpensesList, List<TypeSetData> typesetList) {

    }

    @Override
    public void deleteTypeset(EditPayTypeView view) {

    }

    @Override
    public void typeset(List<TypeSetData> typesetList) {

    }

    @Override
    public void getCost(DeilBean bean) {

    }

    @Override
    public void oneProject(ProjectItemData project) {

    }

    @Override
    public void barList(List<ProjectBarData> barList) {

    }
}
