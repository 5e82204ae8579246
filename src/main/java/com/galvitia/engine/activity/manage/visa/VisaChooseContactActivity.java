/*
 * Lets the user pick contracts from the current project's contract list and hands the picks back
 * through EventBus. initView reads the incoming selection and the multi-select flag, requests page
 * 1 at 200 per page, and builds the list. listContract then fills or extends the adapter according
 * to the shared page counter. Chosen contracts live in choosedMap keyed by id, which both row
 * binding and clicks consult, and the bottom button posts the map's values as a List before
 * finishing.
 */
package com.galvitia.engine.activity.manage.visa;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisaChooseContactActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {

    QuickAdapter     mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener  listener;
    int           page     = 1;
    String        whereStr = "";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView       recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView         viewNoData;
    @BindView(R.id.btn_bottom)
    Button             btnBottom;
    /**
     * When false, each click first clears the map, so at most one contract stays chosen.
     */
    boolean isMulti;
    /**
     * Keyed by contract id, so a selection survives reloads that return new objects; insertion
     * order decides the order of the posted result.
     */
    LinkedHashMap<String, ContractDetailData> choosedMap = new LinkedHashMap<>();
    /**
     * Selection passed in by the caller; may be null, and is set to null once it has been merged
     * into choosedMap.
     */
    List<ContractDetailData> mChoosed = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_choose_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnBottom.setText("确认");
        mChoosed = (List<ContractDetailData>) IntentUtil.getInstance().getSerializableExtra(this);
        isMulti = IntentUtil.getInstance().getBoolean(this);
        mPresenter.listContract(MyApplication.getApplication().getProjectId(), "", 1, 200);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh resets page to 1, and load-more increments it before requesting; listContract
        // reads the same field to decide between replacing and appending.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listContract(MyApplication.getApplication().getProjectId(), "", page,200);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listContract(MyApplication.getApplication().getProjectId(), "", page,200);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);

    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ContractDetailData, QuickHolder>(R.layout.recycler_item_visa_contact) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ContractDetailData item, int position) {
                helper.setText(R.id.tv_contact_name, StringUtil.textString(item.toString()));

                ImageView iv = helper.getView(R.id.iv_state);
                // The row icon reflects only whether the item's id is in choosedMap.
                if (getChecked(item)) {
                    iv.setImageResource(R.mipmap.icon_contact_choose);
                } else {
                    iv.setImageResource(R.mipmap.icon_contact_defalt);
                }
            }

            @Override
            protected void onItemClick(ContractDetailData item, int position) {
                // Read before any clearing, so it reflects the state before this click. In single
                // mode with A chosen, clicking B clears the map and adds B because B was
                // unchecked; clicking A instead clears the map and removes A, leaving nothing
                // chosen.
                boolean checked = getChecked(item);
                // single choice: only the clicked item may stay selected
                if (!isMulti) {
                    choosedMap.clear();
                }
                if (checked) {
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item);
                }
                // Rebinds every row, so both the previously chosen and the newly chosen icons
                // update.
                viewHelper.notifyDataSetChanged();
            }
        };
    }

    private boolean getChecked(ContractDetailData data) {
        if (choosedMap.size() == 0) {
            return false;
        }
        // Lookup is by id only, so a different object with the same id counts as chosen.
        ContractDetailData data1 = choosedMap.get(data.getId());
        if (data1 != null) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected ContractPresenter createPresenter() {

        return new ContractPresenter(this, this);
    }

    @Override
    public void listContract(List<ContractDetailData> list) {
        viewHelper.loadingComplete();
        // The passed-in selection is put into the map on the first response only, so later
        // refreshes and load-mores keep the user's changes.
        if (mChoosed != null && mChoosed.size() > 0) {
            for (ContractDetailData data : mChoosed) {
                choosedMap.put(data.getId(), data);
            }
            mChoosed = null;
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, null);
        // page still holds the value used for this request, so page 1 replaces the rows and later
        // pages append.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void contractDetail(ContractDetailData detail) {

    }

    @OnClick({R.id.btn_bottom})
    public void onClick() {
        List<ContractDetailData> list= new ArrayList<>();
        // Values come out in map order: passed-in contracts first, in their given order, then new
        // picks in click order. An empty map posts an empty list.
        for(String key:choosedMap.keySet()){
            list.add(choosedMap.get(key));
        }
        EventBus.getDefault().post(list);
        finish();
    }
}
