/*
 * Shows one progress update read-only: initView takes a ProgressData object from the launching
 * intent, fills the name, time, percentage and review views from it, then adds one row per
 * user-scale entry and one attachment row per file. Every value comes from the passed object
 * rather than from a presenter, and if none was passed nothing is filled.
 */
package com.galvitia.engine.activity.manage.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.project.ProjectChildUserView;

import java.util.ArrayList;
import java.util.List;

public class ReportProgressDetailActivity extends BaseTopBarActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_real)
    TextView tvProgressReal;
    @BindView(R.id.tv_review_name)
    TextView tvReviewName;
    @BindView(R.id.tv_review_state)
    TextView tvReviewState;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;


    ProgressData detail;
    List<ProjectChildUserView> viewList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_merits_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        detail = (ProgressData)IntentUtil.getInstance().getSerializableExtra(this);
        // Without a record in the intent, every view keeps its layout default and no rows are
        // added.
        if(detail==null){
            return;
        }
        if(detail.getUserScale()!=null&&detail.getUserScale().size()>0){
            for(int i=0;i<detail.getUserScale().size();i++){
                UserScaleData entity = detail.getUserScale().get(i);
                ProjectChildUserView view = new ProjectChildUserView(this);
                // The flag passed is true for every entry but the last; with three entries it is
                // true, true, false.
                view.initUserScale(entity,i+1<detail.getUserScale().size());
                viewList.add(view);
                llContent.addView(view);
            }
        }else {
            // With no user-scale entries the whole container is hidden rather than left blank.
            llContent.setVisibility(View.GONE);
        }

        tvName.setText(StringUtil.textString(detail.getCreatedByName()));
        tvTime.setText(StringUtil.textString(detail.getProgressTime()));
        // Planned progress goes through StringUtil's number formatting before the percent sign;
        // actual progress shows empty, not a bare "%", when it has no value.
        tvProgress.setText(StringUtil.strToDoubleStr(detail.getProgress())+"%");
        tvProgressReal.setText(TextUtils.isEmpty(detail.getActualProgress())?"":detail.getActualProgress()+"%");
        tvReviewName.setText(StringUtil.textString(detail.getReviewUserName()));
        // The review state depends only on whether a reviewer id is present, not on the reviewer
        // name or the review text.
        tvReviewState.setText(StringUtil.isEmpty(detail.getReviewUserId())?"未审核":"已审核");

        tvReview.setText(StringUtil.textString(detail.getReview()));

        initFuJian();

    }

    public void initFuJian() {
        // Each row gets the whole file list plus its own index, so row i shows the i-th file; a
        // null or empty list adds no rows.
        if (detail.getFiles() != null && detail.getFiles().size() != 0) {
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileShowView fileView = new FileShowView(this);
                fileView.setData(detail.getFiles(), i, 1);
                fileView.setViewListener(this);
                llFuJian.addView(fileView);
            }
        }
    }
}
