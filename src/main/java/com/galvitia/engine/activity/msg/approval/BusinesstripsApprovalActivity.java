/*
 * Shows one business-trip request record and lets the viewer act on it through a bottom action
 * bar. initView reads the record id and a flag from the intent, marks the related message read,
 * clears notifications and wires the listeners. initData then asks CommonPresenter for the record.
 * getDetail fills the text views, sets the status badge and fetches the approval chain, which in
 * turn configures the bottom bar and the ApprovalLeader widget. The loaded record is kept in
 * detail, and most bottom-bar actions read it. A floating button toggles the scroll view between
 * top and bottom, tracked by isRoll.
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
import com.galvitia.engine.activity.platform.apply.BusinesstripsApplyActivity;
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

/**
 * Implements CommonView so the CommonPresenter built in createPresenter can hand the loaded record
 * to getDetail.
 */
public class BusinesstripsApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    /**
     * Record id taken from the launching intent; used for the read mark, the detail request,
     * approval submission and re-creating the request, while other actions use detail.getId().
     */
    String detailId;
    /**
     * Null until getDetail runs; the transfer, cancel, cuiban and comment callbacks dereference
     * it, so they depend on the detail having loaded first.
     */
    CommonData detail;

    boolean isShow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("出差申请");
        detailId = IntentUtil.getInstance().getString(this);
        // The read mark is sent only when an id was passed; the detail request in initData is
        // issued either way.
        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId("chuchai", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);

        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    /**
     * isRoll true means the page is treated as being at the top, so a tap scrolls fully down and
     * swaps the arrow icon; false does the reverse. The scroll listener resets the flag when the
     * user reaches either end by hand, keeping the icon in step.
     */
    private void initFab() {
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
        // Returning false leaves every touch to the scroll view's own handling.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Assigned here and registered with the scroll view in onResume.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScroll(MyScrollView view, int height) {
            }

            @Override
            public void onScrollStateChanged(MyScrollView view, int state) {
            }

            @Override
            public void onScrollToBottom() {
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }
        };
    }
    /**
     * Starts true, matching a page that opens at the top.
     */
    private boolean isRoll=true;
    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, attaching the listener built in initFab.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Detaches the scroll listener registered in onResume.
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void reCreate() {
                // Reopens the apply screen with this record's id and closes this one; createAgain
                // does the same but also passes a true flag.
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, BusinesstripsApplyActivity.class);

            }

            @Override
            public void transfer(String staffId) {
                new ApprovalPresenter(activity).transferCommon(detail.getId(), staffId);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, BusinesstripsApplyActivity.class);
            }

            @Override
            public void approval(String result, String content, String staffStr) {
                // Submits with the intent's detailId and an empty fourth argument; staffStr is not
                // forwarded.
                new ApprovalPresenter(activity).commonApproves(detailId, content, result, "", "chuchai");
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                // Builds a reminder for the record's current approver, typed with the same
                // "chuchai" key used by the other calls.
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("chuchai");
                mPresenter.expensessCuiBan(cuibanReq);
            }

            @Override
            public void comment(String value, List<StaffData> staffList) {
                commentAdd(value, staffList);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Starts the load that ends in getDetail.
        mPresenter.commonDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    /**
     * Fetches the approval chain. When it arrives, the bottom bar picks its buttons from the
     * chain, the creator, the result and whether the user holds the travel read permission, and
     * the leader widget draws the chain. It is called after the detail loads and again after a
     * comment succeeds, so both views refresh.
     */
    private void showApprovalComment(String detailId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                boolean isHave = PermissionHelper.getInstance().isPermission("workbench:travel:read");
                viewBottom.setButtonShow(list, detail.getCreatedBy(), detail.getResult(), isHave).setCommonData("", detail.getId(), list);
                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
            }
        }).getApprovalList(detailId, "chuchai");
    }

    /**
     * 添加评论
     **/
    private void commentAdd(String msg, List<StaffData> staffList) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> list) {

            }

            @Override
            public void listComment(List<CommentEntity> list) {

            }

            @Override
            public void commentSuccess() {
                // Reloads the approval chain so the new comment appears.
                showApprovalComment(detail.getId());
            }
        }).commentAdd(detail.getId(), msg, staffList, "chuchai");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_businesstrips_approval;
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the activity stack, this navigates to ApprovalActivity and
        // closes this screen; otherwise it just finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The bottom bar is released before the superclass teardown runs.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getDetail(CommonData commonData) {
        // Stored first because the approval-chain callback and the bottom-bar actions read it.
        detail = commonData;
        tvUserName.setText(StringUtil.textString(detail.getCreatedByName()));
        tvAdress.setText(StringUtil.textString(detail.getContent().getDestination()));
        tvName.setText(DataHelper.getShortName(StringUtil.textString(detail.getCreatedByName())));
        tvReason.setText(StringUtil.textString(detail.getContent().getReason()));
        tvStartTime.setText(StringUtil.textString(detail.getContent().getStart()));
        tvEndTime.setText(StringUtil.textString(detail.getContent().getEnd()));
        tvTime.setText(StringUtil.textString(detail.getContent().getDuration()));
        // Input and output patterns are the same, so the timestamp keeps its layout.
        tvCreateTime.setText(DateUtil.formatDate(detail.getCreatedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        // Requested before the status badge is set; the chain arrives asynchronously through
        // showApprovalComment's callback.
        showApprovalComment(detail.getId());
        // Result codes "0" to "3" each set a label, a text color and a badge background. Any other
        // value, including null, leaves the status view as the layout defines it.
        if ("0".equals(detail.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(detail.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
        } else if ("2".equals(detail.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(detail.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }
    }
}
