/*
 * Shows one overtime request ("jiaban") and lets the user act on it. initView reads the request id
 * from the launching intent, marks the matching message as read and wires the floating button and
 * the bottom action bar. initData asks the CommonPresenter for the record; getDetail, the
 * CommonView callback, stores it in detail, fills the labels and then loads the approval flow.
 * That flow configures the bottom bar and the leader widget. Every bottom-bar action except
 * approval reads detail, so those actions depend on getDetail having run first.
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
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.apply.OverWorkApplyActivity;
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

public class OverWorkApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView{
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_check_method)
    TextView tvCheckMethod;

    /**
     * Request id taken from the intent. It is used for the detail load, for marking the message
     * read, for approval and for reopening the apply screen.
     */
    String detailId;
    /**
     * Null until getDetail stores the loaded record. The bottom-bar handlers and commentAdd
     * dereference it.
     */
    CommonData detail;
    boolean isShow;
    /**
     * True means the next fab press scrolls to the bottom. The scroll listener keeps it in step
     * when the user scrolls by hand.
     */
    private boolean isRoll = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("加班申请");
        // Marking the message read only happens when an id was actually passed. Without one, the
        // detail load in initData still runs with the empty id.
        detailId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId("jiaban",detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        // Clears every pending notification, not just the one for this request.
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two ends of the scroll view. The icon swaps so it always
                // shows which direction the next press will go.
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
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView scrollView, int vh) {

            }

            // Reaching an end by hand updates isRoll and the icon. That way the next fab press
            // heads to the opposite end instead of repeating the scroll.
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
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {
            }
        };
    }

    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on each resume, so it only reports scrolls while the screen is
        // in front.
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
            public void comment(String comment, List<StaffData> callUsers) {
                commentAdd(comment, callUsers);
            }

            @Override
            public void transfer(String staffId) {
                // Transfer and cancel use the id of the loaded record, not the intent id.
                new ApprovalPresenter(activity)
                        .transferCommon(detail.getId(), staffId);
            }

            @Override
            public void reCreate() {
                // Opens the apply screen with this request's id and closes the current screen.
                IntentUtil.getInstance().putString(detailId).
                        goActivityKill(activity, OverWorkApplyActivity.class);
            }

            @Override
            public void createAgain() {
                // Same as reCreate, except a true flag is put before the id. The apply screen can
                // use it to tell a fresh copy from an edit.
                IntentUtil.getInstance().putBoolean(true).putString(detailId).
                        goActivityKill(activity, OverWorkApplyActivity.class);
            }

            @Override
            public void approval(String result, String approval, String other) {
                // The result and approval strings from the bar are passed in swapped order
                // (approval before result). An empty string fills the fourth argument and the type
                // is fixed to "jiaban".
                new ApprovalPresenter(activity)
                        .commonApproves(detailId, approval, result, "", "jiaban");
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                // The reminder goes to whoever currently has to approve, taken from the loaded
                // record.
                CuibanReq req=new CuibanReq();
                req.setId(detail.getId());
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("jiaban");
                mPresenter.expensessCuiBan(req);
            }

            @Override
            public void zuofei() {

            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_work_approval;
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Runs after initView has set detailId. The response arrives in getDetail.
        mPresenter.commonDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When the main screen is no longer in the stack, e.g. after opening from a notification,
        // back leads to the approval list instead of leaving the app. Otherwise the screen just
        // closes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    /**
     * 审批流程
     *
     * @param detailId 加班申请id
     */
    private void showApprovalComment(String detailId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> data) {
                // The read permission decides which buttons the bottom bar shows, together with
                // the approval list, the creator and the current result.
                boolean permission= PermissionHelper.getInstance().isPermission("workbench:overtime:read");
                // Runs only after a detail has loaded, because it reads the creator and result
                // from detail.
                viewBottom.setButtonShow(data,detail.getCreatedBy(),detail.getResult(), permission)
                        .setCommonData("",detail.getId(),data);
                approvalLeader.setApprovalList(data);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }
        }).getApprovalList(detailId, "jiaban");
    }
    /**
     * 评论
     */
    private void commentAdd(String comment, List<StaffData> others) {
        new ApprovalPresenter(activity, new ApprovalView() {

            @Override
            public void commentSuccess() {
                // After a comment is posted, the approval list is fetched again so the bar and
                // leader widget show the new entry.
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> data) {

            }

            @Override
            public void listData(List<ApprovalDetailData> data) {

            }

        }).commentAdd(detail.getId(), comment,others,"jiaban");
    }

    @Override
    protected void onDestroy() {
        // The bottom bar is released before the base class tears the activity down.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getDetail(CommonData data) {
        detail = data;
        // Every text goes through StringUtil.textString before display.
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        // The short name is derived from the same creator name as the full name.
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        tvReason.setText(StringUtil.textString(data.getContent().getReason()));
        tvType.setText(StringUtil.textString(data.getContent().getType()));
        tvStartTime.setText(StringUtil.textString(data.getContent().getStart()));
        tvEndTime.setText(StringUtil.textString(data.getContent().getEnd()));
        tvTime.setText(StringUtil.textString(data.getContent().getDuration()));
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));
        // The check method must not be null, since a switch on a null String throws
        // NullPointerException. For example, "1" shows the time-off label, "0" the overtime-pay
        // label, and anything else clears the text.
        switch (data.getContent().getCheckMethod()){
            case "0":
                tvCheckMethod.setText("申请加班费");
                break;
            case "1":
                tvCheckMethod.setText("申请调休");
                break;
            default:
                tvCheckMethod.setText("");
        }


        // Result codes 0 to 3 mean in progress, agreed, refused and withdrawn, each with its own
        // color and background. Any other value leaves the label as it was in the layout.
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

        // The approval flow is loaded only once detail is set, because its callback reads detail
        // for the bottom bar.
        showApprovalComment(detail.getId());
    }

    @Override
    public void getCommonList(List<CommonData> data) {

    }

}
