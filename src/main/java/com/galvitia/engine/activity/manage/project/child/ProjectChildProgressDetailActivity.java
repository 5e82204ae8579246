/*
 * Shows one sub-project progress update and, when allowed, opens its approval. initView reads the
 * update and a user id from the intent, then lists each branch's submitted and actual figures, the
 * person shares, the summary fields and the attachments. The actual-progress section appears only
 * once the update has a reviewer id. The approve button is offered only while the update is
 * unreviewed and the logged-in user's id equals the passed id, subject to PermissionHelper.
 * Pressing it passes the branch list and the update on to the approval screen.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.presenter.project.ProjectChildProgressPresenter;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.project.BanchTotalView;
import com.galvitia.engine.widget.project.ProjectChildUserView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    子项目进度更新详细  /审核
 */
public class ProjectChildProgressDetailActivity extends BaseTopBarActivity<ProjectChildProgressPresenter> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_real)
    TextView tvProgressReal;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.ll_total_real)
    LinearLayout llTotalReal;

    @BindView(R.id.ll_real)
    LinearLayout llReal;

    @BindView(R.id.ll_sub)
    LinearLayout llSub;

    ProgressData detail;

    List<FileEntity> fileList = new ArrayList<>();

    List<ProjectChildUserView> viewList = new ArrayList<>();

    List<ProjectChildProgressEntity> childrenList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        detail = (ProgressData) IntentUtil.getInstance().getSerializableExtra(this);
        childrenList = detail.getChildrenList();

        // Compared below with the logged-in user's id to decide whether approval is offered.
        String userId = IntentUtil.getInstance().getString(Config.IntentKey.PROJECT_CHAGE_ID,this);

        if (detail == null) {
            return;
        }

        llSub.removeAllViews();

        if (childrenList != null && childrenList.size() >0){
            for (ProjectChildProgressEntity entity : childrenList) {
                // Two rows are built per branch: the submitted figures go in llSub and the actual
                // figures in llTotalReal.
                BanchTotalView view = new BanchTotalView(this);
                view.setShowUpdateData(entity);
                llSub.addView(view);


                BanchTotalView view1 = new BanchTotalView(this);
                view1.setShowRealData(entity);
                llTotalReal.addView(view1);
            }
        }

        if (detail.getUserScale() != null && detail.getUserScale().size() > 0) {
            for (int i = 0 ;i < detail.getUserScale().size();i++){
                UserScaleData data = detail.getUserScale().get(i);

                ProjectChildUserView view = new ProjectChildUserView(this);
                // The flag is true for every share row but the last.
                view.initUserScale(data,((i+1) < detail.getUserScale().size()));
                viewList.add(view);

                llContent.addView(view);
            }
        }else {
            llContent.setVisibility(View.GONE);
        }



        // A non-empty reviewer id marks the update as reviewed, and only then is the actual
        // section shown.
        if (TextUtils.isEmpty(detail.getReviewUserId())) {
            llReal.setVisibility(View.GONE);
        }else {

            llReal.setVisibility(View.VISIBLE);
        }


        //创建人的审批人是该项目负责人
        if (TextUtils.isEmpty(detail.getReviewUserId()) &&
                MyApplication.getApplication().getLoginInfo().getId().equals(userId)){
            // Unreviewed and opened by the matching user: the button and the approval permission
            // key go to PermissionHelper.
            PermissionHelper.getInstance().isPermission("project:progress:approval",btnAdd);
        }else {
            btnAdd.setVisibility(View.GONE);

            if (childrenList != null && childrenList.size() >0) {
                llTotalReal.setVisibility(View.VISIBLE);

                // The actual rows are cleared and rebuilt from childrenList, so each branch
                // appears there once.
                llTotalReal.removeAllViews();
                for (ProjectChildProgressEntity entity : childrenList) {
                    BanchTotalView view = new BanchTotalView(this);
                    view.setShowRealData(entity);
                    llTotalReal.addView(view);
                }
            }
            
        }


        tvName.setText(StringUtil.textString(detail.getCreatedByName()));
        tvTime.setText(StringUtil.textString(detail.getProgressTime()));
        tvProgress.setText(StringUtil.strToDoubleStr(detail.getProgress())+"%");
        // An actual progress of "50" shows as "50%"; an empty one shows nothing, with no bare "%".
        tvProgressReal.setText(TextUtils.isEmpty(detail.getActualProgress()) ? "" : detail.getActualProgress()+"%");
        tvRemark.setText(StringUtil.textString(detail.getRemark()));

        initFuJian();

    }

    @Override
    protected ProjectChildProgressPresenter createPresenter() {
        return new ProjectChildProgressPresenter(this);
    }

    /**
     * Adds one FileShowView per file, passing the whole list with the row index; no remove
     * handlers are attached here.
     */
    public void initFuJian() {
        if (detail.getFiles() == null || detail.getFiles().size() == 0) {
            return;
        }

        for (int i = 0; i < detail.getFiles().size(); i++) {
            FileShowView view = new FileShowView(this);
            view.setData(detail.getFiles(), i, 1);
            view.setViewListener(this);
            llFuJian.addView(view);
        }
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // The branch list goes under the ChildrenList key the approval screen reads, and the
        // update as the unkeyed extra.
        IntentUtil.getInstance().putSerializable("ChildrenList", (Serializable) childrenList)
                .putSerializable(detail)
                .goActivity(this, ProjectChildProgressApprovalActivity.class);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_progress_detail;
    }
}
