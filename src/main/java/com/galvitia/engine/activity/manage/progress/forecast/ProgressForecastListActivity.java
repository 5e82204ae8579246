/*
 * Lists a sub-task's progress forecast grouped by month. initView styles the top bar, reads the
 * sub-task id under the "detailId" key and asks ProgressPresenter for listTaskProgress. Of the
 * ProgressView callbacks, only listProgressMonth does any work. It adds one
 * ForecastProgressMonthView per month, or shows the no-data view with a refresh action that
 * repeats the same request. The other callbacks are left empty.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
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
import com.galvitia.engine.widget.progress.forecast.ForecastProgressMonthView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

public class ProgressForecastListActivity extends BaseTopBarActivity<ProgressPresenter>
        implements ProgressView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Kept in a field so that the no-data refresh can repeat the request with the same id.
     */
    private String subId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        subId = IntentUtil.getInstance().getString("detailId",this);
        mPresenter.listTaskProgress(subId);

    }

    private void initTop() {
        // Sets a coloured status bar with dark icons and a white navigation bar, and fits the
        // content below the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();

        // The back arrow calls onBackResult rather than relying on the toolbar's default handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();

            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("子任务进度");
    }



    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_forecast_list;
    }


    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(this, this);
    }


    @Override
    public void listTask(List<ProgressTaskListData> dataList) {

    }

    @Override
    public void listProgress(Map<String, List<ProgressListData>> dataList) {

    }

    @Override
    public void listProgressBarChart(List<ProgressListData> dataList) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> dataList) {
        // Cleared on every response so that a refresh replaces the month views instead of adding a
        // second copy.
        llContent.removeAllViews();
        // A null list and an empty list both lead to the no-data branch.
        if (dataList != null && dataList.size()!=0) {
            // Hides the no-data view, which may still be visible from an earlier empty response.
            viewNoData.setVisibility(View.GONE);
            for (ProgressMonthData data : dataList) {
                ForecastProgressMonthView monthView = new ForecastProgressMonthView(activity);
                // Each month entry gets its own view, added in list order.
                monthView.setData(data);
                llContent.addView(monthView);
            }

        } else {
            viewNoData.setVisibility(View.VISIBLE);
            // The listener is set again on each empty response. Its refresh repeats
            // listTaskProgress, and the result returns through this method.
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.listTaskProgress(subId);
                }
            });

        }
    }

    @Override
    public void listApproval(List<ApprovalDetailData> dataList) {

    }

    @Override
    public void progressDetail(ProgressUpData data) {

    }

    @Override
    public void progressTaskDetail(ProgressTaskListData data) {

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> dataList) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> dataList) {

    }
}
