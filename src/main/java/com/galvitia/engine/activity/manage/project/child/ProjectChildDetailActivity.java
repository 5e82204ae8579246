/*
 * Shows one sub-project with its list of progress records. The id comes from the intent; when one
 * is present, the matching message is marked read once, and onResume reloads the detail each time
 * the screen returns. getChildDetail fills the fields and rebuilds the record list. It adds up the
 * actual progress of reviewed records and decides whether the edit and add-progress buttons
 * appear. getProjectView inflates each record and clears isReviewed when the record has no
 * reviewer. The running total and the detail are passed to the add-progress, branch-list and edit
 * screens.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.galvitia.engine.model.data.project.ProjectChildData;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.project.ProjectChildPresenter;
import com.galvitia.engine.view.project.ProjectChildView;

import java.util.List;

public class ProjectChildDetailActivity extends BaseTopBarActivity<ProjectChildPresenter> implements ProjectChildView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_content_progress)
    LinearLayout llProgress;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_child_state)
    TextView tvChildState;
    /**
     * Holds the summed actual progress of reviewed records as a string; it stays "" until a detail
     * with progress records has loaded, and it is passed to the add-progress screen.
     */
    String actualProgress = "";

    ProjectChildDetailData detail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    String id;
    /**
     * Reset to true before each rebuild and cleared by getProjectView when any shown record has no
     * reviewer; while it is false the add-progress button is hidden.
     */
    boolean isReviewed=true;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("子项详情");
        id=IntentUtil.getInstance().getString(this);
        if(!TextUtils.isEmpty(id)){
            //已读消息
            MsgPresenter presenter=new MsgPresenter();
            // This runs in initView, so the message is marked read once per screen creation, not
            // on every resume.
            presenter.readMsgByContentId("jindugengxin",id);

        }
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putSerializable(detail).goActivity(ProjectChildDetailActivity.this, ProjectChildEditActivity.class);
            }
        });
        // The edit button starts hidden, and getChildDetail decides whether to show it.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected ProjectChildPresenter createPresenter() {
        return new ProjectChildPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initView means that coming back from the edit or
        // progress screens shows fresh data. With no id, nothing loads and detail stays null.
        if(!TextUtils.isEmpty(id)){
            mPresenter.projectChildDetail(id);
        }
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        IntentUtil.getInstance().putString(actualProgress)
                .putSerializable(detail).goActivity(this, ProjectChildProgressAddActivity.class);
    }

    @OnClick(R.id.tv_child)
    public void onChildClicked() {
        // Nothing opens until a detail has loaded, because the branch list needs the sub-project
        // id inside it.
        if (detail == null) {
            return;
        }
        IntentUtil.getInstance().putSerializable(detail).goActivity(this, ProjectBanchListActivity.class);
    }

    @OnClick(R.id.tv_next)
    public void onShowClicked() {
        // Toggles the record list; the arrow turns to 90 degrees when expanded and back to 0 when
        // collapsed.
        if (llContent.getVisibility() == View.VISIBLE) {
            ivNext.setRotation(0);
            llContent.setVisibility(View.GONE);
        } else {
            ivNext.setRotation(90);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getChildDetail(ProjectChildDetailData detail) {
        if (detail == null) {
            return;
        }
        // Must be reset before the records are rebuilt, because getProjectView can only set it to
        // false.
        isReviewed=true;
        this.detail = detail;
        // Hidden first; getProjectView shows it again if any record it builds is still unreviewed.
        tvChildState.setVisibility(View.GONE);
        tvName.setText(StringUtil.textString(detail.getSubProject().getName()));
        tvBeginTime.setText(StringUtil.textString(detail.getSubProject().getStart()));
        tvWishTime.setText(StringUtil.textString(detail.getSubProject().getEnd()));
        tvApprover.setText(detail.getSubProject().getUsers() != null ? detail.getSubProject().getUsers().getName() : "");
        tvContent.setText(StringUtil.textString(detail.getSubProject().getRemark()));

        if (detail.getUserList() != null && detail.getUserList().size() > 0) {
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < detail.getUserList().size(); i++) {
                names.append(detail.getUserList().get(i).getName());
                if (i < detail.getUserList().size() - 1) {
                    names.append("、");
                }
            }
            tvWorker.setText(names.toString());
        }
        // Old rows are cleared so that a reload from onResume does not duplicate records.
        llContent.removeAllViews();
        if (detail.getSubProjectProgressList() != null && detail.getSubProjectProgressList().size() > 0) {
            ivNext.setVisibility(View.VISIBLE);
            //是否有子任务
            if (detail.getSubProjectProgressList().get(0).getChildrenList() != null && detail.getSubProjectProgressList().get(0).getChildrenList().size() > 0) {
                tvChild.setVisibility(View.VISIBLE);
            } else {
                tvChild.setVisibility(View.GONE);
            }
            double mActualProgress = 0;
            for (int i = 0; i < detail.getSubProjectProgressList().size(); i++) {
                ProgressData item = detail.getSubProjectProgressList().get(i);
                //只展示有进度或已审核的记录，实际进度只累计已审核的
                if (StringUtil.strToDouble(item.getProgress()) != 0 || (item.getReviewUserId() != null && !item.getReviewUserId().equals(""))) {
                    if (!TextUtils.isEmpty(item.getReviewUserId())) {
                        mActualProgress = mActualProgress + StringUtil.strToDouble(item.getActualProgress());
                    }
                    View view = getProjectView(item);
                    llContent.addView(view);
                }
            }
            actualProgress = StringUtil.doubleToStr(mActualProgress);
            // Overrides the earlier line: the expand arrow shows only when the reviewed total is
            // non-zero.
            ivNext.setVisibility(mActualProgress == 0 ? View.GONE : View.VISIBLE);
            // Edit appears only when there is exactly one progress record, the logged-in user owns
            // the sub-project and has the update permission.
            tvRight.setVisibility(detail.getSubProjectProgressList().size() == 1 && MyApplication.getApplication().getLoginInfo().getId().equals(detail.getSubProject().getUserId()) && PermissionHelper.getInstance().isPermission("project:progress:update") ? View.VISIBLE : View.GONE);
        }
        // The total is written back into detail so the edit and add-progress screens receive the
        // current value.
        this.detail.getSubProject().setActualProgress(actualProgress);
        tvProgress.setText(StringUtil.strToDoubleStr(actualProgress) + "%");
        // Adding progress is hidden while a record awaits review or when the user is not the
        // owner; otherwise PermissionHelper decides for btnAdd using the create permission.
        if (!isReviewed || !MyApplication.getApplication().getLoginInfo().getId().equals(detail.getSubProject().getUserId())) {
            btnAdd.setVisibility(View.GONE);
        }else{
            PermissionHelper.getInstance().isPermission("project:progress:create",btnAdd);
        }
    }

    private View getProjectView(ProgressData item) {
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_project_child_detail, null);
        TextView tvState = view.findViewById(R.id.tv_state);
        // This side effect on isReviewed is what getChildDetail relies on to gate the add button
        // after the loop.
        if (TextUtils.isEmpty(item.getReviewUserId())) {
            isReviewed = false;
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(StringUtil.textString(item.getCreatedByName()));
        ((TextView) view.findViewById(R.id.tv_time)).setText(StringUtil.textString(item.getProgressTime()));
        ((TextView) view.findViewById(R.id.tv_change_progress)).setText("更新进度：" + item.getProgress() + "%");
        ((TextView) view.findViewById(R.id.tv_real_progress)).setText("实际进度：" + StringUtil.strToDoubleStr(item.getActualProgress()) + "%");
        if (TextUtils.isEmpty(item.getReviewUserId())) {
            tvState.setText("未审核");
            tvChildState.setVisibility(View.VISIBLE);
        } else {
            tvState.setText("已审核");
        }
        ((TextView) view.findViewById(R.id.tv_remark)).setText("描述：" + StringUtil.textString(item.getRemark()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is passed together with the sub-project owner's id, sent both as an
                // unkeyed string and under PROJECT_CHAGE_ID.
                IntentUtil.getInstance().putSerializable(item).putString(detail.getSubProject().getUserId()).putString(Config.IntentKey.PROJECT_CHAGE_ID, detail.getSubProject().getUserId()).goActivity(ProjectChildDetailActivity.this, ProjectChildProgressDetailActivity.class);
            }
        });
        return view;
    }

    @Override
    public void listChild(List<ProjectChildData> list) {

    }
}
