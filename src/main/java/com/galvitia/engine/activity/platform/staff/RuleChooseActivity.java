/*
 * Shows the role list loaded by RulesPresenter and lets the user pick roles, reporting the choice
 * over EventBus and then closing. The intent's boolean picks the mode. In single mode a row tap
 * posts that RolesData; in multi mode taps toggle entries in choosedMap and the top-right button
 * posts the selected list. Ids passed in as a serializable list are preselected when the first
 * non-empty role list arrives in getRoleList. Pull-to-refresh calls ruleList again and is handled
 * by the same callback.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.roles.RolesData;
import com.galvitia.engine.presenter.RulesPresenter;
import com.galvitia.engine.view.RolesView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RuleChooseActivity extends BaseTopBarActivity<RulesPresenter> implements RolesView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * True when the caller asked for several roles. It decides whether rows show a check icon and
     * whether a tap toggles the row or returns at once.
     */
    boolean isMulti;
    /**
     * Ids to preselect, replaced in initView by the intent extra. It is set to null once used, so
     * later loads cannot reselect roles the user has cleared.
     */
    List<String> mChoosed = new ArrayList<>();
    QuickAdapter mAdapter;
    private ScrollListener listener;
    RecyclerViewHelper viewHelper;
    /**
     * When this is 1, getRoleList replaces the adapter contents; any other value makes it append.
     */
    int page = 1;
    String whereStr = "";
    List<String> canNotChoose = new ArrayList<>();
    /**
     * Current multi-mode selection keyed by role id, so a role is stored once however often it is
     * tapped or reloaded.
     */
    Map<String, RolesData> choosedMap = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("角色选择");
        isMulti = IntentUtil.getInstance().getBoolean(this);
        mChoosed = (List<String>) IntentUtil.getInstance().getSerializableExtra(this);
        initRecyclerView();
        if (isMulti) {
            setTopRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is built from choosedMap, so an empty map shows the error toast and
                    // nothing is posted.
                    List<RolesData> data = getRolesData();
                    if (data.size() == 0) {
                        toastError("请选择角色");
                        return;
                    }
                    EventBus.getDefault().post(data);
                    finish();
                }
            });
        }
        // Initial load; the result comes back through getRoleList.
        mPresenter.ruleList();
    }

    @Override
    protected RulesPresenter createPresenter() {
        return new RulesPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_rule_choose;
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.ruleList();
            }
        };
        // Refreshing starts switched on, and getRoleList switches it off with loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<RolesData, QuickHolder>(R.layout.recycler_item_staff_choose) {

            @Override
            protected void bindViewHolder(QuickHolder helper, RolesData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                helper.getView(R.id.iv_icon).setVisibility(View.GONE);
                helper.setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));
                ImageView ivSelect = helper.getView(R.id.iv_select);

                // Checked state is looked up in choosedMap by id, so it survives list replacement
                // as long as the new rows carry the same ids.
                boolean isChecked = getChecked(item);
                if (isMulti) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (isChecked) {
                        ivSelect.setImageResource(R.mipmap.xuan_zhong);
                    } else {
                        ivSelect.setImageResource(R.mipmap.xuan_zhong_un);
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                    // In single mode the check icon is hidden and a marker shows on a row that is
                    // already selected.
                    helper.setVisibility(isChecked, R.id.tv_choosed);
                }
            }

            @Override
            protected void onItemClick(RolesData item, int postion) {
                // Single mode posts the tapped role itself, not a list, so subscribers for
                // RolesData and for List receive different events.
                if (!isMulti) {
                    EventBus.getDefault().post(item);
                    finish();
                    return;
                }
                // A selected id is removed and an unselected one is added, then the rows are
                // redrawn to update the icons.
                if (getChecked(item)) {
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item);
                }
                viewHelper.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();

            }
        };
    }

    /**
     * Returns false when the item's id is in canNotChoose, which keeps that item out of the list
     * built in getRoleList.
     */
    private boolean isShow(RolesData item) {
        for (String roleId : canNotChoose) {
            if (item.getId().equals(roleId)) {
                return false;
            }
        }
        return true;
    }

    private boolean getChecked(RolesData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        // Only tapped or preselected RolesData objects are stored, so a null lookup means the role
        // is not selected.
        return choosedMap.get(item.getId()) == null ? false : true;
    }

    private List<RolesData> getRolesData() {
        List<RolesData> selectData = new ArrayList<>();
        if (choosedMap.size() == 0) {
            return selectData;
        }
        // The order follows HashMap iteration, not the order of rows on screen.
        for (String key : choosedMap.keySet()) {
            selectData.add(choosedMap.get(key));
        }
        return selectData;
    }


    @Override
    public void getRoleList(List<RolesData> roleList) {
        viewHelper.loadingComplete();
        // A null response is treated as an empty list, so the size passed to controlView and the
        // loops below stay valid.
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        controlView(roleList.size(), page, swipeRefresh, viewNoData, listener);

        // A preselected id becomes selected only if a role with that id appears in the first
        // non-empty response.
        // Ids that match nothing are ignored.
        if (mChoosed != null && mChoosed.size() > 0) {
            for (String id : mChoosed) {
                for (int i = 0; i < roleList.size(); i++) {
                    if (roleList.get(i).getId().equals(id)) {
                        choosedMap.put(id, roleList.get(i));
                    }
                }

            }
            // mChoosed is cleared only after a non-empty response. An empty first load keeps the
            // ids for the next attempt, and a later refresh cannot re-add roles the user has
            // unticked.
            if (roleList.size() > 0) {
                mChoosed = null;
            }

        }
        // With no exclusions the response goes to the adapter unchanged; otherwise excluded ids
        // are filtered out first.
        if (canNotChoose == null || canNotChoose.size() == 0) {
            if (page == 1) {
                mAdapter.replaceData(roleList);
            } else {
                mAdapter.addData(roleList);
            }
        } else {
            List<RolesData> dataList = new ArrayList<>();
            for (RolesData item : roleList) {
                if (isShow(item)) {
                    dataList.add(item);
                }
            }
            if (page == 1) {
                mAdapter.replaceData(dataList);
            } else {
                mAdapter.addData(dataList);
            }
        }
    }
}
