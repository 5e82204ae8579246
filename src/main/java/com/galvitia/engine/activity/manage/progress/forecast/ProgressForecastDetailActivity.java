/*
 * Shows one progress update record together with its approval trail and attachments. initView
 * reads an id through IntentUtil and asks CommonPresenter for that record. The presenter answers
 * through getDetail, which fills the labels and progress bar and stores the record in detail.
 * getDetail then starts two independent requests: showApprovalComment passes the approval list to
 * approvalLeader, and showFile adds one FileShowView per attachment to llFuJianWeb. showFile reads
 * detail, so it may only run after getDetail has assigned it.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.leader.ApprovalLeader;

import java.util.List;

public class ProgressForecastDetailActivity extends BaseTopBarActivity<CommonPresenter>
        implements CommonView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_des_title)
    TextView tvDesTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_progress_title)
    TextView tvProgressTitle;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    /**
     * Read once in initView and sent unchanged to commonDetail; the presenter's reply arrives in
     * getDetail.
     */
    String detailId;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.iv_icon4)
    ImageView ivIcon4;


    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("进度详情");
        detailId = IntentUtil.getInstance().getString(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        mPresenter.commonDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    public void getCommonList(List<CommonData> dataList) {

    }

    /**
     * Builds a fresh ApprovePresenter on each call. Only the list callback does work, and it
     * forwards the result straight into approvalLeader.
     */
    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> dataList) {
                approvalLeader.setApprovalList(dataList);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {

            }
        }).getApprovalList(id, "jindugengxin");
    }

    /**
     * Stays null until getDetail runs; showFile dereferences it when it builds the attachment
     * request.
     */
    private CommonData detail;

    @Override
    public void getDetail(CommonData data) {
        detail = data;
        tvName.setText(StringUtil.textString(data.getCreatedByName()));
        tvTime.setText(String.format("更新时间：%s", StringUtil.textString(data.getContent().getRecordDate())));
        // The same progress string is shown as text with a percent sign and, after str2Int, as the
        // bar's value, so "45" displays as "45%".
        tvProgress.setText(StringUtil.textString(data.getContent().getProgress())+"%");
        tvDes.setText(StringUtil.textString(data.getContent().getRemark()));
        progress.setProgress(StringUtil.str2Int(data.getContent().getProgress()));
        // Both follow-up requests use the record's own id from the response, not detailId.
        showApprovalComment(data.getId());
        // Placed after detail = data because showFile reads detail.getId().
        showFile();

    }

    private void showFile() {
        // Cleared before the request so that stale attachments are not shown while it is pending.
        llFuJianWeb.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String fileId, String uri) {

            }

            @Override
            public void getFile(List<FileEntity> fileEntity) {
                // Cleared again on arrival so that a repeated or overlapping request replaces the
                // list instead of appending to it.
                llFuJianWeb.removeAllViews();
                // A null list leaves the container empty.
                if (fileEntity != null) {
                    for (int i = 0; i < fileEntity.size(); i++) {
                        FileShowView fileShowView = new FileShowView(activity);
                        // Each view receives the whole list plus its own index i rather than a
                        // single entry.
                        fileShowView.setData(fileEntity, i, 1);

                        // Uses the activity as the listener for every attachment view.
                        fileShowView.setViewListener(activity);
                        llFuJianWeb.addView(fileShowView);
                    }
                }
            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void fileUploadMore(List<FileData> uri) {

            }
        }).getDetailFiles(detail.getId(), "subjindugengxin");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_forecast_detail;
    }
}
