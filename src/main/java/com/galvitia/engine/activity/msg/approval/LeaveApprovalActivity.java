/*
 * Shows one leave request and lets the user act on it. The record id and a flag are read from the
 * launching intent, the matching message is marked read, and the detail is requested through
 * CommonPresenter. getDetail stores the result in detail, fills the views and status badge, and
 * then loads the approval flow, which sets up the bottom action bar and the approver timeline.
 * Bottom bar callbacks send approval, transfer, comment, reminder and withdraw requests, or reopen
 * the apply screen; most of them read detail, which only getDetail assigns. A floating button
 * jumps between top and bottom, and a scroll listener keeps its direction in step with manual
 * scrolling.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.apply.LeaveApplyActivity;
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
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class LeaveApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    /**
     * Loaded leave record; assigned in getDetail and read by the bottom bar callbacks and by the
     * approval flow callback.
     */
    CommonData detail;
    /**
     * Record id from the intent; used to load the detail, to submit an approval decision and to
     * reopen the record in LeaveApplyActivity.
     */
    String detailId;
    boolean isShow;
    /**
     * True means the next fab tap scrolls to the bottom; it starts true because the page opens at
     * the top.
     */
    private boolean isRoll = true;
    private MyScrollView.OnMyScrollListener listener;//滚动监听

    @Override
    protected int getLayoutView() {
        return R.layout.activity_leave_approval;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("请假申请");
        // The id that the launching screen put into the intent through IntentUtil; it may be
        // empty, which the next check handles.
        detailId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(detailId)) {
            // "qingjia" is the type key this screen passes to every approval, comment and reminder
            // request.
            new MsgPresenter().readMsgByContentId("qingjia", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        // Clears every notification of this app, not only the one for this record.
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the edge the fab points at, then flips the flag and the arrow icon so
                // the next tap goes the other way.
                if (isRoll) {
                    sv_roll.fullScroll(View.FOCUS_DOWN);
                    isRoll = false;
                    fab.setImageResource(R.mipmap.icon_sanjiao2);

                } else {
                    fab.setImageResource(R.mipmap.icon_sanjiao1);
                    sv_roll.fullScroll(View.FOCUS_UP);
                    isRoll = true;
                }
            }
        });
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the scroll view, so normal scrolling
                // still works.
                return false;
            }
        });
        // When the user reaches an edge by hand, this resets isRoll and the icon. Example: after a
        // manual scroll to the bottom, isRoll becomes false, so the next tap scrolls up.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScrollToBottom() {
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScroll(MyScrollView scrollView, int scrollY) {
            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int functionType) {
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is built in initFab, which initView calls, so it already exists by the time
        // onResume runs.
        sv_roll.addOnScrollListner(listener);
    }


    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Unregisters the scroll listener that onResume added.
        sv_roll.removeOnScrollListener(listener);

    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void transfer(String staffId) {
                // Transfers the record, identified by detail's id, to the staff member picked in
                // the bottom bar.
                new ApprovalPresenter(activity).transferCommon(detail.getId(), staffId);
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void comment(String str, List<StaffData> list) {
                commentAdd(str, list);
            }

            @Override
            public void approval(String result, String reason, String money) {
                // Sends the decision for detailId. The money value from the bottom bar is not
                // forwarded; an empty string fills that argument instead.
                new ApprovalPresenter(activity).commonApproves(detailId, reason, result, "", "qingjia");
            }

            @Override
            public void createAgain() {
                // Opens the apply screen with a true flag plus the id and closes this screen;
                // reCreate below passes only the id.
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, LeaveApplyActivity.class);
            }

            @Override
            public void reCreate() {//重新编辑
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, LeaveApplyActivity.class);

            }

            @Override
            public void cancel() {//撤回
                // Withdraws the record through the screen's own presenter.
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {//催办
                // Builds a reminder aimed at the record's current approver, so it reads detail's
                // id and approver.
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("qingjia");
                mPresenter.expensessCuiBan(req);
            }
        });
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Requests the record by detailId; CommonPresenter returns it through getDetail.
        mPresenter.commonDetail(detailId);
    }


    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }


    /**
     * Loads the approval flow. Only the list callback acts: it sets up the bottom buttons and
     * fills the approver timeline.
     */
    private void showApprovalComment(String detailId) {
        //获取审批流
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // The read permission is one input that decides which bottom buttons appear,
                // together with the creator and the current result.
                boolean auth = PermissionHelper.getInstance().isPermission("workbench:leave:read");
                // Also hands the flow list and the record id to the bottom bar for its later
                // actions.
                viewBottom.setButtonShow(list, detail.getCreatedBy(), detail.getResult(), auth)
                        .setCommonData("", detail.getId(), list);
                approvalLeader.setApprovalList(list);
            }
        }).getApprovalList(detailId, "qingjia");
    }


    /**
     * Posts a comment with the chosen staff. On success it reloads the approval flow so the new
     * entry shows in the timeline.
     */
    private void commentAdd(String contentStr, List<StaffData> list) {
        //添加评论
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());//刷新审批流
            }

            @Override
            public void listComment(List<CommentEntity> data) {

            }

            @Override
            public void listData(List<ApprovalDetailData> list) {
            }
        }).commentAdd(detail.getId(), contentStr, list, "qingjia");
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the activity stack, back goes to ApprovalActivity and closes
        // this screen; otherwise the screen just finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bottom bar's resources before the base class tears down the activity.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getDetail(CommonData data) {
        // Stored first, because the later showApprovalComment callback and the bottom bar actions
        // read it.
        detail = data;
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        // The short avatar label is taken from the same creator name as the full name above.
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        tvReason.setText(StringUtil.textString(data.getContent().getReason()));
        tvType.setText(StringUtil.textString(data.getContent().getType()));
        tvStartTime.setText(StringUtil.textString(data.getContent().getStart()));
        tvEndTime.setText(StringUtil.textString(data.getContent().getEnd()));
        tvTime.setText(StringUtil.textString(data.getContent().getDuration()));
        // The input and output patterns are the same, so this parses the timestamp and prints it
        // again in that format.
        tvCreateTime.setText(DateUtil.formatDate(data.getCreatedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        // Maps the result code to a badge: "0" in progress, "1" approved, "2" refused, "3"
        // withdrawn. Any other code leaves the badge unchanged.
        if ("0".equals(data.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(data.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
        } else if ("2".equals(data.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(data.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }

        // The approval flow is loaded only after detail is set, because its callback reads the
        // creator and the result from detail.
        showApprovalComment(data.getId());//获取审批流
    }

    @Override
    public void getCommonList(List<CommonData> lists) {

    }
}
