/*
 * Shows the logged-in user's progress records grouped by month, filtered by the text in the search
 * box. The user id and search text go to ProgressPresenter.listProgress on first load, on every
 * text change and from the no-data view's retry. The presenter answers through listProgress with a
 * map from month key to records. Each answer clears the container and adds one ProgressMonthView
 * per key. Every other ProgressView callback is empty.
 */
package com.galvitia.engine.fragment.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.presenter.ProgressPresenter;
import com.galvitia.engine.view.ProgressView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.progress.ProgressMonthView;

import java.util.List;
import java.util.Map;

/**
 * 描述：我的申请列表
 */
public class ProgressCalculationListFragment extends BaseFragment<ProgressPresenter> implements ProgressView {
    /**
     * Key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    PickerItem bean;
    private ScrollListener listener;
    /**
     * Fixed value passed to every ProgressMonthView.
     */
    String tag = "1";
    String userId = "";
    /**
     * Holds the search box text, sent as the second argument of listProgress.
     */
    String userName = "";
    int page = 1;

    public ProgressCalculationListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so getArguments() returns null
        // and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ProgressCalculationListFragment newInstance(PickerItem item) {
        ProgressCalculationListFragment fragment = new ProgressCalculationListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Set here before any request, since initData, the watcher and the retry all send it.
        userId = MyApplication.getApplication().getLoginInfo().getId();
        actvSearch.setHint("请输入产品名称进行搜索");
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    userName = "";
                } else {
                    userName = s.toString();
                }
                // Every change requests the full grouped list again; this list has no paging.
                mPresenter.listProgress(userId, userName);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.listProgress(userId, userName);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mydata_progress;
    }

    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(activity, this);
    }

    @Override
    public void listApproval(List<ApprovalDetailData> list) {
    }

    @Override
    public void listProgress(Map<String, List<ProgressListData>> obj) {
        // Clearing first keeps a second answer from stacking its months under the first.
        llContent.removeAllViews();
        // A null or empty map shows the no-data view with a retry that repeats the same request.
        if (obj == null || obj.keySet().size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.listProgress(userId, userName);
                }
            });
        } else {
            viewNoData.setVisibility(View.GONE);
            // Position of each month in the map's key order, starting at 0; with two keys the
            // month views get 0 and 1.
            int index = 0;
            for (String month : obj.keySet()) {
                ProgressMonthView view = new ProgressMonthView(activity);
                view.setData(month, obj.get(month), tag, index);
                llContent.addView(view);
                index++;
            }
        }
    }

    @Override
    public void listProgressBarChart(List<ProgressListData> obj) {
    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> obj) {
    }

    @Override
    public void progressTaskDetail(ProgressTaskListData obj) {
    }

    @Override
    public void listTask(List<ProgressTaskListData> obj) {
    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> obj) {
    }

    @Override
    public void progressDetail(ProgressUpData obj) {
    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> obj) {
    }
}
