/*
 * Shows one petty-cash return record of type "beiyongjinguihuan" and routes the viewer's actions
 * on it. The id from the intent has its message marked as read. CommonPresenter's detail request
 * then returns through getDetail, which stores the record, fills the fields and state badge, and
 * loads the approval chain that configures the bottom bar. Bottom-bar callbacks send comments,
 * transfers, approvals, cancellations and reminders to presenters; those that read detail assume
 * getDetail has already run.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.apply.ComCashRevertActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;

import java.util.List;

/**
 * <p>
 * 备用金归还审批
 */
public class CashRevertApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    /**
     * Views bound by ButterKnife from activity_cash_revert_approval; they stay as the layout
     * defines them until getDetail fills them.
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_money_revert)
    TextView tvMoneyRevert;
    @BindView(R.id.tv_money_remain)
    TextView tvMoneyRemain;
    @BindView(R.id.tv_revert_time)
    TextView tvRevertTime;
    @BindView(R.id.tv_matter)
    TextView tvMatter;

    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    /**
     * The bottom action bar. Its buttons are set in showApprovalComment and it is released in
     * onDestroy.
     */
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;


    /**
     * Record id from the intent, used for the detail request, transfer, approval and the first
     * approval-list load.
     */
    String revertId;
    boolean isShow;
    /**
     * Assigned only in getDetail. Comment, cancel, reminder and re-create dereference it, so they
     * need the detail response first.
     */
    CommonData detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        revertId = IntentUtil.getInstance().getString(this);
        // A null or empty id skips marking the message read, but initData still requests the
        // detail with it.
        if (!TextUtils.isEmpty(revertId)) {
            new MsgPresenter().readMsgByContentId("beiyongjinguihuan", revertId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);

        initBottomListener();
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected void initData(Intent intent) {
        mPresenter.commonDetail(revertId);
    }

    private void initBottomListener() {
        // Maps each bottom-bar button to a presenter call. transfer and approval use revertId; the
        // other actions use detail's id.
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> staffList) {

                commentAdd(content, staffList);
            }

            @Override
            public void transfer(String replyUserId) {
                new ApprovalPresenter(activity).transferCommon(revertId, replyUserId);
            }

            @Override
            public void reCreate() {
                // Opens the return form with this record's id and closes this screen. createAgain
                // also puts a true flag first.
                IntentUtil.getInstance().putString(detail.getId()).goActivityKill(activity, ComCashRevertActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detail.getId()).goActivityKill(activity, ComCashRevertActivity.class);
            }

            @Override
            public void approval(String result, String reason, String money) {
                // The money value from the bottom bar is not forwarded; an empty string is sent
                // instead.
                new ApprovalPresenter(activity).commonApproves(revertId, reason, result, "", "beiyongjinguihuan");
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                // The reminder targets the current approver and carries the "beiyongjinguihuan"
                // type.
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("beiyongjinguihuan");
                mPresenter.expensessCuiBan(req);
            }

            @Override
            public void zuofei() {

            }
        });
    }

    /**
     * On success the approval list is reloaded, which refreshes the comment trail and the buttons.
     */
    private void commentAdd(String content, List<StaffData> staffList) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> dataList) {

            }

            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> dataList) {
            }
        }).commentAdd(detail.getId(), content, staffList, "beiyongjinguihuan");
    }

    /**
     * Buttons are chosen by setButtonShowBuka from the list, creator, result and the
     * "workbench:imprest:read" permission. setCommonData receives an empty first argument, the
     * record id and the list, and the same list feeds the approval leader view.
     */
    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> dataList) {

                boolean isAuth = PermissionHelper.getInstance().isPermission("workbench:imprest:read");
                viewBottom.setButtonShowBuka(dataList, detail.getCreatedBy(), detail.getResult(), isAuth)
                        .setCommonData("", detail.getId(), dataList);
                approvalLeader.setApprovalList(dataList);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 levelEntity) {

            }
        }).getApprovalList(id, "beiyongjinguihuan");
    }

    /**
     * When MainActivity is not in the stack, back opens ApprovalActivity; otherwise the screen
     * simply finishes.
     */
    @Override
    protected void onBackResult() {
        super.onBackResult();
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bottom bar before the superclass teardown.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_revert_approval;
    }

    @Override
    public void getDetail(CommonData entity) {
        detail = entity;
        tvNickname.setText(DataHelper.getShortName(entity.getCreatedByName()));
        tvName.setText(StringUtil.textString(entity.getCreatedByName()));
        // Only results "0" to "3" change the badge, with no split on payment confirmation. Any
        // other result leaves the layout's default.
        if ("0".equals(entity.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);

        } else if ("1".equals(entity.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);

        } else if ("2".equals(entity.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);

        } else if ("3".equals(entity.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }

        tvProject.setText(StringUtil.textString(entity.getProjectName()));
        tvMoneyRevert.setText(StringUtil.textString(entity.getContent().getReturnAmount()));
        tvMoneyRemain.setText(StringUtil.textString(entity.getContent().getBalance()));
        tvRevertTime.setText(StringUtil.textString(entity.getContent().getReturnTime()));
        tvMatter.setText(StringUtil.textString(entity.getContent().getReason()));
        // The approval list is loaded last, once detail is set, because the bar setup reads the
        // creator, result and id from it.
        showApprovalComment(revertId);
    }

    @Override
    public void getCommonList(List<CommonData> dataList) {

    }
}
