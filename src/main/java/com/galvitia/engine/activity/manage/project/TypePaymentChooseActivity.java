/*
 * Shows a paged list of payment types from ProjectExpendPresenter for single or multiple choice.
 * initView reads the launch extras, sets up the list and asks for page 1. Results come back
 * through typePaymentList, which seeds preselected ids into choosedMap, hides ids listed in
 * canNotChoose, and replaces or appends rows depending on page. A single-mode tap posts the item
 * on the default EventBus and finishes. In multi mode taps toggle choosedMap, and the confirm
 * button sends the selected payment types to payTypeEdit alongside detaildata's existing expense
 * types.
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
 * 付款类型选择
 */
public class TypePaymentChooseActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {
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
     * Scroll callback for refresh and load more; it is also passed to controlView with each
     * result.
     */
    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    /**
     * Type set being edited, from the "TypeSetData" extra; the confirm handler copies its name,
     * id, creator and expense types, so multi mode depends on it being supplied.
     */
    TypeSetData detaildata;

    /**
     * From the intent's boolean extra: true adds tick icons and a confirm button, false returns
     * the first tapped item.
     */
    boolean isMulti;
    /**
     * May be null if the intent carries no list; the seeding loop in typePaymentList guards
     * against that.
     */
    List<DictionaryData> mChoosed = new ArrayList<>();//已选过的对象
    /**
     * Records which preselected ids have already been put into choosedMap; because add returns
     * false for a known id, a refresh cannot re-tick an item the user has unticked.
     */
    private final Set<String> seededIds = new HashSet<>();

    /**
     * 1-based page number; onRefresh sets it to 1, onLoadMore increments it, and typePaymentList
     * compares it with 1 to decide between replace and append.
     */
    int page = 1;
    /**
     * Sent as the query text of every request; the search view is hidden and this class never
     * reassigns it.
     */
    String whereStr = "";

    /**
     * Ids to leave out of the list; may be null after initView, so typePaymentList checks it
     * first.
     */
    List<String> canNotChoose = new ArrayList<String>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("付款类型");
        detaildata = (TypeSetData) IntentUtil.getInstance().getSerializableExtra("TypeSetData", activity);
        isMulti = IntentUtil.getInstance().getBoolean(this);
        mChoosed = (List<DictionaryData>) IntentUtil.getInstance().getSerializableExtra(this);
        canNotChoose = (List<String>) IntentUtil.getInstance().getSerializableExtra(Config.IntentKey.CAN_NOT_CHOOSE, this);
        // expendType is read here and passed to every listTypePayment call, including the first
        // one at the end of this method.
        expendType = IntentUtil.getInstance().getString(this);

        viewSearch.setVisibility(View.GONE);
        initRecyclerView();

