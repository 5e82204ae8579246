/*
 * Shows one application record loaded by the id passed in the intent, and lets the viewer act on
 * it from a bottom action bar. initView reads the id, marks the related message read, and wires up
 * the bar and the scroll button. initData asks the CommonPresenter for the record, which comes
 * back through getDetail. getDetail stores the record in detail, fills the text views, and then
 * starts two more requests: one for the attached files, shown as rows in llEnclosure, and one for
 * the approver list, which sets up the bottom bar and the leader view. Most bar actions read
 * detail, so they depend on getDetail having run first.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.personquits.PersonquitsApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * ================================
 * 离职申请详情、包含撤回功能
 * ================================
 *
 */
public class PersonquitsApprovalActivity extends BaseTopBarActivity<CommonPresenter>  implements CommonView {
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.tv_create_time)
    TextView  tvCreateTime;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.tv_personquits_time)
    TextView tvPersonquitsTime;
    @BindView(R.id.tv_personquits_name)
    TextView tvPersonquitsName;
    @BindView(R.id.tv_personquits_reson)
    TextView tvPersonquitsReson;
    @BindView(R.id.tv_reason_remark)
    TextView tvReasonRemark;
    @BindView(R.id.tv_personquits_busUserId)
    TextView tvPersonquitsBusUserId;
    @BindView(R.id.tv_personquits_busContent)
    TextView tvPersonquitsBusContent;
    @BindView(R.id.tv_personquits_assetsUserId)
    TextView tvPersonquitsAssetsUserId;
    @BindView(R.id.tv_personquits_assetsContent)
    TextView tvPersonquitsAssetsContent;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * True while the page is taken to be at the top, so the next FAB tap scrolls down. Both the
     * tap handler and the scroll listener's top and bottom callbacks keep it in step.
     */
    private boolean isRoll = true;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Record from the last getDetail call. It is null until then, so any code that calls
     * detail.getId() needs the record loaded first.
     */
    CommonData detail;
    /**
     * Id read from the intent. It is used to load the record, to approve, and to open the apply
     * screen; the other actions use detail.getId() instead.
     */
    String detailId;
    boolean isShow;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_work_personquits;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("离职申请");
        // The id has to be read here because initData passes it to commonDetail. An empty or
        // missing id skips marking the message as read.
        detailId = IntentUtil.getInstance().getString(this);
        if(!TextUtils.isEmpty(detailId)){
            new MsgPresenter().readMsgByContentId("lizhi",detailId);
        }

        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private MyScrollView.OnMyScrollListener listener;

    /**
     * Each FAB tap jumps sv_roll to the other end and swaps the icon to match. Example: with
     * isRoll true, a tap scrolls to the bottom, sets isRoll to false and shows icon_sanjiao2; the
     * next tap scrolls back to the top and restores icon_sanjiao1.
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
        // Returning false leaves the touch unconsumed, so the scroll view still handles it in its
        // normal way.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The listener is only built here; onResume attaches it and onLocalVoiceInteractionStopped
        // removes it. When the user scrolls by hand to either end, it resets isRoll and the icon
        // so the next FAB tap goes the other way.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView v, int dy) {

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

            @Override
            public void onScrollStateChanged(MyScrollView v, int state) {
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

    /**
     * 底部按钮监听
     */
    private void initBottomListener() {
        // Each bar callback sends one request. transfer, cancel and cuiban read detail.getId(), so
        // they need getDetail to have set detail before the button is pressed.
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String remark, List<StaffData> staffDataList) {
                commentAdd(remark,staffDataList);
            }

            @Override
            public void transfer(String id) {
                new ApprovalPresenter(activity).transferCommon(detail.getId(),id);
            }


            @Override
            public void reCreate() {
                // reCreate opens the apply screen with only the id. createAgain puts true in front
                // of the id. Both close this screen through goActivityKill.
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, PersonquitsApplyActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, PersonquitsApplyActivity.class);
            }

            @Override
            public void zuofei() {

            }

            // Takes the intent's detailId rather than detail.getId(), so this action does not
            // depend on the record having loaded.
            @Override
            public void approval(String result,String reason, String money) {
                // The money argument is not passed on; an empty string goes in its place.
                new ApprovalPresenter(activity).commonApproves(detailId,reason,result,"","lizhi");
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                // The reminder goes to whichever user the record names as its current approver.
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("lizhi");
                mPresenter.expensessCuiBan(req);
            }
        });
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Relies on detailId having already been read from the intent in initView; the reply
        // arrives in getDetail.
        mPresenter.commonDetail(detailId);

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this,this);
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the activity stack, going back replaces this screen with
        // ApprovalActivity; otherwise the screen just closes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }


    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData data) {
        // The record is stored first because showApprovalComment, the bar callbacks and commentAdd
        // all read detail. Every text field except the quit date passes through
        // StringUtil.textString.
        this.detail = data;
        tvPersonquitsTime.setText(data.getContent().getQuitDate());
        tvPersonquitsName.setText(data.getCreatedByName());
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        tvPersonquitsReson.setText(StringUtil.textString(data.getContent().getReason()));
        tvReasonRemark.setText(StringUtil.textString(data.getContent().getRemark()));
        tvPersonquitsBusUserId.setText(StringUtil.textString(data.getContent().getBusUserName()));
        tvPersonquitsAssetsUserId.setText(StringUtil.textString(data.getContent().getAssetsUserName()));
        tvPersonquitsBusContent.setText(StringUtil.textString(data.getContent().getBusContent()));
        tvPersonquitsAssetsContent.setText(StringUtil.textString(data.getContent().getAssetsContent()));

        // The list is cleared here and again in getFile, so a reload drops the old attachment rows
        // before the new ones are added.
        llEnclosure.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String fileId, String fileUrl) {

            }

            @Override
            public void getFile(List<FileEntity> data) {
                llEnclosure.removeAllViews();
                if(data != null){
                    // Adds one FileShowView per file. Each view gets the whole list together with
                    // its own index i. A null list leaves the section empty.
                    for (int i = 0; i < data.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        view.setData(data,i,1);
                        view.setViewListener(activity);
                        llEnclosure.addView(view);
                    }
                }
            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void fileUploadMore(List<FileData> fileEntitys) {

            }
        }).getDetailFiles(data.getId(),"lizhi");

        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));

        // Maps the result code to a status label, text color and background: "0", "1", "2" and "3"
        // each have their own style. Any other value, including null (since "0".equals(null) is
        // false), leaves tvState as it was.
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


        // Runs last, after detail has been assigned at the top of this method, because the
        // approver-list callback reads detail.
        showApprovalComment(data.getId());
    }


    /**
     * 查询审批人员列表和设置底部按钮信息
     */
    private void showApprovalComment(String detailId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                boolean isPersonquits = PermissionHelper.getInstance().isPermission("workbench:dimission:read");
                viewBottom.setButtonShowNoRecreat(list, detail.getCreatedBy(), detail.getResult(),isPersonquits).setCommonData("",detail.getId(),list);
                approvalLeader.setApprovalList(list);
            }
        }).getApprovalList(detailId, "lizhi");
    }

    /**
     * 评论
     */
    private void commentAdd(String remark,List<StaffData> staffDataList) {

        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> data) {

            }

            @Override
            public void listData(List<ApprovalDetailData> list) {

            }
        }).commentAdd(detail.getId(),remark,staffDataList,"lizhi");
    }

    @Override
    protected void onDestroy() {
        // Tears down the bottom bar before the base class finishes destroying the activity.
        viewBottom.onDestroy();
        super.onDestroy();
    }
}
