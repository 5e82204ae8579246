/*
 * Lists progress update records, one ProgressMonthView for each key of the map the presenter
 * returns. A mode string taken from IntentUtil decides the user filter: "0" sends the logged-in
 * user's id, and any other value sends an empty id. The search box text is sent as userName, and
 * every change re-queries with the same userId. Results come back through listProgress, which
 * replaces the whole list each time; the other ProgressView callbacks are left empty.
 */
package com.galvitia.engine.activity.manage.progress;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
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
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

/**
 * 更新记录
 */

public class ProgressRecordListActivity extends BaseNoTopBarActivity<ProgressPresenter> implements ProgressView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;


    /**
     * The default "1" is overwritten in initView; the value is also passed on to every month view.
     */
    String tag = "1";
    /**
     * This stays empty unless the mode is "0".
     */
    String userId = "";
    String userName = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_record_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTop();

        addTextChangedListener();

        // Read after initTop and the text listener are set up but before the first query, so the
        // query uses the right userId.
        tag = IntentUtil.getInstance().getString(this);

        // Only "0" restricts the query to the logged-in user; every other mode string clears the
        // id.
        if (tag.equals("0")) {
            userId = MyApplication.getApplication().getLoginInfo().getId();
        } else {
            userId = "";
        }
        // The first load, issued with an empty userName.
        mPresenter.listProgress(userId, userName);
    }

    private void initTop() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressRecordListActivity.this.onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("更新记录");
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An emptied box sends userName "" instead of the old text.
                if (s.length() <= 0) {
                    userName = "";
                } else {
                    userName = s.toString();

                }
                // Keeps the userId chosen at start-up and changes only the name filter, on every
                // keystroke.
                mPresenter.listProgress(userId, userName);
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

    @Override
    public void listProgress(Map<String, List<ProgressListData>> progressBean) {

        // Cleared before every result, so stale rows never mix with new ones.
        llContent.removeAllViews();
        // A null map or a map with no keys shows the placeholder, whose refresh button re-runs the
        // query with the current userId and userName.
        if (progressBean == null || progressBean.keySet().size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.listProgress(userId, userName);
                }
            });

            return;
        } else {
            viewNoData.setVisibility(View.GONE);
        }

        // A running index of keys handed to each view; for example, the third key gets 2. The key
        // order is whatever order the returned map iterates in.
        int i = 0;
        for (String key : progressBean.keySet()) {
            ProgressMonthView view = new ProgressMonthView(activity);
            // Each view gets its key, that key's records, the mode string and its position.
            view.setData(key, progressBean.get(key), tag, i);
            llContent.addView(view);
            i++;
        }
    }


    @Override
    public void listProgressBarChart(List<ProgressListData> projectList) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> projectList) {

    }

    @Override
    public void listTask(List<ProgressTaskListData> projectList) {

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> projectList) {

    }

    @Override
    public void listApproval(List<ApprovalDetailData> approvalBean) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> productBean) {

    }

    @Override
    public void progressDetail(ProgressUpData progressUpData) {

    }

    @Override
    public void progressTaskDetail(ProgressTaskListData progressUpData) {

    }
}
