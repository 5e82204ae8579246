/*
 * Shows one re-clock-in approval record, whose id comes from the launching intent, and lets the
 * viewer approve, transfer, remind, cancel, comment on or re-apply from it. initView reads the id,
 * marks the related "buka" message as read, clears notifications and wires the bottom action bar
 * and the floating scroll button. initData then asks the CommonPresenter for the record, which
 * comes back in getDetail; that fills the text fields and the status badge and then loads the
 * approval list, which in turn configures the bottom bar and the approval leader. The bottom-bar
 * actions other than approve and re-apply read the detail field, so they depend on getDetail
 * having run first. isRoll is shared by the button and the scroll listener so that the icon always
 * shows the next scroll direction.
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
import com.galvitia.engine.activity.platform.apply.ReClockInApplyActivity;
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

public class ReClockInApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * True means the next button tap scrolls to the bottom. Both the tap handler and the scroll
     * listener flip it, so manual scrolling to either end keeps the button in step.
     */
    private boolean isRoll = true;

    private MyScrollView.OnMyScrollListener listener;

    String detailId;
    /**
     * Assigned only in getDetail; the transfer, remind, cancel and comment actions and the
     * approval-list callback read it, so it is null until the detail response arrives.
     */
    CommonData detail;


    boolean isShow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("补卡申请");
        // The same id drives the detail request, the approval action and the re-apply intents.
        detailId = IntentUtil.getInstance().getString(this);
        // Marking the message read is skipped when the activity was opened without an id.
        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId("buka", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the first tap scrolls down and switches to the second icon; the
                // next tap switches back and scrolls up.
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
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        // Kept in a field so the same instance can be added in onResume and removed later;
        // reaching either end updates isRoll and the icon just as a tap would.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScrollToBottom() {
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);

            }

            @Override
            public void onScroll(MyScrollView scrollView, int scrollY) {

            }

            @Override
            public void onScrollStateChanged(MyScrollView view, int scrollState) {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void reCreate() {
                // Both re-apply paths pass the record id and close this screen; createAgain also
                // puts a true boolean ahead of the id for the apply screen to read.
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, ReClockInApplyActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, ReClockInApplyActivity.class);
            }

            @Override
            public void approval(String result, String approvalTips, String ccUserId) {
                ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity);
                // Sends the decision and the tip text for the record under the "buka" type, with
                // an empty fourth argument.
                approvalPresenter.commonApproves(detailId, approvalTips, result, "", "buka");

            }

            @Override
            public void zuofei() {

            }

            @Override
            public void transfer(final String approvalId) {
                ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity);
                // Uses the loaded record's id rather than detailId, so this needs getDetail to
                // have run.
                approvalPresenter.transferCommon(detail.getId(), approvalId);
            }


            @Override
            public void cuiban() {
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                // The reminder goes to whoever the record lists as its current approver.
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("buka");
                mPresenter.expensessCuiBan(cuibanReq);
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void comment(final String content, final List<StaffData> atList) {
                commentAdd(content, atList);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // mPresenter is the CommonPresenter from createPresenter; its answer arrives in getDetail.
        mPresenter.commonDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_reclockin_approval;
    }


    @Override
    public void getCommonList(List<CommonData> list) {

    }

    /**
     * 详情
     */
    @Override
    public void getDetail(CommonData data) {
        // Stored before anything else so that the approval-list callback started below can read
        // the creator and result.
        detail = data;
        //理由
        tvReason.setText(StringUtil.textString(data.getContent().getReason()));
        //申请时间
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));
        //用户名
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        //用户名简称
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        // Reparses the clock time from a pattern with seconds and writes it without them, so
        // "yyyy-MM-dd HH:mm:ss" input is shown as "yyyy-MM-dd HH:mm".
        tvTime.setText(DateUtil.formatDate(detail.getContent().getClockTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        showApprovalComment(data.getId());
        // 审批状态0-审批中，1-已同意，2-已拒绝，3-已撤回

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
    }

    private void showApprovalComment(String id) {
        // A fresh presenter is built on each call, so reloading after a comment repeats the whole
        // request.
        ApprovePresenter approvPresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // The permission result is passed to the bottom bar along with the creator and the
                // result, and these decide which buttons the bar shows.
                boolean hasChexiao = PermissionHelper.getInstance().isPermission("workbench:recard:read");
                viewBottom.setButtonShowBuka(list, detail.getCreatedBy(), detail.getResult(), hasChexiao).setCommonData("", detail.getId(), list);
                approvalLeader.setApprovalList(list);
            }
        });
        approvPresenter.getApprovalList(id, "buka");
    }

    private void commentAdd(String content, List<StaffData> ccUsers) {
        ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity, new ApprovalView() {

            @Override
            public void listData(List<ApprovalDetailData> data) {

            }

            @Override
            public void commentSuccess() {
                // Reloads the approval list after a comment is saved, so the bottom bar and leader
                // reflect the new entry.
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> list) {

            }
        });
        approvalPresenter.commentAdd(detail.getId(), content, ccUsers, "buka");
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When the main screen is not in the activity stack, back opens the approval list and
        // closes this screen instead of just finishing, so the user does not leave the app.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the bottom bar release its own resources before the activity itself is torn down.
        viewBottom.onDestroy();
        super.onDestroy();
    }
}
