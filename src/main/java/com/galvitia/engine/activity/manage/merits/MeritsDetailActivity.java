/*
 * Shows one progress record passed in through the intent: creator, time, planned and actual
 * percentages, reviewer and review state, per-user scale rows and attachment views. initView reads
 * the serialized ProgressData and asks the presenter for the approved child progress of its
 * sub-project, then fills the static fields. The presenter answers through listProjectBanch, which
 * builds one pair of rows per child entity. If no ProgressData arrives, initView returns before
 * any request or binding, and the layout keeps its default content.
 */
package com.galvitia.engine.activity.manage.merits;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.presenter.project.ProjectBanchPresenter;
import com.galvitia.engine.view.project.ProjectBanchView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.project.BanchTotalView;
import com.galvitia.engine.widget.project.ProjectChildUserView;

import java.util.ArrayList;
import java.util.List;

public class MeritsDetailActivity extends BaseTopBarActivity<ProjectBanchPresenter> implements ProjectBanchView {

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
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.ll_total_real)
    LinearLayout llTotalReal;
    /**
     * Set once in initView; initFuJian reads it without a null check, so it may only run after the
     * early return in initView has passed.
     */
    ProgressData detail;
    List<ProjectChildUserView> viewList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_merits_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        detail = (ProgressData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail == null) {
            return;
        }

        // The answer to this request comes back through listProjectBanch and fills llSub and
        // llTotalReal.
        mPresenter.listProjectChildBanchApprovaled(detail.getSubProjectId());

        if (detail.getUserScale() != null && detail.getUserScale().size() > 0) {
            for (int i = 0; i < detail.getUserScale().size(); i++) {
                UserScaleData userScaleData = detail.getUserScale().get(i);
                ProjectChildUserView childUserView = new ProjectChildUserView(this);
                // The flag is true for every row except the last: with three entries it is passed
                // as true, true, false.
                childUserView.initUserScale(userScaleData, (i + 1) < detail.getUserScale().size());
                viewList.add(childUserView);
                llContent.addView(childUserView);
            }
        } else {
            // Reached when the list is null or empty, so no empty container is shown.
            llContent.setVisibility(View.GONE);
        }
        tvName.setText(StringUtil.textString(detail.getCreatedByName()));
        tvTime.setText(StringUtil.textString(detail.getProgressTime()));

        // Both percentages go through strToDoubleStr before "%" is appended.
        tvProgress.setText(StringUtil.strToDoubleStr(detail.getProgress()) + "%");
        tvProgressReal.setText(StringUtil.strToDoubleStr(detail.getActualProgress()) + "%");
        tvReviewName.setText(StringUtil.textString(detail.getReviewUserName()));
        // The state comes only from whether a reviewer id is present, not from the review text.
        tvReviewState.setText(StringUtil.isEmpty(detail.getReviewUserId()) ? "未审核" : "已审核");
        tvReview.setText(StringUtil.textString(detail.getReview()));
        initFuJian();

    }


    /**
     * Adds one FileShowView per attachment, giving each the whole list plus its own index and the
     * constant 1, with this activity as listener; does nothing when the list is null or empty.
     */
    public void initFuJian() {
        //附件
        if (detail.getFiles() != null && detail.getFiles().size() != 0) {
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileShowView fileShowView = new FileShowView(this);
                fileShowView.setData(detail.getFiles(), i, 1);
                fileShowView.setViewListener(this);
                llFuJian.addView(fileShowView);
            }

        }
    }

    @Override
    protected ProjectBanchPresenter createPresenter() {
        return new ProjectBanchPresenter(this, this);
    }


    @Override
    public void listProjectBanch(List<ProjectChildProgressEntity> childrenList) {
        // Both containers are cleared first, so a repeated delivery replaces the rows instead of
        // appending to them; a null or empty list leaves them empty.
        llSub.removeAllViews();
        llTotalReal.removeAllViews();
        if (childrenList != null && childrenList.size() > 0) {
            for (ProjectChildProgressEntity entity : childrenList) {
                BanchTotalView banchTotalView = new BanchTotalView(this);
                banchTotalView.setShowUpdateData(entity);
                llSub.addView(banchTotalView);

                // A second view for the same entity goes into the actual-progress container, so
                // both containers keep the same length and order.
                BanchTotalView banchTotalViewReal = new BanchTotalView(this);
                banchTotalViewReal.setShowRealData(entity);
                llTotalReal.addView(banchTotalViewReal);
            }
        }
    }


}
