/*
 * Lets a reviewer approve a sub-project progress update. initView reads the update and its branch
 * list from the intent. For each branch it shows a read-only row with the submitted figures and an
 * editable row; the editable rows' mean, computed by setProgressData, fills the locked
 * actual-progress field. Person rows come from the update's workload shares. onViewClicked
 * validates the actual progress and review text, checks the share total against the actual
 * progress, and sends an approval request carrying the logged-in user's id as reviewer.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.model.requst.ProjectChildProgressApproveReq;
import com.galvitia.engine.presenter.project.ProjectChildProgressPresenter;
import com.galvitia.engine.widget.project.BanchTotalView;
import com.galvitia.engine.widget.project.ProjectChildUserView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:   审批
 */
public class ProjectChildProgressApprovalActivity extends BaseTopBarActivity<ProjectChildProgressPresenter> {

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.ll_total_real)
    LinearLayout llTotalReal;

    @BindView(R.id.et_progress_real)
    ClearEditText etProgressReal;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.ll_sub)
    LinearLayout llSub;

    ProgressData detail;

    List<FileEntity> fileList = new ArrayList<>();

    List<ProjectChildUserView> viewList = new ArrayList<>();

    List<ProjectChildProgressEntity> childrenList;
    List<BanchTotalView> childrenViewList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");

        detail = (ProgressData) IntentUtil.getInstance().getSerializableExtra(this);
        // This key matches the one the detail screen uses when it opens this screen.
        childrenList = (List<ProjectChildProgressEntity>) IntentUtil.getInstance().getSerializableExtra("ChildrenList",this);

        // Without the update, no rows or text are filled in.
        if (detail == null) {
            return;
        }

        llSub.removeAllViews();

        if (childrenList != null && childrenList.size() >0){

            // With branches present, the actual progress can only come from the branch mean.
            etProgressReal.setEnabled(false);

            for (ProjectChildProgressEntity entity : childrenList) {
                // Two rows are built per branch: this one only displays the submitted figures, and
                // the next is the reviewer's editable copy.
                BanchTotalView view = new BanchTotalView(this);
                view.setShowUpdateData(entity);
                llSub.addView(view);


                BanchTotalView total = new BanchTotalView(this);
                total.setEditData(entity);

                total.setListener(new BanchTotalView.OnClickListener() {
                    @Override
                    public void progressEdit() {
                        setProgressData();
                    }

                    @Override
                    public void removeView(View view1) {
                    }

                });

                llTotalReal.addView(total);

                // Only the editable copies are tracked; they feed both the mean and the approval
                // list.
                childrenViewList.add(total);
            }
        }

        if (detail.getUserScale() != null && detail.getUserScale().size() > 0) {
            for (int i = 0 ;i < detail.getUserScale().size();i++){
                UserScaleData data = detail.getUserScale().get(i);

                ProjectChildUserView view = new ProjectChildUserView(this);
                // The flag is true for every share row but the last; with two shares it is true,
                // false.
                view.initApproveUserScale(data,((i+1) < detail.getUserScale().size()));
                viewList.add(view);

                llContent.addView(view);
            }
        }else {
            // With no shares the person section is hidden and viewList stays empty, so the share
            // total later sums to zero and its check is skipped.
            llContent.setVisibility(View.GONE);
        }

        // A progress of "60" shows as "60%".
        tvProgress.setText(StringUtil.textString(detail.getProgress())+"%");
        tvRemark.setText(StringUtil.textString(detail.getRemark()));

    }

    @Override
    protected ProjectChildProgressPresenter createPresenter() {
        return new ProjectChildProgressPresenter(this);
    }

    /**
     * Plain mean of the editable branch rows, so 30 and 60 give 45; it is only called from those
     * rows' listeners, so the list is never empty when it runs.
     */
    private void setProgressData(){

        double allProgress = 0;

        for (BanchTotalView view : childrenViewList){
            allProgress += view.getProgress();
        }

        etProgressReal.setText(StringUtil.doubleToStr(allProgress /childrenViewList.size()));

    }

    /**
     * Checks stop at the first failure with a toast: actual progress present, at most 100, review
     * text present, then parseable by BigDecimal.
     */
    @OnClick(R.id.btn_add)
    public void onViewClicked() {

        String inputProgress = etProgressReal.getText().toString();
        String review = etContent.getText().toString();

        if (TextUtils.isEmpty(inputProgress)){
            toastError("请输入实际进度");
            return;
        }

        double progressD = StringUtil.strToDouble(inputProgress);
        if (progressD > 100){
            toastError("实际进度不能超过100%");
            return;
        }

        if (TextUtils.isEmpty(review)){
            toastError("请输入审核意见");
            return;
        }

        BigDecimal progressBig;
        try {
            progressBig = new BigDecimal(inputProgress);
        } catch (NumberFormatException e) {
            toastError("请输入实际进度");
            return;
        }
        BigDecimal userScaleBig = new BigDecimal("0");

        List<UserScaleData> userScaleList = new ArrayList<>();
        // Person rows returning null data are left out of both the share total and the list.
        for (ProjectChildUserView view : viewList){
            UserScaleData data = view.getApproveData();
            if (data != null){
                userScaleBig = userScaleBig.add(new BigDecimal(data.getProportion()));
                userScaleList.add(data);
            }
        }

        // Skipped only when the shares sum to zero. A total of 0.4 against an actual progress of 0
        // is rejected, as is 55 against an actual progress of 50.
        if (userScaleBig.compareTo(BigDecimal.ZERO) > 0 && userScaleBig.compareTo(progressBig) >0){
            toastError("人员工作量占比和不得超过本次更新进度");
            return;
        }

        List<ProjectChildProgressEntity> approvalList = new ArrayList<>();
        if (childrenViewList != null && childrenViewList.size() > 0){
            for (BanchTotalView view : childrenViewList){
                // A branch row returning null ends the submission at once, and no request is sent.
                ProjectChildProgressEntity entity = view.getApprovalData();
                if (entity != null){
                    approvalList.add(entity);
                }else {
                    return;
                }
            }
        }

        ProjectChildProgressApproveReq req = new ProjectChildProgressApproveReq();
        req.setChildrenList(approvalList);
        req.setActualProgress(inputProgress);
        req.setReview(review);
        req.setId(detail.getId());
        // The reviewer is always the logged-in user.
        req.setReviewUserId(MyApplication.getApplication().getLoginInfo().getId());
        // Unlike the add screen, shares and branches are set as lists, not JSON strings.
        req.setUserScale(userScaleList);
        // The submitted progress and time are copied through unchanged from the update.
        req.setProgress(detail.getProgress());
        req.setProgressTime(detail.getProgressTime());
        // The sub-project id is taken from the first branch entry when at least one branch row
        // yields data.
        if (!approvalList.isEmpty()) {
            req.setSubProjectId(approvalList.get(0).getSubProjectId());
        }

        mPresenter.subprojectProgresss(req);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_progress_approval;
    }
}
