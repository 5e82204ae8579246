/*
 * Shows one going-out request for approval and handles the actions taken on it. initView reads the
 * record id from the launching intent, reports the message as read, and wires up the bottom action
 * bar and the scroll button. initData asks CommonPresenter for the record, which arrives in
 * getDetail. That callback stores it in detail, fills the times, duration and status, and loads
 * the approval chain that configures the bottom bar and ApprovalLeader. Most bar actions read
 * detail, so they rely on getDetail having run.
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
import com.galvitia.engine.activity.platform.apply.GoOuteApplyActivity;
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

public class GooutApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    /**
     * Record id from the launching intent. It is used for the detail request, the read report, the
     * approve call and the apply screen.
     */
    String detailId;
    /**
     * Record last delivered to getDetail; null until the first delivery.
     */
    CommonData detail;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    /**
     * True while the view counts as being at the top, so the next fab click goes down. The scroll
     * listener resets it when either end is reached by hand.
     */
    private boolean isRoll = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("外出申请");

        detailId = IntentUtil.getInstance().getString(this);
        // With an empty or missing id the read report is skipped, but initData still requests the
        // detail.
        if (!TextUtils.isEmpty(detailId)) {
            MsgPresenter msgPresenter = new MsgPresenter();
            msgPresenter.readMsgByContentId("waichu", detailId);
        }

        // Boolean extra from the launching intent, kept in the isShow field.
        isShow = IntentUtil.getInstance().getBoolean(this);

        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();

        initFab();
    }

    private void initFab() {
        // Each click jumps to the opposite end and swaps the icon: from the top it goes down with
        // icon_sanjiao2, otherwise up with icon_sanjiao1.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Returning false lets the scroll view keep handling touches normally.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //返回值非false（true)---消耗系统事件
                return false;
            }
        });
        // Only reaching the top or the bottom does anything: it realigns isRoll and the icon with
        // where the user scrolled. onResume registers this listener.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView view, int diffY) {

            }

            @Override
            public void onScrollStateChanged(MyScrollView view, int scrollState) {

            }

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
        };
    }

    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener each time the activity resumes.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Removes the listener that onResume added.
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void approval(String result, String reason, String money) {
                ApprovalPresenter presenter = new ApprovalPresenter(activity);
                // Unlike the other actions, this uses detailId from the intent rather than the
                // loaded record. It passes an empty string plus the type key, and the bar's money
                // value is dropped.
                presenter.commonApproves(detailId, reason, result, "", "waichu");
            }

            @Override
            public void cuiban() {
                // Reminder built from the record id, the user currently due to approve, and the
                // request type key.
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("waichu");
                mPresenter.expensessCuiBan(cuibanReq);
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void comment(String content, List<StaffData> callUsers) {
                commentAdd(content, callUsers);
            }

            @Override
            public void transfer(String id) {
                ApprovalPresenter presenter = new ApprovalPresenter(activity);
                // Moves the record to the staff id chosen in the bar.
                presenter.transferCommon(detail.getId(), id);
            }

            @Override
            public void reCreate() {
                // Reopens the apply screen with this id through goActivityKill. createAgain below
                // also puts true before the id.
                IntentUtil.getInstance().putString(detailId)
                        .goActivityKill(activity, GoOuteApplyActivity.class);

            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detailId)
                        .goActivityKill(activity, GoOuteApplyActivity.class);
            }

            @Override
            public void cancel() {
                // Cancels the record through CommonPresenter.
                mPresenter.CommonRecordsCancel(detail.getId());
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The result arrives in getDetail.
        mPresenter.commonDetail(detailId);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_outside_approval;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    private void showApprovalComment(String detailId) {
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> data) {
                // The workbench going-out read permission, given to the bar when it decides which
                // buttons show.
                boolean isShenPi = PermissionHelper.getInstance().isPermission("workbench:egress:read");

                // Buttons depend on the chain, the creator, the result code and the permission.
                // setCommonData receives an empty project id, since this request carries none.
                viewBottom.setButtonShow(data, detail.getCreatedBy(), detail.getResult(), isShenPi)
                        .setCommonData("", detail.getId(), data);
                approvalLeader.setApprovalList(data);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }
        });
        // Fetches the chain under the request type key. The callback reads detail, so this must
        // follow its assignment.
        presenter.getApprovalList(detailId, "waichu");
    }

    /**
     * Posts the comment with the mentioned staff and, on success, refetches the chain so the bar
     * and the leader refresh.
     */
    private void commentAdd(String content, List<StaffData> userList) {
        ApprovalPresenter presenter = new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> data) {

            }

            @Override
            public void listData(List<ApprovalDetailData> data) {

            }
        });
        presenter.commentAdd(detail.getId(), content, userList, "waichu");
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // Without MainActivity in the activity stack, back opens ApprovalActivity through
        // goActivityKill; otherwise the screen just finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bar before the base teardown.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getDetail(CommonData data) {
        // Set before showApprovalComment below, whose callback reads it.
        detail = data;

        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        tvName.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        // The reason, times and duration come from the nested content object. For example, a
        // duration of "2.5" shows as "2.5H".
        tvReason.setText(StringUtil.textString(data.getContent().getReason()));
        tvStartTime.setText(StringUtil.textString(data.getContent().getStart()));
        tvEndTime.setText(StringUtil.textString(data.getContent().getEnd()));
        tvTime.setText(StringUtil.textString(data.getContent().getDuration()) + "H");

        // Reads and writes the same pattern, so a time such as "2024-01-01 09:00:00" comes back in
        // that same form.
        tvCreateTime.setText(DateUtil.formatDate(data.getCreatedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        showApprovalComment(data.getId());
        // Codes "0" to "3" each pick a label, a colour and a background. Other codes leave the
        // badge unchanged.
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

    /**
     * Required by CommonView; this screen leaves it empty.
     */
    @Override
    public void getCommonList(List<CommonData> data) {

    }

    /**
     * Filled from the intent in initView.
     */
    boolean isShow;
}