        // Only multi mode needs a confirm button, because single mode returns from onItemClick.
        if (isMulti) {
            setTopRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every selected entry becomes a ProjectExpendTypePayment carrying the login's
                    // company and user id plus the type's id and name. The expense types from
                    // detaildata go back unchanged, so this save only changes the payment side.
                    List<DictionaryData> dictionlist = getData();
                    ProjectItemData projectItem = new ProjectItemData();
                    projectItem.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    projectItem.setName(detaildata.getName());
                    List<ProjectExpendTypePayment> dateList = new ArrayList<>();
                    for (int i = 0; i < dictionlist.size(); i++) {
                        ProjectExpendTypePayment data = new ProjectExpendTypePayment();
                        data.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        data.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        data.setPaymentType(dictionlist.get(i).getId());
                        data.setPaymentTypeName(dictionlist.get(i).getName());
                        dateList.add(data);
                    }
                    projectItem.setTypePaymentList(dateList);
                    projectItem.setTypeExpensesList(detaildata.getTypeExpensesList());
                    projectItem.setId(detaildata.getId());
                    projectItem.setCreatedBy(detaildata.getCreatedBy());
                    // The original creator is kept, and the current login is recorded as the
                    // updater.
                    projectItem.setUpdatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    mPresenter.payTypeEdit(projectItem);
                }
            });
        }

        // Loads page 1; the presenter answers through typePaymentList.
        mPresenter.listTypePayment(whereStr, page, expendType);
    }

    /**
     * Lists choosedMap's values in insertion order. For example, ticking X and Y, then unticking
     * and re-ticking X, yields Y, X, because the re-tick inserts X again at the end. An empty
     * selection gives an empty list, and the request then has no payment types.
     */
    private List<DictionaryData> getData() {
        List<DictionaryData> dictionaryDataList = new ArrayList<>();
        if (choosedMap.size() == 0)
            return dictionaryDataList;
        for (String key : choosedMap.keySet()) {
            DictionaryData dictionaryData = choosedMap.get(key);
            dictionaryDataList.add(dictionaryData);
        }
        return dictionaryDataList;

    }


    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    /**
     * Builds the list through RecyclerViewHelper; it begins in refreshing state, which
     * typePaymentList ends by calling loadingComplete.
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1,
                WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listTypePayment(whereStr, page, expendType);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request so that the reply is appended to the existing
                // rows.
                page++;
                mPresenter.listTypePayment(whereStr, page, expendType);
            }
        };

        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    /**
     * Selection keyed by DictionaryData id. It is read by the row binding, by getChecked and by
     * getData for the confirm request.
     */
    LinkedHashMap<String, DictionaryData> choosedMap = new LinkedHashMap<>();

    public QuickAdapter getAdapter() {
        // Uses the staff-choose row layout with its icon and position views hidden, leaving the
        // name and a selection marker.
        return new QuickAdapter<DictionaryData, QuickHolder>(R.layout.recycler_item_staff_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, DictionaryData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                helper.setVisibility(false, R.id.iv_icon);
                helper.setVisibility(false, R.id.tv_positon);

                ImageView ivSelect = helper.getView(R.id.iv_select);

                // Multi mode shows the ticked or unticked icon. Single mode hides the icon and
                // shows tv_choosed only for ids seeded from mChoosed, since single-mode taps do
                // not change the map.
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
                // In single mode the item goes to whatever EventBus subscriber is registered, and
                // the screen closes.
                if (!isMulti) {
                    EventBus.getDefault().post(item);
                    finish();
                } else {
                    // Toggles by id. A full notifyDataSetChanged is used, so every visible icon is
                    // redrawn from the map.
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
     * Looks the item up by id; the size check just avoids the lookup when nothing is selected.
     */
    private boolean getChecked(DictionaryData item) {
        if (choosedMap.size() == 0)
            return false;
        return choosedMap.get(item.getId()) != null;
    }

    /**
     * Returns false when the item's id exactly equals an entry of canNotChoose, checked one entry
     * at a time; the caller has already ruled out a null list.
     */
    private boolean isShow(DictionaryData item) {
        boolean isShow = true;
        for (String can : canNotChoose) {
            if (item.getId().equals(can)) {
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
     * Interface callbacks left empty; only typePaymentList does work in this screen.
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

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {

    }

    /**
     * Third argument of every listTypePayment request, taken from the intent's string extra in
     * initView.
     */
    String expendType = "";

    @Override
    public void typePaymentList(List<DictionaryData> typePaymentList) {
        // Ends the loading animation first, whether or not the page has items.
        viewHelper.loadingComplete();
        // A null reply is treated as an empty page, so the size count and the loops below still
        // work.
        if (typePaymentList == null) {
            typePaymentList = new ArrayList<>();
        }
        controlView(typePaymentList.size(), page, swipeRefresh, viewNoData, listener);

        // Runs for each loaded page. Fetched items whose id is in mChoosed go into choosedMap
        // only the first time they are fetched, so a later untick survives a reload. This
        // happens ahead of filtering, so an excluded id from
        // mChoosed stays selected while its row is hidden.
        if (mChoosed != null && mChoosed.size() > 0) {
            // Example: mChoosed holds ids 2 and 5, page 1 returns 2 and page 2 returns 5. Then 2
            // is seeded on page 1 and 5 on page 2, each stored as the freshly fetched object
            // rather than the intent's copy.
            for (DictionaryData chooseItem : mChoosed) {
                for (int i = 0; i < typePaymentList.size(); i++) {

                    if (typePaymentList.get(i).getId().equals(chooseItem.getId())
                            && seededIds.add(chooseItem.getId())) {
                        choosedMap.put(chooseItem.getId(), typePaymentList.get(i));
                    }
                }
            }
        }
        // controlView was given the unfiltered count above, so a page whose items are all excluded
        // still counts toward paging.
        if (canNotChoose != null && canNotChoose.size() != 0) {
            List<DictionaryData> list = new ArrayList<>();
            for (DictionaryData data : typePaymentList) {
                if (isShow(data)) {
                    list.add(data);
                }
            }
            // Page 1 replaces the adapter's rows, covering both the first load and a refresh;
            // later pages add to them.
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }

        } else {
            if (page == 1) {
                mAdapter.replaceData(typePaymentList);
            } else {
                mAdapter.addData(typePaymentList);
            }
        }
    }

    /**
     * These remaining callbacks through barList are also left empty in this screen.
     */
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
